/*
 * Gives d_2 calls default arguments and forwards each one to G_2 by casting the receiver, so a d_2
 * that is not a G_2 throws ClassCastException.
 */
package app.notifications

import com.onesignal.notifications.internal.data.impl.G_2
import app.notifications.d_2

// Default-argument forms of the repository calls.
suspend fun d_2.listNotificationsForOutstanding(notificationIds: List<Int>? = null) =
    (this as G_2).listNotificationsForOutstanding(notificationIds)

suspend fun d_2.markAsConsumed(notificationID: Int, isNew: Boolean, batchId: String? = null, clearGroup: Boolean = true) {
    (this as G_2).markAsConsumed(notificationID, isNew, batchId, clearGroup)
}
