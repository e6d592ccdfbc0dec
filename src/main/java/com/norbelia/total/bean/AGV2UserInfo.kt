package com.norbelia.total.bean

/**
 * The signed-in user's profile, also posted on EventBus after a login. avatar is the picture's key
 * in the file store.
 */
data class AGV2UserInfo(
    val phone: String = "",
    val area_code: Int = 0,
    val avatar: String = "",
)
