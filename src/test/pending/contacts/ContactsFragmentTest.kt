package contacts

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.os.Looper
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.binding.CallLogViewModel
import app.calls.ContactRepository
import app.calls.PermissionChecker
import app.ui.clicks.PreferenceStore
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.priroro.contact.phonedialer.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import stubs.StandInProviders

@RunWith(RobolectricTestRunner::class)
class ContactsFragmentTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val repo = ContactRepository(contacts.ContactsSource(app), PermissionChecker(app), PhoneNumberUtil.getInstance(),
        app.getSystemService(TelephonyManager::class.java))

    @Before
    fun setUp() {
        StandInProviders.install(app, ShadowContentResolver::registerProviderInternal)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
    }

    private fun contact(name: String, number: String): Long {
        val raw = app.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment!!.toLong()
        for ((mime, value) in listOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE to name,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE to number))
            app.contentResolver.insert(ContactsContract.Data.CONTENT_URI,
                ContentValues().apply { put("raw_contact_id", raw); put("mimetype", mime); put("data1", value) })
        return app.contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, arrayOf("contact_id"), "_id = ?",
            arrayOf(raw.toString()), null)!!.use { it.moveToFirst(); it.getLong(0) }
    }

    private fun start(): Pair<TabHostActivity, ContactsFragment> {
        val activity = Robolectric.buildActivity(TabHostActivity::class.java).setup().get()
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>) = CallLogViewModel(repo) as T
        })[CallLogViewModel::class.java]
        val fragment = ContactsFragment().apply {
            contactsAdapter = ContactsAdapter(activity, PreferenceStore(activity))
            permissionManager = PermissionChecker(activity)
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        runBlocking { fragment.viewModel.contactsFlow_.emit(repo.getContacts().first() as List<app.calllog.ContactListItem>) }
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    private fun ContactsFragment.rows(): List<View> {
        val rv = binding.recyclerView
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 400)
        return List(rv.childCount) { rv.getChildAt(it) }
    }

    @Test
    fun tappingAContactOpensItsPreview() {
        val id = contact("Anna", "555-0101")
        val (activity, fragment) = start()
        fragment.rows().first { it.findViewById<View>(R.id.tv_contact_name) != null }.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.priroro.contact.phonedialer.presentation.features.numberdetail.NumberPreviewActivity", intent.component!!.className)
        assertEquals(id, intent.getLongExtra("contact_id", -1))
    }

    @Test
    fun tappingAnIndexLetterScrollsToIt() {
        listOf("Anna", "Bob", "Carl", "Dora", "Emil", "Finn", "Gus", "Hugo", "Ida", "Jan", "Kai", "Lou", "Max", "Ned", "Zoe")
            .forEach { contact(it, "555-0100") }
        val (_, fragment) = start()
        fragment.rows()
        val index = fragment.binding.sideBarView
        (0 until index.childCount).map { index.getChildAt(it) as TextView }.first { it.text == "Z" }.performClick()
        val shown = fragment.rows().map { (it.findViewById<TextView>(R.id.tv_title) ?: it.findViewById(R.id.tv_contact_name)).text.toString() }
        assertEquals(listOf("Z", "Zoe"), shown.takeLast(2))
        assertEquals(false, "Anna" in shown)
    }

    @Test
    fun deletingTwoSelectedContactsRemovesThem() = runBlocking {
        val anna = contact("Anna", "555-0101")
        val bob = contact("Bob", "555-0102")
        contact("Carl", "555-0103")
        val (activity, fragment) = start()
        fragment.selectionTracker!!.select(anna)
        fragment.selectionTracker!!.select(bob)
        ContactClickHandler(fragment, 2)(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("C", "Carl"), repo.getContacts().first().map { (it as? app.calllog.ContactHeader)?.title ?: (it as app.calllog.ContactData).name })
        assertEquals(false, fragment.selectionTracker!!.hasSelection())
    }
}
