/*
 * Holds the one call CallManager treats as primary, with nothing behind it.
 */
package app.telecom

import android.telecom.Call

class SingleCallState(val call: Call)
