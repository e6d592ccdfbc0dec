/*
 * Lets the user pick media from the device. onCreate reads the max count, the video flag and the
 * title from the intent that GalleryUtils.openGallery builds, scans the media store once and shows
 * a three-column grid. The picks are held in a Compose state list, so each tap redraws the cells'
 * alpha and the done button's count. finishWith copies the picks into an ArrayList under RESULT,
 * which GalleryResultCallback reads back.
 */
package com.norbelia.total.image.material.activity

import android.content.ContentUris
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.compose.AGBackTitled
import com.bumptech.glide.Glide
import com.norbelia.total.R
import com.norbelia.total.image.gallery.entity.ScanEntity
import com.norbelia.total.image.utils.GalleryUtils

/**
 * The in-app gallery: the device's pictures (or videos) from the media store, newest first. A tap
 * picks or unpicks one, up to the configured count; the action in the top bar returns the picks.
 */
class MaterialGalleryActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra only one item may be picked. A max of 0 or less leaves nothing
        // pickable, since the add check never passes.
        val max = intent.getIntExtra(GalleryUtils.MAX, 1)
        // The scan runs once, on the main thread, before setContent, and recomposition does not
        // repeat it.
        val entities = scan(intent.getBooleanExtra(GalleryUtils.VIDEO, false))
        setContent {
            // remember keeps the picks across recompositions only, so they are lost when the
            // activity is recreated.
            val picked = remember { mutableStateListOf<ScanEntity>() }
            AGBackTitled(title = intent.getStringExtra(GalleryUtils.TITLE).orEmpty(), actions = {
                TextButton(onClick = { finishWith(picked) }, enabled = picked.isNotEmpty(),
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.onPrimary)) {
                    Text(stringResource(R.string.gallery_done, picked.size, max))
                }
            }) {
                LazyVerticalGrid(GridCells.Fixed(3)) {
                    items(entities) { entity ->
                        AndroidView(::ImageView, Modifier.aspectRatio(1f).padding(2.dp).alpha(if (entity in picked) 0.4f else 1f).clickable {
                            // Tapping a picked cell always unpicks it, and a new pick is refused
                            // once the count reaches max. For example, with max 3 a fourth tap
                            // does nothing.
                            if (entity in picked) picked.remove(entity) else if (picked.size < max) picked.add(entity)
                        }) { Glide.with(it).load(entity.uri).centerCrop().into(it) }
                    }
                }
            }
        }
    }

    private fun scan(video: Boolean): List<ScanEntity> {
        val base = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val columns = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME)
        val found = ArrayList<ScanEntity>()
        // Newest first by DATE_ADDED, and a null cursor gives an empty list.
        contentResolver.query(base, columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")?.use {
            while (it.moveToNext()) {
                // Columns are read by position in the projection: 0 is _ID and 1 is DISPLAY_NAME.
                found += ScanEntity(it.getLong(0), ContentUris.withAppendedId(base, it.getLong(0)), if (video) 1 else 0, it.getString(1))
            }
        }
        return found
    }

    private fun finishWith(picked: List<ScanEntity>) {
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra(RESULT, ArrayList(picked)))
        finish()
    }

    companion object {
        const val RESULT = "gallery_result"
    }
}
