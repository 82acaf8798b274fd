/*
 * Sets bar colors and icon appearance on a window through a WindowInsetsControllerCompat, built at
 * construction only when a window exists. Each apply method first asks the controller for light or
 * dark icons and then writes the bar color. When dark icons were requested but the controller does
 * not report them as applied, the color passes through the given transform first.
 */
package systembars

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat

class SystemBarsController(val view: View, val window: Window?) {
    val controller: WindowInsetsControllerCompat?

    fun applyNavigationBarColor(
        color: Color,
        useDarkIcons: Boolean,
        isNavigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        controller?.run {
            isAppearanceLightNavigationBars = useDarkIcons
        }
        // setNavigationBarContrastEnforced exists only from API 29, so on older versions the flag
        // is ignored.
        if (Build.VERSION.SDK_INT >= 29) {
            window?.setNavigationBarContrastEnforced(isNavigationBarContrastEnforced)
        }
        if (window != null) {
            // Dark icons that the controller could not apply get a transformed bar color instead.
            val transformedColor = if (useDarkIcons && (controller == null || !controller.isAppearanceLightNavigationBars)) {
                transformColorForLightContent(color)
            } else {
                color
            }
            window.navigationBarColor = transformedColor.toArgb()
        }
    }

    fun applyStatusBarColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        controller?.run {
            isAppearanceLightStatusBars = darkIcons
        }
        if (window != null) {
            val transformedColor =
                if (darkIcons && (controller == null || !controller.isAppearanceLightStatusBars)) {
                    transformColorForLightContent(color)
                } else {
                    color
                }
            window.statusBarColor = transformedColor.toArgb()
        }
    }

    init {
        // The controller is non-null exactly when window is.
        controller = if (window != null) {
            WindowInsetsControllerCompat(window, view)
        } else {
            null
        }

    }
}
