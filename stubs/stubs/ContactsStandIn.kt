// Stands in for the host's contacts provider (authority com.android.contacts, ContactsContract),
// which Robolectric lacks: contacts, raw_contacts and data tables joined the way the provider shows
// them, with the URIs the app uses: contacts[/id], contacts/filter/q, raw_contacts[/id], data[/id],
// data/phones[/id], data/emails[/id], data/postals[/id] (each its own mimetype's rows), data/phones/filter/q and
// phone_lookup/number. A raw contact joins a new contact
// of its own (no aggregation); a name row sets the contact's display name.
package stubs

import android.net.Uri
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils

/**
 * Unlike the real provider, the lookup key is the contact's id, display, alternate and sort names
 * all copy the name row's data1, filters match any substring of the name (or number), phone
 * lookups need the stored number's digits (spaces, dashes, brackets and dots dropped) to equal the
 * normalized query, deletes remove rows outright rather than marking raw contacts deleted, and
 * has_phone_number is set on a phone insert but never cleared.
 */
class ContactsStandIn : SqliteStandInProvider(listOf(
    "CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT, lookup TEXT," +
        " starred INTEGER DEFAULT 0, photo_uri TEXT, photo_thumb_uri TEXT, photo_id INTEGER, has_phone_number INTEGER DEFAULT 0)",
    "CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, account_name TEXT," +
        " account_type TEXT, deleted INTEGER DEFAULT 0, starred INTEGER DEFAULT 0)",
    "CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL, mimetype TEXT," +
        " is_primary INTEGER DEFAULT 0, is_super_primary INTEGER DEFAULT 0, " + (1..15).joinToString { "data$it TEXT" } + ")",
    "CREATE VIEW view_data AS SELECT data.*, raw_contacts.contact_id AS contact_id, display_name, display_name AS display_name_alt, display_name AS sort_key," +
        " lookup, contacts.starred AS starred, photo_uri, photo_thumb_uri, photo_id, account_name, account_type" +
        " FROM data JOIN raw_contacts ON raw_contacts._id = raw_contact_id JOIN contacts ON contacts._id = raw_contacts.contact_id",
    "CREATE VIEW view_phone_lookup AS SELECT contact_id AS _id, contact_id, display_name, data1 AS number, data2 AS type," +
        " data3 AS label, data4 AS normalized_number, photo_uri, photo_thumb_uri, lookup, starred," +
        " replace(replace(replace(replace(replace(data1, ' ', ''), '-', ''), '(', ''), ')', ''), '.', '') AS digits" +
        " FROM view_data WHERE mimetype = '$PHONE'",
    "CREATE TRIGGER raw_contact_joins AFTER INSERT ON raw_contacts WHEN NEW.contact_id IS NULL BEGIN" +
        " INSERT INTO contacts (starred) VALUES (NEW.starred);" +
        " UPDATE raw_contacts SET contact_id = last_insert_rowid() WHERE _id = NEW._id; END",
    "CREATE TRIGGER contact_lookup AFTER INSERT ON contacts BEGIN UPDATE contacts SET lookup = NEW._id WHERE _id = NEW._id AND lookup IS NULL; END",
    "CREATE TRIGGER name_row AFTER INSERT ON data WHEN NEW.mimetype = 'vnd.android.cursor.item/name' BEGIN" +
        " UPDATE contacts SET display_name = NEW.data1 WHERE _id = (SELECT contact_id FROM raw_contacts WHERE _id = NEW.raw_contact_id); END",
    "CREATE TRIGGER phone_row AFTER INSERT ON data WHEN NEW.mimetype = '$PHONE' BEGIN" +
        " UPDATE contacts SET has_phone_number = 1 WHERE _id = (SELECT contact_id FROM raw_contacts WHERE _id = NEW.raw_contact_id); END",
    "CREATE TRIGGER contact_gone AFTER DELETE ON contacts BEGIN DELETE FROM raw_contacts WHERE contact_id = OLD._id; END",
    "CREATE TRIGGER raw_contact_gone AFTER DELETE ON raw_contacts BEGIN DELETE FROM data WHERE raw_contact_id = OLD._id; END",
)) {
    override fun target(uri: Uri): Target {
        val s = uri.pathSegments
        val id = s.getOrNull(1)?.toLongOrNull()
        return when {
            s[0] == "contacts" && s.getOrNull(1) == "filter" ->
                Target("contacts", "contacts", where = "display_name LIKE ?", args = listOf("%${s.getOrElse(2) { "" }}%"))
            s[0] == "contacts" -> Target("contacts", "contacts", id)
            s[0] == "raw_contacts" -> Target("raw_contacts", "raw_contacts", id)
            s[0] == "phone_lookup" ->
                Target("view_phone_lookup", "data", where = "digits = ?", args = listOf(PhoneNumberUtils.normalizeNumber(s[1])))
            s[0] == "data" && s.getOrNull(1) == "phones" && s.getOrNull(2) == "filter" ->
                Target("view_data", "data", where = "mimetype = '$PHONE' AND (display_name LIKE ? OR data1 LIKE ?)",
                    args = List(2) { "%${s.getOrElse(3) { "" }}%" })
            s[0] == "data" && s.getOrNull(1) in KINDS ->
                Target("view_data", "data", s.getOrNull(2)?.toLong(), "mimetype = '${KINDS[s[1]]}'")
            s[0] == "data" -> Target("view_data", "data", id)
            else -> throw IllegalArgumentException("Unknown URI $uri")
        }
    }

    /** Each row here is part of a contact, so a change of any of them tells the observers of the contacts' address. */
    override fun notifyChange(uri: Uri) = super.notifyChange(ContactsContract.Contacts.CONTENT_URI)

    private companion object {
        const val PHONE = "vnd.android.cursor.item/phone_v2"
        val KINDS = mapOf("phones" to PHONE, "emails" to "vnd.android.cursor.item/email_v2", "postals" to "vnd.android.cursor.item/postal-address_v2")
    }
}
