/*
 * Drives the add and edit contact screen under Robolectric, then checks what the screen wrote by
 * querying the ContactsContract tables. Each test starts the activity through launch, which puts
 * contact_id and number extras on the intent and waits until the phone list has at least one row.
 * The test types and clicks through the activity's view binding. After each asynchronous step it
 * drains the main looper, either once or through waitFor's polling loop, before reading the Data
 * and Contacts tables. The photo tests pass results back from the camera and crop screens by hand
 * with receiveResult.
 */
package com.priroro.contact.phonedialer.presentation.features.add_contact

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.ContactsContract
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import addcontact.BaseFragment
import app.calllog2.ButtonDialogFragment
import com.bumptech.glide.Glide
import databinding.ItemContactEmailBinding
import databinding.ItemContactPhoneNumberBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import stubs.StandInProviders

@RunWith(RobolectricTestRunner::class)
class AddContactActivityTest {
    /**
     * Glide is torn down before each test, so no loader state from an earlier test carries over.
     */
    @Before
    fun freshGlide() = Glide.tearDown()
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each read fetches the application's current content resolver instead of keeping
     * one.
     */
    private val resolver get() = app.contentResolver

    @Before
    fun setUp() {
        // Registers providers through ShadowContentResolver.registerProviderInternal so contact
        // URIs reach them, and grants the contact permissions so the screen's permission checks
        // pass.
        StandInProviders.install(app, ShadowContentResolver::registerProviderInternal)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
    }

    /** Starts the screen; ComponentInjector's kind 0 sets its fields. */
    private fun launch(id: Long = -1L, number: String? = null): AddContactActivity {
        // The new-contact tests use the default id of -1, while the edit tests pass the id of a
        // contact they inserted; number stays null unless a test gives one.
        val intent = Intent(app, AddContactActivity::class.java).putExtra("contact_id", id).putExtra("number", number)
        val controller = Robolectric.buildActivity(AddContactActivity::class.java, intent)
        // setup drives the activity to resumed. The wait then returns once layoutPhones holds a
        // row, or when waitFor's limit runs out.
        return controller.setup().get().also { act -> waitFor { act.binding.layoutPhones.childCount > 0 } }
    }

    /**
     * Polls up to 200 times with a 20 ms sleep, giving background work about four seconds to post
     * its results. It returns silently on timeout and leaves the caller's assertion to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Binds the phone row view at index i so its number field can be typed into or read.
     */
    private fun phoneRow(act: AddContactActivity, i: Int) = ItemContactPhoneNumberBinding.bind(act.binding.layoutPhones.getChildAt(i))

    /**
     * Lists data1 of every Data row with the given mimetype, sorted by data1, so the assertions
     * don't depend on insert order.
     */
    private fun dataOf(mime: String): List<String> = resolver.query(ContactsContract.Data.CONTENT_URI, arrayOf("data1"),
        "mimetype = ?", arrayOf(mime), "data1")!!.use { c -> buildList { while (c.moveToNext()) add(c.getString(0)) } }

    /**
     * Display names of all aggregated contacts, in the order the provider returns them.
     */
    private fun displayNames(): List<String?> = resolver.query(ContactsContract.Contacts.CONTENT_URI, arrayOf("display_name"), null, null, null)!!
        .use { c -> buildList { while (c.moveToNext()) add(c.getString(0)) } }

    @Test
    fun aPermanentlyDeniedCameraOpensTheAppSettings() {
        val act = launch()
        addcontact.AddContactCallback(act, 0)(1)
        shadowOf(Looper.getMainLooper()).idle()
        // Reads back the most recent permission request so the denial is answered with that
        // request's own code and permission list.
        val asked = shadowOf(act).lastRequestedPermission
        act.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        // After the denial, the activity starts the app details settings screen for a result.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(act).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun newContactWithTwoNumbersAndAnEmailIsSaved() {
        val act = launch()
        act.binding.etFirstName.setText("Ann")
        phoneRow(act, 0).etNumber.setText("111")
        // A filled last row adds a blank one below it.
        phoneRow(act, 1).etNumber.setText("222")
        // Filling a cleared row again adds the blank row at the end and leaves the others as typed.
        phoneRow(act, 0).etNumber.setText("")
        // Rows now read "", 222, "". Row 2 is the trailing blank row, so filling it appends a
        // fourth, blank row.
        phoneRow(act, 2).etNumber.setText("333")
        phoneRow(act, 0).etNumber.setText("111")
        // Refilling row 0 adds no row: the three numbers stay, followed by one blank row.
        assertEquals(listOf("111", "222", "333", ""), (0 until act.binding.layoutPhones.childCount).map { phoneRow(act, it).etNumber.text.toString() })
        ItemContactEmailBinding.bind(act.binding.layoutEmails.getChildAt(0)).etEmail.setText("ann@example.com")
        act.binding.imgDone.performClick()
        waitFor { act.isFinishing }
        assertTrue(act.isFinishing)
        assertEquals(listOf("Ann"), displayNames())
        // Only non-blank rows are stored. The trailing blank row produces no Phone entry.
        assertEquals(listOf("111", "222", "333"), dataOf(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE))
        assertEquals(listOf("ann@example.com"), dataOf(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE))
    }

    @Test
    fun editingAContactChangesItsName() {
        // The last path segment of the inserted raw contact's URI is its id, which the data rows
        // below attach to.
        val raw = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment!!
        resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put("raw_contact_id", raw); put("mimetype", ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
            // For StructuredName, data1 is the display name and data2 is the given name.
            put("data1", "Bob"); put("data2", "Bob")
        })
        // The aggregate contact id is read from the raw contact row, and the screen is launched
        // with that id rather than the raw one.
        val id = resolver.query(ContactsContract.RawContacts.CONTENT_URI, arrayOf("contact_id"), null, null, null)!!.use { it.moveToFirst(); it.getLong(0) }
        val act = launch(id)
        // The given name loads into the first-name field.
        assertEquals("Bob", act.binding.etFirstName.text.toString())
        act.binding.etFirstName.setText("Rob")
        act.binding.imgDone.performClick()
        waitFor { act.isFinishing }
        assertEquals(listOf("Rob"), displayNames())
    }

    @Test
    fun aPrefilledNumberAppearsInTheFirstPhoneRow() {
        // Registers one account so the screen has an account to show in tvAccountName.
        shadowOf(AccountManager.get(app)).addAccount(Account("me@example.com", "com.google"))
        val act = launch(number = "5550100")
        // The test waits until the number extra reaches the first phone row.
        waitFor { phoneRow(act, 0).etNumber.text.toString() == "5550100" }
        assertEquals("5550100", phoneRow(act, 0).etNumber.text.toString())
        assertEquals("me@example.com", act.binding.tvAccountName.text.toString())
    }

    @Test
    fun aContactSavedUnderAnAccountKeepsItsTwoNumbers() {
        shadowOf(AccountManager.get(app)).addAccount(Account("me@example.com", "com.google"))
        val act = launch()
        // Waiting for the account label makes sure the account is shown before any field is
        // filled.
        waitFor { act.binding.tvAccountName.text.toString() == "me@example.com" }
        act.binding.etFirstName.setText("Ann")
        phoneRow(act, 0).etNumber.setText("111")
        phoneRow(act, 1).etNumber.setText("222")
        act.binding.imgDone.performClick()
        waitFor { act.isFinishing }
        // Both numbers are stored when the contact is saved with an account present.
        assertEquals(listOf("111", "222"), dataOf(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE))
    }

    @Test
    fun savingAnEmptyFormShowsTheErrorAndCloses() {
        val act = launch()
        // With no name and no number, saving shows the common error toast and finishes without
        // writing any contact.
        act.binding.imgDone.performClick()
        waitFor { act.isFinishing }
        assertTrue(act.isFinishing)
        assertEquals(app.getString(com.priroro.contact.phonedialer.R.string.common_error_message), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String?>(), displayNames())
    }

    @Test
    fun backAsksToDiscardAndConfirmingCloses() {
        val act = launch()
        // Back goes through the dispatcher. The screen stays open and shows a confirmation dialog
        // instead of closing.
        act.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(act.isFinishing)
        // single() fails unless exactly one such dialog is showing. Its button confirms the
        // discard and finishes the activity.
        act.supportFragmentManager.fragments.filterIsInstance<ButtonDialogFragment>().single().binding.buttonText.performClick()
        assertTrue(act.isFinishing)
    }

    @Test
    fun removingThePhotoDeletesItOnSave() {
        val raw = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment!!
        // Both a name row and a Photo row are attached to the raw contact with the same values.
        // For the photo, only the row's existence matters to the assertion.
        for (mime in listOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE))
            resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
                put("raw_contact_id", raw); put("mimetype", mime); put("data1", "Cat"); put("data2", "Cat")
            })
        val id = resolver.query(ContactsContract.RawContacts.CONTENT_URI, arrayOf("contact_id"), null, null, null)!!.use { it.moveToFirst(); it.getLong(0) }
        val act = launch(id)
        // Tapping the avatar opens a BaseFragment sheet. The removal chosen there is written to
        // the provider only on save.
        act.binding.imgAvatar.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        act.supportFragmentManager.fragments.filterIsInstance<BaseFragment>().single()
            .requireView().findViewById<android.view.View>(com.priroro.contact.phonedialer.R.id.tv_remove_photo).performClick()
        act.binding.imgDone.performClick()
        waitFor { act.isFinishing }
        // No Photo rows remain, while the contact and its name survive.
        assertEquals(emptyList<String>(), dataOf(ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE))
        assertEquals(listOf("Cat"), displayNames())
    }

    /**
     * Native graphics mode lets the bitmap below really be encoded as a JPEG and decoded by the
     * crop screen.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aCapturedPhotoIsCroppedAndSavedWithTheContact() {
        // The app's temporary files live in its cache, as on a device.
        val tmp = System.setProperty("java.io.tmpdir", app.cacheDir.path)
        // The previous tmpdir is restored even when the capture throws, so later tests don't write
        // into this app's cache.
        try { captureCropAndSave() } finally { System.setProperty("java.io.tmpdir", tmp) }
        // Exactly one Photo row with a non-null data15, the photo bytes column, must exist after
        // the save.
        assertEquals(1, resolver.query(ContactsContract.Data.CONTENT_URI, arrayOf("data15"), "mimetype = ? AND data15 IS NOT NULL",
            arrayOf(ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE), null)!!.use { it.count })
    }

    private fun captureCropAndSave() {
        // Camera permission is granted first, so choosing the camera starts the capture without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val act = launch()
        act.binding.etFirstName.setText("Dee")
        act.binding.imgAvatar.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        act.supportFragmentManager.fragments.filterIsInstance<BaseFragment>().single()
            .requireView().findViewById<android.view.View>(com.priroro.contact.phonedialer.R.id.tv_from_camera).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The capture intent the activity started. Its EXTRA_OUTPUT URI is where the picture must
        // be written.
        val capture = shadowOf(act).nextStartedActivityForResult
        // The camera writes its picture where the app asked.
        resolver.openOutputStream(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, android.net.Uri::class.java)!!)!!.use {
            // A 64 by 48 solid red JPEG gives the crop screen a decodable image.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // RESULT_OK with no data intent. The activity then starts UCrop on the written file, which
        // is checked next.
        shadowOf(act).receiveResult(capture.intent, android.app.Activity.RESULT_OK, null)
        val crop = shadowOf(act).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, crop.intent.component!!.className)
        // UCropActivity runs from the crop intent, and the test waits for the crop view's drawable
        // before pressing crop.
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        val image = cropper.findViewById(com.yalantis.ucrop.R.id.image_view_crop) as android.widget.ImageView
        waitFor { image.drawable != null }
        cropper.onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(com.yalantis.ucrop.R.id.menu_crop))
        waitFor { cropper.isFinishing }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(cropper).resultCode)
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode)
        // The cropper's own result code and intent go back to the add-contact activity under the
        // crop request, and the cropped photo is then saved with the contact.
        shadowOf(act).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        act.binding.imgDone.performClick()
        waitFor { act.isFinishing }
    }
}
