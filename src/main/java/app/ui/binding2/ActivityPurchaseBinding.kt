/*
 * Holds the purchase screen's views and builds them from the activity_purchase layout. inflate
 * inflates the layout without a parent, then looks up each required child in turn. Only when every
 * lookup succeeds does it return a binding; otherwise it throws, naming the first view that was
 * missing.
 */
package app.ui.binding2

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.resource.LayoutIds
import app.resource.ViewIds
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView

/** Binding of activity_purchase: close button, the monthly plan card and price, privacy and terms links. */
class ActivityPurchaseBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val btnClose: ImageView,
    @JvmField val cvMonthlyPlan: MaterialCardView,
    @JvmField val tvMonthlyPrice: TextView,
    @JvmField val tvPrivacy: TextView,
    @JvmField val tvTerm: TextView
) {
    companion object {
        // The purchase layout's inflation, moved out of the merged calls2.ViewBindingFactory (its else kind).
        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater): ActivityPurchaseBinding {
                // With a null parent the root is attached to nothing here, so the caller must
                // place it itself.
                val view = layoutInflater.inflate(LayoutIds.activity_purchase, null, false)
                // Tracks the view id that is looked up, for the error message
                var id = ViewIds.btnClose
                val btnClose = ViewBindings.findChildViewById<ImageView>(view, id)
                if (btnClose != null) {
                    id = ViewIds.cvMonthlyPlan
                    val cvMonthlyPlan = ViewBindings.findChildViewById<MaterialCardView>(view, id)
                    if (cvMonthlyPlan != null) {
                        id = ViewIds.lottieAnimationCrown
                        // The crown animation must be present, yet it is not kept in the binding;
                        // its lookup only guards the layout.
                        if (ViewBindings.findChildViewById<LottieAnimationView>(view, id) != null) {
                            // The root is cast only after the first three lookups succeed; a root
                            // of another type throws ClassCastException rather than the
                            // missing-view error.
                            val root = view as RelativeLayout
                            id = ViewIds.tvMonthlyPrice
                            val tvMonthlyPrice = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvMonthlyPrice != null) {
                                id = ViewIds.tvPrivacy
                                val tvPrivacy = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvPrivacy != null) {
                                    id = ViewIds.tvTerm
                                    val tvTerm = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (tvTerm != null) {
                                        return ActivityPurchaseBinding(root, btnClose, cvMonthlyPlan, tvMonthlyPrice, tvPrivacy, tvTerm)
                                    }
                                }
                            }
                        }
                    }
                }
                // id still holds the lookup that failed, since each step sets it before searching;
                // e.g. a missing tvPrivacy leaves id at ViewIds.tvPrivacy and the message names
                // that resource.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
