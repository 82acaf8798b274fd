/*
 * Finds the Window of the Activity hosting the current Compose view and remembers a
 * SystemBarsController for that view and window. It also supplies a default transform that darkens
 * a color with a 30% black scrim.
 */
package systembars

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalView

// Translucent black laid over a bar color by the default transform.
val scrimColor: Color = Color(red = 0f, green = 0f, blue = 0f, alpha = 0.3f)
/**
 * Over opaque white, compositing 0.3-alpha black gives 0.3·0 + 0.7·1, about 0.7 per channel, a
 * mid-light grey.
 */
val scrimColorTransform: (Color) -> Color = { original -> scrimColor.compositeOver(original) }

@Composable
fun rememberSystemBarsController(): SystemBarsController {
    val view = LocalView.current
    view.parent
    var context: Context = view.context

    // Walks the context wrappers up to the hosting activity, if any.
    var window: Window? = null
    while (true) {
        // A context that is not a wrapper, or a chain that never reaches an Activity, leaves
        // window null.
        if (context !is ContextWrapper)
            break
        if (context !is Activity) {
            val c = context as ContextWrapper
            context = c.baseContext
        } else {
            window = (context as Activity).window
            break
        }
    }
    // Keyed on view and window, so a new controller is built only when either one changes between
    // recompositions.
    return remember(key1 = view, key2 = window) {
        SystemBarsController(view, window)
    }
}
