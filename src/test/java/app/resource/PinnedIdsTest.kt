/*
 * Checks that the id constants in StringIds, ColorRes and SdpDimens resolve through the app's own
 * resources. It expects the text "Cancel", the given ARGB value, and 10 pixels for _10sdp at
 * Robolectric's default screen.
 */
package app.resource

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.resources3.SdpDimens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PinnedIdsTest {

    @Test
    fun aliasTableIdsResolveThroughTheAppResources() {
        val res = ApplicationProvider.getApplicationContext<Context>().resources
        assertEquals("Cancel", res.getString(StringIds.cancel))
        assertEquals(0xFFF44336.toInt(), res.getColor(ColorRes.red, null))
        assertEquals(10, res.getDimensionPixelSize(SdpDimens._10sdp))
    }
}
