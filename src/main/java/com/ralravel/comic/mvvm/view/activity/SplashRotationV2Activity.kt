/*
 * Shows the launch splash and decides whether to request a full-screen splash ad or report a
 * failure reason straight to a SplashCallback. initView first checks the time elapsed since first
 * use against the configured ad delay, then checks VIP status and the global ad switch. The ad
 * loads into the binding's frame container, with a listener that wraps the same callback. Leaving
 * the screen goes through skipMain, which runs either directly or from an event with code 138.
 * adType, taken from the launching intent, decides whether MainActivity is opened before
 * finishing.
 */
package com.ralravel.comic.mvvm.view.activity

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.admobiletop.adsuyi.ad.ADSuyiSplashAd
import cn.admobiletop.adsuyi.ad.entity.ADSuyiAdSize
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams
import com.ralravel.comic.mvvm.model.bean.AdGroup
import common.app.comic.R
import common.app.comic.config.AppConfig
import common.app.comic.databinding.ActivitySplashBinding
import common.app.comic.module.shared.callback.SplashCallback
import common.app.comic.module.shared.util.AdSwitch
import common.app.comic.module.shared.util.SplashAdListener
import common.app.comic.module.shared.util.VipChecker
import common.tools.core.base.BaseActivity
import common.tools.core.event.Event
import common.tools.core.navigation.Navigator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SplashRotationV2Activity : BaseActivity() {

    /**
     * Only the value 35 makes skipMain open MainActivity; initView replaces it from the intent
     * extras whenever any extras are present.
     */
    var adType: Int = 35

    /**
     * EventBus delivers this on the main thread; code 138 ends the splash through skipMain, and
     * every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event<Any>) {
        if (event.code == 138) {
            skipMain()
        }
    }

    // The back key's initial press is consumed while the splash is shown
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Held-key repeats and every other key fall through to the default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) true else super.onKeyDown(keyCode, event)
    }

    override fun onClick(v: View?) {}

    override fun initListeners() {
    }

    /**
     * Runs in two passes when the splash is not yet marked shown. The first pass waits three
     * seconds in lifecycleScope, so the wait is dropped if the activity is destroyed. It then sets
     * AppConfig.splashShown and calls itself again, and the second pass takes the navigation
     * branch.
     */
    fun skipMain() {
        if (AppConfig.splashShown) {
            // Any other adType closes the splash without starting MainActivity.
            if (adType == 35) {
                Navigator.open(MainActivity::class.java)
                overridePendingTransition(R.anim.enter, R.anim.exit)
            }
            finish()
        } else {
            lifecycleScope.launch {
                delay(3000L)
                AppConfig.splashShown = true
                skipMain()
                finish()
            }
        }

    }

    // Inflates the layout and binds its views; a missing required view is reported by its resource name
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // id always holds the ID looked up last, so when a lookup returns null the exception below
        // names that first missing view.
        var id = 2131231025
        val fl = view.findViewById<FrameLayout>(2131231025)
        if (fl != null) {
            id = 2131231058
            val group = view.findViewById<Group>(2131231058)
            if (group != null) {
                id = R.id.icon
                val icon = view.findViewById<ImageView>(R.id.icon)
                if (icon != null) {
                    id = 2131231190
                    val image = view.findViewById<ImageView>(2131231190)
                    if (image != null) {
                        id = 2131231860
                        val layout = view.findViewById<LinearLayout>(2131231860)
                        if (layout != null) {
                            id = 2131232475
                            val firstText = view.findViewById<TextView>(2131232475)
                            if (firstText != null) {
                                id = 2131232487
                                val secondText = view.findViewById<TextView>(2131232487)
                                if (secondText != null) {
                                    // The inflated root must be a ConstraintLayout; any other root
                                    // type fails this cast.
                                    return ActivitySplashBinding(
                                        view as ConstraintLayout, fl, group, icon, image, layout, firstText,
                                        secondText
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Bundle.getInt returns 0 for a missing key, so extras without adType set adType to 0, and
        // skipMain then does not open MainActivity.
        intent?.extras?.let {
            adType = it.getInt("adType")
        }

        val adContainer = (binding as ActivitySplashBinding).fl
        val callback = SplashCallback(this)
        val appPrefs =
            getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE)
        // The first-use timestamp is read from a key equal to the preferences file name; 0 means
        // nothing is stored yet.
        val userFirstTime = appPrefs.getLong(
            AppConfig.prefsName, 0L
        )
        // With nothing stored, the first-use time is taken as now, so the elapsed time is near
        // zero and the ad is requested only if the configured delay is smaller than that. For
        // example, a stored time 600000 ms old against a delay of 300000 passes the check.
        val firstUseTime = if (userFirstTime == 0L) System.currentTimeMillis() else userFirstTime
        if (System.currentTimeMillis() - firstUseTime > AppConfig.adSettings.getAdDelayed()) {
            val isVip = VipChecker.isVip()
            // VIP users and a disabled ad switch both skip the ad request and report a reason to
            // the callback instead.
            if (isVip || !AdSwitch.adEnabled) {
                callback.onAdFailed("会员免广告")
            } else {
                // The ad renders into the binding's fl container, which createBinding guarantees
                // is present.
                val splashAd = ADSuyiSplashAd(this, adContainer)
                val adGroup = AdGroup<Any>()
                // 广告尺寸取屏幕宽高
                val width = resources.displayMetrics.widthPixels
                val height = resources.displayMetrics.heightPixels
                splashAd.setLocalExtraParams(
                    ADSuyiExtraParams.Builder()
                        .adSize(ADSuyiAdSize(width, height))
                        .build()
                )

                //设置沉浸模式
                splashAd.setImmersive(false)
                //设置开屏广告监听器
                splashAd.setListener(SplashAdListener(callback, adGroup))
                //加载广告
                splashAd.loadAd("YOUR_SPLASH_POS_ID")
            }
        } else {
            // Inside the delay window no ad is requested, and the callback receives a failure with
            // a new-user protection-period reason.
            callback.onAdFailed("新用户保护期")
        }
    }
}
