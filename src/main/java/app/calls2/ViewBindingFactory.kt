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
import app.ui.binding2.ActivityPurchaseBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.simplemobiletools.commons.views.MyRecyclerView
import kotlin.jvm.functions.Function0

/**
 * Builds one of two view bindings from the kind code: 0 inflates the conference layout, and any
 * other value inflates the purchase layout.
 */
class ViewBindingFactory(private val kind: Int, private val activity: Activity) :
    Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val layoutInflater = activity.layoutInflater
                // Inflated with no parent and not attached, so the caller owns the root and the
                // root's layout params are not applied yet.
                val view = layoutInflater.inflate(LayoutIds.activity_conference_new, null, false)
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
                            return ActivityConferenceBinding(root, root, conferenceFrame, conferenceList, conferenceToolbar)
                        }
                    }
                }
                // The message uses the resource name instead of the raw integer, so a missing view
                // is easy to find in the layout.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                val layoutInflater = activity.layoutInflater
                val view = layoutInflater.inflate(LayoutIds.activity_purchase, null, false)
                // Tracks the view id that is looked up, for the error message
                var id = ViewIds.btnClose
                val btnClose = ViewFinder.findChildViewById<ImageView>(view, id)
                if (btnClose != null) {
                    id = ViewIds.cvMonthlyPlan
                    val cvMonthlyPlan = ViewFinder.findChildViewById<MaterialCardView>(view, id)
                    if (cvMonthlyPlan != null) {
                        id = ViewIds.lottieAnimationCrown
                        // The crown animation is required to exist but is not kept in the binding.
                        if (ViewFinder.findChildViewById<LottieAnimationView>(view, id) != null) {
                            // The cast happens only after three lookups succeed, so a missing view
                            // is reported before a wrong root type would be.
                            val root = view as RelativeLayout
                            id = ViewIds.tvMonthlyPrice
                            val tvMonthlyPrice = ViewFinder.findChildViewById<TextView>(view, id)
                            if (tvMonthlyPrice != null) {
                                id = ViewIds.tvPrivacy
                                val tvPrivacy = ViewFinder.findChildViewById<TextView>(view, id)
                                if (tvPrivacy != null) {
                                    id = ViewIds.tvTerm
                                    val tvTerm = ViewFinder.findChildViewById<TextView>(view, id)
                                    if (tvTerm != null) {
                                        return ActivityPurchaseBinding(root, btnClose, cvMonthlyPlan, tvMonthlyPrice, tvPrivacy, tvTerm)
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
