package app.blockednumbers

import contacts.CallerEntry
import contacts.ContactsSource
import contacts.QueryResult
import contacts.SelectionCriteria

/**
 * Represents a delete operation on blocked numbers.
 */
class BlockedNumbersDelete(
    override val contactsApi: ContactsSource,
    val privilegeChecker: BlockedNumbersPrivileges,
    /** The ids of the blocked numbers to delete. */
    val blockedNumbersIds: Set<*>,
    /** The selection criteria used in the where clause. */
    val blockedNumbersWhere: SelectionCriteria?,
    /** True for copies made by [withPrivileges]. */
    val isRedacted: Boolean
) : CallerEntry {

    /**
     * Leaves this object unchanged and builds a new one that always has isRedacted set to true.
     */
    override fun withPrivileges(): QueryResult {
        // A null where stays null, and the ids are passed through as they are.
        val newBlockedNumbersWhere = blockedNumbersWhere?.withPrivileges()
        return BlockedNumbersDelete(
            contactsApi = contactsApi,
            privilegeChecker = privilegeChecker,
            blockedNumbersIds = blockedNumbersIds,
            blockedNumbersWhere = newBlockedNumbersWhere,
            isRedacted = true
        )
    }

    /**
     * Each call to toString asks the system for the current default dialer and SMS app through
     * canBlockNumbers.
     */
    override fun toString() = """
            BlockedNumbersDelete {
                blockedNumbersIds: $blockedNumbersIds
                blockedNumbersWhere: $blockedNumbersWhere
                hasPrivileges: ${privilegeChecker.canBlockNumbers()}
                isRedacted: $isRedacted
            }
        """
}
