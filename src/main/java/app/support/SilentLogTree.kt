package app.support

import timber.log.Timber

/**
 * A logging tree that discards every message.
 */
class SilentLogTree : Timber.Tree() {
    /**
     * Every message is dropped, whatever its priority or throwable.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // intentionally empty
    }
}
