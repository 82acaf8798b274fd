/*
 * Feeds the favourites RecyclerView from an AsyncListDiffer, showing each favourite contact either
 * as a list row or as a grid cell, chosen by the favourite-grid preference on every view-type
 * lookup. onCreateViewHolder inflates the layout for that type and looks up its child views by
 * hand. onBindViewHolder then fills in the photo or the initial, the name and the click handlers.
 * The hosting screen sets the two click callbacks and submits lists through asyncListDiffer; no
 * shown code here changes the list itself.
 */
package app.contacts.ui

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.calllog.FavoriteContact
import app.calls2.DiffItemCallback
import app.resource.ArrayRes
import app.resource.LayoutIds
import app.resource.ViewIds
import app.ui.binding2.ShapeImageTextsBinding
import app.ui.clicks.PreferenceStore
import app.ui.listeners.FavoriteInfoClickListener
import extensions.hide
import extensions.show
import app.ui.views.OverlayBinding
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

class FavoriteContactAdapter(
    context: Context,
    private val config: PreferenceStore
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read once when the adapter is built. Every bind of a contact without a photo picks one of
     * these colours at random, so the same contact can change colour whenever its row is rebound.
     */
    private val accountColors: IntArray = context.resources.getIntArray(ArrayRes.account_colors)

    /**
     * Optional callbacks set by the hosting screen. Each row invokes them with the item captured
     * at bind time, and a null callback makes the tap do nothing.
     */
    var onContactClick: ((FavoriteContact) -> Unit)? = null
    var onContactLongClick: ((FavoriteContact) -> Unit)? = null

    /**
     * Submitted lists are diffed off the main thread, and currentList changes only once a diff is
     * dispatched, so every read in this adapter goes through currentList.
     */
    val asyncListDiffer: AsyncListDiffer<FavoriteContact> = AsyncListDiffer(this, DiffItemCallback(4))

    companion object {
        const val SELECTION_CHANGE = "Selection-Changed"
    }

    override fun getItemCount(): Int {
        return asyncListDiffer.currentList.size
    }

    /**
     * Every position gets the same type, read from the preference on each call: 1 for grid, 0 for
     * linear. After the preference flips, rebinding the rows makes RecyclerView create holders of
     * the new type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (config.isFavoriteGridType()) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull covers a position past the end of the current list; in that case the holder is
        // left as it was.
        val item = asyncListDiffer.currentList.getOrNull(position) ?: return
        val photoUri = item.photoUri
        val name = item.name

        when (holder) {
            is FavoriteContactViewHolder -> with(holder.binding) {
                primaryText.text = name
                val tcContactPreview = secondaryText
                val shapeImage = shapeImage

                // A photo URI is loaded with Glide and the initial is hidden. Without a photo the
                // initial is shown instead: the name "maria" gives "M", and an empty name gives an
                // empty string.
                if (photoUri != null) {
                    shapeImage.show()
                    Glide.with(shapeImage.context).load(photoUri).into(shapeImage)
                    tcContactPreview.hide()
                } else {
                    tcContactPreview.show()
                    tcContactPreview.text = (name.firstOrNull()?.toString() ?: "").uppercase()
                    tcContactPreview.backgroundTintList = ColorStateList.valueOf(accountColors.random())
                    shapeImage.hide()
                }

                // The info icon's listener receives this row's binding; the grid layout has no
                // such icon.
                icon.setOnClickListener(FavoriteInfoClickListener(this))
                rootLayout.setOnClickListener { onContactClick?.invoke(item) }
                // Returning true consumes the long press, so no click follows it.
                rootLayout.setOnLongClickListener { onContactLongClick?.invoke(item); true }
            }
            is FavoriteGridViewHolder -> with(holder.binding) {
                val contactName = primaryText as MaterialTextView
                contactName.text = name
                // TextView only runs a marquee ellipsis while it is selected or focused, so the
                // name is marked selected on every bind.
                contactName.isSelected = true
                val tcContactPreview = secondaryText as MaterialTextView
                val shapeImage = shapeImage as ShapeableImageView

                if (photoUri != null) {
                    shapeImage.show()
                    Glide.with(shapeImage.context).load(photoUri).into(shapeImage)
                    tcContactPreview.hide()
                } else {
                    tcContactPreview.show()
                    tcContactPreview.text = (name.firstOrNull()?.toString() ?: "").uppercase()
                    tcContactPreview.backgroundTintList = ColorStateList.valueOf(accountColors.random())
                    shapeImage.hide()
                }

                val root: View = rootLayout as ConstraintLayout
                root.setOnClickListener { onContactClick?.invoke(item) }
                root.setOnLongClickListener { onContactLongClick?.invoke(item); true }
            }
        }
    }

    /**
     * Each required view is looked up in turn, and missingId holds the one being searched, so the
     * exception names the first view absent from the layout. viewType 0 builds a list row; any
     * other value builds a grid cell.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_linear_favorite_contact, parent, false)
            // Tracks the view being looked up so a missing one can be reported
            var missingId = ViewIds.img_info
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
            if (icon != null) {
                missingId = ViewIds.img_profile_photo
                val shapeImage = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId)
                if (shapeImage != null) {
                    missingId = ViewIds.tv_contact_name
                    val primaryText = ViewBindings.findChildViewById<MaterialTextView>(view, missingId)
                    if (primaryText != null) {
                        missingId = ViewIds.tv_contact_preview
                        val secondaryText = ViewBindings.findChildViewById<MaterialTextView>(view, missingId)
                        if (secondaryText != null) {
                            return FavoriteContactViewHolder(
                                ShapeImageTextsBinding(
                                    view as ConstraintLayout,
                                    icon,
                                    shapeImage,
                                    primaryText,
                                    secondaryText
                                )
                            )
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_grid_favorite_contact, parent, false)
        // The grid cell must contain the bottom barrier even though the binding does not keep it.
        // If the barrier is absent, the chain stops here and the exception names it.
        var missingId = ViewIds.bottom_barrier
        if (ViewBindings.findChildViewById<Barrier>(view, missingId) != null) {
            missingId = ViewIds.img_profile_photo
            val shapeImage = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId)
            if (shapeImage != null) {
                missingId = ViewIds.tv_contact_name
                val primaryText = ViewBindings.findChildViewById<MaterialTextView>(view, missingId)
                if (primaryText != null) {
                    missingId = ViewIds.tv_contact_preview
                    val secondaryText = ViewBindings.findChildViewById<MaterialTextView>(view, missingId)
                    if (secondaryText != null) {
                        return FavoriteGridViewHolder(
                            OverlayBinding(
                                view as ConstraintLayout,
                                shapeImage,
                                primaryText,
                                secondaryText,
                                3
                            )
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
