/*
 * Contact list item that can be parcelled. writeToParcel writes its fields in declaration order,
 * and the companion CREATOR rebuilds them.
 */
package app.calllog

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreator

data class ContactData(
    val id: Long,
    val lookupKey: String,
    val name: String,
    val contactNumber: String,
    val isFavorite: Boolean,
    val photoUri: Uri?,
    val thumbnailUri: Uri?,
) : ContactListItem(), Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(lookupKey)
        out.writeString(name)
        out.writeString(contactNumber)
        // Booleans become int 1 or 0, and the Uri fields go through writeParcelable, which also
        // handles null.
        out.writeInt(if (isFavorite) 1 else 0)
        out.writeParcelable(photoUri, flags)
        out.writeParcelable(thumbnailUri, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactData> = ParcelCreator(26)
    }
}
