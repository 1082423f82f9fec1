/*
 * Shows the teenager-mode settings page: a title and one action button whose texts depend on
 * whether the mode is on, plus an explanation built around the app name. initView reads the stored
 * flag from the teenagerStatus preferences and hands it to updateTexts, which also records it in
 * teenagerMode. An EventBus event with code 124 carries a new Boolean state and refreshes the same
 * texts. The action button opens TeenagerCloseActivity when the mode is on and
 * TeenagerPasswordActivity when it is off.
 */
package com.ralravel.comic.mvvm.view.activity

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import common.app.comic.R
import common.app.comic.databinding.ActivityTeenagerBinding
import common.app.comic.module.shared.util.StringUtils
import common.tools.core.base.BaseActivity
import common.tools.core.event.Event
import common.tools.core.navigation.Navigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TeenagerActivity : BaseActivity() {
    /**
     * Mirrors the last state passed to updateTexts, and onClick reads it to choose the next
     * screen.
     */
    var teenagerMode: Boolean = false


    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> finish()
            R.id.tvOpen -> if (teenagerMode) {
                Navigator.open(TeenagerCloseActivity::class.java)
            } else {
                Navigator.open(TeenagerPasswordActivity::class.java)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event<Any>) {
        when (event.code) {
            124 -> {
                // event.data must be a Boolean, so any other payload with code 124 fails this
                // cast. TeenagerCloseActivity posts false here, which switches the title and
                // button back to the off texts.
                updateTexts(event.data as Boolean)
            }
            else -> {}
        }
    }

    override fun initListeners() {
        (binding as ActivityTeenagerBinding).ivBack.setOnClickListener(this)
        (binding as ActivityTeenagerBinding).tvOpen.setOnClickListener(this)
    }

    override fun initView() {
        val fl = (binding as ActivityTeenagerBinding).fl
        // Stays at -1 when the platform dimension is not found, and that value is then used as the
        // top padding.
        var statusBarHeight = -1
        //获取status_bar_height资源的ID
        val resourceId: Int = resources
            .getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        // A top padding equal to the status bar height pushes the frame's content below the status
        // bar.
        fl.setPadding(0, statusBarHeight, 0, 0)

        setLightStatusBar(true)
        // The explanation is the localized text before, then the app name, then the localized text
        // after, joined without separators.
        var content = StringBuilder()
        content.append(StringUtils.localize(getString(R.string.teenager_content_before), "lf"))
        content.append(resources.getString(R.string.app_name))
        content.append(StringUtils.localize(getString(R.string.teenager_content_after), "lf"))
        (binding as ActivityTeenagerBinding).tvContent.text = content.toString()
        val appPrefs =
            getSharedPreferences("teenagerStatus", Context.MODE_PRIVATE)
        // A missing key reads as false, so a fresh install shows the off texts.
        val teenagerStatus = appPrefs.getBoolean("teenagerStatus", false)
        updateTexts(teenagerStatus)
    }

    // Inflates the layout and binds its views; a missing required view is reported by its resource name
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_teenager, null, false)
        // id follows each lookup so the exception names the first view not found; the root must be
        // a LinearLayout.
        var id = 2131231025
        val fl = view.findViewById<FrameLayout>(2131231025)
        if (fl != null) {
            id = 2131231103
            val ivBack = view.findViewById<ImageView>(2131231103)
            if (ivBack != null) {
                id = 2131232354
                val tvContent = view.findViewById<TextView>(2131232354)
                if (tvContent != null) {
                    id = 2131232429
                    val tvOpen = view.findViewById<TextView>(2131232429)
                    if (tvOpen != null) {
                        id = 2131232490
                        val tvTitle = view.findViewById<TextView>(2131232490)
                        if (tvTitle != null) {
                            return ActivityTeenagerBinding(view as LinearLayout, fl, ivBack, tvContent, tvOpen, tvTitle)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * teenagerMode is updated together with the texts, so a later click routes by the state
     * currently shown.
     */
    fun updateTexts(teenagerStatus: Boolean) {
        teenagerMode = teenagerStatus
        (binding as ActivityTeenagerBinding).tvTitle.text =
            if (teenagerStatus) StringUtils.localize(getString(R.string.teenager_title_on), "lf")
            else StringUtils.localize(getString(R.string.teenager_title_off), "lf")
        (binding as ActivityTeenagerBinding).tvOpen.text =
            if (teenagerStatus) StringUtils.localize(getString(R.string.teenager_close), "lf")
            else StringUtils.localize(getString(R.string.teenager_open), "lf")
    }
}
