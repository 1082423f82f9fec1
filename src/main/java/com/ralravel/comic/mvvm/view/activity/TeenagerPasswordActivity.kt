/*
 * First step of setting a teenager-mode password: the user types a four-character code, and the
 * confirm button passes it as the password extra to TeenagerPasswordReconfirmActivity. Nothing is
 * stored here. The text listener keeps passwordValid, the button's enabled state and its
 * background in step with the entered length. initView focuses the code field and opens the soft
 * keyboard. The screen finishes on back or when an EventBus event with code 124 arrives.
 */
package com.ralravel.comic.mvvm.view.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.shulin.tools.widget.VerifyCodeView
import common.app.comic.R
import common.app.comic.databinding.ActivityTeenagerPasswordBinding
import common.tools.core.base.BaseActivity
import common.tools.core.event.Event
import common.tools.core.navigation.Navigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class TeenagerPasswordActivity : BaseActivity() {
    /**
     * True only at exactly four entered characters, and mirrored in the confirm button's enabled
     * flag.
     */
    var passwordValid: Boolean = false

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.tv -> {
                // The entered code travels only in this Bundle, under the key password.
                val bundle = Bundle()
                bundle.putString("password", (binding as ActivityTeenagerPasswordBinding).et.text.toString())
                Navigator.open(TeenagerPasswordReconfirmActivity::class.java, bundle)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event<Any>) {
        when (event.code) {
            // Any code 124 event closes this step regardless of its data, for example the one
            // TeenagerCloseActivity posts after an unlock.
            124 -> {
                finish()
            }
        }
    }

    override fun initListeners() {
        (binding as ActivityTeenagerPasswordBinding).ivBack.setOnClickListener(this)
        (binding as ActivityTeenagerPasswordBinding).et.setOnTextChangeListener(object : VerifyCodeView.OnTextChangeListener {
            override fun onTextChanged(content: String) {
                passwordValid = content.length == 4
                val tv = (binding as ActivityTeenagerPasswordBinding).tv
                if (passwordValid) {
                    tv.setBackgroundResource(R.drawable.button_enabled)
                    tv.isEnabled = true
                } else {
                    // Any length other than four, such as deleting one character after reaching
                    // four, disables the button again with this screen's own disabled background.
                    tv.setBackgroundResource(R.drawable.button_disabled_password)
                    tv.isEnabled = false
                }
            }

        })
        (binding as ActivityTeenagerPasswordBinding).tv.setOnClickListener(this)
    }

    override fun initView() {
        val fl = (binding as ActivityTeenagerPasswordBinding).fl
        // If the platform dimension lookup fails, -1 stays as the top padding.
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
        val view = (binding as ActivityTeenagerPasswordBinding).et
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus must be requested first, since the soft keyboard is shown for the focused view.
        view.requestFocus()
        imm.showSoftInput(view, 0)
    }

    // Inflates the layout and binds its views; a missing required view is reported by its resource name
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_teenager_password, null, false)
        // id tracks each lookup so the exception names the first missing view; the root must be a
        // LinearLayout.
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
                        return ActivityTeenagerPasswordBinding(view as LinearLayout, et, fl, ivBack, tv)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
