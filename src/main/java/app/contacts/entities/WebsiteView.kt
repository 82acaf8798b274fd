/*
 * Exposes a website row as one nullable url string, next to DataView's starred and pinned state.
 */
package app.contacts.entities

import android.database.Cursor
import app.contacts.columns.Column
import app.contacts.columns.DataColumns

class WebsiteView(cursor: Cursor, requestedFields: Set<Column>?) : DataView(cursor, requestedFields) {

    // region entity fields
    val url: String? by this.stringField(DataColumns.Website.url)
    // endregion

}
