/*
 * Shows blocked numbers in a RecyclerView, taking its rows from the list held by an
 * AsyncListDiffer. onCreateViewHolder inflates item_blocked_contact and wraps its four child views
 * in a ShapeImageTextsBinding. onBindViewHolder looks up the item by position, launches a
 * ContactBlockCoroutine for it on scope, and sets a BlockedRowClickListener on the binding's icon.
 */
package app.block.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.calls.BlockedNumberRepository
import app.calls2.DiffItemCallback
import app.parcel.creators.BlockedNumber
import app.ui.binding2.ShapeImageTextsBinding
import app.ui.clicks.PreferenceStore
import app.ui.listeners2.BlockedRowClickListener
import com.priroro.contact.phonedialer.R
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Rows come only from differ; every bind launches a coroutine in scope to fill in the row.
 */
class BlockedContactsAdapter(
    val context: Context,
    val scope: CoroutineScope,
    val dispatcherScope: CoroutineScope,
    val blockNumberRepository: BlockedNumberRepository,
    val config: PreferenceStore
) : RecyclerView.Adapter<BlockedContactViewHolder>() {
    /**
     * The differ is bound to this adapter, so a list submitted to it is compared with the current
     * list and the resulting change notifications are sent here.
     */
    val differ: AsyncListDiffer<BlockedNumber> = AsyncListDiffer(
        this,
        DiffItemCallback<BlockedNumber>(1))

    var onItemClick: ((BlockedNumber) -> Unit)? = null
    /**
     * Read once, when the adapter is constructed, from the account_colors array resource of the
     * given context.
     */
    val accountColors = context.resources.getIntArray(R.array.account_colors)
    
    /**
     * The count comes from the same differ list that onBindViewHolder indexes, so the two stay
     * consistent.
     */
    override fun getItemCount(): Int = differ.currentList.size
        
    override fun onBindViewHolder(
        holder: BlockedContactViewHolder,
        position: Int
    ) {
        // getOrNull gives null for an index outside the list, for example position 3 on a 3-item
        // list, and the holder is then left as it was.
        val blockedNumber: BlockedNumber? = differ.currentList.getOrNull(position)
        if (blockedNumber!=null) {
            holder.binding.apply {
                val contact: BlockedNumber = blockedNumber
                val image = holder.binding.icon
                val block = ContactBlockCoroutine(contact, this@apply, this@BlockedContactsAdapter)
                // Each bind starts a new job on scope, and that job lives as long as the scope
                // does, not the holder.
                scope.launch { block.run() }
                image.setOnClickListener(BlockedRowClickListener(this@BlockedContactsAdapter, holder))
            }
        }
    }


    // Inflates the row and binds its child views, failing with the id of the first missing one.
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BlockedContactViewHolder {
        var context = parent.context
        val inflater = LayoutInflater.from(context)
        var layoutId = R.layout.item_blocked_contact
        val view = inflater.inflate(layoutId, parent, false)
        // From here layoutId holds the child id being looked up, so when a lookup fails it names
        // the missing view.
        layoutId = R.id.img_blocked
        val imgBlocked = ViewBindings.findChildViewById<AppCompatImageView>(view, layoutId)
        if (imgBlocked != null) {
            layoutId = R.id.img_profile_photo
            val imgProfilePhoto = ViewBindings.findChildViewById<ShapeableImageView>(view, layoutId)
            if (imgProfilePhoto != null) {
                layoutId = R.id.tv_contact_name
                val tvContactName = ViewBindings.findChildViewById<MaterialTextView>(view, layoutId)
                if (tvContactName != null) {
                    layoutId = R.id.tv_contact_number
                    val tvContactNumber = ViewBindings.findChildViewById<MaterialTextView>(view, layoutId)
                    if (tvContactNumber != null) {
                        // The cast requires the layout's root to be a ConstraintLayout; any other
                        // root type throws ClassCastException.
                        val root = view as ConstraintLayout
                        val iconBinding =
                            ShapeImageTextsBinding(
                                root,
                                imgBlocked,
                                imgProfilePhoto,
                                tvContactName,
                                tvContactNumber
                            )
                        val holder = BlockedContactViewHolder(iconBinding)
                        return holder
                    }
                }
            }
        }
        // For example, if tv_contact_name is absent, layoutId still holds R.id.tv_contact_name,
        // and that id's full resource name goes into the message.
        val missingId = view.getResources().getResourceName(layoutId)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
