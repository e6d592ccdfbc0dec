package com.norbelia.total.utils

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * A screen's toolbar as its action bar, with a title and a back arrow that finishes the screen.
 */
object ToolbarUtils {
    fun setupToolbar(activity: AppCompatActivity, @StringRes titleRes: Int, toolbar: Toolbar) =
        setupToolbar(activity, activity.getString(titleRes), toolbar)

    fun setupToolbar(activity: AppCompatActivity, title: String, toolbar: Toolbar) {
        initToolbar(activity, toolbar, true)
        activity.supportActionBar?.title = title
    }

    fun initToolbar(activity: AppCompatActivity, toolbar: Toolbar, showBack: Boolean) {
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(showBack)
        if (showBack) toolbar.setNavigationOnClickListener { activity.finish() }
    }
}
