package com.norbelia.total.image.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.norbelia.total.image.gallery.entity.ScanEntity
import java.io.File

/**
 * Opens the gallery picker with its settings, and gives a picked item as a file.
 */
object GalleryUtils {
    const val VIDEO = "gallery_video"
    const val MAX = "gallery_max"
    const val TITLE = "gallery_title"

    /** Pictures, or videos, and how many may be picked. */
    fun buildGalleryConfig(activity: Activity, video: Boolean, max: Int): Bundle = bundleOf(VIDEO to video, MAX to max)

    /** The picker's title. */
    fun buildMaterialConfig(activity: Activity, @StringRes title: Int): Bundle = bundleOf(TITLE to activity.getString(title))

    fun openGallery(
        activity: Activity, galleryConfig: Bundle, materialConfig: Bundle, clazz: Class<out Activity>,
        launcher: ActivityResultLauncher<Intent>,
    ) = launcher.launch(Intent(activity, clazz).putExtras(galleryConfig).putExtras(materialConfig))

    /**
     * A copy of the picked item in the cache, under its display name (so its extension stays); null
     * when it cannot be read.
     */
    fun getFileFromScanEntity(context: Context, entity: ScanEntity): File? = try {
        val file = File(context.cacheDir, "gallery/${entity.id}_${entity.name}")
        file.parentFile?.mkdirs()
        context.contentResolver.openInputStream(entity.uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        file
    } catch (e: Exception) {
        null
    }
}
