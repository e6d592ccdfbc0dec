// Stand-in for XUpdate's failure listener (see ../XUpdate.kt).
package com.xuexiang.xupdate.listener

import com.xuexiang.xupdate.entity.UpdateError

fun interface OnUpdateFailureListener {
    fun onFailure(error: UpdateError)
}
