/*
 * Inflates the conference screen layout and wraps its root and three required child views in an
 * ActivityConferenceBinding, which invoke returns as Any. The required views are looked up one
 * after another. The first one missing stops the chain and raises an exception naming its
 * resource. Kinds other than 0 are rejected.
 */
package app.calls2

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.bindings.ViewFinder
import app.resource.LayoutIds
import app.resource.ViewIds
import app.ui.binding2.ActivityConferenceBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.simplemobiletools.commons.views.MyRecyclerView
import kotlin.jvm.functions.Function0

/**
 * Builds the conference binding (kind 0); the purchase layout's inflation moved to
 * ActivityPurchaseBinding.inflate.
 */
class ViewBindingFactory(private val kind: Int, private val activity: Activity) :
    Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val layoutInflater = activity.layoutInflater
                // The layout is inflated with no parent and without attaching, so nothing is added
                // to the activity here.
                val view = layoutInflater.inflate(LayoutIds.activity_conference_new, null, false)
                // The cast throws ClassCastException if the layout's root is not a
                // CoordinatorLayout.
                val root = view as CoordinatorLayout
                // Tracks the view id that is looked up, for the error message
                var id = ViewIds.conference_frame
                val conferenceFrame = ViewFinder.findChildViewById<FrameLayout>(view, id)
                if (conferenceFrame != null) {
                    id = ViewIds.conference_list
                    val conferenceList = ViewFinder.findChildViewById<MyRecyclerView>(view, id)
                    if (conferenceList != null) {
                        id = ViewIds.conference_toolbar
                        val conferenceToolbar = ViewFinder.findChildViewById<MaterialToolbar>(view, id)
                        if (conferenceToolbar != null) {
                            // root fills both of the first two constructor arguments.
                            return ActivityConferenceBinding(root, root, conferenceFrame, conferenceList, conferenceToolbar)
                        }
                    }
                }
                // id still holds the last id tried, so when conference_list is missing the message
                // names conference_list rather than conference_frame.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> throw IllegalArgumentException("Unknown binding kind: " + kind)
        }
    }
}
