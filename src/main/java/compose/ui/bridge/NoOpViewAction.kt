package compose.ui.bridge

import android.view.View

/**
 * No-op action taking a view.
 */
internal object NoOpViewAction : (View) -> Unit {
    /**
     * Fits any (View) -> Unit slot where nothing should happen.
     */
    override fun invoke(view: View) = Unit
}
