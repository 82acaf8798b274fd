/*
 * An LRU cache holding up to 20 entries keyed by package string, whose create fills misses from
 * the store.
 */
package app.analytics.cache

import K5.E_2
import android.text.TextUtils
import androidx.collection.LruCache
import com.google.android.gms.internal.measurement.Y0
import com.google.android.gms.internal.measurement.w_2

class EventCache(private val store: MeasurementStore) : LruCache<String, w_2>(20) {

    public override fun create(key: String): w_2? {
        val pkg = key
        E_2.e(pkg)
        store.ensureReady()
        E_2.e(pkg)
        // Returning null tells LruCache to store nothing, so a later get for this key calls create
        // again.
        if (TextUtils.isEmpty(pkg)) {
            return null
        }

        // Keys with no config entry, or whose entry's r() is zero, fall through to the null
        // return.
        val hasConfig = (store.configMap[pkg]) as Y0?
        if (hasConfig != null && hasConfig.r() != 0) {
            if (store.configMap.containsKey(pkg) && store.configMap[pkg] !== null) {
                store.applyConfig(pkg, store.configMap[pkg] as Y0)
            } else {
                store.loadConfig(pkg)
            }

            // Read from a snapshot of the store's cache
            return store.valueCache.snapshot()[pkg]
        }

        return null
    }
}
