/*
 * Reads a phone-number row: id comes through LongFieldDelegate, so it is -1 when unavailable,
 * while number and normalizedNumber are nullable strings.
 */
package app.contacts.entities

import android.database.Cursor
import app.contacts.columns.Column
import app.contacts.columns.NumberColumn

class PhoneView(cursor: Cursor, requestedFields: Set<Column>?) : BaseCursorView(cursor, requestedFields) {
    // region entity fields
    val id: Long by this.longFieldDelegate(NumberColumn.Id)
    val number: String? by this.stringField(NumberColumn.Number)
    val normalizedNumber: String? by this.stringField(NumberColumn.NormalizedNumber)
    // endregion
}
