/*
 * Handler on a given Looper that guards message processing: a throwable escaping the a path is
 * optionally reported and then rethrown, while an exception from handleMessage is handed to
 * l5.k.B.g.h and swallowed.
 */
package ads.log;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.ads.G8_2;
import com.google.android.gms.internal.ads.sw;

public final class SafeHandler extends sw {

    public SafeHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void a(Message msg) {
        try {
            super.a(msg);
        } catch (Throwable t) {
            CallerEntry callerEntry = l5.k.B.c;
            Context context = l5.k.B.g.e;
            // Report the crash when the flag allows it, then rethrow.
            if (context != null) {
                boolean enabled;
                // A flag read that throws IllegalStateException counts as disabled, so that case
                // does not replace the original throwable with a new one.
                try {
                    enabled = ((Boolean) G8_2.zzb.c()).booleanValue();
                } catch (IllegalStateException illegalStateException) {
                    enabled = false;
                }
                if (enabled) {
                    O5.c_2.a(context, t);
                }
            }
            // Rethrowing keeps the failure visible to the caller; reporting never suppresses it.
            throw t;
        }
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            super.handleMessage(message);
        } catch (Exception exception) {
            l5.k.B.g.h("AdMobHandler.handleMessage", exception);
        }
    }
}
