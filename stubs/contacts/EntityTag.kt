// Stands in for the contacts library's field sets (contact and phone fields), each field naming
// its column in the contacts provider's data view.
package contacts

class Field(val column: String)

object EntityTag {
    object Contact {
        val id = Field("contact_id")
        val displayName = Field("display_name")
        val lookupKey = Field("lookup")
        val starred = Field("starred")
        val photoThumbnailUri = Field("photo_thumb_uri")
    }

    object Phone {
        val number = Field("data1")
        val normalizedNumber = Field("data4")
        val type = Field("data2")
    }
}
