/*
 * Creates each color cell by inflating list_item_reminder_color_new and checking that its child
 * views exist before wrapping them in a ColorItemBinding held by a ColorViewHolder. Binding then
 * tints binding.second with the cell's color and shows binding.fourth only on the selected cell.
 */
package app.calls.ui

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import recycler.BaseRecyclerAdapter
import recycler.ViewHolderBase
import com.priroro.contact.phonedialer.R
import androidx.viewbinding.ViewBindings

/**
 * Lists the colors of fragment.reminderColors and marks the one at fragment.selectedIndex. The size
 * and the selection are read from the fragment on every call, so changes there show after the next
 * bind or count.
 */
class ReminderColorAdapter(
    val fragment: ReminderNewFragment,
    context: Context,
) : BaseRecyclerAdapter() {

    /**
     * An empty reminderColors gives an empty list.
     */
    override fun getItemCount(): Int {
        return fragment.reminderColors.size
    }

    /**
     * Colors are used as ARGB ints: ColorStateList.valueOf applies the same tint for every view
     * state.
     */
    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        // onCreateViewHolder only returns ColorViewHolder, so this cast holds for every holder
        // made here.
        holder as ColorViewHolder


        (holder.binding.second as ImageView).setImageTintList(
            ColorStateList.valueOf(
                fragment.reminderColors[position]
            )
        )

        // With selectedIndex in range, exactly one cell shows the frame: for selectedIndex 2,
        // positions 0, 1 and 3 hide it, and an out-of-range index hides it everywhere.
        if (position == fragment.selectedIndex) {
            (holder.binding.fourth as FrameLayout).visibility = View.VISIBLE
        } else {
            (holder.binding.fourth as FrameLayout).visibility = View.GONE
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_reminder_color_new, parent, false)
        // All parts of the color item have to be present; otherwise the missing id is reported.
        var missingId = R.id.frame_color_item
        val colorItem: ImageView? = ViewBindings.findChildViewById(view, missingId)
        if (colorItem != null) {
            missingId = R.id.frameMain
            val frameMain: FrameLayout? = ViewBindings.findChildViewById(view, missingId)
            if (frameMain != null) {
                missingId = R.id.frameMain1
                val frameMain1: ImageView? = ViewBindings.findChildViewById(view, missingId)
                if (frameMain1 != null) {
                    missingId = R.id.frame_selected_back
                    val selectedBack: FrameLayout? = ViewBindings.findChildViewById(view, missingId)
                    if (selectedBack != null) {
                        // The item root has to be a RelativeLayout or this cast throws
                        // ClassCastException.
                        val root = view as RelativeLayout
                        return ColorViewHolder(
                            this,
                            ColorItemBinding(root, colorItem, frameMain, selectedBack, 10)
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

    }

}
