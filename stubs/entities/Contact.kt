// Stands in for the contacts library's contact and phone entities (the fields the app reads) and
// a contact's options (its starred flag) with their editable forms.
package entities

import android.net.Uri

class Contact(
    val id: Long,
    val displayName: String?,
    val lookupKey: String?,
    val photoUri: Uri?,
    val photoThumbnailUri: Uri?,
    val starred: Boolean,
    val phones: List<Phone>,
) {
    val options get() = Options(starred)
}

/** A contact's options; enabled is its starred flag. */
class Options(val enabled: Boolean?)

class MutableOptions(var enabled: Boolean?, var customRingtone: Uri?, var sendToVoicemail: Boolean?, val isRedacted: Boolean)

/** A contact's editable copy (only its options here). */
class MutableContact(var options: MutableOptions?)

class Phone(val number: String?, val normalizedNumber: String?, val type: Int?, val isPrimary: Boolean)
