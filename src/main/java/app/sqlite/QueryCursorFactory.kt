package app.sqlite

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * type decides how factory is cast: 0 means a SupportSQLiteQuery and any other value a
 * four-argument cursor function. A mismatched pair fails with ClassCastException.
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
                (factory as SupportSQLiteQuery).bindTo(FrameworkSQLiteProgram(query!!))
                SQLiteCursor(driver, editTable, query)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (factory as (SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> Any?).invoke(db, driver, editTable, query) as Cursor
            }
        }
    }

}
