/*
 * Emits the phone numbers of one contact to a flow collector, once per call. Without read
 * permission it emits an empty list. Otherwise it runs an id-filtered query on the IO dispatcher
 * and flattens the phones of every returned contact into one list.
 */
package app.calls

import contacts.EntityTag
import contactutil.phoneList
import entities.Phone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import querykit.equalTo

class ContactPhoneFetcher(
    private val repository: ContactRepository,
    private val contactId: Long,
) : suspend (FlowCollector<List<Phone>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<Phone>>) {
        val r = repository

        if (!r.permissions.canReadContacts()) {
            collector.emit(emptyList())
            return
        }

        val query = r.contacts.query()
        query.where(equalTo(EntityTag.Contact.id, contactId))
        val phoneFields = EntityTag.Phone
        // Only number, normalized number and type are requested, so other phone fields on the
        // results cannot be relied on.
        query.include(setOf(phoneFields.number, phoneFields.normalizedNumber, phoneFields.type))

        val contacts = withContext(Dispatchers.IO) { query.find() }

        val phoneNumbers = ArrayList<Phone>()
        // An id with no matching contact yields an empty list rather than an error.
        for (contact in contacts) {
            phoneNumbers.addAll(contact.phoneList())
        }
        collector.emit(phoneNumbers)
    }
}
