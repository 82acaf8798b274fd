// Stands in for the storage of the host's system providers (contacts, call log, blocked numbers),
// which Robolectric does not have: an in-memory SQLite database behind a ContentProvider that, as
// the host's providers do, tells the observers of each change.
package stubs

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri

abstract class SqliteStandInProvider(private val schema: List<String>) : ContentProvider() {
    protected lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = object : SQLiteOpenHelper(context, null, null, 1) {
            override fun onCreate(d: SQLiteDatabase) = schema.forEach(d::execSQL)
            override fun onUpgrade(d: SQLiteDatabase, o: Int, n: Int) = Unit
        }.writableDatabase
        return true
    }

    /** Table (or view) to read and the table to write for [uri], plus the row id it names, if any. */
    protected abstract fun target(uri: Uri): Target

    protected class Target(val read: String, val write: String, val id: Long? = null, val where: String? = null, val args: List<String> = emptyList())

    private fun where(t: Target, selection: String?, selectionArgs: Array<String>?): Pair<String?, Array<String>> {
        val parts = listOfNotNull(t.id?.let { "_id = ?" }, t.where, selection?.let { "($it)" })
        val args = listOfNotNull(t.id?.toString()) + t.args + (selectionArgs?.toList() ?: emptyList())
        return Pair(parts.joinToString(" AND ").ifEmpty { null }, args.toTypedArray())
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        val t = target(uri)
        val (w, a) = where(t, selection, selectionArgs)
        return db.query(t.read, projection, w, a, null, null, sortOrder, uri.getQueryParameter("limit"))
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = onInsert(target(uri).write, ContentValues(values ?: ContentValues()))
        return ContentUris.withAppendedId(uri, id).also { notifyChange(uri) }
    }

    private fun onInsert(table: String, values: ContentValues): Long = db.insertOrThrow(table, "_id", values)

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        val t = target(uri)
        val (w, a) = where(t, selection, selectionArgs)
        return db.update(t.write, values, w, a).also { if (it > 0) notifyChange(uri) }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val t = target(uri)
        val (w, a) = where(t, selection, selectionArgs)
        return db.delete(t.write, w, a).also { if (it > 0) notifyChange(uri) }
    }

    /** As the host's providers do, an insert, and an update or delete that changed rows, tell the observers of [uri]. */
    protected open fun notifyChange(uri: Uri) = context!!.contentResolver.notifyChange(uri, null)

    override fun getType(uri: Uri): String? = null

    override fun shutdown() = db.close()
}
