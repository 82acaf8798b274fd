/*
 * Favorite contact record with an id, a name and an optional photo Uri.
 */
package app.calllog

import android.net.Uri

data class FavoriteContact (
    val contactId: Long,
    val photoUri: Uri?,
    val name: String,
)
