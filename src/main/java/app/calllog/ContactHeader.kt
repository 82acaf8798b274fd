/*
 * Section header item in the contact list that holds only its title.
 */
package app.calllog

data class ContactHeader (
    val title: String
) : ContactListItem()
