package com.norbelia.total.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.graphics.Bitmap
import app.startup.AppInitializer
import backend.BackendServer
import com.hjq.toast.Toaster
import com.norbelia.total.R
import com.norbelia.total.bean.FeedbackItem
import com.norbelia.total.image.gallery.entity.ScanEntity
import com.norbelia.total.image.material.activity.MaterialGalleryActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import net.ellazo.QiniuApi
import network.RetrofitClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The feedback form against the replacement server: its checks, and its files in the cloud store. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private lateinit var server: BackendServer
    private lateinit var activity: AGFeedBackActivity
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = BackendServer.start()
        RetrofitClient.customBaseUrl.value = server.baseUrl
        MMKV.initialize(app)
        Toaster.init(app)
        AppInitializer.setApplication(app)
        activity = Robolectric.buildActivity(AGFeedBackActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        RetrofitClient.customBaseUrl.value = null
        server.stop()
    }

    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "no $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun sent(): List<FeedbackItem> = runBlocking { RetrofitClient.getRetrofit(server.baseUrl).create(QiniuApi::class.java).getFeedbackList().data }

    private fun submit(content: String, contactType: Int, contact: String) {
        view<EditText>(R.id.et_content).setText(content)
        view<Spinner>(R.id.sp_contact_type).setSelection(contactType)
        view<EditText>(R.id.et_contact).setText(contact)
        shadowOf(Looper.getMainLooper()).idle()
        view<View>(R.id.btn_submit).performClick()
    }

    @Test
    fun theTextIsHeldUnder1000CharactersAndTheContactIsCheckedByItsType() {
        view<EditText>(R.id.et_content).setText("x".repeat(1005))
        assertEquals(1000, view<EditText>(R.id.et_content).length())
        assertEquals(app.getString(R.string.c4, 5), ShadowToast.getTextOfLatestToast())
        view<View>(R.id.btn_submit).performClick()
        assertEquals(app.getString(R.string.I1), ShadowToast.getTextOfLatestToast())

        submit("It stops at start", 0, "12ab")
        assertEquals(app.getString(R.string.G1, app.getString(R.string.Z2)), ShadowToast.getTextOfLatestToast())
        submit("It stops at start", 1, "me@example.com")
        waitFor("feedback") { sent().isNotEmpty() }
        assertEquals(app.getString(R.string.u1) + "-me@example.com", sent().single().contact)
    }

    @Test
    fun anUploadedPictureGoesWithTheFeedbackAndADeletedOneLeavesTheStore() {
        val picture = File(app.cacheDir, "shot.jpg")
        picture.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        fun pick() {
            FeedBackPermissionCallback(activity, false, R.string.H, Manifest.permission.READ_MEDIA_IMAGES).onGranted(emptyList<String>(), true)
            val gallery = shadowOf(activity).nextStartedActivityForResult
            assertEquals(MaterialGalleryActivity::class.java.name, gallery.intent.component!!.className)
            val picked = arrayListOf(ScanEntity(7, Uri.fromFile(picture), 0, "shot.jpg"))
            shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(MaterialGalleryActivity.RESULT, picked))
            waitFor("upload") { view<View>(R.id.iv_delete1).visibility == View.VISIBLE }
        }

        pick()
        assertArrayEquals(picture.readBytes(), server.storedFiles().values.single())
        view<View>(R.id.iv_delete1).performClick()
        waitFor("deletion") { view<View>(R.id.iv_delete1).visibility == View.GONE }
        assertEquals(0, server.storedFiles().size)

        pick()
        val key = server.storedFiles().keys.single()
        submit("See the picture", 1, "")
        waitFor("feedback") { sent().isNotEmpty() }
        assertEquals(key, sent().single().files.single().qiniuKey)
        assertArrayEquals(picture.readBytes(), server.storedFiles()[key])
    }
}
