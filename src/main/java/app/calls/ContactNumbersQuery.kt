/*
 * Loads the call-log entries of one contact. contactNumbers finds the contact by id and reads its
 * phone records, turning each number and normalized number into raw and space/dash-stripped forms
 * with duplicates removed. filteredCallLogs then binds every variant into a "number IN (...)"
 * search, so a call stored in any of these spellings matches.
 */
package app.calls

import app.calllog.CallLogItem
import contacts.EntityTag
import contactutil.phoneList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import querykit.equalTo

class ContactNumbersQuery(
    private val repository: ContactRepository2,
    private val contactId: Long
) {
    private suspend fun contactNumbers(): List<String> {
        val qb = repository.contacts.query()
        qb.include(
            listOf(
                EntityTag.Phone.number,
                EntityTag.Phone.normalizedNumber
            )
        )
        qb.where(equalTo(EntityTag.Contact.id, contactId))
        val contactRecord = qb.find { false }.firstOrNull()
        // An unknown contact id yields an empty list rather than an error.
        val numbers = contactRecord?.phoneList()
        return numbers?.flatMap { num ->
            val number = num.number
            val normalized = num.normalizedNumber
            // For example, "555 123-4567" becomes "5551234567"; trim runs after the replacements.
            val numberClean = number?.replace(" ", "")
                ?.replace("-", "")
                ?.trim()

            val normalizedClean = normalized?.replace(" ", "")
                ?.replace("-", "")
                ?.trim()

            listOf(number, normalized, numberClean, normalizedClean)
                .filterNotNull()
        }
            ?.distinct()
            ?: emptyList()
    }

    val filteredCallLogs: Flow<List<CallLogItem>> = flow {
        val numbers = contactNumbers()
        val sql = "number IN (${"?,".repeat(numbers.size).trimEnd(',')})"
        emit(repository.searchContacts(sql, numbers.toTypedArray()))
    }
}
