package com.ralravel.comic.mvvm.view.activity

import android.content.Context
import android.view.View
import common.app.comic.R
import common.app.comic.databinding.ActivityTeenagerPasswordBinding
import common.app.comic.module.shared.util.ToastUtils
import common.tools.core.event.Event
import org.greenrobot.eventbus.EventBus

/**
 * Second step of setting a teenager password: the same screen as the first step. When the code
 * entered again matches the "password" extra, the password is stored and the mode turned on.
 */
class TeenagerPasswordReconfirmActivity : TeenagerPasswordActivity() {

    override fun onClick(v: View) {
        if (v.id != R.id.tv) {
            return super.onClick(v)
        }
        val password = (binding as ActivityTeenagerPasswordBinding).et.text.toString()
        if (password == intent.getStringExtra("password")) {
            getSharedPreferences("teenagerPassword", Context.MODE_PRIVATE).edit()
                .putString("teenagerPassword", password).apply()
            getSharedPreferences("teenagerStatus", Context.MODE_PRIVATE).edit()
                .putBoolean("teenagerStatus", true).apply()
            // Every teenager screen subscribes to code 124: the password steps finish on it.
            EventBus.getDefault().post(Event(124, true))
        } else {
            ToastUtils.show("两次密码不一致")
        }
    }
}
