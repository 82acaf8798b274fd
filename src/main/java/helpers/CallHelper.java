package helpers;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.net.Uri;
import android.os.Bundle;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import java.util.List;

import androidx.fragment.app.FragmentActivity;

import app.binding.SimCardDialog;
import app.calllog.SIMAccount;
import app.calls.PermissionChecker;
import com.bumptech.glide.c_2;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/** The screens' system-bar helpers, and placing a call. */
public final class CallHelper {
    private CallHelper() {
    }

    /**
     * Places a call to the number through the telecom service: with the default outgoing account or
     * the only call-capable one, or with several the SIM chosen in Settings (selected_sim: the first
     * or second account, or the SIM dialog asks); with no call permission nothing is placed.
     */
    @SuppressWarnings("MissingPermission")
    public static void makeCall(Activity activity, String number, Object positionListener,
            PermissionChecker permissionManager, TelecomManager telecomManager) {
        if (!permissionManager.hasCallPermissions()) {
            return;
        }
        PhoneAccountHandle handle = telecomManager.getDefaultOutgoingPhoneAccount("tel");
        List<PhoneAccountHandle> accounts = telecomManager.getCallCapablePhoneAccounts();
        if (handle == null && accounts.size() == 1) {
            handle = accounts.get(0);
        }
        // Read as the Settings tab reads it: unset is "sim1", any value but sim1 and sim2 is
        // "always ask".
        String selectedSim = c_2.U(activity).getPrefs().getString("selected_sim", "sim1");
        if (accounts.size() > 1 && ("sim1".equals(selectedSim) || "sim2".equals(selectedSim))) {
            handle = accounts.get("sim1".equals(selectedSim) ? 0 : 1);
        } else if (accounts.size() > 1) {
            // "Always ask": the SIM dialog asks, then the call is placed with the chosen one.
            new SimCardDialog(sim -> makeCall(telecomManager, number, ((SIMAccount) sim).getHandle()))
                    .show(((FragmentActivity) activity).getSupportFragmentManager(), "SimCardDialog");
            return;
        }
        makeCall(telecomManager, number, handle);
    }

    @SuppressWarnings("MissingPermission")
    private static void makeCall(TelecomManager telecomManager, String number, PhoneAccountHandle handle) {
        Bundle extras = new Bundle();
        if (handle != null) {
            extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, handle);
        }
        telecomManager.placeCall(Uri.fromParts("tel", number, null), extras);
    }

    public static void enableEdgeToEdge(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }

    /** Opens the app's page of the system settings through the launcher (its result comes back there). */
    public static void openSettings(Activity activity, androidx.activity.result.ActivityResultLauncher<android.content.Intent> launcher) {
        launcher.launch(new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    public static void setSystemBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
        activity.getWindow().setNavigationBarColor(color);
    }

    /** Dark bar icons in the light theme, light ones in the night theme. */
    public static void updateStatusBar(Activity activity) {
        boolean night = (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        WindowInsetsControllerCompat controller =
                new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(!night);
        controller.setAppearanceLightNavigationBars(!night);
    }

    public static void setStatusColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * From API 30 the navigation bar is hidden through the insets controller, and a swipe shows it
     * only briefly. Below that, legacy visibility flags are used.
     */
    public static void hideSystemBars(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = decorView.getWindowInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.navigationBars());
                controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            // The light status bar flag is set only outside night mode.
            int nightMode = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (nightMode != 1 && nightMode != Configuration.UI_MODE_NIGHT_YES) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else {
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
    }
}
