/*
 * Drives the app's screens under Robolectric the way the launcher and the screens open them:
 * launch builds the package's launch intent, next builds the intent that was started last, and
 * every built screen is kept so it can be destroyed afterwards. The test also joins the EventBus
 * and records the data of each code-138 event, which is how splash outcomes are checked. Time
 * moves only through idle.
 */
package com.ralravel.comic.mvvm.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import common.app.comic.R
import common.app.comic.config.AppConfig
import common.app.comic.databinding.ActivityTeenagerBinding
import common.app.comic.databinding.ActivityTeenagerCloseBinding
import common.app.comic.databinding.ActivityTeenagerPasswordBinding
import common.app.comic.module.shared.util.AdSwitch
import common.tools.core.event.Event
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The app's jobs, started as the host starts them: each screen is built from the intent that
 * opened it.
 */
@RunWith(RobolectricTestRunner::class)
class AppJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<*>>()
    /**
     * Holds the data of every code-138 event in the order posted; it is not cleared within a test,
     * so a second splash adds to the first one's entries.
     */
    private val splashOutcomes = mutableListOf<Any>()

    @Subscribe
    fun onEvent(event: Event<Any>) {
        if (event.code == 138) splashOutcomes += event.data
    }

    @Before
    fun setUp() {
        // AppConfig and AdSwitch are objects whose values can outlive a test, so each test starts
        // as a first splash with ads on.
        AppConfig.splashShown = false
        AdSwitch.adEnabled = true
        // Registered before any screen is built, so an outcome posted while a splash is being set
        // up is recorded.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        closeScreens()
    }

    // Destroyed screens leave the EventBus, so a later test's events reach only its own screens
    private fun closeScreens() {
        controllers.forEach { it.destroy() }
        controllers.clear()
    }

    private fun <T : Activity> start(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        // setup() runs the screen through create, start and resume, so a BaseActivity screen has
        // already built its views and joined the EventBus when this returns.
        return Robolectric.buildActivity(cls, intent).setup().also { controllers += it }.get()
    }

    /**
     * Takes and removes the next intent started on the application, or null if there is none;
     * building from that intent keeps its extras, such as the password.
     */
    private fun <T : Activity> next(): T = start(shadowOf(app).nextStartedActivity)

    private fun launch(): SplashRotationV2Activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /**
     * Moves the main looper's clock on by ms and runs every task due by then, which is how the
     * splash's 3 s wait passes.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    private fun openTeenagerMode(): TeenagerActivity {
        val main: MainActivity = start(Intent(app, MainActivity::class.java))
        // MainActivity's only view is its entry text, and clicking it asks Navigator for
        // TeenagerActivity.
        main.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).performClick()
        return next()
    }

    private fun assertTexts(status: TeenagerActivity, title: Int, button: Int) {
        val binding = status.binding as ActivityTeenagerBinding
        assertEquals(status.getString(title), binding.tvTitle.text.toString())
        assertEquals(status.getString(button), binding.tvOpen.text.toString())
    }

    private fun assertButton(tv: TextView, enabled: Boolean, background: Int) {
        assertEquals(enabled, tv.isEnabled)
        // createdFromResId gives the drawable resource the background was loaded from, which tells
        // the enabled look from the disabled ones.
        assertEquals(background, shadowOf(tv.background).createdFromResId)
    }

    @Test
    fun firstLaunchShowsSplashThenMainAfterThreeSeconds() {
        val splash = launch()
        // On a fresh install the first-use time has just been written, inside getAdDelayed's 24 h,
        // so the only outcome expected is the new-user reason.
        assertTrue(splash.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        assertEquals(listOf("新用户保护期"), splashOutcomes)
        // At 2900 ms nothing has started yet; 100 ms more reaches the 3000 ms wait, and Main opens
        // with the enter and exit animations.
        idle(2900)
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(splash.isFinishing)
        idle(100)
        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(R.anim.enter, shadowOf(splash).pendingTransitionEnterAnimationResourceId)
        assertEquals(R.anim.exit, shadowOf(splash).pendingTransitionExitAnimationResourceId)
        assertTrue(splash.isFinishing)
        println("After the splash: ${main.component!!.shortClassName}")
    }

    @Test
    fun returningUserIsOfferedSplashAdUnlessAdsAreOff() {
        // One second past the protection time: now minus 86,400,000 ms minus 1,000 ms, so the
        // new-user reason no longer applies.
        val firstUse = System.currentTimeMillis() - AppConfig.adSettings.getAdDelayed() - 1000
        prefs(AppConfig.prefsName).edit().putLong(AppConfig.prefsName, firstUse).apply()
        for (adsOn in listOf(true, false)) {
            AdSwitch.adEnabled = adsOn
            AppConfig.splashShown = false
            val splash = launch()
            if (adsOn) {
                // With ads on, the outcome is the ad SDK's failure, which names the position id
                // passed to loadAd; single() holds because the list is still empty in this pass.
                assertTrue(splashOutcomes.single().toString().contains("YOUR_SPLASH_POS_ID"))
            } else {
                // The first pass's entry stays in the list, so the ads-off reason is checked as
                // the last entry.
                assertEquals("会员免广告", splashOutcomes.last())
            }
            idle(3000)
            assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            assertTrue(splash.isFinishing)
            // Destroys the first pass's splash, so it leaves the EventBus before the next splash
            // posts its outcome.
            closeScreens()
        }
    }

    @Test
    fun splashForAnotherAdTypeClosesWithoutMain() {
        val intent = Intent(app, SplashRotationV2Activity::class.java).putExtra("adType", 36)
        val splash: SplashRotationV2Activity = start(intent)
        // The back key is expected to be consumed without closing the splash; only the 3 s wait
        // closes it, and no Main is opened.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(splash.isFinishing)
        idle(3000)
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)

        AppConfig.splashShown = false
        val waiting: SplashRotationV2Activity = start(intent)
        // This splash started while splashShown was false, so it is waiting; with the flag now
        // set, a code-138 event is expected to close it at once, again without Main.
        AppConfig.splashShown = true
        EventBus.getDefault().post(Event(138, ""))
        assertTrue(waiting.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun mainEntryOpensTeenagerMode() {
        assertEquals(TeenagerActivity::class.java, openTeenagerMode().javaClass)
    }

    @Test
    fun teenagerScreenFollowsStoredStatus() {
        val off = openTeenagerMode()
        assertTexts(off, R.string.teenager_title_off, R.string.teenager_open)
        val binding = off.binding as ActivityTeenagerBinding
        val content = off.getString(R.string.teenager_content_before) + off.getString(R.string.app_name) +
            off.getString(R.string.teenager_content_after)
        assertEquals(content, binding.tvContent.text.toString())
        // The top bar is padded by the platform's status bar height, looked up as Android's
        // status_bar_height dimension.
        val statusBar = off.resources.getIdentifier("status_bar_height", "dimen", "android")
        assertEquals(off.resources.getDimensionPixelSize(statusBar), binding.fl.paddingTop)
        binding.ivBack.performClick()
        assertTrue(off.isFinishing)

        // The status is written straight to the preferences with no event, so a newly built screen
        // is used to check the on texts.
        prefs("teenagerStatus").edit().putBoolean("teenagerStatus", true).apply()
        assertTexts(openTeenagerMode(), R.string.teenager_title_on, R.string.teenager_close)
    }

    @Test
    fun samePasswordTwiceTurnsModeOn() {
        val status = openTeenagerMode()
        (status.binding as ActivityTeenagerBinding).tvOpen.performClick()
        val first: TeenagerPasswordActivity = next()
        val firstBinding = first.binding as ActivityTeenagerPasswordBinding
        // Only exactly four digits enable the button, while three or five digits give the disabled
        // password look; the list ends on 1234, so that is the code clicked.
        for ((code, enabled) in listOf("123" to false, "1234" to true, "12345" to false, "1234" to true)) {
            firstBinding.et.setText(code)
            val background = if (enabled) R.drawable.button_enabled else R.drawable.button_disabled_password
            assertButton(firstBinding.tv, enabled, background)
        }
        firstBinding.tv.performClick()
        val second: TeenagerPasswordReconfirmActivity = next()
        val secondBinding = second.binding as ActivityTeenagerPasswordBinding

        secondBinding.et.setText("4321")
        secondBinding.tv.performClick()
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast())
        // A mismatch only shows the toast, and neither preferences file gains its key.
        assertFalse(prefs("teenagerPassword").contains("teenagerPassword"))
        assertFalse(prefs("teenagerStatus").contains("teenagerStatus"))

        secondBinding.et.setText("1234")
        secondBinding.tv.performClick()
        assertEquals("1234", prefs("teenagerPassword").getString("teenagerPassword", null))
        assertTrue(prefs("teenagerStatus").getBoolean("teenagerStatus", false))
        // Both password steps finish on the code-124 event, and the status screen left open is
        // expected to switch to the on texts.
        assertTrue(first.isFinishing && second.isFinishing)
        assertTexts(status, R.string.teenager_title_on, R.string.teenager_close)
    }

    @Test
    fun storedPasswordTurnsModeOff() {
        prefs("teenagerStatus").edit().putBoolean("teenagerStatus", true).apply()
        prefs("teenagerPassword").edit().putString("teenagerPassword", "2580").apply()
        val status = openTeenagerMode()
        (status.binding as ActivityTeenagerBinding).tvOpen.performClick()
        val close: TeenagerCloseActivity = next()
        val binding = close.binding as ActivityTeenagerCloseBinding
        binding.et.setText("258")
        assertButton(binding.tv, false, R.drawable.button_disabled_close)

        binding.et.setText("1111")
        assertButton(binding.tv, true, R.drawable.button_enabled)
        binding.tv.performClick()
        // A wrong four-digit code shows the toast and leaves both preferences and the screen as
        // they were.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        assertEquals("2580", prefs("teenagerPassword").getString("teenagerPassword", null))
        assertTrue(prefs("teenagerStatus").getBoolean("teenagerStatus", false))
        assertFalse(close.isFinishing)

        binding.et.setText("2580")
        binding.tv.performClick()
        assertFalse(prefs("teenagerPassword").contains("teenagerPassword"))
        // Because the default is true, this passes only when a stored false is read.
        assertFalse(prefs("teenagerStatus").getBoolean("teenagerStatus", true))
        assertTrue(close.isFinishing)
        assertTexts(status, R.string.teenager_title_off, R.string.teenager_open)
    }

    @Test
    fun materialStringHandlesKeepTheirValues() {
        val handles = Class.forName("com.google.android.material.R\$string")
        // Reads the static field of the material library's generated string class by reflection;
        // its integer is expected to stay exactly this value.
        assertEquals(2131690108, handles.getField("search_menu_title").getInt(null))
    }
}
