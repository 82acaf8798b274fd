/*
 * Base for cursor-backed views: it holds the cursor and an optional set of requested columns, and
 * reads a column as a string through getStringValue. getLongValue parses that string. The factory
 * methods build property delegates that carry this view, the column and a null or false default,
 * and subclasses bind them with `by`.
 */
package app.contacts.entities

import android.database.Cursor
import android.net.Uri
import app.contacts.columns.Column
import app.cursorfields.NullableFieldDelegate
import app.cursorflags.FlagFieldDelegate
import app.cursorobjects.ObjectFieldDelegate
import com.google.android.gms.internal.ads.Gd
import java.util.Date

public abstract class BaseCursorView(val cursor: Cursor, val requestedFields: Set<Column>?) {
    /**
     * A column is read only when requestedFields is null (which lets every column through),
     * contains it, or marks it always requested. Any other column returns null even when default
     * is non-null.
     */
    public fun getStringValue(field: Column, default: String?): String? {
        if (requestedFields == null || requestedFields.contains(field) || field.isAlwaysRequested) {
            val columnName = field.columnName
            val columnIndex = cursor.getColumnIndex(columnName)

            // A failed read keeps the default value
            return if (columnIndex == -1) default else try {
                cursor.getString(columnIndex)
            } catch (e: Exception) {
                default
            }
        } else {
            return null
        }
    }
    /**
     * Parses the string form, so "42" gives 42, while "4x", an empty value, or an unrequested or
     * absent column gives null.
     */
    public fun getLongValue(field: Column): Long? = getStringValue(field, null)?.toLongOrNull()

    public fun booleanField(field: Column): NullableFieldDelegate = NullableFieldDelegate(this, field, null as Boolean?)

    public fun dateField(field: Column): ObjectFieldDelegate = ObjectFieldDelegate(this, field, null as Date?)

    public fun longField(field: Column): NullableFieldDelegate = NullableFieldDelegate(this, field, null as Long?)

    /**
     * This is the only factory here whose default is false rather than null.
     */
    public fun flagField(field: Column): FlagFieldDelegate = FlagFieldDelegate(this, field, false)

    public fun stringField(field: Column): NullableFieldDelegate = NullableFieldDelegate(this, field, null as String?)

    public fun enumField(field: Column, fromValue: (Int?) -> Any?): Gd {
        val gd = Gd()
        gd.d_3 = this
        gd.a = field
        gd.b = null
        gd.c = fromValue
        return gd
    }

    public fun uriField(field: Column): ObjectFieldDelegate = ObjectFieldDelegate(this, field, null as Uri?)

    /**
     * The property this delegate backs is a non-null Long, and it becomes -1 whenever getLongValue
     * gives null.
     */
    public fun longFieldDelegate(field: Column): LongFieldDelegate = LongFieldDelegate(this, field)
}
