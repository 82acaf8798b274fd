/*
 * Builds, on each invoke, one of two objects for a DialActivity, chosen by paramInt. With 0 it
 * inflates LayoutIds.activity_dial without a parent and looks up every required child by ID. It
 * first checks the dial pad subtree and wraps it in a DialPadBinding, then checks the screen's own
 * views, and returns a SearchListBinding holding both. Any absent view raises a
 * NullPointerException naming that ID's resource. With any other value it reads the dial pad root
 * from activity.binding and returns the BottomSheetBehavior attached to it through its
 * CoordinatorLayout layout params. Because of the no-argument call shape, an instance can be
 * passed wherever a () -> Any? is expected, and the caller must cast the result to the type its
 * paramInt implies.
 */
package app.binding

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.resource.LayoutIds
import app.resource.ViewIds
import app.ui.binding2.DialPadBinding
import app.ui.binding2.SearchListBinding
import com.priroro.contact.phonedialer.presentation.features.home.DialActivity
import com.google.android.gms.internal.ads.tc_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import kotlin.jvm.internal.Lambda

/**
 * Neither property is read outside invoke, and paramInt is only compared with 0. So 0 selects the
 * binding build, and every other value, negative ones included, selects the behavior lookup.
 */
class DialActivityInitializer(
    val activity: DialActivity,
    val paramInt: Int,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Nothing is cached. Every call with paramInt 0 inflates and checks a fresh view tree, and
     * every other call repeats the behavior lookup, so a caller that needs one shared instance
     * must keep the first result itself.
     */
    override fun invoke(): Any? {
        return when (paramInt) {
            0 -> {
                run {
                    // Inflated with a null root and attachToRoot false, so view1 has no parent and
                    // no layout params yet. The binding returned below hands out this unattached
                    // tree, and the caller must place it in a window.
                    val view1 = activity.getLayoutInflater().inflate(LayoutIds.activity_dial, null, false)
                    // cd_bottom is required, but the CoordinatorLayout found is discarded; the
                    // lookup only proves the layout contains it. getResourceName gives the
                    // package:type/entry form, so the message ends in something like
                    // :id/cd_bottom.
                    val cdBottom = ViewIds.cd_bottom
                    // run always throws, so return run {...} never produces a value. It only gives
                    // the elvis a Nothing-typed branch that ends invoke with the exception.
                    ViewBindings.findChildViewById<CoordinatorLayout>(view1, cdBottom) ?: return run {
                        val resourceName = view1.resources.getResourceName(cdBottom)
                        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                    }
                    val clDialPad = ViewIds.cl_dial_pad
                    // findChildViewById searches the descendants of the root it is given, not that
                    // root itself, so the dial pad lookups that follow are confined to this
                    // subtree. If cl_dial_pad were not a ViewGroup, each of them would come back
                    // null and the first one would throw.
                    val view = ViewBindings.findChildViewById<View>(view1, clDialPad) ?: return run {
                        val resourceName = view1.resources.getResourceName(clDialPad)
                        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                    }
                    // dial_number_flow and divider_dialer are only checked for presence, like
                    // cd_bottom; neither is passed to DialPadBinding.
                    val dialNumberFlow = ViewIds.dial_number_flow
                    if (ViewBindings.findChildViewById<Flow>(view, dialNumberFlow) == null) {
                        run {
                            val resourceName = view.resources.getResourceName(dialNumberFlow)
                            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                        }
                    } else {
                        val dividerDialer = ViewIds.divider_dialer
                        if (ViewBindings.findChildViewById<MaterialDivider>(view, dividerDialer) == null) {
                            run {
                                val resourceName2 = view.resources.getResourceName(dividerDialer)
                                throw NullPointerException("Missing required view with ID: ".plus(resourceName2))
                            }
                        } else {
                            // et_dial is looked up as a TextInputEditText; DialLongClickListener
                            // relies on dialPad.etDial accepting a cast to that same type.
                            val etDial = ViewIds.et_dial
                            val findViewById3 = ViewBindings.findChildViewById<TextInputEditText>(view, etDial)
                            if (findViewById3 == null) {
                                run {
                                    val resourceName3 = view.resources.getResourceName(etDial)
                                    throw NullPointerException("Missing required view with ID: ".plus(resourceName3))
                                }
                            } else {
                                val imgAddContact = ViewIds.img_add_contact
                                val findViewById4 = ViewBindings.findChildViewById<AppCompatImageView>(view, imgAddContact)
                                if (findViewById4 == null) {
                                    run {
                                        val resourceName4 = view.resources.getResourceName(imgAddContact)
                                        throw NullPointerException("Missing required view with ID: ".plus(resourceName4))
                                    }
                                } else {
                                    val imgDialNumber = ViewIds.img_dial_number
                                    val shapeableImageView = ViewBindings.findChildViewById<ShapeableImageView>(view, imgDialNumber)
                                    // From this lookup on, the code tests for non-null and nests
                                    // deeper, so each missing-view throw sits after its block
                                    // instead of in an else. The throws at the bottom therefore
                                    // appear in reverse lookup order, tv_toolbar_title first and
                                    // img_dial_number last.
                                    if (shapeableImageView != null) {
                                        val imgRemoveDialedNumber = ViewIds.img_remove_dialed_number
                                        val findViewById5 = ViewBindings.findChildViewById<AppCompatImageView>(view, imgRemoveDialedNumber)
                                        if (findViewById5 != null) {
                                            // ll_0 to ll_9, ll_asterisk and ll_hash are twelve key
                                            // containers, all required, looked up in the same
                                            // order they are passed on.
                                            val ll0 = ViewIds.ll_0
                                            val findViewById6 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, ll0)
                                            if (findViewById6 != null) {
                                                val ll1 = ViewIds.ll_1
                                                val findViewById7 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, ll1)
                                                if (findViewById7 != null) {
                                                    val ll2 = ViewIds.ll_2
                                                    val findViewById8 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, ll2)
                                                    if (findViewById8 != null) {
                                                        val ll3 = ViewIds.ll_3
                                                        val findViewById9 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, ll3)
                                                        if (findViewById9 != null) {
                                                            val ll4 = ViewIds.ll_4
                                                            val findViewById10 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, ll4)
                                                            if (findViewById10 != null) {
                                                                val ll5 = ViewIds.ll_5
                                                                val findViewById11 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, ll5)
                                                                if (findViewById11 != null) {
                                                                    val ll6 = ViewIds.ll_6
                                                                    val findViewById12 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, ll6)
                                                                    if (findViewById12 != null) {
                                                                        val ll7 = ViewIds.ll_7
                                                                        val findViewById13 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, ll7)
                                                                        if (findViewById13 != null) {
                                                                            val ll8 = ViewIds.ll_8
                                                                            val findViewById14 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, ll8)
                                                                            if (findViewById14 != null) {
                                                                                val ll9 = ViewIds.ll_9
                                                                                val findViewById15 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, ll9)
                                                                                if (findViewById15 != null) {
                                                                                    val llAsterisk = ViewIds.ll_asterisk
                                                                                    val findViewById16 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, llAsterisk)
                                                                                    if (findViewById16 != null) {
                                                                                        val llHash = ViewIds.ll_hash
                                                                                        val findViewById17 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, llHash)
                                                                                        if (findViewById17 != null) {
                                                                                            // Arguments are positional and follow the lookup
                                                                                            // order: the pad root, et_dial, img_add_contact,
                                                                                            // img_dial_number, img_remove_dialed_number, then
                                                                                            // the twelve keys from ll_0 to ll_hash. Swapping two
                                                                                            // same-typed arguments, such as two key rows, would
                                                                                            // still compile but wire the wrong views. The root
                                                                                            // cast throws ClassCastException if cl_dial_pad is
                                                                                            // not a ConstraintLayout.
                                                                                            val dialPadBinding = DialPadBinding(
                                                                                                view as ConstraintLayout,
                                                                                                findViewById3,
                                                                                                findViewById4,
                                                                                                shapeableImageView,
                                                                                                findViewById5,
                                                                                                findViewById6,
                                                                                                findViewById7,
                                                                                                findViewById8,
                                                                                                findViewById9,
                                                                                                findViewById10,
                                                                                                findViewById11,
                                                                                                findViewById12,
                                                                                                findViewById13,
                                                                                                findViewById14,
                                                                                                findViewById15,
                                                                                                findViewById16,
                                                                                                findViewById17,
                                                                                            )
                                                                                            // Lookups return to view1. The dial pad binding is
                                                                                            // already built, but any failure from here on throws
                                                                                            // and discards it along with the whole tree.
                                                                                            val clNoData = ViewIds.cl_no_data
                                                                                            val view2 = ViewBindings.findChildViewById<View>(view1, clNoData)
                                                                                            if (view2 != null) {
                                                                                                // The no-data container goes to tc_2.g as a plain
                                                                                                // View, and whatever it returns becomes
                                                                                                // SearchListBinding's third argument.
                                                                                                val noDataBinding = tc_2.g(view2)
                                                                                                val etSearch = ViewIds.et_search
                                                                                                val findViewById18 = ViewBindings.findChildViewById<EditText>(view1, etSearch)
                                                                                                if (findViewById18 != null) {
                                                                                                    val imgBack = ViewIds.img_back
                                                                                                    val findViewById19 = ViewBindings.findChildViewById<AppCompatImageView>(view1, imgBack)
                                                                                                    if (findViewById19 != null) {
                                                                                                        val imgOpenDialPad = ViewIds.img_open_dial_pad
                                                                                                        val findViewById20 = ViewBindings.findChildViewById<FloatingActionButton>(view1, imgOpenDialPad)
                                                                                                        if (findViewById20 != null) {
                                                                                                            // The root is cast only here, after three more
                                                                                                            // lookups have passed. A root that is not a
                                                                                                            // ConstraintLayout fails with ClassCastException
                                                                                                            // rather than the missing-view message.
                                                                                                            val constraintLayout = view1 as ConstraintLayout
                                                                                                            val rvSearch = ViewIds.rv_search
                                                                                                            val findViewById21 = ViewBindings.findChildViewById<RecyclerView>(view1, rvSearch)
                                                                                                            if (findViewById21 != null) {
                                                                                                                val toolbar = ViewIds.toolbar
                                                                                                                // toolbar, like cd_bottom, must exist but is not
                                                                                                                // kept; only its title view is.
                                                                                                                if (ViewBindings.findChildViewById<ConstraintLayout>(view1, toolbar) != null) {
                                                                                                                    val tvToolbarTitle = ViewIds.tv_toolbar_title
                                                                                                                    val findViewById22 = ViewBindings.findChildViewById<MaterialTextView>(view1, tvToolbarTitle)
                                                                                                                    if (findViewById22 != null) {
                                                                                                                        // The only normal exit of branch 0, reached once all
                                                                                                                        // 27 lookups have passed. Arguments are positional,
                                                                                                                        // in the order root, dial pad binding, tc_2.g
                                                                                                                        // result, et_search, img_back, img_open_dial_pad,
                                                                                                                        // rv_search, tv_toolbar_title.
                                                                                                                        return SearchListBinding(
                                                                                                                            constraintLayout,
                                                                                                                            dialPadBinding,
                                                                                                                            noDataBinding,
                                                                                                                            findViewById18,
                                                                                                                            findViewById19,
                                                                                                                            findViewById20,
                                                                                                                            findViewById21,
                                                                                                                            findViewById22,
                                                                                                                        )
                                                                                                                    }
                                                                                                                    // Execution falls out of an if block only when that
                                                                                                                    // block's lookup failed, so each throw from here
                                                                                                                    // down pairs with the nearest check above whose
                                                                                                                    // block has just closed. This one means toolbar was
                                                                                                                    // found but tv_toolbar_title was not.
                                                                                                                    val resourceName10 = view1.resources.getResourceName(tvToolbarTitle)
                                                                                                                    throw NullPointerException("Missing required view with ID: ".plus(resourceName10))
                                                                                                                }
                                                                                                                // Reached when toolbar is missing; rv_search and
                                                                                                                // every earlier view were found, and the root has
                                                                                                                // already been cast.
                                                                                                                val resourceName11 = view1.resources.getResourceName(toolbar)
                                                                                                                throw NullPointerException("Missing required view with ID: ".plus(resourceName11))
                                                                                                            }
                                                                                                            val resourceName12 = view1.resources.getResourceName(rvSearch)
                                                                                                            throw NullPointerException("Missing required view with ID: ".plus(resourceName12))
                                                                                                        }
                                                                                                        // Reached when img_open_dial_pad is missing; the
                                                                                                        // root cast at the top of its block has not happened
                                                                                                        // yet.
                                                                                                        val resourceName13 = view1.resources.getResourceName(imgOpenDialPad)
                                                                                                        throw NullPointerException("Missing required view with ID: ".plus(resourceName13))
                                                                                                    }
                                                                                                    val resourceName14 = view1.resources.getResourceName(imgBack)
                                                                                                    throw NullPointerException("Missing required view with ID: ".plus(resourceName14))
                                                                                                }
                                                                                                val resourceName15 = view1.resources.getResourceName(etSearch)
                                                                                                throw NullPointerException("Missing required view with ID: ".plus(resourceName15))
                                                                                            }
                                                                                            // When cl_no_data is missing, the dial pad binding
                                                                                            // built above is dropped along with the exception,
                                                                                            // and tc_2.g is never called.
                                                                                            val resourceName16 = view1.resources.getResourceName(clNoData)
                                                                                            throw NullPointerException("Missing required view with ID: ".plus(resourceName16))
                                                                                        }
                                                                                        // This throw and those down to img_dial_number's all
                                                                                        // report dial pad children, yet read the name
                                                                                        // through view1.resources. view sits inside view1
                                                                                        // and was inflated with it, so both trees share the
                                                                                        // same resources.
                                                                                        val resourceName17 = view1.resources.getResourceName(llHash)
                                                                                        throw NullPointerException("Missing required view with ID: ".plus(resourceName17))
                                                                                    }
                                                                                    val resourceName18 = view1.resources.getResourceName(llAsterisk)
                                                                                    throw NullPointerException("Missing required view with ID: ".plus(resourceName18))
                                                                                }
                                                                                // When ll_9 is missing, ll_0 to ll_8 were found, but
                                                                                // DialPadBinding is never constructed on this path.
                                                                                val resourceName19 = view1.resources.getResourceName(ll9)
                                                                                throw NullPointerException("Missing required view with ID: ".plus(resourceName19))
                                                                            }
                                                                            val resourceName20 = view1.resources.getResourceName(ll8)
                                                                            throw NullPointerException("Missing required view with ID: ".plus(resourceName20))
                                                                        }
                                                                        val resourceName21 = view1.resources.getResourceName(ll7)
                                                                        throw NullPointerException("Missing required view with ID: ".plus(resourceName21))
                                                                    }
                                                                    val resourceName22 = view1.resources.getResourceName(ll6)
                                                                    throw NullPointerException("Missing required view with ID: ".plus(resourceName22))
                                                                }
                                                                val resourceName23 = view1.resources.getResourceName(ll5)
                                                                throw NullPointerException("Missing required view with ID: ".plus(resourceName23))
                                                            }
                                                            val resourceName24 = view1.resources.getResourceName(ll4)
                                                            throw NullPointerException("Missing required view with ID: ".plus(resourceName24))
                                                        }
                                                        val resourceName25 = view1.resources.getResourceName(ll3)
                                                        throw NullPointerException("Missing required view with ID: ".plus(resourceName25))
                                                    }
                                                    val resourceName26 = view1.resources.getResourceName(ll2)
                                                    throw NullPointerException("Missing required view with ID: ".plus(resourceName26))
                                                }
                                                val resourceName27 = view1.resources.getResourceName(ll1)
                                                throw NullPointerException("Missing required view with ID: ".plus(resourceName27))
                                            }
                                            val resourceName28 = view1.resources.getResourceName(ll0)
                                            throw NullPointerException("Missing required view with ID: ".plus(resourceName28))
                                        }
                                        // Reached when img_remove_dialed_number is missing after
                                        // img_dial_number was found.
                                        val resourceName29 = view1.resources.getResourceName(imgRemoveDialedNumber)
                                        throw NullPointerException("Missing required view with ID: ".plus(resourceName29))
                                    }
                                    // Last of the unwinding throws: img_dial_number is the first
                                    // lookup whose failure is reported down here rather than in an
                                    // else branch.
                                    val resourceName30 = view1.resources.getResourceName(imgDialNumber)
                                    throw NullPointerException("Missing required view with ID: ".plus(resourceName30))
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                run {
                    // Reads the dial pad root through activity.binding, so this branch depends on
                    // that binding being available. The cast throws ClassCastException if the root
                    // is not a ConstraintLayout.
                    val view = activity.binding.dialPad.root as ConstraintLayout
                    val qOpenBottomSheetBehaviorInstance = BottomSheetBehavior.STATE_DRAGGING
                    // Two checks, each ending in an IllegalArgumentException with its own message.
                    // The root's layout params must be CoordinatorLayout.LayoutParams, which a
                    // direct child of a CoordinatorLayout gets, and the behavior set on them must
                    // be a BottomSheetBehavior.
                    val bottomSheetBehaviorInstance = view.run {
                        val layoutParams = layoutParams
                        // Null params, as on a view not yet added to any parent, also fail this
                        // is-check.
                        if (layoutParams !is CoordinatorLayout.LayoutParams) {
                            throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
                        }
                        // A null behavior, as when none was set on the params, fails the next
                        // check the same way.
                        val behavior2 = layoutParams.behavior
                        if (behavior2 !is BottomSheetBehavior<*>) {
                            throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
                        }
                        // Returned star-projected, so a caller that needs a typed behavior must
                        // cast it.
                        behavior2
                    }
                    // This return leaves invoke itself, because run is inline.
                    return bottomSheetBehaviorInstance
                }
            }
        }
    }
}
