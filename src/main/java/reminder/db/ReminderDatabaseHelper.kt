/*
 * Opens the reminder database at version 1 and creates its one table on first open.
 */
package reminder.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The after-call reminders: table cdo_reminder in cdo_reminder_db.db. */
class ReminderDatabaseHelper(context: Context) : SQLiteOpenHelper(context, "cdo_reminder_db.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE cdo_reminder (id INTEGER PRIMARY KEY AUTOINCREMENT, _title TEXT, _time INTEGER, _color INTEGER, _mobileNumber TEXT)")
    }

    /**
     * Upgrades do nothing, so raising the version leaves the schema unchanged.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
