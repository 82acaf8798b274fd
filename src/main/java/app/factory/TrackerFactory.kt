/*
 * Returns an h9.b_2 built from three container services when the static h9.b_2.canTrack() check is
 * true, and an argument-less h9.c_2 otherwise.
 */
package app.factory

import com.onesignal.core.internal.config.D_2

object TrackerFactory : (q8.b_2) -> g9.a_2 {
    override fun invoke(it: q8.b_2): g9.a_2 {
        return if (h9.b_2.canTrack()) {
            h9.b_2(
                it.getService(t8.f_2::class.java),
                it.getService(D_2::class.java),
                it.getService(H8.a_2::class.java),
            )
        } else {
            h9.c_2()
        }
    }
}
