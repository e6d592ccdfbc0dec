package com.norbelia.total

import com.norbelia.account.MainActivity

/**
 * The app's screens that the framework opens from outside a screen (the weather notice).
 */
object ActivityRoute {
    fun getMainActivity(): Class<*> = MainActivity::class.java
}
