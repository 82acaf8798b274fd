/*
 * Models one call log entry as a list item that can be parcelled. Equality compares the call
 * fields plus the mutable position. Hashing uses only the immutable call fields, so items that are
 * equal always share a hash. writeToParcel flattens every field and puts a presence flag before
 * each nullable number.
 */
package app.calllog

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreator

class CallLogData(
    val id: Long,
    val date: Long?,
    val duration: Long?,
    val name: String?,
    val callType: Int?,
    val number: String,
    val photoUri: String?,
    val isNumberSaved: Boolean,
    val simIndex: Int,
    var peerCallLogIdList: List<Number>,
) : CallLogItem(), Parcelable {
    /**
     * Mutable after construction; changing it alters equality but not the hash.
     */
    var position = 0

    override fun describeContents() = 0

    // Compares the call fields and position (the count shown after the name); other items fall back to the default equality.
    override fun equals(other: Any?): Boolean =
        if (other is CallLogData) {
            id == other.id && date == other.date && duration == other.duration && name == other.name &&
                callType == other.callType && number == other.number && position == other.position
        } else {
            super.equals(other)
        }

    override fun hashCode(): Int =
        listOf(id, date, duration, name, callType, number).hashCode()

    override fun toString(): String =
        "CallLogData(id=$id, date=$date, duration=$duration, name=$name, callType=$callType" +
            ", number=$number, photoUri=$photoUri, isNumberSaved=$isNumberSaved, simIndex=$simIndex" +
            ", peerCallLogIdList=$peerCallLogIdList)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        // A nullable field gets a 0 (absent) or 1 (present) marker first: duration 42 writes 1
        // then 42L, while null writes only 0.
        if (date == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(date)
        }
        if (duration == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(duration)
        }
        out.writeString(name)
        if (callType == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(callType)
        }
        out.writeString(number)
        out.writeString(photoUri)
        out.writeInt(if (isNumberSaved) 1 else 0)
        out.writeInt(simIndex)
        // The count comes before the ids, and each id is converted to a Long via toLong.
        out.writeInt(peerCallLogIdList.size)
        for (num in peerCallLogIdList) out.writeLong(num.toLong())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallLogData> = ParcelCreator(25)
    }
}
