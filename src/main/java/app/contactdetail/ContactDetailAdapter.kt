/*
 * Shows a list of contact details as rows, each with an icon, a title string, a description and,
 * for phone entries, call, message and video-call buttons. Rows come from the differ's current
 * list. onCreateViewHolder builds a ReminderBinding by hand from the inflated row, and
 * onBindViewHolder fills it and attaches click listeners. Button taps go through
 * ContactOptionClickListener, which reads onOptionSelected back from this adapter and passes it a
 * PHONE_OPTION code with the row's description, so taps do nothing until that callback is set.
 */
package app.contactdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.calls2.DiffItemCallback
import app.databinding.ReminderBinding
import contacts.ContactType
import app.extensions.setVisible
import app.ui.listeners2.ContactDetailRowClickListener
import app.calllog.ContactDetail
import app.resource.LayoutIds
import app.resource.ViewIds

import com.google.android.material.textview.MaterialTextView

class ContactDetailAdapter(activityContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the option code and the tapped row's description; while this is null, button taps
     * are ignored.
     */
    var onOptionSelected: ((Int, String) -> Unit?)? = null

    val context = activityContext
    /**
     * Item count and binding both read differ.currentList, so new data must be submitted through
     * this differ to keep the row count and the contents in step.
     */
    val differ = AsyncListDiffer(this, DiffItemCallback<ContactDetail>(8))

    override fun getItemCount() = differ.currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull leaves the row's views as they were when position is past the list, but the
        // divider below is still updated.
        val contactDetail = differ.currentList.getOrNull(position)

        with((holder as ContactDetailHolder).binding) {
            if (contactDetail != null) {
                imgPreview.setImageDrawable(
                    ContextCompat.getDrawable(this@ContactDetailAdapter.context, contactDetail.iconId)
                )

                val pref =
                    this@ContactDetailAdapter.context.getString(contactDetail.titleId)

                tvTitle.text = pref

                tvDescription.text = contactDetail.description

                // The action buttons sit in this group, whose visibility follows whether the row
                // is a phone entry.
                group.setVisible(contactDetail.type == ContactType.PHONE)

                // Listeners are rebuilt on every bind so a recycled holder reports the item it
                // shows now, not one bound to it earlier.
                imgCall.setOnClickListener(
                    ContactOptionClickListener(
                        this@ContactDetailAdapter,
                        contactDetail,
                        PHONE_OPTION_CALL
                    )
                )
                imgMessage.setOnClickListener(
                    ContactOptionClickListener(
                        this@ContactDetailAdapter,
                        contactDetail,
                        PHONE_OPTION_MESSAGE
                    )
                )
                imgVideoCall.setOnClickListener(
                    ContactOptionClickListener(
                        this@ContactDetailAdapter,
                        contactDetail,
                        PHONE_OPTION_VIDEO_CALL
                    )
                )
                root.setOnClickListener(ContactDetailRowClickListener(this@ContactDetailAdapter, holder))
            }
            // The last item has no divider line
            llLine.visibility = if (differ.currentList.size > 0 && differ.currentList
                    .size - 1 == position
            ) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactDetailHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_contact_detail, parent, false)
        // id always holds the ID of the view being looked up, so when a lookup returns null the
        // exception names that missing view; each lookup must set id before it runs.
        var id = ViewIds.group_phone_option
        val group = ViewBindings.findChildViewById<Group>(view, id)
        if (group != null) {
            id = ViewIds.img_call
            val imgCall = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (imgCall != null) {
                id = ViewIds.img_message
                val imgMessage = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (imgMessage != null) {
                    id = ViewIds.img_preview
                    val imgPreview = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (imgPreview != null) {
                        id = ViewIds.img_video_call
                        val imgVideoCall = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                        if (imgVideoCall != null) {
                            id = ViewIds.llLine
                            val llLine = ViewBindings.findChildViewById<LinearLayout>(view, id)
                            if (llLine != null) {
                                id = ViewIds.tv_description
                                val tvDescription = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                                if (tvDescription != null) {
                                    id = ViewIds.tv_title
                                    val tvTitle = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                                    if (tvTitle != null) {
                                        // The row layout's root must be a LinearLayout, or this
                                        // cast throws ClassCastException.
                                        val root = view as LinearLayout
                                        return ContactDetailHolder(
                                            ReminderBinding(
                                                root, group, imgCall, imgMessage, imgPreview, imgVideoCall, llLine,
                                                tvDescription, tvTitle, 1
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required child views is absent from the inflated row.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {
        /**
         * Option codes passed as the first argument of onOptionSelected: the call, message and
         * video-call buttons send 0, 1 and 2.
         */
        const val PHONE_OPTION_CALL = 0
        const val PHONE_OPTION_MESSAGE = 1
        const val PHONE_OPTION_VIDEO_CALL = 2
    }

}
