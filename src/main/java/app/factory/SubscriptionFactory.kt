/*
 * Picks and builds one object from the q8.b_2 container based on flags read from the device
 * service, which is fetched once, cast to b_2 and reused. Fire OS is tested before Android, so a
 * device reporting both gets h_2. On Android the FCM library check decides between o_2 with four
 * dependencies and the argument-less u_2, and every other device falls through to t_2.
 */
package app.factory

import com.onesignal.core.internal.config.D_2
import com.onesignal.core.internal.device.impl.b_2
import com.onesignal.notifications.internal.registration.impl.d_2
import com.onesignal.notifications.internal.registration.impl.h_2
import com.onesignal.notifications.internal.registration.impl.o_2
import com.onesignal.notifications.internal.registration.impl.t_2
import com.onesignal.notifications.internal.registration.impl.u_2

object SubscriptionFactory : (q8.b_2) -> Any {
    override fun invoke(it: q8.b_2): Any {
        // The as cast throws ClassCastException if the registered service is not a b_2.
        val _deviceService = it.getService(y8.c_2::class.java) as b_2
        return if (_deviceService.isFireOSDeviceType) {
            h_2(it.getService(t8.f_2::class.java))
        } else if (_deviceService.isAndroidDeviceType) {
            if (_deviceService.hasFCMLibrary) {
                o_2(
                    it.getService(D_2::class.java),
                    it.getService(t8.f_2::class.java),
                    it.getService(d_2::class.java),
                    _deviceService,
                )
            } else {
                u_2()
            }
        } else {
            t_2(_deviceService, it.getService(t8.f_2::class.java))
        }
    }
}
