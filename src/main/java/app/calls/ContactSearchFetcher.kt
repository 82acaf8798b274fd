/*
 * Searches contacts by a free-text string and emits one list of search results. A broad query runs
 * on the IO dispatcher, and each contact becomes a SearchResultContact with its id, display name,
 * thumbnail URI and collected numbers. An IllegalStateException during the query or the mapping is
 * logged and turns into an empty list.
 */
package app.calls

import android.util.Log
import app.calllog.SearchResultContact
import contacts.BroadQuery
import contacts.EntityTag
import contactutil.phoneList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ContactSearchFetcher(
    private val repository: ContactRepository,
    private val query: String?,
) : suspend (FlowCollector<List<SearchResultContact>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<SearchResultContact>>) {
        // Only the query and the mapping are guarded: an emit that the collector cancels (first())
        // passes through instead of being taken for missing metadata.
        val found = try {
            val contactsApi = repository.contacts
            val broadQuery = BroadQuery(
                contactsApi, null, null, null, null, BroadQuery.defaultMatch, null,
                BroadQuery.defaultOrderBy.value, Int.MAX_VALUE, 0, true, false
            )
            // The string is passed on as given, null included.
            broadQuery.searchString = query
            val contactFields = EntityTag.Contact
            val phoneFields = EntityTag.Phone
            // Only these fields are requested, and the mapping below reads nothing beyond them.
            broadQuery.include(
                contactFields.id,
                phoneFields.number, phoneFields.normalizedNumber,
                contactFields.displayName, contactFields.photoThumbnailUri,
            )

            val contacts = withContext(Dispatchers.IO) { broadQuery.find() }

            val results = ArrayList<SearchResultContact>()
            for (contact in contacts) {
                val id = contact.id
                // A contact without a display name gets an empty string, so results never hold a
                // null name.
                val name = contact.displayName ?: ""
                val numbers = ArrayList<String>()
                for (phone in contact.phoneList()) {
                    // Prefer the normalized form, fall back to the number as entered
                    val number = phone.normalizedNumber ?: phone.number
                    // A phone with neither form is skipped. A contact with no usable number still
                    // appears, with an empty number list.
                    if (number != null) {
                        numbers.add(number)
                    }
                }
                results.add(SearchResultContact(id, name, numbers, contact.photoThumbnailUri))
            }
            results
        } catch (error: IllegalStateException) {
            Log.e("ContactSearch", "Phone number metadata missing", error)
            emptyList()
        }
        collector.emit(found)
    }
}
