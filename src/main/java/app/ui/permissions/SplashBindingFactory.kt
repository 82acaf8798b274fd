/*
 * Builds one of two objects for SplashActivity when invoked. Type 0 inflates the splash layout and
 * wraps its root in a RootOnlyBinding, and any other type builds a PreferencesManager. Callers
 * receive Any and must cast it.
 */
package app.ui.permissions

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.resource.LayoutIds
import app.resource.ViewIds
import app.ui.binding2.RootOnlyBinding
import com.priroro.contact.phonedialer.presentation.features.splash.SplashActivity
import com.demo.aftercall.jkanalytics.utils.PreferencesManager

class SplashBindingFactory(
    private val activity: SplashActivity,
    private val type: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            0 -> {
                val view: View = activity.getLayoutInflater().inflate(LayoutIds.activity_splash, null as ViewGroup?, false)
                val id = ViewIds.img_app_icon
                // Only the icon's presence is checked, because the binding keeps just the root; a
                // missing icon throws NullPointerException naming the resource.
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws.
                    val constraintLayout = view as ConstraintLayout
                    RootOnlyBinding(constraintLayout)
                } else {
                    val resourceName: String = view.getResources().getResourceName(id)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                }
            }
            else -> PreferencesManager(activity)
        }
    }
}
