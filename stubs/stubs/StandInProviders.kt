// Stands in for the host's part of starting the system providers: creates the contacts, call-log
// and blocked-number stand-ins and hands each, with its authority, to [register] (under
// Robolectric: ShadowContentResolver::registerProviderInternal). The ones installed before are
// shut down (their databases closed) first.
package stubs

import android.content.ContentProvider
import android.content.Context
import android.content.pm.ProviderInfo

object StandInProviders {
    private val installed = mutableListOf<ContentProvider>()

    fun install(context: Context, register: (String, ContentProvider) -> Unit) {
        installed.onEach { it.shutdown() }.clear()
        mapOf("com.android.contacts" to ContactsStandIn(), "call_log" to CallLogStandIn(),
            "com.android.blockednumber" to BlockedNumberStandIn()).forEach { (authority, provider) ->
            provider.attachInfo(context, ProviderInfo().apply { this.authority = authority })
            register(authority, provider)
            installed += provider
        }
    }
}
