/*
 * Shows a mixed list of letter headers and contact rows, backed by an AsyncListDiffer whose
 * current list every method reads. A full bind of a contact row sets text direction, selection
 * state, avatar, name, number and click listener. A bind carrying the selection payload refreshes
 * only the selection visuals. The selection tracker is assigned from outside after construction
 * and may be null, which the binds treat as nothing selected.
 */
package contacts

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.priroro.contact.phonedialer.R
import app.binding.CallHistoryDetailBinding
import app.calllog.ContactData
import app.calllog.ContactHeader
import app.calllog.ContactListItem
import app.calls2.DiffItemCallback
import androidx.core.view.isVisible
import extensions.hide
import extensions.show
import app.ui.binding.AdSlot
import app.ui.clicks.PreferenceStore
import app.ui.listeners2.ContactRowClickListener
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import java.util.Locale

class ContactsAdapter(
    private val context: Context,
    private val config: PreferenceStore,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * When this string is among the payloads of a change notification, the row skips the full
         * rebind and only refreshes its activated state and selection icon.
         */
        const val SELECTION_CHANGE = "Selection-Changed"
    }

    var tracker: SelectionTracker<Long>? = null
    var onItemClick: ((ContactData) -> Unit)? = null

    /**
     * Avatar background colors. One is picked at random on every full bind, so a contact's initial
     * may change color when its row is rebound.
     */
    private val accountColors: IntArray =
        context.resources.getIntArray(R.array.account_colors)

    /**
     * Lists submitted through differ are diffed off the main thread and applied to this adapter as
     * item changes; getItemCount and every bind read differ.currentList.
     */
    internal val differ = AsyncListDiffer<ContactListItem>(this, DiffItemCallback(2))

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Contacts are type 1 and headers type 0. A position past the end also reports 0, so
     * onCreateViewHolder builds a header holder for it.
     */
    override fun getItemViewType(position: Int): Int {
        return when (differ.currentList.getOrNull(position)) {
            is ContactData -> 1
            is ContactHeader -> 0
            null -> 0
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // A holder whose class does not match its item, or a position with no item, is left
        // untouched.
        when (val item = differ.currentList.getOrNull(position)) {
            is ContactHeader -> {
                if (holder is HeaderViewHolder) {
                    holder.binding.tvTitle.text = item.title
                }
            }
            is ContactData -> {
                if (holder is ContactViewHolder) {
                    onBindToViewHolder(item, holder)
                }
            }
            null -> {}
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Any payload equal to SELECTION_CHANGE takes the light path. An empty payload list, as
        // sent for an ordinary change, falls back to the full bind.
        if (payloads.contains(SELECTION_CHANGE)) {
            when (val item = differ.currentList.getOrNull(position)) {
                is ContactData -> {
                    if (holder is ContactViewHolder) {
                        val binding = holder.binding
                        binding.root
                            .isActivated = tracker?.isSelected(item.id) ?: false
                        binding.imgSelection
                            .isVisible = tracker?.hasSelection() ?: false
                    }
                }
                is ContactHeader -> {}
                null -> {}
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Only viewType 1 gets a contact row; every other value produces a header holder.
        if (viewType == 1) {
            // Inflated against the parent for layout params but not attached, since RecyclerView
            // attaches holders itself. The root must be a ConstraintLayout for the cast below.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false)
            // Looks up every child view of the item; the id of the first missing one is reported
            var missingId = R.id.img_profile_photo
            val imgProfilePhoto = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId)
            if (imgProfilePhoto != null) {
                missingId = R.id.img_selection
                val imgSelection = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                if (imgSelection != null) {
                    missingId = R.id.tv_contact_name
                    val tvContactName = ViewBindings.findChildViewById<MaterialTextView>(view, missingId)
                    if (tvContactName != null) {
                        missingId = R.id.tv_contact_number
                        val tvContactNumber = ViewBindings.findChildViewById<MaterialTextView>(view, missingId)
                        if (tvContactNumber != null) {
                            missingId = R.id.tv_contact_preview
                            val tvContactPreview = ViewBindings.findChildViewById<MaterialTextView>(view, missingId)
                            if (tvContactPreview != null) {
                                return ContactViewHolder(
                                    this,
                                    CallHistoryDetailBinding(
                                        view as ConstraintLayout,
                                        imgProfilePhoto,
                                        imgSelection,
                                        tvContactName,
                                        tvContactNumber,
                                        tvContactPreview,
                                        1,
                                    ),
                                )
                            }
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId),
            )
        }
        // Header rows are built with AdSlot.inflate, and onBindViewHolder writes the header title
        // into its tvTitle.
        return HeaderViewHolder(
            AdSlot.inflate(LayoutInflater.from(parent.context), parent),
        )
    }

    private fun onBindToViewHolder(
        contactItem: ContactData,
        holder: ContactViewHolder,
    ) {
        // Names and numbers are laid out right to left only when config.language is ar, ur or fa.
        // For example, "fa" gives RTL and "en" gives LTR.
        val direction =
            if (config.language in listOf("ar", "ur", "fa")) {
                View.TEXT_DIRECTION_RTL
            } else {
                View.TEXT_DIRECTION_LTR
            }

        val binding = holder.binding
        binding.tvContactName.textDirection = direction
        binding.tvContactNumber.textDirection = direction

        // The row is activated only when its own id is selected, but the selection icon shows on
        // every row as soon as anything is selected.
        binding.root
            .isActivated = tracker?.isSelected(contactItem.id) ?: false

        binding.imgSelection
            .isVisible = tracker?.hasSelection() ?: false

        val photoUri = contactItem.photoUri
        val thumbnailUri = contactItem.thumbnailUri
        val title = contactItem.name

        // With neither a photo nor a thumbnail, the row shows the uppercased first letter on a
        // colored preview, so "bob" gives "B". Otherwise Glide loads photoUri, falling back to
        // thumbnailUri only when photoUri is null.
        if (photoUri == null && thumbnailUri == null) {
            binding.tvContactPreview.show()
            binding.tvContactPreview.text =
                title
                    .firstOrNull()
                    ?.toString()
                    ?.uppercase(Locale.ROOT)
                    .orEmpty()
            binding.tvContactPreview
                .backgroundTintList = ColorStateList
                .valueOf(accountColors.random())
            binding.imgProfilePhoto.hide()
        } else {
            binding.imgProfilePhoto.show()
            Glide.with(context).load(photoUri ?: thumbnailUri).into(binding.imgProfilePhoto)
            binding.tvContactPreview.hide()
        }

        // A blank name or a blank number is replaced by the unknown_number string.
        binding.tvContactName.text =
            title.ifBlank {
                context.getString(R.string.unknown_number)
            }

        binding.tvContactNumber.text =
            contactItem.contactNumber.ifBlank {
                context.getString(R.string.unknown_number)
            }

        // A new ContactRowClickListener holding this adapter and the holder is attached on each
        // full bind.
        binding.root.setOnClickListener(
            ContactRowClickListener(this, holder),
        )
    }
}
