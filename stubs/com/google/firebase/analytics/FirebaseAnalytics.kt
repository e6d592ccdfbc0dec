// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served by Maven Central):
// analytics is an outside service, so events are accepted and nothing is recorded or sent.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {}

    object Param {
        const val ITEM_NAME = "item_name"
        const val DESTINATION = "destination"
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
