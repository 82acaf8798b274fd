/*
 * Persists app-open bookkeeping, permission flags, premium state and notification-click state in
 * one private SharedPreferences file named custom_preferences. Each put method writes one key
 * through an editor and apply(), and each getter reads that key back with a default: an empty
 * string for the permission and time strings, 0 for the open count, and false for the booleans.
 * shouldFireEvent compares the stored last-open value with today's date, so callers must save that
 * value in the same yyyy-MM-dd form for the comparison to match.
 */
package com.demo.aftercall.jkanalytics.utils

import android.content.Context
import android.content.SharedPreferences

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PreferencesManager(context: Context) {

    private val APP_OPEN_COUNT = "appOpenCount"
    private val LAST_APP_OPEN_TIME = "lastAppOpenTime"
    private val IS_CALL_LOG_PERMISSION = "isCallLogPermission"
    private val IS_PHONE_CALL_PERMISSION = "isPhoneCallPermission"
    private val IS_OVERLAY_PERMISSION = "isOverlayPermission"
    private val IS_PREMIUM = "isPremium"
    private val IS_CLICK_ON_NOTIFICATION = "isClickOnNotification"
    private val IS_ONCE_INSERT_PERMISSION = "isOnceInsertPermission"

    /**
     * Set once in init and only read afterwards; every accessor below depends on it being set.
     */
    @Volatile
    private lateinit var mPreferences: SharedPreferences

    init {
        // A failure here leaves mPreferences uninitialized; later access throws.
        try {
            mPreferences = context.getSharedPreferences("custom_preferences", Context.MODE_PRIVATE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun putCallLogPermission(isCallLogPermission : String) {
        val editor = mPreferences.edit()
        editor.putString(IS_CALL_LOG_PERMISSION, isCallLogPermission)
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after this call already sees the new value.
        editor.apply()
    }

    fun isCallLogPermission(): String {
        // An empty string means the flag was never stored, because getString returns the given
        // default when the key is absent.
        return mPreferences.getString(IS_CALL_LOG_PERMISSION, "")!!
    }

    fun appOpenCount(): Int {
        return mPreferences.getInt(APP_OPEN_COUNT, 0)
    }

    fun putAppOpenCount(countNumber: Int) {
        val editor = mPreferences.edit()
        editor.putInt(APP_OPEN_COUNT, countNumber)
        editor.apply()
    }

    fun lastAppOpenTime(): String {
        return mPreferences.getString(LAST_APP_OPEN_TIME, "")!!
    }

    fun putLastAppOpenTime(lastAppOpenTime: String) {
        val editor = mPreferences.edit()
        editor.putString(LAST_APP_OPEN_TIME, lastAppOpenTime)
        editor.apply()
    }

    /**
     * Returns true whenever the stored value differs from today's yyyy-MM-dd string, including on
     * the first run, where the empty default never matches; it does not store the new date itself.
     */
    fun shouldFireEvent(): Boolean {
        try {
            val lastOpenTime = lastAppOpenTime()
            val currentDate =
                SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())
            return currentDate != lastOpenTime
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached only if reading or formatting throws, and in that case reports that no event
        // should fire.
        return false
    }

    fun putPhoneCallPermission(isPhoneCallPermission: String) {
        val editor = mPreferences.edit()
        editor.putString(IS_PHONE_CALL_PERMISSION, isPhoneCallPermission)
        editor.apply()
    }

    fun isPhoneCallPermission(): String {
        return mPreferences.getString(IS_PHONE_CALL_PERMISSION, "")!!
    }

    fun putOverlayPermission(isOverlayPermission: String) {
        val editor = mPreferences.edit()
        editor.putString(IS_OVERLAY_PERMISSION, isOverlayPermission)
        editor.apply()
    }

    fun isOverlayPermission(): String {
        return mPreferences.getString(IS_OVERLAY_PERMISSION, "")!!
    }

    fun putPremium(isPremium: Boolean) {
        val editor = mPreferences.edit()
        editor.putBoolean(IS_PREMIUM, isPremium)
        editor.apply()
    }

    fun isPremium(): Boolean {
        return mPreferences.getBoolean(IS_PREMIUM, false)
    }

    fun putIsClickOnNotification(isClickOnNotification: Boolean) {
        val editor = mPreferences.edit()
        editor.putBoolean(IS_CLICK_ON_NOTIFICATION, isClickOnNotification)
        editor.apply()
    }

    fun isClickOnNotification(): Boolean {
        return mPreferences.getBoolean(IS_CLICK_ON_NOTIFICATION, false)
    }

    fun putOnceInsertPermission(IsOnceInsertPermission: Boolean) {
        val editor = mPreferences.edit()
        editor.putBoolean(IS_ONCE_INSERT_PERMISSION, IsOnceInsertPermission)
        editor.apply()
    }

    fun isOnceInsertPermission(): Boolean {
        return mPreferences.getBoolean(IS_ONCE_INSERT_PERMISSION, false)
    }
}
