// Stand-in for the com.shulin.tools code-entry widget, which no registry serves: a text field the
// user types the code into, which reports every change of its text. Only the members the app calls.
package com.shulin.tools.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText

class VerifyCodeView(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {

    interface OnTextChangeListener {
        fun onTextChanged(content: String)
    }

    fun setOnTextChangeListener(listener: OnTextChangeListener) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                listener.onTextChanged(s.toString())
            }
        })
    }
}
