/*
 * Toggles the blocked state of a group of phone numbers and emits whether the change succeeded.
 * Without block permission it emits false. Otherwise it looks up which of the numbers are already
 * in the blocked list. If any are, it deletes exactly those entries; if none are, it inserts every
 * number, each paired with a normalized national form. The delete or insert runs on
 * AsyncContext.dispatcher, and its isSuccessful flag is the emitted value.
 */
package app.calls

import android.telephony.PhoneNumberUtils
import asyncops.AsyncContext
import app.blockednumbers.BlockedNumbersDelete
import app.blockednumbers.BlockedNumbersInsert
import app.blockednumbers.BlockedNumbersPrivileges
import app.blockednumbers.ElementFieldSelector
import app.contacts.blocking.blockNumbers
import contacts.BlockedNumberEntryMapper
import contacts.ContactsSource
import contacts.commit
import contacts.findAsync
import entities.NewBlockedNumber
import filters.NumberListFilter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class PhoneNumberLookup(
    private val repository: ContactRepository,
    private val phoneNumbers: ArrayList<String>,
) : suspend (FlowCollector<Boolean>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        val r = repository

        if (!r.permissions.canBlockNumbers()) {
            collector.emit(false)
            return
        }

        val blockedQuery = r.contacts.blockedNumbers().query()
        blockedQuery.withWhere(NumberListFilter(4, phoneNumbers))
        val blocked = blockedQuery.findAsync()

        val showDialer: Boolean
        // The branch depends only on whether anything matched. For numbers A and B where only A is
        // blocked, A is unblocked and B is left untouched.
        if (!blocked.isEmpty()) {
            // The numbers are already blocked: remove them
            val contactsApi = r.contacts.blockedNumbers().contactsApi as ContactsSource
            val permissions = BlockedNumbersPrivileges(contactsApi.context)
            val ids = LinkedHashSet<Long>()
            val delete = BlockedNumbersDelete(contactsApi, permissions, ids, null, false)
            // Ids come only from the matched entries, so numbers absent from the blocked list are
            // never handed to the delete.
            ids.addAll(blocked.asSequence().map(ElementFieldSelector))
            showDialer = withContext(AsyncContext.dispatcher) { delete.commit() }.isSuccessful
        } else {
            // The numbers are not blocked yet: add them
            val contactsApi = r.contacts.blockedNumbers().contactsApi as ContactsSource
            val permissions = BlockedNumbersPrivileges(contactsApi.context)
            val insert = BlockedNumbersInsert(contactsApi, permissions, LinkedHashSet<NewBlockedNumber>(), false)
            val entries = phoneNumbers.map { number ->
                val normalized = try {
                    val parser = r.phoneNumberParser
                    val digits = PhoneNumberUtils.normalizeNumber(number)
                    val region = r.telephonyManager.networkCountryIso.uppercase()
                    parser.parse(digits, region).nationalNumber.toString()
                } catch (e: Exception) {
                    number
                }
                // Each entry keeps the number as supplied alongside its normalized form.
                NewBlockedNumber(number, normalized)
            }
            insert.blockedNumbers.addAll(entries.asSequence().map(BlockedNumberEntryMapper(0, insert.isRedacted)))
            showDialer = withContext(AsyncContext.dispatcher) { blockNumbers(this, insert) }.isSuccessful
        }

        collector.emit(showDialer)
    }
}
