/*
 * Feeds calls to SimpleCallScreeningService and reads whether it rejected them. setUp seeds the
 * blocked list with one full number and two entries ending in *. As the default dialer, the
 * service rejects matches, and the cases show matching that tolerates different formatting. When
 * the app is not the default dialer, the blocked call is let through.
 */
package com.priroro.contact.phonedialer.presentation.services

import android.app.Application
import android.content.ContentValues
import android.net.Uri
import android.provider.BlockedNumberContract.BlockedNumbers
import android.telecom.TelecomManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CallDetailsBuilder
import org.robolectric.shadows.ShadowContentResolver
import stubs.StandInProviders

@RunWith(RobolectricTestRunner::class)
class SimpleCallScreeningServiceTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StandInProviders.install(app, ShadowContentResolver::registerProviderInternal)
        app.contentResolver.insert(BlockedNumbers.CONTENT_URI, ContentValues().apply { put("original_number", "+442071234567") })
        app.contentResolver.insert(BlockedNumbers.CONTENT_URI, ContentValues().apply { put("original_number", "+3361*") })
        // This entry carries a space and a hyphen, unlike the caller numbers tested against it.
        app.contentResolver.insert(BlockedNumbers.CONTENT_URI, ContentValues().apply { put("original_number", "+49 30-1234*") })
    }

    /** Screens a call from [number]; true when the service rejects it. */
    private fun rejects(number: String): Boolean {
        // A new service per screening, so nothing carries over from one call to the next.
        val service = Robolectric.buildService(SimpleCallScreeningService::class.java).create().get()
        service.onScreenCall(CallDetailsBuilder.newBuilder().setHandle(Uri.fromParts("tel", number, null)).build())
        // The response the service last gave for a call; rejectCall tells whether it refused it.
        return shadowOf(service).lastRespondToCallInput.get().callResponse.rejectCall
    }

    @Test
    fun asDefaultDialerRejectsBlockedLastNineDigitsAndWildcards() {
        shadowOf(app.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage(app.packageName)
        // 02071234567 and +442071234567 share the last nine digits 071234567, so the national form
        // matches the international entry.
        assertEquals(true, rejects("020 7123 4567"))
        // +33612345678 begins with +3361, so the wildcard entry +3361* matches it.
        assertEquals(true, rejects("+33612345678"))
        // The entry +49 30-1234* contains a space and a hyphen, yet this number is expected to
        // match it.
        assertEquals(true, rejects("+49301234567"))
        // No entry shares its last digits or a wildcard prefix, so the call is allowed.
        assertEquals(false, rejects("+1 650-253-0000"))
    }

    @Test
    fun notTheDefaultDialerAllowsEveryCall() {
        // Without the default dialer role, even the exact blocked number passes.
        assertEquals(false, rejects("020 7123 4567"))
    }
}
