/*
 * Turns the gallery activity's result into a list for SimpleGalleryListener. Only an OK result
 * that carries an intent reaches the listener, and a missing RESULT extra becomes an empty list
 * rather than null.
 */
package com.norbelia.total.image.compat.extensions.callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat
import com.norbelia.total.image.gallery.entity.ScanEntity
import com.norbelia.total.image.material.activity.MaterialGalleryActivity
import com.norbelia.total.image.sample.callbacks.SimpleGalleryListener

/**
 * The gallery picker's result: what was picked goes to the listener; a cancelled picker gives
 * nothing.
 */
class GalleryResultCallback(private val listener: SimpleGalleryListener) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val data = result.data ?: return
        if (result.resultCode != Activity.RESULT_OK) return
        // IntentCompat reads the typed list on every API level, and toMutableList matches the
        // listener's MutableList parameter.
        listener.onGalleryResources(
            IntentCompat.getParcelableArrayListExtra(data, MaterialGalleryActivity.RESULT, ScanEntity::class.java).orEmpty().toMutableList()
        )
    }
}
