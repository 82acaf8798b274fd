package com.google.android.gms.internal.ads

import android.view.View

/**
 * Views of layout fragment_custom_view (CustomCallFragment): the custom-view slot, the last call
 * (date and time, icon, name, time), the contact's name and number, and the last-call,
 * missed-today and total rows with the total count.
 */
class I3_2(
    val a: View, val b: View, val c: View, val d: View, val e: View, val f: View,
    val g: View, val h: View, val i: View, val j: View, val k: View
)
