/*
 * Exposes a relation row as a RelationType converted through RelationType.fromValue, plus nullable
 * label and name strings, alongside the starred and pinned state inherited from DataView.
 */
package app.contacts.entities

import android.database.Cursor
import app.contacts.columns.Column
import app.contacts.columns.DataColumns
import app.parcel.creators.RelationType

class RelationView(cursor: Cursor, requestedFields: Set<Column>?) : DataView(cursor, requestedFields) {
    // region entity fields
    val type: RelationType? by this.enumField(DataColumns.Relation.type, RelationType.Companion::fromValue)
    val label: String? by this.stringField(DataColumns.Relation.label)
    val name: String? by this.stringField(DataColumns.Relation.name)
    // endregion
}
