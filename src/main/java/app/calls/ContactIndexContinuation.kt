/*
 * Emits once a flat list for an indexed contact list, holding every contact with a non-empty
 * display name ordered by that name. Each row is reduced to a ContactData carrying one phone
 * number, and a ContactHeader with the name's first character comes before that character's first
 * contact. Without contacts permission it emits an empty list and queries nothing.
 */
package app.calls

import app.calllog.ContactData
import app.calllog.ContactHeader
import contacts.EntityTag
import contactutil.phoneList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import querykit.notEqualTo

internal class ContactIndexContinuation(
    private val owner: ContactRepository,
) {
    suspend fun collect(collector: FlowCollector<List<Any>>) {
        if (!owner.permissions.hasContactsPermission()) {
            collector.emit(emptyList())
            return
        }
        val alpha = mutableListOf<Any>()
        val other = mutableListOf<Any>()
        // The sets let each header be added only once per section. Contacts follow their header
        // only as far as the display-name ordering keeps names with the same key next to each
        // other.
        val alphaHeaders = mutableSetOf<String>()
        val otherHeaders = mutableSetOf<String>()
        if (!owner.permissions.hasContactsPermission()) {
            collector.emit(alpha)
            return
        }
        val query = owner.contacts.query().apply {
            where(EntityTag.Contact.displayName notEqualTo "")
            include(
                listOf(
                    EntityTag.Contact.lookupKey,
                    EntityTag.Contact.displayName,
                    EntityTag.Contact.starred,
                    EntityTag.Contact.id,
                    EntityTag.Phone.number,
                    EntityTag.Phone.normalizedNumber
                )
            )
            orderBy(EntityTag.Contact.displayName)
        }
        val dataSourceResult = withContext(Dispatchers.IO) {
            query.find()
        }
        val contacts = dataSourceResult.map { dataRow ->
            val aId = dataRow.id
            val lookupKey = dataRow.lookupKey ?: ""
            val name = dataRow.displayName ?: ""

            val isFavorite = dataRow.starred

            // Number of the primary phone, else of the first phone
            val primaryPhone = dataRow.phoneList().firstOrNull { it.isPrimary }
            // The primary phone's normalized number is preferred over its raw number. With no
            // primary phone, the first phone is used the same way, and a contact with no phones
            // gets an empty string.
            val primaryNumber =
                primaryPhone?.let { it.normalizedNumber ?: it.number } ?: dataRow.phoneList().firstOrNull()?.let { it.normalizedNumber ?: it.number } ?: ""

            ContactData(aId, lookupKey, name, primaryNumber, isFavorite, dataRow.photoUri, dataRow.photoThumbnailUri)
        }

        // The grouping key is the name's first character, uppercased. An empty name is grouped
        // under "#".
        contacts.forEach { c ->

            val firstChar = c.name.firstOrNull()?.toString()?.uppercase() ?: "#"

            // This is a string range check, so "B" goes to alpha, while "1" (below "A") and "É"
            // (above "Z") go to other.
            if (firstChar in "A".."Z") {
                if (alphaHeaders.add(firstChar)) {
                    alpha.add(ContactHeader(firstChar))
                }
                alpha.add(c)
            } else {

                if (otherHeaders.add(firstChar)) {
                    other.add(ContactHeader(firstChar))
                }
                other.add(c)
            }


        }
        // Non-letter groups such as digits come before the A–Z groups, and each section keeps the
        // query's name order.
        collector.emit(other + alpha)
    }
}
