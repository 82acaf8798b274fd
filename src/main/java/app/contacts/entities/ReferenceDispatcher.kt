/*
 * Implements a single-argument function reference whose invoke picks its behaviour from
 * dispatchIndex, fixed at construction. Indexes 0 to 5 map an Int code to an enum constant. Index
 * 6 reports a Throwable to the bound ErrorSink. Any other index treats the bound receiver as an
 * Activity and shows a string resource as a toast.
 */
package app.contacts.entities

import android.app.Activity
import app.parcel.creators.PhoneEnumFive
import app.parcel.creators.PhoneEnumFour
import app.parcel.creators.PhoneEnumOne
import app.parcel.creators.PhoneEnumThree
import app.parcel.creators.PhoneEnumTwo
import app.parcel.creators.RelationType
import app.util.CollectionUtils
import app.util.DeviceVersion
import app.util.ErrorSink
import kotlin.jvm.internal.FunctionReference

internal class ReferenceDispatcher(arity: Int, receiver: Any?, owner: Class<*>, name: String, sig: String, flags: Int, private val dispatchIndex: Int) : FunctionReference(arity, receiver, owner, name, sig, flags), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (dispatchIndex) {
        // Each lookup scans values() in order and returns the first constant whose code equals p1,
        // or null if none matches. A p1 that is not an Int? throws ClassCastException.
        0 -> PhoneEnumThree.values().firstOrNull { it.code == p1 as Int? }
        1 -> PhoneEnumTwo.values().firstOrNull { it.code == p1 as Int? }
        2 -> PhoneEnumFour.values().firstOrNull { it.code == p1 as Int? }
        3 -> PhoneEnumFive.values().firstOrNull { it.code == p1 as Int? }
        4 -> PhoneEnumOne.values().firstOrNull { it.code == p1 as Int? }
        5 -> RelationType.values().firstOrNull { it.code == p1 as Int? }
        // The bound receiver must be an ErrorSink and p1 a Throwable, otherwise the casts throw.
        6 -> {
            (boundReceiver as ErrorSink).report(p1 as Throwable)
            Unit
        }
        else -> (boundReceiver as Activity).run {
            (getString((p1 as Number).toInt())).also {
                CollectionUtils.hideKeyboard(this)
                DeviceVersion.dispatch({ ToastDispatcher.show(this, it) })
            }
            Unit
        }
    }
}
