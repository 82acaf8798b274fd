package app.sqlite

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import app.functions.CursorFactoryFunction
import app.query.QueryCallbackHolder

/**
 * type decides how factory is cast: 0 means a QueryCallbackHolder and any other value a
 * CursorFactoryFunction. A mismatched pair fails with ClassCastException.
 */
class QueryCursorFactory(
    private val type: Int,
    private val factory: Any
) : SQLiteDatabase.CursorFactory {
    override fun newCursor(
        db: SQLiteDatabase?,
        driver: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor? {
        return when (type) {
            0 -> {
                (factory as QueryCallbackHolder).bindTo(ContactItemHolder(query!!))
                SQLiteCursor(driver, editTable, query)
            }
            else -> {
                (factory as CursorFactoryFunction).invoke(db, driver, editTable, query) as Cursor
            }
        }
    }

}
