package app.blockednumbers

/**
 * A selector that extracts the value (as Long) from a Map.Entry.
 */
object EntryLongValueSelector : (Map.Entry<*, *>) -> Long? {
    /**
     * A null value gives null, and a non-Long value throws ClassCastException.
     */
    override fun invoke(entry: Map.Entry<*, *>): Long? = entry.value as Long?
}
