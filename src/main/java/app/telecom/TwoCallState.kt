/*
 * Pairs the foreground call CallManager treats as primary with the call behind it.
 */
package app.telecom

import android.telecom.Call

class TwoCallState(val active: Call, val onHold: Call)
