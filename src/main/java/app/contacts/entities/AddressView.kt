/*
 * Exposes one postal-address row of a contacts cursor as typed, nullable properties. Each property
 * is backed by a delegate built from its DataColumns.Address column. The type property turns the
 * stored code into a PhoneEnumThree through fromValue, and starred and pinned state come from
 * DataView.
 */
package app.contacts.entities

import android.database.Cursor
import app.contacts.columns.Column
import app.contacts.columns.DataColumns
import app.parcel.creators.PhoneEnumThree

class AddressView(cursor: Cursor, requestedFields: Set<Column>?) : DataView(cursor, requestedFields) {

    // region entity fields
    val type: PhoneEnumThree? by this.enumField(DataColumns.Address.type, PhoneEnumThree.Companion::fromValue)
    /**
     * Every string field below is built by stringField, so its delegate carries null as the
     * default value.
     */
    val label: String? by this.stringField(DataColumns.Address.label)
    val formattedAddress: String? by this.stringField(DataColumns.Address.formattedAddress)
    val street: String? by this.stringField(DataColumns.Address.street)
    val poBox: String? by this.stringField(DataColumns.Address.poBox)
    val neighborhood: String? by this.stringField(DataColumns.Address.neighborhood)
    val city: String? by this.stringField(DataColumns.Address.city)
    val region: String? by this.stringField(DataColumns.Address.region)
    val postcode: String? by stringField(DataColumns.Address.postcode)
    val country: String? by stringField(DataColumns.Address.country)
    // endregion
}
