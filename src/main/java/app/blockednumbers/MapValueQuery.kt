package app.blockednumbers

/**
 * A query that retrieves or checks values from a map.
 */
class MapValueQuery(
    val source: InsertResultWithMaps,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        // Any mode other than 0 takes the second branch, not only mode 1.
        return when (mode) {
            // Mode 0: Get the non-null values as a List<Long>
            0 -> source.blockedNumbersMap.entries.asSequence().mapNotNull(EntryLongValueSelector).toList()

            // Mode 1: Check if all map values are non-null, returns false if any value is null
            // Returns false if the map is empty
            else -> {
                val map = source.blockedNumbersMap
                map.isNotEmpty() &&
                        map.entries.all { (_, value) -> value != null }
            }
        }
    }
}
