/*
 * Tests the contact page and the feedback form under Robolectric with three rules: an empty
 * Compose rule, one giving the replacement server and one that opens screens and waits. contact()
 * marks the user VIP and opens the contact page from about; form() goes on through its menu to the
 * form. The other helpers drive a form scenario, and sent() reads back what the server received.
 * Pictures reach the form as a gallery result carrying one ScanEntity, fed straight into the
 * activity, so no gallery screen runs. Each test checks the screen together with the server's
 * stored files or feedback list.
 */
package com.norbelia.total.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ActivityScenario
import com.norbelia.total.R
import com.norbelia.total.bean.FeedbackItem
import com.norbelia.total.bean.VIPInfo
import com.norbelia.total.image.gallery.entity.ScanEntity
import com.norbelia.total.image.material.activity.MaterialGalleryActivity
import com.norbelia.total.utils.VipInfoCache
import kotlinx.coroutines.runBlocking
import net.ellazo.QiniuApi
import network.RetrofitClient
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.AppRule
import testing.ServerRule
import testing.click
import java.io.File

/** The contact page and the feedback it leads to, against the replacement server and its file store. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    /**
     * The empty rule attaches to whatever Compose activity a test opens later instead of launching
     * one itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val serverRule = ServerRule()

    @get:Rule
    val user = AppRule()
    /**
     * These are getters, so the rules are read on each access rather than at construction, before
     * JUnit has run them.
     */
    private val app get() = user.app
    private val server get() = serverRule.server

    /** The contact page, from the about page of a VIP user (who sees it whether or not payments are on). */
    private fun contact(): ActivityScenario<AGContactActivity> {
        // VIP status is stored before the about page opens.
        VipInfoCache.saveVipInfo(VIPInfo(vip_status = true))
        user.about(compose).click(R.id.mSiCContact)
        // The page counts as loaded once the qq_text view is non-empty.
        return user.next<AGContactActivity>().also { contact ->
            user.waitFor("the contact") { text(contact, R.id.qq_text).isNotEmpty() }
        }
    }

    /** The feedback form, from the contact page's menu. */
    private fun form(): ActivityScenario<AGFeedBackActivity> {
        // clickMenuItem fires the options-menu item as if tapped, starting the activity that
        // next() then picks up.
        contact().onActivity { shadowOf(it).clickMenuItem(R.id.action_feedback) }
        return user.next()
    }

    /**
     * onActivity runs its block before returning, so the local var is filled in when it is
     * returned.
     */
    private fun text(screen: ActivityScenario<*>, id: Int): String {
        var text = ""
        screen.onActivity { text = it.findViewById<TextView>(id)!!.text.toString() }
        return text
    }

    /**
     * Tests read the delete mark's visibility as the sign that a picture slot is filled.
     */
    private fun ActivityScenario<AGFeedBackActivity>.deletable(place: Int = R.id.iv_delete1): Boolean {
        var shown = false
        onActivity { shown = it.findViewById<View>(place)!!.visibility == View.VISIBLE }
        return shown
    }

    /**
     * The server is asked for its list over a fresh Retrofit client, independent of any screen;
     * runBlocking keeps the call on the test thread.
     */
    private fun sent(): List<FeedbackItem> =
        runBlocking { RetrofitClient.getRetrofit(server.baseUrl).create(QiniuApi::class.java).getFeedbackList().data }

    /**
     * Fills the three fields and taps submit within one onActivity; contactType is the spinner
     * position.
     */
    private fun ActivityScenario<AGFeedBackActivity>.submit(content: String, contactType: Int, contact: String) = onActivity {
        it.findViewById<EditText>(R.id.et_content)!!.setText(content)
        it.findViewById<Spinner>(R.id.sp_contact_type)!!.setSelection(contactType)
        it.findViewById<EditText>(R.id.et_contact)!!.setText(contact)
        user.waitFor("the form") { true }
        it.findViewById<View>(R.id.btn_submit)!!.performClick()
    }

    /** Taps the [place] for a picture; when the form asks first, agrees to its explanation and allows all the system asks but [denied]. */
    private fun ActivityScenario<AGFeedBackActivity>.choosePicture(asked: Boolean, vararg denied: String, place: Int = R.id.iv_afb1) {
        click(place)
        user.waitFor("the choice") { true }
        // The picture choice is taken as the only DialogFragment, and its second child view is
        // tapped; single() fails the test if none or several are showing.
        onActivity { (it.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView() as ViewGroup).getChildAt(1).performClick() }
        // Without an expected explanation the choice goes straight on, so nothing more is tapped.
        if (!asked) return
        // Agreeing to the form's own explanation dialog leads on to the system permission request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        user.waitFor("the system's dialog") { true }
        onActivity { user.allowAsked(it, *denied) }
    }

    /** Adds a picture from the in-app gallery, which opens at once, to the free [place] and waits for its upload ([done]). */
    private fun ActivityScenario<AGFeedBackActivity>.addPicture(
        picture: File, asked: Boolean = false, place: Int = R.id.iv_afb1, done: () -> Boolean = { deletable() },
    ) {
        choosePicture(asked, place = place)
        // The form starts the gallery for a result; answering that same intent with RESULT_OK and
        // one entry for the file plays the user's pick.
        onActivity { activity ->
            val gallery = shadowOf(activity).nextStartedActivityForResult
            // Fails if the form started any activity other than the in-app gallery.
            assertEquals(MaterialGalleryActivity::class.java.name, gallery.intent.component!!.className)
            val picked = arrayListOf(ScanEntity(7, Uri.fromFile(picture), 0, picture.name))
            shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(MaterialGalleryActivity.RESULT, picked))
        }
        // done defaults to the first slot's delete mark showing; callers using another slot, or
        // expecting a failure, pass their own check.
        user.waitFor("the upload", done)
    }

    @Test
    fun theContactPageShowsCopiesAndMailsTheServersAddresses() {
        // A fake mail app registered for SENDTO with the mailto scheme gives the send-email button
        // an activity to resolve to, so its start is recorded.
        val mail = ComponentName("com.example.mail", "com.example.mail.Compose")
        shadowOf(app.packageManager).addActivityIfNotPresent(mail)
        shadowOf(app.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto") })
        val contact = contact()
        assertEquals("10001", text(contact, R.id.qq_text))
        assertEquals("support@example.com", text(contact, R.id.email_text))
        contact.click(R.id.copy_qq_btn)
        // Copying puts the number on the system clipboard as the first item of the primary clip.
        assertEquals("10001", app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        contact.click(R.id.send_email_btn)
        // The mail intent carries the address as a mailto URI.
        assertEquals(Uri.parse("mailto:support@example.com"), user.nextIntent()!!.data)
    }

    @Test
    fun feedbackWithAPictureReachesTheServerAndItsListWhereItIsDeleted() {
        val picture = File(app.cacheDir, "shot.jpg")
        // A 4x4 JPEG is enough, since the test compares the stored bytes rather than the image.
        picture.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val form = form()
        form.choosePicture(true, Manifest.permission.READ_MEDIA_IMAGES) // the camera allowed, the pictures refused
        // Refusing picture access brings up this toast and sends the user to the app's details
        // page in system settings.
        assertEquals(app.getString(R.string.X2), ShadowToast.getTextOfLatestToast())
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, user.nextIntent()!!.action)
        // The form asks again, so addPicture agrees to the explanation once more and this time
        // allows everything.
        form.addPicture(picture, asked = true)
        form.click(R.id.iv_delete1)
        user.waitFor("the deletion") { !form.deletable() }
        // Deleting the picture in the form also removes it from the server's store.
        assertTrue(server.storedFiles().isEmpty())
        // No prompt this time, since access was granted on the previous add.
        form.addPicture(picture)
        form.submit("It stops at start", 1, "me@example.com")
        user.waitFor("the feedback") { sent().isNotEmpty() }
        val feedback = sent().single()
        // The stored contact is the label of spinner type 1 (R.string.u1), a hyphen, then the
        // entered contact.
        assertEquals(app.getString(R.string.u1) + "-me@example.com", feedback.contact)
        // The file stored under the feedback's key holds exactly the picture's bytes.
        assertArrayEquals(picture.readBytes(), server.storedFiles()[feedback.files.single().qiniuKey])

        // The list is a Compose screen, so it is driven through the compose rule, which allows 20
        // seconds for the fetched item to appear.
        user.launch<AGFeedbackListActivity>(Intent(app, AGFeedbackListActivity::class.java))
        compose.waitUntil(20_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("It stops at start")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("It stops at start").performClick()
        compose.onNodeWithContentDescription("Delete").performClick()
        // Confirming the delete dialog removes the feedback and, as the final check shows, its
        // stored file too.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        user.waitFor("the deletion") { sent().isEmpty() }
        assertTrue(server.storedFiles().isEmpty())
    }

    @Test
    fun aFailedUploadOrDeletionLeavesTheFormReadyForTheNextPicture() {
        val picture = File(app.cacheDir, "shot.jpg")
        picture.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val form = form()
        // A zero-byte file makes the upload fail. The wait ends on the T4 toast with the progress
        // dialog closed, leaving the slot free for the next picture.
        form.addPicture(File(app.cacheDir, "empty.jpg").apply { writeBytes(ByteArray(0)) }, asked = true) {
            ShadowToast.getTextOfLatestToast() == app.getString(R.string.T4) && !ShadowDialog.getLatestDialog().isShowing
        }
        form.addPicture(picture)
        val progress = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_loading_message)!!
        assertEquals(app.getString(R.string.Z0, "1", "100%") + "\n", progress.text.toString()) // the first of its batch
        val qiniu = RetrofitClient.getRetrofit(server.baseUrl).create(QiniuApi::class.java)
        runBlocking { qiniu.deleteFile("anguo-private", server.storedFiles().keys.single()) } // gone from the store meanwhile
        // The file is already gone from the store, so the form's own delete request is refused,
        // and the server's message shows as a toast.
        form.click(R.id.iv_delete1)
        user.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "no such file" }
        // The next picture goes to the second slot, so the wait watches that slot's delete mark.
        form.addPicture(picture, place = R.id.iv_afb2) { form.deletable(R.id.iv_delete2) }
    }

    @Test
    fun theTextIsHeldAt1000CharactersWhichGoAndAnEmptyTextOrABadContactIsRefused() {
        val form = form()
        form.onActivity {
            val content = it.findViewById<EditText>(R.id.et_content)!!
            // 1005 characters go in but the field keeps 1000, and the toast checked next is
            // formatted with the 5 that were cut.
            content.setText("x".repeat(1005))
            assertEquals(1000, content.length())
            assertTrue(it.findViewById<View>(R.id.btn_submit)!!.isEnabled)
        }
        assertEquals(app.getString(R.string.c4, 5), ShadowToast.getTextOfLatestToast())
        // Content of a single space is refused with H1.
        form.submit(" ", 0, "")
        assertEquals(app.getString(R.string.H1), ShadowToast.getTextOfLatestToast())
        // A contact of 12ab for spinner type 0 is refused, with R.string.Z2 as the name in the
        // message.
        form.submit("It stops at start", 0, "12ab")
        assertEquals(app.getString(R.string.G1, app.getString(R.string.Z2)), ShadowToast.getTextOfLatestToast())
        // Neither refused submission reached the server.
        assertTrue(sent().isEmpty())
        // Exactly 1000 characters with an empty contact is accepted, so the contact may be left
        // out for type 0.
        form.submit("x".repeat(1000), 0, "")
        user.waitFor("the feedback") { sent().isNotEmpty() }
        assertEquals(1000, sent().single().content.length)
    }

    @Test
    fun onTheHuaweiChannelTheAboutPagesReportFormCannotBeSentWithoutAPicture() {
        // The channel is read from the manifest metadata; Robolectric rebuilds the package state
        // for each test, so this change stays within this test.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("UMENG_CHANNEL", "huawei") }
        user.about(compose).click(R.id.mSiCReportComplaints)
        user.next<AGFeedBackActivity>().onActivity {
            it.findViewById<EditText>(R.id.et_content)!!.setText("This app copies another")
            // On this channel the required marker shows, and submit stays disabled even with text
            // entered.
            assertEquals(View.VISIBLE, it.findViewById<View>(R.id.tv_required)!!.visibility)
            assertFalse(it.findViewById<View>(R.id.btn_submit)!!.isEnabled)
        }
    }
}
