/*
 * Static wrappers over Android 10 (API 29) platform calls: dialer-role queries and requests
 * through RoleManager, content thumbnail loading, trace counters and styleable attribute capture
 * on a CoordinatorLayout. Each method is a single call with no version check, so callers must run
 * them only on API 29 or later.
 */
package app.telecom;

import android.app.role.RoleManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Trace;
import android.util.AttributeSet;
import android.util.Size;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.io.IOException;

public abstract class TelecomUtils {
    public static Intent createDialerRoleIntent(RoleManager roleManager) {
            // The returned intent must be launched for a result; the role is granted only if the
            // user accepts.
            return roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
        }

    public static Bitmap loadThumbnail(ContentResolver contentResolver, Uri uri, Size size) throws IOException {
        // A null cancellation signal means the load cannot be cancelled; failure surfaces as
        // IOException.
        return contentResolver.loadThumbnail(uri, size, null);
    }

    /**
     * Arguments are swapped relative to Trace.setCounter, which takes the name first.
     */
    public static void setTraceCounter(long frame, String name) {
        Trace.setCounter(name, frame);
    }

    public static void saveStyleableAttributes(CoordinatorLayout coordinatorLayout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray a, int defStyleRes) {
                // Passes 0 as defStyleAttr, so only the style resource is recorded.
                coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attributeSet, a, 0, defStyleRes);
    }

    public static boolean isDialerRoleAvailable(RoleManager roleManager) {
        return roleManager.isRoleAvailable(RoleManager.ROLE_DIALER);
    }

    public static void saveStyleableAttributesWithOffset(CoordinatorLayout coordinatorLayout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray a, int defStyleAttr) {
                // Records the style attribute with 0 as defStyleRes, the reverse of
                // saveStyleableAttributes.
                coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attributeSet, a, defStyleAttr, 0);
            }

    public static boolean isDialerRoleHeld(RoleManager roleManager) {
        return roleManager.isRoleHeld(RoleManager.ROLE_DIALER);
    }

}
