/*
 * Gives every contact-data view a ContactItemHolder built from the same cursor and requested
 * fields, and reads starred and pinned state from that holder on each access.
 */
package app.contacts.entities

import android.database.Cursor
import app.contacts.columns.Column

public abstract class DataView(cursor: Cursor, requestedFields: Set<Column>?) : BaseCursorView(cursor, requestedFields) {
    public val contactData: ContactItemHolder = ContactItemHolder(cursor, requestedFields)
    public val isStarred: Boolean get() = contactData.isStarred
    public val isPinned: Boolean get() = contactData.isPinned
}
