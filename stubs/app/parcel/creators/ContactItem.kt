// Stands in for the contacts library's contact entities that the add-contact form edits: an
// existing contact with its raw contacts (AccountContact), a raw contact (RawContact), a new raw
// contact (NewContactState) and the note entity (EditableValue). rawContactRef is the entity's
// redaction flag; the form passes it to ContactDataUtils.bindTo.
package app.parcel.creators

import android.accounts.Account
import android.net.Uri
import model.AddressData
import model.EmailData
import model.EventData
import model.NameData
import model.PhoneData
import model.PhoneType
import model.WebsiteData
import model.WorkInfoData

interface ContactItem

class EditableValue(var text: String? = null)

open class RawContact(val id: Long?, open val account: Account?) {
    val rawContactRef = false
    var name: NameData? = NameData(null, null, null, null, null, null, null, null, null, false, false)
    var workInfo: WorkInfoData? = null
    var note: EditableValue? = null
    var photo: Any? = null
    val phones = mutableListOf<PhoneData>()
    val emails = mutableListOf<EmailData>()
    val addresses = mutableListOf<AddressData>()
    val events = mutableListOf<EventData>()
    val websites = mutableListOf<WebsiteData>()
}

class AccountContact(val id: Long?, val rawContacts: List<RawContact>, val photoUri: Uri?) : ContactItem {
    /** A contact not yet saved, with one raw contact in [account] holding [number] when given. */
    constructor(account: Account, number: String?) : this(null, listOf(RawContact(null, account).apply {
        if (number != null) phones += PhoneData(PhoneType.MOBILE, number)
    }), null)

    val primaryRawId: Long? get() = rawContacts.firstOrNull()?.id
}

class NewContactState : RawContact(null, null), ContactItem {
    override var account: Account? = null
}
