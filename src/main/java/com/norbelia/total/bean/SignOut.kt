package com.norbelia.total.bean

/**
 * EventBus event; type "sign_out" is a sign-out.
 */
data class SignOut(
    val type: String,
)
