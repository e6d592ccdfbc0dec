package com.norbelia.total.image.sample.callbacks

import android.app.Activity
import com.norbelia.total.image.gallery.entity.ScanEntity

/**
 * Hands the pictures and videos picked in the gallery to the screen that opened it.
 */
class SimpleGalleryListener(
    val activity: Activity,
    private val onResources: (MutableList<ScanEntity>) -> Unit,
) {
    fun onGalleryResources(entities: MutableList<ScanEntity>) = onResources(entities)
}
