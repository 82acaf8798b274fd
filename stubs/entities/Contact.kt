// Stands in for the contacts library's contact and phone entities, a raw contact's other data rows
// (email, organisation, address, event, note, website) that the detail screen lists (the fields the app
// reads), and a contact's options (its starred flag) with their editable forms.
package entities

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class Contact(
    val id: Long,
    val displayName: String?,
    val lookupKey: String?,
    val photoUri: Uri?,
    val photoThumbnailUri: Uri?,
    val starred: Boolean,
    val phones: List<Phone>,
    val rawContacts: List<RawContact> = ArrayList(),
) {
    val options get() = Options(starred)
}

/** A contact's options; enabled is its starred flag. */
class Options(val enabled: Boolean?)

class MutableOptions(var enabled: Boolean?, var customRingtone: Uri?, var sendToVoicemail: Boolean?, val isRedacted: Boolean)

/** A contact's editable copy (only its options here). */
class MutableContact(var options: MutableOptions?)

/** Parcelable as the library's entities are: the number chooser takes phones in its arguments. */
class Phone(val number: String?, val normalizedNumber: String?, val type: Type?, val isPrimary: Boolean) : Parcelable {
    /** The provider's phone types, each with the TYPE value it is stored under. */
    enum class Type(val value: Int) {
        CUSTOM(0), HOME(1), MOBILE(2), WORK(3), FAX_WORK(4), FAX_HOME(5), PAGER(6), OTHER(7), CALLBACK(8), CAR(9),
        COMPANY(10), ISDN(11), MAIN(12), OTHER_FAX(13), RADIO(14), TELEX(15), TTY_TDD(16), WORK_MOBILE(17),
        WORK_PAGER(18), ASSISTANT(19), MMS(20);

        companion object {
            fun fromValue(value: Int?): Type? = entries.firstOrNull { it.value == value }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(number); dest.writeString(normalizedNumber); dest.writeValue(type?.value); dest.writeInt(if (isPrimary) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Phone> {
        override fun createFromParcel(source: Parcel) =
            Phone(source.readString(), source.readString(), Type.fromValue(source.readValue(null) as Int?), source.readInt() == 1)

        override fun newArray(size: Int) = arrayOfNulls<Phone>(size)
    }
}

class RawContact(val id: Long) {
    val emails = ArrayList<Email>()
    var organization: Organization? = null
    val addresses = ArrayList<Address>()
    val events = ArrayList<Event>()
    var note: Note? = null
    val websites = ArrayList<Website>()
}

class Email(val type: Int?, val address: String?)

class Organization(val company: String?, val title: String?, val department: String?)

class Address(val type: Int?, val formattedAddress: String?)

class Event(val type: Int?, val date: EventDate?)

class Note(val note: String?)

class Website(val url: String?)

/** The provider's event date text, "yyyy-MM-dd" or "--MM-dd" without a year; month counts from 0. */
class EventDate(val year: Int?, val month: Int, val dayOfMonth: Int) {
    fun toDisplayString(): String = (if (year == null) "" else "$year-") + "%02d-%02d".format(month + 1, dayOfMonth)

    companion object {
        fun from(text: String?): EventDate? {
            val parts = text?.removePrefix("--")?.split("-") ?: return null
            val numbers = parts.map { it.toIntOrNull() ?: return null }
            return when (numbers.size) {
                3 -> EventDate(numbers[0], numbers[1] - 1, numbers[2])
                2 -> EventDate(null, numbers[0] - 1, numbers[1])
                else -> null
            }
        }
    }
}
