/*
 * Rebuilds a CallLogData when the kind given at construction is 25 and a ContactData for any other
 * kind; the unchecked casts to T hold only when T matches that kind. A Parcel has no field names,
 * so every read must follow the write order exactly, and one shifted read corrupts every field
 * after it.
 */
package parcel

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.calllog.CallLogData
import app.calllog.ContactData

/**
 * Creator of the call-log rows (kind 25) and contact rows (kind 26); each reads the fields in the
 * order its class's writeToParcel writes them.
 */
@Suppress("UNCHECKED_CAST")
class ParcelCreator<T>(val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        // Each nullable number is a presence int followed by the value only when that int is
        // nonzero; the last field is a count n followed by n longs.
        25 -> CallLogData(
            parcel.readLong(),
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt(),
            List(parcel.readInt()) { parcel.readLong() },
        )
        else -> ContactData(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readParcelable(Uri::class.java.classLoader),
            parcel.readParcelable(Uri::class.java.classLoader),
        )
    } as T

    override fun newArray(size: Int): Array<T?> =
        (if (kind == 25) arrayOfNulls<CallLogData>(size) else arrayOfNulls<ContactData>(size)) as Array<T?>
}
