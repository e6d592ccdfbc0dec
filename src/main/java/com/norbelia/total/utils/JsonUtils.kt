/*
 * Keeps one shared Gson instance that getGson returns, while toJson2 builds a new Gson on every
 * call.
 */
package com.norbelia.total.utils

import com.google.gson.Gson

abstract class JsonUtils {
    companion object {

        private val gson = Gson()

        fun toJson2(obj: Any?) = Gson().toJson(obj)

        fun getGson() = gson
    }
}
