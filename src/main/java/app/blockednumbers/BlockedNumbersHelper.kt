/*
 * Acts as a loader factory and raw-resource opener for input streams, and also reaches the
 * measurement runtime's logger. build picks a loader from mode; in mode 2 the ResourceLoader
 * receives this object as its opener, so its opens and closes come back to this class.
 */
package app.blockednumbers

import android.content.Context
import android.content.res.Resources
import android.provider.BlockedNumberContract
import android.provider.Telephony
import android.telecom.TelecomManager
import app.analytics.cache.HomeViewModel
import app.analytics.cache.MeasurementRuntime
import checks.ArgumentChecks
import loaders.ContextLoader
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.RawResourceOpener
import loaders.ResourceLoader
import java.io.InputStream

/**
 * Opens raw resources as streams and reaches the local measurement service. [mode] selects the
 * loader made by [build]. Its blocked-number check is in [BlockedNumbersPrivileges].
 */
class BlockedNumbersHelper : LoaderFactory, RawResourceOpener<InputStream> {
    val mode: Int
    val context: Context

    constructor(context: Context, mode: Int) {
        this.mode = mode
        this.context = context
    }

    /**
     * Fixes mode at 1, so build returns a ContextLoader; only the two-argument constructor can
     * select mode 2.
     */
    constructor(context: Context) {
        mode = 1
        ArgumentChecks.checkNotNull(context)
        this.context = context
    }

    /**
     * Calls ensureInitialized on the logger before its first log call, then records the startup
     * message at verbose level.
     */
    fun startMeasurementService() {
        val measurementService = MeasurementRuntime.getInstance(
            context,
            null,
            null
        ).logger
        MeasurementRuntime.ensureInitialized(measurementService)
        measurementService.verbose.log("Local AppMeasurementService is starting up")
    }

    fun getMeasurementService(): HomeViewModel {
        val measurementService = MeasurementRuntime.getInstance(context, null, null).logger
        MeasurementRuntime.ensureInitialized(measurementService)
        return measurementService
    }

    /**
     * For example, mode 2 yields a ResourceLoader backed by this opener, while 1 or any other
     * value yields ContextLoader(context, 2).
     */
    override fun build(registry: LoaderRegistry): Loader {
        return when (mode) {
            2 -> ResourceLoader(context, this)
            else -> ContextLoader(context, 2)
        }
    }

    override fun dataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun open(res: Resources?, id: Int, theme: Resources.Theme?): InputStream {
        return res!!.openRawResource(id)
    }

    override fun close(resource: InputStream?) {
        resource!!.close()
    }
}
