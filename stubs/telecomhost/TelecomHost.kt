// Stands in for the system's telecom side (Telecom's InCallAdapter and call objects), which Robolectric lacks:
// creates android.telecom.Call objects in a given state and records what the app asks of them
// (answer, reject, disconnect, hold, DTMF tones, merge), as the system would receive it; a call set disconnected is
// removed from the bound in-call service, as Telecom does.
package telecomhost

import android.content.Intent
import android.net.Uri
import android.telecom.Call
import android.telecom.InCallAdapter
import android.telecom.InCallService
import android.telecom.ParcelableCall
import com.android.internal.telecom.IInCallAdapter
import com.android.internal.telecom.IInCallService
import java.lang.reflect.Proxy

object TelecomHost {
    /** What the app asked of the calls: the adapter method's name and its arguments after the call id, if any. */
    val requests = mutableListOf<String>()

    private val adapter = Proxy.newProxyInstance(
        IInCallAdapter::class.java.classLoader, arrayOf(IInCallAdapter::class.java)
    ) { _, method, args ->
        if (method.name != "asBinder") requests.add((listOf(method.name) + (args?.drop(if (args[0] is String) 1 else 0) ?: emptyList())).joinToString(" "))
        null
    } as IInCallAdapter

    /** Binds the in-call service as Telecom does, so its own requests (mute, audio route) reach the recorder once the main looper runs. */
    fun bind(service: InCallService) {
        IInCallService.Stub.asInterface(service.onBind(Intent(InCallService.SERVICE_INTERFACE))).setInCallAdapter(adapter)
        bound = service
    }

    private var bound: InCallService? = null

    fun newCall(id: String, number: String, state: Int, direction: Int, connectTime: Long = 0, capabilities: Int = 0): Call {
        val constructor = Call::class.java.getDeclaredConstructor(
            Class.forName("android.telecom.Phone"), String::class.java, InCallAdapter::class.java,
            String::class.java, Int::class.javaPrimitiveType
        )
        constructor.isAccessible = true
        // The bound service's phone: a call set disconnected is removed from it, and the service hears of it, as from Telecom.
        val phone = bound?.let { InCallService::class.java.getDeclaredField("mPhone").apply { isAccessible = true }.get(it) }
        val call = constructor.newInstance(phone, id, InCallAdapter(adapter), "telecomhost", 35)
        setState(call, id, state, number, direction, connectTime, capabilities)
        return call
    }

    /** Puts the call in a state, as Telecom's updates do; the call's callbacks hear of it on the main looper. */
    fun setState(call: Call, id: String, state: Int, number: String, direction: Int, connectTime: Long = 0, capabilities: Int = 0) {
        val parcelable = ParcelableCall.ParcelableCallBuilder().setId(id)
            .setState(state).setHandle(Uri.fromParts("tel", number, null)).setCallDirection(direction).setConnectTimeMillis(connectTime).setCapabilities(capabilities)
            .setChildCallIds(emptyList()).setConferenceableCallIds(emptyList()).setCannedSmsResponses(emptyList())
            .createParcelableCall()
        val update = Call::class.java.getDeclaredMethod("internalUpdate", ParcelableCall::class.java, Map::class.java)
        update.isAccessible = true
        update.invoke(call, parcelable, emptyMap<String, Call>())
    }
}
