// Stands in for the contacts library's lists of a contact's data across its raw contacts
// (organizations and notes).
package app.database.nobackup

import app.parcel.creators.AccountContact

object ContactStateUtils {
    @JvmStatic
    fun workInfos(contact: AccountContact) = contact.rawContacts.mapNotNull { it.workInfo }

    @JvmStatic
    fun notes(contact: AccountContact) = contact.rawContacts.mapNotNull { it.note }
}
