package app.util

import app.data.QueryResult

/** The redacted copy of each entity of a list, moved out of the merged CommonUtils. */
object RedactedCopies {
    @JvmStatic
    fun <T : QueryResult> Collection<T>.toPlainList(): ArrayList<T> {
        val list = ArrayList<T>(size)
        for (field in this) {
            list.add(field.redactedCopy() as T)
        }
        return list
    }
}
