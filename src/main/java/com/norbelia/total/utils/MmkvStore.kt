/*
 * Stores objects as Gson JSON strings in the default MMKV instance and reads them back into the
 * given class; a missing or empty entry loads as null.
 */
package com.norbelia.total.utils

import com.google.gson.Gson
import com.tencent.mmkv.MMKV

object MmkvStore {
    /**
     * 读取本地缓存对象
     */
    fun <T> loadObject(key: String?, clazz: Class<T>?): T? {
        val data = MMKV.defaultMMKV().decodeString(key)
        if (data.isNullOrEmpty()) {
            return null
        }
        return Gson().fromJson(data, clazz)
    }

    /**
     * 保存对象到本地缓存
     */
    fun saveObject(key: String, value: Any?) {
        MMKV.defaultMMKV().encode(key, Gson().toJson(value))
    }
}
