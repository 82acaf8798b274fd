/*
 * Loads an ad in a Robolectric activity, where the load fails, then checks the holder's state
 * flags.
 */
package ads

import android.app.Activity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SettingsHolderTest {
    @Test
    fun failedLoadLeavesOnlyFailedSet() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val holder = SettingsHolder()
        holder.loadAd(activity, "unit")
        // The loading flag is set at once; the failure lands only after the main looper runs.
        assertTrue(holder.loading)
        ShadowLooper.idleMainLooper()
        assertTrue(holder.failed)
        assertFalse(holder.loading)
        assertFalse(holder.loaded)
        assertNull(holder.ad)
    }
}
