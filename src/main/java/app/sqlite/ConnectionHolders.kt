/*
 * Returns the SQLiteConnectionWrapper held in a ConnectionRefHolder when it wraps the same
 * database; otherwise it creates one, stores it there and returns it.
 */
package app.sqlite

import android.database.sqlite.SQLiteDatabase
import app.refs.ConnectionRefHolder

object ConnectionHolders {
    fun getOrCreate(
        refHolder: ConnectionRefHolder,
        sqLiteDatabase: SQLiteDatabase
    ): SQLiteConnectionWrapper {
        return (refHolder.value as SQLiteConnectionWrapper?)?.takeIf {
            it.database == sqLiteDatabase
        } ?: SQLiteConnectionWrapper(sqLiteDatabase).also {
            refHolder.value = it
        }
    }
}
