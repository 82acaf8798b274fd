// Stands in for the contacts library's API-object interfaces: an operation bound to the contacts
// API that can give a copy of itself with private values hidden (withPrivileges), and the
// redaction of an entity it maps its entries with.
package contacts

interface QueryResult {
    fun withPrivileges(): QueryResult
}

interface CallerEntry : QueryResult {
    val contactsApi: ContactsSource
}

/** New entries carry no private values here beyond the number; the copy keeps them as they are. */
object Redactor : (entities.NewBlockedNumber) -> entities.NewBlockedNumber {
    override fun invoke(entry: entities.NewBlockedNumber) = entry
}
