package splash

/**
 * What a VIP prompt reports back: leave, skip, close, or watch an ad; getDensity is the share of
 * the screen width the prompt takes.
 */
interface SplashListener {
    fun onExit()
    fun onSkip()
    fun getDensity(): Float
    fun onClose()
    fun onShowAd()
}
