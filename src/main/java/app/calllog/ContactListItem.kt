package app.calllog

/**
 * A row of the contacts list: a letter header or a contact.
 */
sealed class ContactListItem
