package com.demo.aftercall.utils

import android.content.Context

/** The after-call ("caller screen") setting; on until the user turns it off. */
object SharePreferenceUtils1 {
    private fun prefs(context: Context) = context.getSharedPreferences("custom_preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun getCallerScreen(context: Context): Boolean = prefs(context).getBoolean("callerScreen", true)

    @JvmStatic
    fun setCallerScreen(enabled: Boolean, context: Context) {
        prefs(context).edit().putBoolean("callerScreen", enabled).apply()
    }
}
