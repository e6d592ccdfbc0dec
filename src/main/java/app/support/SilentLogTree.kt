package app.support

import logging.LogManager

/**
 * A logging tree that discards every message.
 */
class SilentLogTree : LogManager.LogTree() {
    /**
     * Every message is dropped, whatever its priority or throwable.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // intentionally empty
    }
}
