package com.norbelia.total.bean

/**
 * Events posted on EventBus.
 */
sealed class EventbusParam {
    class LanguageChanged : EventbusParam()
}
