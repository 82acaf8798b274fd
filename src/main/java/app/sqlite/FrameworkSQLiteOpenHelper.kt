/*
 * Adapts a DatabaseHelperHolder to SupportSQLiteOpenHelper and creates it only on first use. The
 * write-ahead-logging choice is stored, so a value set before creation is applied when the holder
 * is built. close does nothing if no holder was ever created.
 */
package app.sqlite

import android.content.Context
import app.sqlite.support.OpenHelperCallback
import app.sqlite.support.SupportSQLiteOpenHelper

internal class FrameworkSQLiteOpenHelper(
    private val context: Context,
    private val databaseName: String?,
    private val callback: OpenHelperCallback,
    private val useNoBackupDirectory: Boolean,
    private val deleteOnClose: Boolean,
) : SupportSQLiteOpenHelper {

    // lazily initializing this allows us to setWriteAheadLogging
    // without opening the actual database because it's still unopened.
    private val helperLazy = lazy { createHelpers() }

    // set WriteAheadLoggingEnabled before database creation
    @JvmField
    var writeAheadLoggingEnabled = false

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        // Once the holder exists the setting goes to it straight away; the field is updated in
        // every case so a later creation still sees it.
        if (helperLazy.isInitialized()) {
            helperLazy.value.setWriteAheadLoggingEnabled(enabled)
        }
        writeAheadLoggingEnabled = enabled
    }

    override fun getWritableDatabase(): SupportSQLiteConnectionWrapper {
        // The first call here creates the holder; true asks it for a writable connection.
        return helperLazy.value.getConnection(true)
    }

    override fun close() {
        // This check keeps close from creating a holder just to close it.
        if (helperLazy.isInitialized()) {
            helperLazy.value.close()
        }
    }

    private fun createHelpers(): DatabaseHelperHolder {
        return DatabaseHelperHolder(
            context,
            databaseName,
            callback,
            useNoBackupDirectory,
            deleteOnClose,
        ).also {
            // This applies any write-ahead-logging setting that was chosen before the holder
            // existed.
            it.setWriteAheadLoggingEnabled(writeAheadLoggingEnabled)
        }
    }

    companion object
}
