/*
 * Exposes a SIP address row as one nullable string, next to DataView's starred and pinned state.
 */
package app.contacts.entities

import android.database.Cursor
import app.contacts.columns.Column
import app.contacts.columns.DataColumns

internal class SipAddressView(cursor: Cursor, requestedFields: Set<Column>?) : DataView(cursor, requestedFields) {
    val sipAddress: String? by this.stringField(DataColumns.SipAddress.sipAddress)
}
