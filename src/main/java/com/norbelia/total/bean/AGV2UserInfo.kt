package com.norbelia.total.bean

/**
 * The signed-in user's profile, also posted on EventBus after a login. No field is read yet.
 */
class AGV2UserInfo
