/*
 * One test runs ContactDetailAdapter inside a real RecyclerView on a set-up activity. It submits a
 * phone row and a note row through the adapter's differ. It lets the main looper deliver the diff,
 * then forces a layout so that view holders exist. It checks that the note row hides the call-icon
 * group and the divider. Tapping the phone row's call icon must report PHONE_OPTION_CALL with its
 * number to onOptionSelected, and tapping the note row must copy the note text to the clipboard.
 */
package app.contactdetail

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calllog.ContactDetail
import com.priroro.contact.phonedialer.R
import contacts.ContactType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContactDetailAdapterTest {
    @Test
    fun phoneIconsCallAndNoteRowCopies() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = ContactDetailAdapter(activity)
        val picked = ArrayList<Pair<Int, String>>()
        // Records every option the adapter reports, in order, so the test can compare the whole
        // list.
        adapter.onOptionSelected = { option, text -> picked += option to text }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        adapter.differ.submitList(listOf(
            ContactDetail(R.drawable.phone_call, R.string.mobile, "555 0100", ContactType.PHONE, null),
            ContactDetail(R.drawable.ic_note, R.string.note, "gate code 42", ContactType.NOTE, null),
        ))
        // The differ posts its result to the main looper, so without idling the list would still
        // be empty at layout.
        shadowOf(Looper.getMainLooper()).idle()
        // Without an explicit measure and layout, findViewHolderForAdapterPosition would return
        // null.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)

        val phone = list.findViewHolderForAdapterPosition(0) as ContactDetailHolder
        val note = list.findViewHolderForAdapterPosition(1) as ContactDetailHolder
        assertEquals(View.GONE, note.binding.group.visibility)
        assertEquals(View.GONE, note.binding.llLine.visibility)
        phone.binding.imgCall.performClick()
        assertEquals(listOf(ContactDetailAdapter.PHONE_OPTION_CALL to "555 0100"), picked)
        note.itemView.performClick()
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("gate code 42", clip.getItemAt(0).text)
    }
}
