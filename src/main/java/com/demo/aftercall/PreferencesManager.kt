/*
 * Wraps one private SharedPreferences file, custom_preferences, with a put and a get method for
 * each key. The keys cover the theme colour, call-state flags, call-log sync state, the
 * default-dialer flag, permission strings and an integer code. Each put writes through apply, so
 * later reads on this instance see the value at once while the disk write finishes in the
 * background. Getters pass fixed defaults, so a key that was never written still yields a value.
 */
package com.demo.aftercall

import android.content.Context
import com.priroro.contact.phonedialer.R
import android.content.SharedPreferences

class PreferencesManager(context: Context) {
    @Volatile
    private lateinit var mPreferences: SharedPreferences

    /**
     * If getSharedPreferences throws, the field stays unset and every accessor throws
     * UninitializedPropertyAccessException.
     */
    init {
        try {
            mPreferences = context.getSharedPreferences(
                "custom_preferences", Context.MODE_PRIVATE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //ThemeColor
    fun setThemeColor(color:Int) {
        // apply updates the in-memory copy at once, writes to disk asynchronously and reports no
        // failure to the caller.
        val editor = mPreferences.edit()
        editor.putInt("themeColor", color)
        editor.apply()
    }

    fun getThemeColor(context: Context): Int {
        // An unset colour falls back to purple_500, the same colour AfterCall.setThemeColor stores
        // when it is given 0.
        return mPreferences.getInt("themeColor", context.getColor(R.color.purple_500))
    }
    fun putIncoming(incoming: Boolean) {
        val editor = mPreferences.edit()
        editor.putBoolean("isIncoming", incoming)
        editor.apply()
    }

    fun isIncoming(): Boolean {
        // Reads false until putIncoming(true) has been called.
        return mPreferences.getBoolean("isIncoming", false)
    }

    fun putOutgoing(incoming: Boolean) {
        val editor = mPreferences.edit()
        editor.putBoolean("isOutgoing", incoming)
        editor.apply()
    }

    fun isOutgoing(): Boolean {
        // Reads false until putOutgoing(true) has been called.
        return mPreferences.getBoolean("isOutgoing", false)
    }

    fun putMissedCall(incoming: Boolean) {
        val editor = mPreferences.edit()
        editor.putBoolean("isMissedCall", incoming)
        editor.apply()
    }

    fun isMissedCall(): Boolean {
        // Reads false until putMissedCall(true) has been called.
        return mPreferences.getBoolean("isMissedCall", false)
    }

    //Outlogic_accommodation
    fun putOutlogicAccommodation(code: Int) {
        val edit= mPreferences.edit()
        edit.putInt("outlogic_accommodation", code)
        edit.apply()
    }

    fun getOutlogicAccommodation(context: Context): Int {
        // Returns 0 until a code is stored, so a stored 0 looks the same as no value.
        return mPreferences.getInt("outlogic_accommodation", 0)
    }


    fun putRinging(ringing: Boolean) {
        val editor = mPreferences.edit()
        editor.putBoolean("isRinging", ringing)
        editor.apply()
    }

    fun putSyncCallLog(boolean: Boolean) {
        val editor = mPreferences.edit()
        editor.putBoolean("syncCallLog", boolean)
        editor.apply()
    }

    fun isSyncCallLog(): Boolean {
        // Reads false until putSyncCallLog(true) has been called.
        return mPreferences.getBoolean("syncCallLog", false)
    }

    fun putSyncCallLogFirstTime(boolean: Boolean) {
        val editor = mPreferences.edit()
        editor.putBoolean("syncCallLogFirstTime", boolean)
        editor.apply()
    }

    fun isSyncCallLogFirstTime(): Boolean {
        // Reads false until putSyncCallLogFirstTime(true) has been called.
        return mPreferences.getBoolean("syncCallLogFirstTime", false)
    }

    fun putSyncCallLogDate(date: String) {
        val editor = mPreferences.edit()
        editor.putString("syncCallLog_Date", date)
        editor.apply()
    }

    fun isSyncCallLogDate(): String? {
        // The date is kept as text; when none was ever written the result is "0", not null.
        return mPreferences.getString("syncCallLog_Date", "0")
    }

    fun putDefaultDialer(boolean: Boolean) {
        val editor = mPreferences.edit()
        editor.putBoolean("isDefaultDialer", boolean)
        editor.apply()
    }

    fun isDefaultDialer(): Boolean {
        return mPreferences.getBoolean("isDefaultDialer", false)
    }

    fun putCallLogPermission(isCallLogPermission: String) {
        val editor = mPreferences.edit()
        editor.putString("isCallLogPermission", isCallLogPermission)
        editor.apply()
    }

    fun isCallLogPermission(): String {
        // Because a non-null default is passed and the setter only stores non-null strings, the !!
        // cannot throw here.
        return mPreferences.getString("isCallLogPermission", "")!!
    }

    fun putPhoneCallPermission(isPhoneCallPermission: String) {
        val editor = mPreferences.edit()
        editor.putString("isPhoneCallPermission", isPhoneCallPermission)
        editor.apply()
    }

    fun isPhoneCallPermission(): String {
        // Same non-null default as isCallLogPermission, so the !! holds for a missing key.
        return mPreferences.getString("isPhoneCallPermission", "")!!
    }

    fun putOverlayPermission(isOverlayPermission: String) {
        val editor = mPreferences.edit()
        editor.putString("isOverlayPermission", isOverlayPermission)
        editor.apply()
    }

    fun isOverlayPermission(): String {
        // Same non-null default as the other permission getters, so the !! holds for a missing
        // key.
        return mPreferences.getString("isOverlayPermission", "")!!
    }

    fun putOnceInsertPermission(boolean: Boolean) {
        val editor = mPreferences.edit()
        editor.putBoolean("isOnceInsertPermission", boolean)
        editor.apply()
    }

    fun isOnceInsertPermission(): Boolean{
       // Reads false until putOnceInsertPermission(true) has been called.
       return mPreferences.getBoolean("isOnceInsertPermission",false)
    }

    fun isRinging(): Boolean {
        // Reads the flag written by putRinging and defaults to false.
        return mPreferences.getBoolean("isRinging", false)
    }
}
