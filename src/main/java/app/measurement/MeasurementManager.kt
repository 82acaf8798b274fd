/*
 * Decides whether measurement calls are available. create logs the AdServices version and, when
 * the version is high enough, wraps a new MeasurementServiceImpl in MeasurementManagerImpl.
 */
package app.measurement

import adservices.AdServicesInfo
import android.content.Context
import android.util.Log
import measurement.MeasurementServiceImpl

abstract class MeasurementManager {
    companion object {
        // Returns an implementation when the AdServices version is 5 or higher,
        // otherwise null.
        @JvmStatic
        fun create(context: Context): MeasurementManagerImpl? {
            // version() is called once here for the log and again for the check below.
            Log.d("MeasurementManager", "AdServicesInfo.version=${AdServicesInfo.version()}")

            // Callers must handle the null result on older versions.
            return if (AdServicesInfo.version() >= 5) {
                val service = MeasurementServiceImpl(context)
                MeasurementManagerImpl(service)
            } else {
                null
            }
        }
    }
}
