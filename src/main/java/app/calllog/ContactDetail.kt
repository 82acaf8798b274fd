/*
 * One contact detail entry with icon and title ids, text, type and optional date.
 */
package app.calllog

import contacts.ContactType

data class ContactDetail(
    val iconId: Int,
    val titleId: Int,
    val description: String,
    val type: ContactType,
    val date: Long?,
)
