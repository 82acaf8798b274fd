/*
 * Sets d_2.a_3 to true, runs GetStartedActivity through Robolectric's full setup, and expects the
 * flag to read false afterwards.
 */
package app.ui.permissions

import com.bumptech.glide.d_2
import com.priroro.contact.phonedialer.presentation.features.splash.GetStartedActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsConsentTest {
    @Test
    fun getStartedRecordsTheConsentAnswerThatAdsMayNotLoad() {
        // Starting from true means a false result can only come from the activity writing it.
        d_2.a_3 = true
        Robolectric.buildActivity(GetStartedActivity::class.java).setup()
        // The consent stand-in answers that ads may not be requested.
        assertFalse(d_2.a_3)
    }
}
