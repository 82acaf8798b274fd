package contacts

import com.bumptech.glide.Glide
import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.os.Looper
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.calllog.ContactData
import app.calllog.ContactHeader
import app.calllog.ContactListItem
import app.calls.ContactRepository
import app.calls.PermissionChecker
import app.contacts.ui.FavoriteContactAdapter
import app.contacts.ui.FavoriteGridViewHolder
import app.ui.clicks.PreferenceStore
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.priroro.contact.phonedialer.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import stubs.StandInProviders

@RunWith(RobolectricTestRunner::class)
class ContactsTabsTest {

    /** Glide is a process-wide singleton: each class starts it anew on its own application. */
    @Before
    fun freshGlide() = Glide.tearDown()
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Built from the same application context whose content resolver contact() writes to, so the
     * repository queries the rows each test inserts.
     */
    private val repo = ContactRepository(contacts.ContactsSource(app), PermissionChecker(app), PhoneNumberUtil.getInstance(),
        app.getSystemService(TelephonyManager::class.java))

    @Before
    fun setUp() {
        StandInProviders.install(app, ShadowContentResolver::registerProviderInternal)
        // Grants both contacts permissions on the shadow application, so permission checks for
        // reading and writing contacts pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
    }

    /**
     * Inserts one raw contact, then one name data row and one phone data row per number. It
     * returns the aggregate contact_id, which it reads back from the raw contact row. starred is
     * stored as 1 or 0.
     */
    private fun contact(name: String, vararg numbers: String, starred: Boolean = false): Long {
        val raw = app.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI,
            ContentValues().apply { put("starred", if (starred) 1 else 0) })!!.lastPathSegment!!.toLong()
        fun data(mime: String, value: String) = app.contentResolver.insert(ContactsContract.Data.CONTENT_URI,
            ContentValues().apply { put("raw_contact_id", raw); put("mimetype", mime); put("data1", value) })
        data(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name)
        numbers.forEach { data(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, it) }
        // contact_id is queried, not assumed to equal the raw contact id.
        return app.contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, arrayOf("contact_id"), "_id = ?",
            arrayOf(raw.toString()), null)!!.use { it.moveToFirst(); it.getLong(0) }
    }

    private fun list(adapter: RecyclerView.Adapter<*>): RecyclerView {
        // setup() drives the activity through create, start and resume. The RecyclerView is then
        // made its content view, so the list is attached to a window and can be laid out.
        val activity = Robolectric.buildActivity(TabHostActivity::class.java).setup().get()
        return RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
            activity.setContentView(this)
        }
    }

    private fun RecyclerView.shown(): List<View> {
        // Runs work posted to the main thread, such as an AsyncListDiffer handing over its
        // computed list, before layout reads the adapter.
        shadowOf(Looper.getMainLooper()).idle()
        // An exact 1080 by 1920 size makes the LinearLayoutManager bind only the rows that fit, so
        // only those come back as children.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return List(childCount) { getChildAt(it) }
    }

    @Test
    fun contactsShowUnderTheirLetters() = runBlocking {
        contact("bob", "555-0102")
        contact("Anna", "555-0101")
        contact("Alex", "555-0103")
        contact("Carl", "555-0104")
        val adapter = ContactsAdapter(app, PreferenceStore(app))
        val rv = list(adapter)
        @Suppress("UNCHECKED_CAST")
        adapter.differ.submitList(repo.getContacts().first() as List<ContactListItem>)

        // A row whose root is a TextView, such as a letter header, is read directly; other rows
        // are read through tv_contact_name.
        val rows = rv.shown().map { ((it as? TextView) ?: it.findViewById<TextView>(R.id.tv_contact_name)).text.toString() }
        // Contacts are inserted out of order and "bob" is lowercase. The expected rows place each
        // letter header before its names, with "bob" under B after Anna, so the grouping ignores
        // case.
        assertEquals(listOf("A", "Alex", "Anna", "B", "bob", "C", "Carl"), rows)
    }

    @Test
    fun favouritesShowStarredContactsAsGridWhenChosen() = runBlocking {
        contact("Anna", "555-0101", starred = true)
        contact("Bob", "555-0102")
        // commit() writes synchronously, so the grid choice is stored before the adapter is built.
        PreferenceStore(app).prefs.edit().putBoolean("is_favorite_grid_type", true).commit()
        val adapter = FavoriteContactAdapter(app, PreferenceStore(app))
        val rv = list(adapter)
        adapter.asyncListDiffer.submitList(repo.getFavoriteContacts().first())

        val cells = rv.shown()
        assertEquals(listOf("Anna"), cells.map { it.findViewById<TextView>(R.id.tv_contact_name).text.toString() })
        // Only starred Anna is shown, and her cell is bound by the grid view holder because of the
        // stored choice.
        assertTrue(rv.getChildViewHolder(cells[0]) is FavoriteGridViewHolder)
    }
}
