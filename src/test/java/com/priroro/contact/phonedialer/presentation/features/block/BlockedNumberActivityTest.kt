/*
 * Exercises the blocked-numbers screen under Robolectric, with providers registered into the
 * resolver and the app set as the default dialer unless a test clears it. A test types or picks a
 * number, confirms through the single ButtonDialogFragment, then calls settle, which waits for
 * background work and lays out the RecyclerView so its rows exist as child views. blocked reads
 * the outcome straight from the BlockedNumberContract table, and rowTexts reads the row labels.
 * Other tests cover blank input, the non-default dialer path, unblocking a row and the unlock
 * controls that start the purchase screen.
 */
package com.priroro.contact.phonedialer.presentation.features.block

import android.app.Application
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import app.calllog.ContactData
import android.provider.BlockedNumberContract.BlockedNumbers
import android.provider.ContactsContract
import android.telecom.TelecomManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import defaultapp.DefaultContactDialog
import app.calllog2.ButtonDialogFragment
import app.ui.clicks.PreferenceStore
import com.google.android.material.textview.MaterialTextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.StandInProviders

/**
 * Package prefixes used to build the expected class names of the activities the screen starts.
 */
private const val PKG = "com.priroro.contact.phonedialer.presentation.features.block"
private const val PKG2 = "com.priroro.contact.phonedialer.presentation.features.home"

@RunWith(RobolectricTestRunner::class)
class BlockedNumberActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StandInProviders.install(app, ShadowContentResolver::registerProviderInternal)
        // Every test starts with the app as default dialer.
        // aBlockRefusedToANonDefaultDialerAsksToBecomeTheDefault sets it to null to take the other
        // path.
        shadowOf(app.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage(app.packageName)
    }

    /** Starts the screen; ComponentInjector's kind 1 sets its fields. */
    private fun launch(): BlockedNumberActivity {
        val controller = Robolectric.buildActivity(BlockedNumberActivity::class.java)
        return controller.setup().get()
    }

    /**
     * Six rounds of a 150 ms sleep, a main-looper drain and a manual measure and layout at 1080 by
     * 1920, about 0.9 s in all. The layout turns adapter changes into child views that getChildAt
     * can read.
     */
    private fun settle(activity: BlockedNumberActivity) = repeat(6) {
        Thread.sleep(150); ShadowLooper.idleMainLooper()
        activity.binding.rvContact.measure(0, 0); activity.binding.rvContact.layout(0, 0, 1080, 1920)
    }

    /**
     * original_number of every blocked entry, in cursor order. c.count sizes the list, and each
     * element advances the cursor once.
     */
    private fun blocked() = app.contentResolver.query(BlockedNumbers.CONTENT_URI, arrayOf("original_number"), null, null, null)!!
        .use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }

    /**
     * Drains the looper so the dialog is attached, then clicks its button. single() fails unless
     * exactly one dialog is showing.
     */
    private fun confirm(activity: BlockedNumberActivity) {
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ButtonDialogFragment>().single()
        dialog.binding.buttonText.performClick()
    }

    /**
     * The tv_contact_name text of each attached row.
     */
    private fun rowTexts(activity: BlockedNumberActivity) = (0 until activity.binding.rvContact.childCount).map {
        val row = activity.binding.rvContact.getChildAt(it)
        row.findViewById<MaterialTextView>(com.priroro.contact.phonedialer.R.id.tv_contact_name).text.toString()
    }

    @Test
    fun typedNumberIsBlockedAfterConfirmAndListedWithItsContactName() {
        // The contact's phone matches the number typed later, so the blocked row can show the
        // contact's name instead of the bare number.
        val raw = app.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment!!.toLong()
        for ((mime, value) in listOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE to "Ada",
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE to "+16502530000"))
            app.contentResolver.insert(ContactsContract.Data.CONTENT_URI,
                ContentValues().apply { put("raw_contact_id", raw); put("mimetype", mime); put("data1", value) })
        val activity = launch()
        settle(activity)
        // Before anything is blocked, the empty-state layout is visible.
        assertEquals(View.VISIBLE, activity.binding.layoutEmpty.root.visibility)
        activity.binding.numberInput.setText("+16502530000")
        activity.binding.btnBlockNumber.performClick()
        confirm(activity)
        settle(activity)
        assertEquals(listOf("+16502530000"), blocked())
        assertEquals(listOf("Ada"), rowTexts(activity))
    }

    @Test
    fun aBlankNumberIsRefused() {
        val activity = launch()
        // Whitespace alone counts as blank: a toast appears and no confirmation dialog opens.
        activity.binding.numberInput.setText("  ")
        activity.binding.btnBlockNumber.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("Please enter a number", ShadowToast.getTextOfLatestToast())
        assertEquals(0, activity.supportFragmentManager.fragments.filterIsInstance<ButtonDialogFragment>().size)
    }

    @Test
    fun aBlockRefusedToANonDefaultDialerAsksToBecomeTheDefault() {
        // Without a default dialer, confirming writes nothing and a DefaultContactDialog is shown
        // instead.
        shadowOf(app.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage(null)
        val activity = launch()
        activity.binding.numberInput.setText("+16502530000")
        activity.binding.btnBlockNumber.performClick()
        confirm(activity)
        settle(activity)
        assertEquals(emptyList<String>(), blocked())
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<DefaultContactDialog>().size)
    }

    @Test
    fun tappingARowUnblocksItAfterConfirm() {
        // Seeds one blocked number. Tapping its row's img_blocked and confirming removes it and
        // brings back the empty state.
        app.contentResolver.insert(BlockedNumbers.CONTENT_URI, ContentValues().apply { put("original_number", "+442071234567") })
        val activity = launch()
        settle(activity)
        activity.binding.rvContact.getChildAt(0).findViewById<View>(com.priroro.contact.phonedialer.R.id.img_blocked).performClick()
        confirm(activity)
        settle(activity)
        assertEquals(emptyList<String>(), blocked())
        assertEquals(View.VISIBLE, activity.binding.layoutEmpty.root.visibility)
    }

    @Test
    fun unknownNumbersSwitchIsRefusedToAFreeUserAndBackLeaves() {
        val activity = launch()
        // For a free user, both clUnlock and clBlockUnknownNumber start PurchaseActivity, the
        // switch stays invisible and the preference stays false.
        activity.binding.clUnlock.performClick()
        assertEquals("$PKG2.PurchaseActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(View.INVISIBLE, activity.binding.blockSwitch.visibility)
        activity.binding.clBlockUnknownNumber.performClick()
        assertEquals("$PKG2.PurchaseActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(false, PreferenceStore(app).prefs.getBoolean("is_block_unknown_number", false))
        activity.binding.clBack.performClick()
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun pickedContactIsBlockedAfterConfirmUnlessAlreadyListed() {
        // The seeded number is already listed, so picking it again opens no dialog. A new number
        // goes through confirm and is added after it.
        app.contentResolver.insert(BlockedNumbers.CONTENT_URI, ContentValues().apply { put("original_number", "+442071234567") })
        val activity = launch()
        settle(activity)
        // Clicks addBlockContact, checks that PickContactActivity was started for a result, then
        // returns a ContactData under pick_contact.
        fun pick(number: String) {
            activity.binding.addBlockContact.performClick()
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals("$PKG.PickContactActivity", started.intent.component!!.className)
            // PickContactActivity's answer (its tabs are other screens' fragments).
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                Intent().putExtra("pick_contact", ContactData(1, "1", "Ada", number, false, null, null)))
        }
        pick("+442071234567")
        ShadowLooper.idleMainLooper()
        assertEquals(0, activity.supportFragmentManager.fragments.filterIsInstance<ButtonDialogFragment>().size)
        pick("+16502530000")
        confirm(activity)
        settle(activity)
        assertEquals(listOf("+442071234567", "+16502530000"), blocked())
    }
}
