package com.bumptech.glide;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.core.content.ContextCompat;

import app.resource.StringIds;
import app.ui.clicks.PreferenceStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The app's own helpers that R8 merged under this short name: toast, permission, rate, feedback, network, SMS. */
public final class c_2 {
    private c_2() {
    }

    /** Whether the permission is granted. */
    public static boolean M(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The app's settings. */
    public static PreferenceStore U(Context context) {
        return new PreferenceStore(context);
    }

    /** The contacts API over the app's context. */
    public static contacts.ContactsSource F(Context context) {
        return new contacts.ContactsSource(context);
    }

    public static TelecomManager Z(Context context) {
        return (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
    }

    /** Adds onBackPressed as an enabled back callback. */
    public static OnBackPressedCallback J(OnBackPressedDispatcher dispatcher, Function1<? super OnBackPressedCallback, Unit> onBackPressed) {
        return OnBackPressedDispatcherKt.addCallback(dispatcher, null, true, onBackPressed);
    }

    /** Whether the layout runs right to left. */
    public static boolean G(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Android 10 (Q) or newer. */
    public static boolean c0() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static void p0(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Whether a network with internet is up; if not and showMessage, says so in a toast. */
    public static boolean b0(Context context, boolean showMessage) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        boolean connected = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (!connected && showMessage) {
            p0(context, context.getString(StringIds.internet_not_available_message));
        }
        return connected;
    }

    /** Opens the SMS composer for number with body filled in. */
    public static void j0(Context context, String body, String number) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number, null));
        intent.putExtra("sms_body", body);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            p0(context, context.getString(StringIds.common_error_message));
        }
    }

    /** Rate: opens the app's store page (the web page when no store app is there). */
    public static void g0(Activity activity) {
        String id = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
            } catch (ActivityNotFoundException e2) {
                p0(activity, activity.getString(StringIds.common_error_message));
            }
        }
    }

    /** Feedback: opens a mail to the feedback address. */
    public static void i0(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(StringIds.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(StringIds.feedback));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            p0(activity, activity.getString(StringIds.common_error_message));
        }
    }
}
