/*
 * Lets the user turn teenager mode off by entering a four-character code that must equal the one
 * stored in the teenagerPassword preferences. initView focuses the code field, opens the soft
 * keyboard and loads the stored code. The text listener enables the confirm button only at exactly
 * four characters. A match clears the stored password, writes false to teenagerStatus and posts an
 * EventBus event with code 124 and data false, which the 124 handler here answers by finishing. A
 * mismatch only shows an error toast.
 */
package com.ralravel.comic.mvvm.view.activity

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.shulin.tools.widget.VerifyCodeView
import common.app.comic.R
import common.app.comic.databinding.ActivityTeenagerCloseBinding
import common.app.comic.module.shared.util.ToastUtils
import common.tools.core.base.BaseActivity
import common.tools.core.event.Event
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TeenagerCloseActivity : BaseActivity() {

    /**
     * True only while the entered text is exactly four characters; it drives the confirm button's
     * enabled state.
     */
    var passwordValid: Boolean = false
    /**
     * Loaded in initView; an unset key yields an empty string, which a four-character entry never
     * matches.
     */
    var savedPassword: String? = null

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> finish()
            // Compares the whole entered text with the stored code as plain strings.
            R.id.tv -> if (savedPassword == (binding as ActivityTeenagerCloseBinding).et.text.toString()) {
                val passwordPrefs =
                    getSharedPreferences("teenagerPassword", Context.MODE_PRIVATE)
                // clear() removes every key in that preferences file, not only the password.
                passwordPrefs.edit().clear().apply()

                val statusPrefs =
                    getSharedPreferences("teenagerStatus", Context.MODE_PRIVATE)
                statusPrefs.edit().putBoolean("teenagerStatus", false).apply()

                // Posted after both preference edits are applied in memory, so listeners such as
                // TeenagerActivity receive false as the new state.
                EventBus.getDefault().post(Event(124, false))
            } else {
                ToastUtils.show("密码错误")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event<Any>) {
        when (event.code) {
            // Because the successful unlock posts this same code, this handler also closes the
            // screen afterwards.
            124 -> {
                finish()
            }
        }
    }


    override fun initListeners() {
        (binding as ActivityTeenagerCloseBinding).ivBack.setOnClickListener(this)
        (binding as ActivityTeenagerCloseBinding).et.setOnTextChangeListener(object : VerifyCodeView.OnTextChangeListener {
            override fun onTextChanged(content: String) {
                // For example, three characters disable the button and swap in the disabled
                // background, and a fourth character enables it.
                passwordValid = content.length == 4
                val tv = (binding as ActivityTeenagerCloseBinding).tv
                if (passwordValid) {
                    tv.setBackgroundResource(R.drawable.button_enabled)
                    tv.isEnabled = true
                } else {
                    tv.isEnabled = false
                    tv.setBackgroundResource(R.drawable.button_disabled_close)
                }
            }

        })
        (binding as ActivityTeenagerCloseBinding).tv.setOnClickListener(this)
    }

    override fun initView() {
        val fl = (binding as ActivityTeenagerCloseBinding).fl
        // If the status bar dimension cannot be found, -1 remains the top padding.
        var statusBarHeight = -1
        //获取status_bar_height资源的ID
        val resourceId: Int = resources
            .getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        fl.setPadding(0, statusBarHeight, 0, 0)

        setLightStatusBar(true)
        val view = (binding as ActivityTeenagerCloseBinding).et
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus is requested before showSoftInput because the keyboard is shown for the focused
        // view.
        view.requestFocus()
        imm.showSoftInput(view, 0)
        val appPrefs =
            getSharedPreferences("teenagerPassword", Context.MODE_PRIVATE)

        savedPassword = appPrefs.getString("teenagerPassword", "")
    }

    // Inflates the layout and binds its views; a missing required view is reported by its resource name
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_teenager_close, null, false)
        // id tracks the current lookup so the exception names the first missing view; the root
        // must be a LinearLayout.
        var id = 2131231005
        val et = view.findViewById<VerifyCodeView>(2131231005)
        if (et != null) {
            id = 2131231025
            val fl = view.findViewById<FrameLayout>(2131231025)
            if (fl != null) {
                id = 2131231103
                val ivBack = view.findViewById<ImageView>(2131231103)
                if (ivBack != null) {
                    id = 2131232317
                    val tv = view.findViewById<TextView>(2131232317)
                    if (tv != null) {
                        return ActivityTeenagerCloseBinding(view as LinearLayout, et, fl, ivBack, tv)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
