// Stand-in for com.google.android.ump.FormError (Google User Messaging Platform; see README, Stand-ins).
package com.google.android.ump;

public final class FormError {
}
