/*
 * Writes verbose log lines under the tag "Ads", but only when isVerboseLoggable passes. logVerbose
 * splits messages longer than 4000 characters across several Log.v calls, and logThrowable
 * attaches a stack trace to a single line.
 */
package ads.log;

import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.ex;
import com.google.android.gms.internal.ads.z8_2;

public abstract class AdLog extends q5.i_2 {

    public static void logVerbose(@Nullable String message) {
        if (isVerboseLoggable()) {
            // Long messages are logged in chunks; chunks after the first use a separate tag.
            if (message != null && message.length() > 4000) {
                boolean first = true;
                // The pieces are whatever the ex iterable built from q5.i_2.a and the message
                // yields, in order; a null message or one of at most 4000 characters skips this
                // path.
                for (String line : (Iterable<String>) new ex(q5.i_2.a, message)) {
                    if (first) {
                        Log.v("Ads", line);
                        first = false;
                    } else {
                        Log.v("Ads-cont", line);
                    }
                }
            } else {
                Log.v("Ads", message);
            }
        }
    }

    public static void logThrowable(String message, Throwable throwable) {
        if (isVerboseLoggable()) {
            Log.v("Ads", message, throwable);
        }
    }

    public static boolean isVerboseLoggable() {
        // Both conditions must hold: the inherited j(2) check and the Boolean flag read from
        // z8_2.zza; the && skips the flag read when the first check fails.
        return q5.i_2.j(2) && (Boolean) z8_2.zza.c();
    }
}
