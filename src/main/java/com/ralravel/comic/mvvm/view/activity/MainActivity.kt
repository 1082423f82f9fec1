package com.ralravel.comic.mvvm.view.activity

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import common.app.comic.R
import common.tools.core.navigation.Navigator

/**
 * The screen the splash leads to. Its one entry opens the teenager-mode screen.
 */
class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val entry = TextView(this)
        entry.setText(R.string.teenager_entry)
        entry.setOnClickListener { Navigator.open(TeenagerActivity::class.java) }
        setContentView(entry)
    }
}
