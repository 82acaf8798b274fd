/*
 * Sets a row's type from the dropdown position, with the kind number telling which data class the
 * item is.
 */
package addcontact

import android.widget.AdapterView
import model.AddressData
import model.EmailData
import model.EmailType
import model.EventData
import model.EventType
import model.PhoneData
import model.PhoneType
import model.AddressType

/** A row's type dropdown: the chosen entry becomes the row's type (kind 0 address, 1 event, 2 email, 3 phone). */
class TypeSelectedListener(private val item: Any, private val kind: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: android.view.View?, position: Int, id: Long) {
        when (kind) {
            // The position indexes the enum's entries in declaration order, so 0 picks the first.
            // Any kind above 2 is treated as a phone, and an item of another class throws
            // ClassCastException.
            0 -> (item as AddressData).type = AddressType.entries[position]
            1 -> (item as EventData).type = EventType.entries[position]
            2 -> (item as EmailData).type = EmailType.entries[position]
            else -> (item as PhoneData).type = PhoneType.entries[position]
        }
    }
}
