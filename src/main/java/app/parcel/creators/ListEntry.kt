package app.parcel.creators

/**
 * A row of a simple list: its id, texts and state.
 */
data class ListEntry(
    val id: Long,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val state: Int,
)
