/*
 * Builds an ACTION_CALL intent for a tel URI, adds the bidirectional video state extra, and starts
 * it from the given context.
 */
package videocall

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telecom.TelecomManager
import android.telecom.VideoProfile

/** Places a two-way video call to number. */
fun startVideoCall(context: Context, number: String) {
    val intent = Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null))
    intent.putExtra(TelecomManager.EXTRA_START_CALL_WITH_VIDEO_STATE, VideoProfile.STATE_BIDIRECTIONAL)
    // ACTION_CALL places the call directly and needs the CALL_PHONE permission.
    context.startActivity(intent)
}
