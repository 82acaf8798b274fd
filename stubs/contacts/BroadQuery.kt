// Stands in for the contacts library's broad query: contacts whose name or any data value
// contains the search string (all contacts for a null or empty one).
package contacts

import entities.Contact

class BroadQuery(
    contactsApi: ContactsSource, rawContactsWhere: Any?, groups: Any?, include: Any?, includeSearch: Any?,
    match: Any?, searchString: String?, orderBy: Any?, limit: Int, offset: Int, forceOffsetAndLimit: Boolean, isRedacted: Boolean,
) : Query(contactsApi) {
    var searchString: String? = searchString

    override fun find(): List<Contact> =
        find(searchString?.takeIf { it.isNotEmpty() }?.let { SelectionCriteria("display_name LIKE ? OR data1 LIKE ?", List(2) { _ -> "%$it%" }) })

    companion object {
        val defaultMatch: Any? = null
        val defaultOrderBy = lazy { EntityTag.Contact.displayName }
    }
}
