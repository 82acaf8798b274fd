/*
 * Wraps the open-helper factory so that every database it opens lives in the app's no-backup
 * directory. It keeps the caller's name and callback, but always sets useNoBackupDirectory and
 * allowDataLossOnRecovery to true, whatever the incoming configuration asked for.
 */
package app.database.nobackup

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper

internal class NoBackupOpenHelperFactory(private val context: Context) : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val realConfiguration = configuration.callback

        // A file in the no-backup directory needs a name, so a null or empty name (an in-memory
        // database) fails here with IllegalArgumentException.
        require(configuration.name.isNullOrEmpty().not()) { "Must set a non-null database name to a configuration that uses the no backup directory." }

        // The caller's context is replaced by the factory's own context.
        val builder = SupportSQLiteOpenHelper.Configuration(
                context = context,
                name = configuration.name,
                callback = realConfiguration,
                useNoBackupDirectory = true,
                allowDataLossOnRecovery = true
        )

        return FrameworkSQLiteOpenHelper(
                builder.context,
                builder.name,
                builder.callback,
                builder.useNoBackupDirectory,
                builder.allowDataLossOnRecovery
        )
    }
}
