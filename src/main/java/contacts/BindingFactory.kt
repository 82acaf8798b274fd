/*
 * Builds one of three objects for a ContactsFragment, chosen by the integer passed at
 * construction: the inflated contacts screen binding, a ContactObserver, or a LinearLayoutManager.
 * Each call creates a new instance and returns it as Any?, so the caller must cast it to the type
 * it expects. The binding branch inflates the layout and looks up each required child in turn. It
 * then either assembles FragmentContactsBinding from all of them or throws, naming the first id
 * that was not found.
 */
package contacts

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.priroro.contact.phonedialer.R
import app.observers.ContactObserver
import app.ui.binding2.FragmentContactsBinding
import com.google.android.gms.internal.ads.tc_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textview.MaterialTextView
import com.reddit.indicatorfastscroll.FastScrollerThumbView
import com.reddit.indicatorfastscroll.FastScrollerView

/**
 * invoke reads the fragment's layoutInflater, permissionManager or fragmentActivity when it is
 * called, not at construction, so whichever one the type needs must be usable when the factory is
 * invoked.
 */
class BindingFactory(
    private val fragment: ContactsFragment,
    private val type: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Type 0 gives the binding and 1 the observer. Every other value, negatives included,
        // falls through to the layout manager branch.
        return when (type) {
            0 -> {
                // The root is inflated with no parent and is not attached, so it stands alone
                // until the fragment places it. It is later cast to ConstraintLayout, so the
                // layout's root must be one or a ClassCastException follows.
                val view = fragment.layoutInflater.inflate(R.layout.fragment_contacts, null, false)
                // Looks up every child view of the screen; the id of the first missing one is reported
                var missingId = R.id.bottom_options
                // missingId is reassigned just before each lookup, so it still holds the failing
                // id when a lookup returns null. For example, if rv_contacts is absent, the
                // exception names rv_contacts even though the eight views before it were found.
                val bottomOptions = ViewBindings.findChildViewById<BottomNavigationView>(view, missingId)
                if (bottomOptions != null) {
                    missingId = R.id.cl_no_data
                    val clNoDataView = ViewBindings.findChildViewById<View>(view, missingId)
                    if (clNoDataView != null) {
                        // The no-data view is not stored directly; it is handed to tc_2.g, and
                        // that result is what the binding receives.
                        val clNoData = tc_2.g(clNoDataView)
                        missingId = R.id.fast_scroller_thumb_view
                        val fastScrollerThumbView =
                            ViewBindings.findChildViewById<FastScrollerThumbView>(view, missingId)
                        if (fastScrollerThumbView != null) {
                            missingId = R.id.group_data
                            val groupData = ViewBindings.findChildViewById<Group>(view, missingId)
                            if (groupData != null) {
                                missingId = R.id.img_close_selection
                                val imgCloseSelection =
                                    ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                                if (imgCloseSelection != null) {
                                    missingId = R.id.img_selection_status
                                    val imgSelectionStatus =
                                        ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                                    if (imgSelectionStatus != null) {
                                        missingId = R.id.ll_contact_selection
                                        val llContactSelection =
                                            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
                                        if (llContactSelection != null) {
                                            missingId = R.id.pbDataProgress
                                            val pbDataProgress =
                                                ViewBindings.findChildViewById<ProgressBar>(view, missingId)
                                            if (pbDataProgress != null) {
                                                missingId = R.id.rv_contacts
                                                val rvContacts =
                                                    ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                                                if (rvContacts != null) {
                                                    missingId = R.id.side_bar_view
                                                    val sideBarView =
                                                        ViewBindings.findChildViewById<FastScrollerView>(
                                                            view,
                                                            missingId,
                                                        )
                                                    if (sideBarView != null) {
                                                        missingId = R.id.tv_selection_count
                                                        val tvSelectionCount =
                                                            ViewBindings.findChildViewById<MaterialTextView>(
                                                                view,
                                                                missingId,
                                                            )
                                                        if (tvSelectionCount != null) {
                                                            // Arguments are positional, so their order here must
                                                            // match the FragmentContactsBinding constructor's
                                                            // parameter order.
                                                            return FragmentContactsBinding(
                                                                view as ConstraintLayout,
                                                                bottomOptions,
                                                                clNoData,
                                                                fastScrollerThumbView,
                                                                groupData,
                                                                imgCloseSelection,
                                                                imgSelectionStatus,
                                                                llContactSelection,
                                                                pbDataProgress,
                                                                rvContacts,
                                                                sideBarView,
                                                                tvSelectionCount,
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the nested lookups returned null; getResourceName turns
                // the numeric id into its resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId),
                )
            }
            // The observer is built around the fragment's permissionManager, and the fallback
            // layout manager on the next line uses the fragment's activity as its context.
            1 -> ContactObserver(fragment.permissionManager)
            else -> LinearLayoutManager(fragment.fragmentActivity)
        }
    }
}
