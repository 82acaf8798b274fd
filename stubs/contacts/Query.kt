// Stands in for the contacts library's contact query: the where clause picks data rows of the
// contacts provider, and each contact they belong to is returned whole (name, lookup key,
// photo, star, phones, its raw contacts' other data rows), ordered by display name or the given field, letter case aside as the provider sorts.
package contacts

import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds as Kinds
import entities.Address
import entities.Contact
import entities.Email
import entities.Event
import entities.EventDate
import entities.Note
import entities.Organization
import entities.Phone
import entities.RawContact
import entities.Website


open class Query(val contactsApi: ContactsSource) {
    private var where: SelectionCriteria? = null
    private var orderBy = "display_name"

    fun where(where: SelectionCriteria?) { this.where = where }

    /** Every field is always read; the set is kept for the callers' form only. */
    fun include(fields: Collection<Field>) = Unit

    fun include(vararg fields: Field) = Unit

    fun orderBy(field: Field) { orderBy = field.column }

    open fun find(): List<Contact> = find(where)

    /** Reads all rows at once, so [cancel] is not asked between them. */
    fun find(cancel: () -> Boolean): List<Contact> = find()

    protected fun find(where: SelectionCriteria?): List<Contact> {
        val resolver = contactsApi.context.contentResolver
        val ids = where?.let { w ->
            resolver.query(ContactsContract.Data.CONTENT_URI, arrayOf("contact_id"), w.sql, w.args.toTypedArray(), null)
                ?.use { c -> buildSet { while (c.moveToNext()) add(c.getLong(0)) } } ?: emptySet()
        }
        val contacts = LinkedHashMap<Long, Contact>()
        resolver.query(ContactsContract.Data.CONTENT_URI, COLUMNS, null, null, "$orderBy COLLATE NOCASE, contact_id")?.use { c ->
            while (c.moveToNext()) {
                val id = c.getLong(0)
                if (ids != null && id !in ids) continue
                val contact = contacts.getOrPut(id) {
                    Contact(id, c.getString(1), c.getString(2), c.getString(3)?.let(Uri::parse), c.getString(4)?.let(Uri::parse), c.getInt(5) != 0, ArrayList())
                }
                val type = c.getString(9)?.toIntOrNull()
                val raw = contact.rawContacts.firstOrNull { it.id == c.getLong(11) }
                    ?: RawContact(c.getLong(11)).also { (contact.rawContacts as MutableList) += it }
                when (c.getString(6)) {
                    Kinds.Phone.CONTENT_ITEM_TYPE -> (contact.phones as MutableList) += Phone(c.getString(7), c.getString(8), Phone.Type.fromValue(type), c.getInt(10) != 0)
                    Kinds.Email.CONTENT_ITEM_TYPE -> raw.emails += Email(type, c.getString(7))
                    Kinds.Organization.CONTENT_ITEM_TYPE -> raw.organization = Organization(c.getString(7), c.getString(8), c.getString(12))
                    Kinds.StructuredPostal.CONTENT_ITEM_TYPE -> raw.addresses += Address(type, c.getString(7))
                    Kinds.Event.CONTENT_ITEM_TYPE -> raw.events += Event(type, EventDate.from(c.getString(7)))
                    Kinds.Note.CONTENT_ITEM_TYPE -> raw.note = Note(c.getString(7))
                    Kinds.Website.CONTENT_ITEM_TYPE -> raw.websites += Website(c.getString(7))
                }
            }
        }
        return contacts.values.toList()
    }

    private companion object {
        val COLUMNS = arrayOf("contact_id", "display_name", "lookup", "photo_uri", "photo_thumb_uri", "starred", "mimetype",
            "data1", "data4", "data2", "is_primary", "raw_contact_id", "data5")
    }
}
