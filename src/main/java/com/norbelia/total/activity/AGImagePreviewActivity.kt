/*
 * Full-screen preview of an image file named by the image_uri extra: a bounds-only decode measures
 * it, a second decode downsamples by a power of two against the screen size, and Glide shows the
 * bitmap. A missing extra leaves the view empty; an OutOfMemoryError is only logged.
 */
package com.norbelia.total.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import com.norbelia.total.activity.base.AGBaseBindingActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.databinding.ActivityAgimagePreviewBinding
import com.norbelia.total.utils.DisplayUtils
import com.norbelia.total.utils.LogUtils
import com.bumptech.glide.Glide

class AGImagePreviewActivity : AGBaseBindingActivity<ActivityAgimagePreviewBinding>
    (ActivityAgimagePreviewBinding::inflate) {

    private val tag = "AGImagePreviewActivity"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initContent()
    }

    private fun initContent() {
        binding.backBtn.setOnClickListener { view -> onBackClick(this, view) }

        // The value goes to BitmapFactory.decodeFile, so it must be a file path, not a content
        // URI.
        val imageUri = intent.getStringExtra("image_uri")
        imageUri?.let {
            try {
                loadImage(it)
            } catch (e: OutOfMemoryError) {
                LogUtils.logDebug(tag, "内存溢出")
            }
        }
    }

    private fun onBackClick(ac: AGImagePreviewActivity, view: View) {
        ac.finish()
    }

    private fun loadImage(imagePath: String) {
        val options = BitmapFactory.Options()
        // Bounds-only pass: fills outWidth/outHeight without allocating pixels, for
        // calculateInSampleSize.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        options.inSampleSize = calculateInSampleSize(options, DisplayUtils.getScreenWidth(this), DisplayUtils.getScreenHeight(this))
        options.inJustDecodeBounds = false
        val bitmap: Bitmap? = BitmapFactory.decodeFile(imagePath, options)

        Glide.with(this)
            .load(bitmap)
            .into(binding.previewImage)
    }

    override fun getStatusBarMode(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.FullScreen
    }

    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // Doubling continues while both halved sides still reach the target, so the result
            // stays at least screen-sized. For example, a 6000x8000 image on a 1080x2340 screen
            // halves to 3000x4000; at 1 the check holds, giving 2; at 2, 2000<2340, so 2 is
            // returned.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

}
