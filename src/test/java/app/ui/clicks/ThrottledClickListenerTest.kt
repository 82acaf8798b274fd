/*
 * Drives a ThrottledClickListener on a plain View while Robolectric holds the main looper's clock.
 * The clock is moved forward by hand to check two things: a second click 999 ms after an accepted
 * one is dropped, and a click at exactly 1000 ms is counted.
 */
package app.ui.clicks

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThrottledClickListenerTest {

    @Test
    fun clicksWithinOneSecondOfTheLastAcceptedClickAreIgnored() {
        var clicks = 0
        val view = View(ApplicationProvider.getApplicationContext())
        view.setOnClickListener(ThrottledClickListener { clicks++ })
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(2))
        view.performClick()
        // At 999 ms the click is still inside the one-second window, so it must not reach the
        // counter.
        looper.idleFor(Duration.ofMillis(999))
        view.performClick()
        assertEquals(1, clicks)
        // The ignored click did not restart the window: one more millisecond lets the next through.
        looper.idleFor(Duration.ofMillis(1))
        view.performClick()
        assertEquals(2, clicks)
    }
}
