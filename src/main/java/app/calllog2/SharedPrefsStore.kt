/*
 * Wraps the private "SHARED_PREF" preferences and one shared editor; a null context throws.
 */
package app.calllog2

import android.content.Context
import android.content.SharedPreferences

class SharedPrefsStore(context: Context?) {

    val prefs: SharedPreferences = context!!.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)
    val editor = prefs.edit()

    companion object
}
