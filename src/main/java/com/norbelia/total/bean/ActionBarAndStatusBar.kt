package com.norbelia.total.bean

/**
 * How an activity lays out its action bar and status bar.
 */
enum class ActionBarAndStatusBar {
    JustStatusBar,
    FullScreen,
    WhiteActionBar,
    TransStatusBar,
    NoActionBar,
}
