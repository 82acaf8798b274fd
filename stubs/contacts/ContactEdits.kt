// Stands in for the contacts library's query of one whole contact, its insert of a new raw
// contact and its update of a contact: the raw contacts and their data rows (name, phones,
// emails, addresses, events, websites, organization, note, photo) in the contacts provider.
// As the library does by default, a raw contact without any data is not inserted.
package contacts

import android.accounts.Account
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.CommonDataKinds.Note
import android.provider.ContactsContract.CommonDataKinds.Organization
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import android.provider.ContactsContract.CommonDataKinds.Website
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import app.parcel.creators.AccountContact
import app.parcel.creators.EditableValue
import app.parcel.creators.RawContact
import fields.PhotoRemoved
import model.AddressData
import model.AddressType
import model.EmailData
import model.EmailType
import model.EventData
import model.EventDate
import model.EventType
import model.NameData
import model.PhoneData
import model.PhoneType
import model.WebsiteData
import model.WorkInfoData
import photo.BitmapPhoto
import java.io.ByteArrayOutputStream

fun ContactsSource.loadContact(id: Long): AccountContact? {
    val resolver = context.contentResolver
    val raws = LinkedHashMap<Long, RawContact>()
    resolver.query(RawContacts.CONTENT_URI, arrayOf("_id", "account_name", "account_type"), "contact_id = ?", arrayOf("$id"), null)?.use { c ->
        while (c.moveToNext()) raws[c.getLong(0)] = RawContact(c.getLong(0), c.getString(1)?.let { Account(it, c.getString(2)) })
    }
    if (raws.isEmpty()) return null
    var photoUri: Uri? = null
    resolver.query(Data.CONTENT_URI, arrayOf("raw_contact_id", "mimetype", "photo_uri") + (1..9).map { "data$it" }, "contact_id = ?", arrayOf("$id"), null)?.use { c ->
        while (c.moveToNext()) {
            val raw = raws[c.getLong(0)] ?: continue
            photoUri = c.getString(2)?.let(Uri::parse)
            val d = (3..11).map { c.getString(it) }
            when (c.getString(1)) {
                StructuredName.CONTENT_ITEM_TYPE -> raw.name = NameData(d[0], d[3], d[1], d[4], d[2], d[5], d[6], d[7], d[8], false, false)
                Phone.CONTENT_ITEM_TYPE -> raw.phones += PhoneData(PhoneType.entries.firstOrNull { "${it.value}" == d[1] }, d[0])
                Email.CONTENT_ITEM_TYPE -> raw.emails += EmailData(EmailType.entries.firstOrNull { "${it.value}" == d[1] }, d[0], null, false, false)
                StructuredPostal.CONTENT_ITEM_TYPE -> raw.addresses += AddressData(AddressType.entries.firstOrNull { "${it.value}" == d[1] },
                    d[0], null, null, null, null, null, null, null, null, false, false)
                Event.CONTENT_ITEM_TYPE -> raw.events += EventData(EventType.entries.firstOrNull { "${it.value}" == d[1] }, null,
                    d[0]?.split("-")?.let { p -> EventDate(p[0].toIntOrNull(), p[p.size - 2].toInt(), p.last().toInt()) }, false, false)
                Website.CONTENT_ITEM_TYPE -> raw.websites += WebsiteData(d[0], false, false)
                Organization.CONTENT_ITEM_TYPE -> raw.workInfo = WorkInfoData(d[0], d[4], d[3])
                Note.CONTENT_ITEM_TYPE -> raw.note = EditableValue(d[0])
            }
        }
    }
    return AccountContact(id, raws.values.toList(), photoUri)
}

/** Inserts the raw contact with its data; false when it holds no data. */
fun ContactsSource.insertRawContact(raw: RawContact, account: Account? = raw.account): Boolean {
    val rows = rows(raw)
    if (rows.isEmpty() && raw.photo !is BitmapPhoto) return false
    val uri = context.contentResolver.insert(RawContacts.CONTENT_URI,
        ContentValues().apply { put("account_name", account?.name); put("account_type", account?.type) }) ?: return false
    writeRows(uri.lastPathSegment!!.toLong(), raw, rows)
    return true
}

/** Writes each raw contact's data anew; raw contacts not saved yet are inserted. */
fun ContactsSource.updateContact(contact: AccountContact): Boolean {
    // Each raw contact is written here with separate provider calls, not as one batch of
    // operations as the library applies them, and the result is true whatever those calls return.
    contact.rawContacts.forEach { raw ->
        val id = raw.id
        if (id == null) insertRawContact(raw) else {
            // A raw contact left with no data keeps its row here, while the library's update
            // deletes blank raw contacts by default.
            context.contentResolver.delete(Data.CONTENT_URI, "raw_contact_id = ? AND mimetype != ?", arrayOf("$id", Photo.CONTENT_ITEM_TYPE))
            writeRows(id, raw, rows(raw))
        }
    }
    return true
}

private fun ContactsSource.writeRows(rawId: Long, raw: RawContact, rows: List<ContentValues>) {
    val resolver = context.contentResolver
    rows.forEach { resolver.insert(Data.CONTENT_URI, it.apply { put("raw_contact_id", rawId) }) }
    val photo = raw.photo
    if (photo is BitmapPhoto || photo == PhotoRemoved) {
        resolver.delete(Data.CONTENT_URI, "raw_contact_id = ? AND mimetype = ?", arrayOf("$rawId", Photo.CONTENT_ITEM_TYPE))
        val contactId = resolver.query(RawContacts.CONTENT_URI, arrayOf("contact_id"), "_id = ?", arrayOf("$rawId"), null)
            ?.use { c -> if (c.moveToFirst()) c.getLong(0) else null }
        val bytes = (photo as? BitmapPhoto)?.let { ByteArrayOutputStream().apply { it.bitmap().compress(Bitmap.CompressFormat.JPEG, 90, this) }.toByteArray() }
        if (bytes != null) resolver.insert(Data.CONTENT_URI, ContentValues().apply {
            put("raw_contact_id", rawId); put("mimetype", Photo.CONTENT_ITEM_TYPE); put("data15", bytes)
        })
        if (contactId != null) resolver.update(Uri.withAppendedPath(Contacts.CONTENT_URI, "$contactId"), ContentValues().apply {
            put("photo_uri", if (bytes != null) "${Contacts.CONTENT_URI}/$contactId/display_photo" else null)
        }, null, null)
    }
}

private fun rows(raw: RawContact): List<ContentValues> {
    val rows = ArrayList<ContentValues>()
    fun row(mime: String, vararg values: String?) {
        if (values.any { !it.isNullOrBlank() }) rows += ContentValues().apply {
            put("mimetype", mime)
            values.forEachIndexed { i, v -> put("data${i + 1}", v) }
        }
    }
    raw.name?.run {
        val parts = listOf(namePrefix, firstName, middleName, lastName, nameSuffix)
        if (parts.any { !it.isNullOrBlank() } || !phoneticFirstName.isNullOrBlank() || !phoneticMiddleName.isNullOrBlank() || !phoneticLastName.isNullOrBlank())
            row(StructuredName.CONTENT_ITEM_TYPE, parts.filterNot { it.isNullOrBlank() }.joinToString(" "), firstName, lastName, namePrefix,
                middleName, nameSuffix, phoneticFirstName, phoneticMiddleName, phoneticLastName)
    }
    raw.phones.filterNot { it.number.isNullOrBlank() }.forEach { row(Phone.CONTENT_ITEM_TYPE, it.number, "${it.type?.value}") }
    raw.emails.filterNot { it.address.isNullOrBlank() }.forEach { row(Email.CONTENT_ITEM_TYPE, it.address, "${it.type?.value}") }
    raw.addresses.filterNot { it.formattedAddress.isNullOrBlank() }.forEach { row(StructuredPostal.CONTENT_ITEM_TYPE, it.formattedAddress, "${it.type?.value}") }
    raw.events.forEach { e ->
        e.date?.let { row(Event.CONTENT_ITEM_TYPE, "%s-%02d-%02d".format(it.year?.toString() ?: "-", it.month, it.dayOfMonth), "${e.type?.value}") }
    }
    raw.websites.forEach { row(Website.CONTENT_ITEM_TYPE, it.url) }
    raw.workInfo?.let { if (listOf(it.company, it.title, it.department).any { v -> !v.isNullOrBlank() })
        row(Organization.CONTENT_ITEM_TYPE, it.company, null, null, it.title, it.department) }
    raw.note?.let { row(Note.CONTENT_ITEM_TYPE, it.text) }
    return rows
}
