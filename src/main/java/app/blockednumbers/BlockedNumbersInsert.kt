/*
 * Describes an insert of new blocked numbers. withPrivileges returns a copy whose numbers each
 * pass through Redactor and whose isRedacted flag is true.
 */
package app.blockednumbers

import contacts.CallerEntry
import contacts.ContactsSource
import contacts.QueryResult
import contacts.Redactor
import entities.NewBlockedNumber

/**
 * Represents an insert operation on blocked numbers.
 */
class BlockedNumbersInsert(
    override val contactsApi: ContactsSource,
    val privilegeChecker: BlockedNumbersPrivileges,
    /** The blocked numbers to insert. */
    val blockedNumbers: MutableSet<NewBlockedNumber>,
    /** True for copies made by [withPrivileges]. */
    val isRedacted: Boolean
) : CallerEntry {

    /**
     * Builds a new mutable set from the mapped numbers, so numbers that Redactor maps to equal
     * values collapse into one entry.
     */
    override fun withPrivileges(): QueryResult {
        val newBlockedNumbers = blockedNumbers.asSequence().map(Redactor).toMutableSet()
        return BlockedNumbersInsert(
            contactsApi = contactsApi,
            privilegeChecker = privilegeChecker,
            blockedNumbers = newBlockedNumbers,
            isRedacted = true
        )
    }

    /**
     * Building this string calls canBlockNumbers on the privilege checker every time.
     */
    override fun toString() = """
            BlockedNumbersInsert {
                blockedNumbers: $blockedNumbers
                hasPrivileges: ${privilegeChecker.canBlockNumbers()}
                isRedacted: $isRedacted
            }
        """
}
