package app.call

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.ContactsContract
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Helpers of the after-call module: call time and duration texts, network check, contact and SMS intents. */
object CallUtils {
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** "mm:ss", or "h:mm:ss" from one hour on; a call never picked up (no start) lasts "00:00". */
    @JvmStatic
    fun getCallDuration(startTime: Long?, endTime: Long): String {
        val seconds = if (startTime == null) 0 else (endTime - startTime) / 1000
        return if (seconds >= 3600) String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
        else String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    /** The call's start as "hh:mm a", or now when the call never started. */
    @JvmStatic
    fun formatCallTime(startTime: Date?): String = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(startTime ?: Date())

    @JvmStatic
    fun editContact(activity: Activity, contactId: String, number: String) {
        val uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId.toLong())
        activity.startActivity(Intent(Intent.ACTION_EDIT, uri).putExtra(ContactsContract.Intents.Insert.PHONE, number))
    }

    @JvmStatic
    fun sendMessage(activity: Activity, text: String, number: String) {
        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$number")).putExtra("sms_body", text))
    }
}
