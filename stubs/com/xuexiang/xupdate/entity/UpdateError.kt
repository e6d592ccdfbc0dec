// Stand-in for XUpdate's UpdateError (see ../XUpdate.kt).
package com.xuexiang.xupdate.entity

class UpdateError(val code: Int, val detailMsg: String?) : Throwable(detailMsg) {
    override fun toString() = "UpdateError(code=$code, detailMsg=$detailMsg)"

    companion object {
        const val CHECK_NET_REQUEST = 2000
        const val CHECK_NO_SERVICE = 2001
        const val CHECK_JSON_EMPTY = 2005
        const val CHECK_NO_NEW_VERSION = 2004
        const val DOWNLOAD_FAILED = 4000
    }
}
