package app.parcel.creators

/** A row of the contact picker's list: the members the list's diff compares. */
data class ListEntry(
    val id: Long,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val state: Any?,
)
