package app.binding

import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.resource.LayoutIds
import app.resource.ViewIds
import app.ui.binding2.ImageLinearBinding
import com.google.android.material.textview.MaterialTextView

/** The SIM dialog's binding, ViewBindingFactory's kind 0 in a class of its own. */
class SimDialogBindingFactory(private val target: Any?) : () -> ImageLinearBinding {
    override fun invoke(): ImageLinearBinding {
                // fragment_sim_selection_dialog
                val view = (target as SimCardDialog).getLayoutInflater()
                    .inflate(LayoutIds.fragment_sim_selection_dialog, null, false)
                // The result is discarded, but the lookup still requires the view to exist in the
                // layout.
                ViewBindings.findChildViewById<MaterialTextView>(view, ViewIds.description) ?: view.missingId(ViewIds.description)
                val imgClose = ViewBindings.findChildViewById<AppCompatImageView>(view, ViewIds.img_close) ?: view.missingId(ViewIds.img_close)
                val llSimCard = ViewBindings.findChildViewById<LinearLayoutCompat>(view, ViewIds.ll_sim_card) ?: view.missingId(ViewIds.ll_sim_card)
                ViewBindings.findChildViewById<MaterialTextView>(view, ViewIds.title) ?: view.missingId(ViewIds.title)
                return ImageLinearBinding(view as ConstraintLayout, imgClose, llSimCard)
    }
}

private fun View.missingId(@IdRes id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: ".plus(getResources().getResourceName(id)))
