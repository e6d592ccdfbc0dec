/*
 * Activity base that uses the white action bar mode and delegates creating, updating and handling
 * its options menu to AppBootstrap.
 */
package com.norbelia.total.activity.base

import android.view.Menu
import android.view.MenuItem
import app.startup.AppBootstrap
import com.norbelia.total.bean.ActionBarAndStatusBar

open class AGMenuAdActivity : AGMainActivity() {
    override fun getStatusBarMode(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.WhiteActionBar
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        AppBootstrap.addMenuItems(this, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        AppBootstrap.onMenuItemSelected(item, this)
        // Returning false lets the framework continue its normal handling of the selected item
        // after AppBootstrap.
        return false
    }


    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Runs before each menu display, so item visibility is refreshed every time.
        AppBootstrap.updateMenuVisibility(menu)
        return true
    }
}
