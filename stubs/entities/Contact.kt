// Stands in for the contacts library's contact and phone entities (the fields the app reads).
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
)

class Phone(val number: String?, val normalizedNumber: String?, val type: Int?, val isPrimary: Boolean)
