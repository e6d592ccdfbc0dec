// Stand-in for Google Mobile Ads' initialization types (see ../Ads.kt).
package com.google.android.gms.ads.initialization

interface InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
