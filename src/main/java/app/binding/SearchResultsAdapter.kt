/*
 * Displays mixed search results: call log entries, contacts and section headers. Items are held in
 * an AsyncListDiffer, which diffs new lists off the main thread. Every position lookup uses
 * getOrNull on its current list, so an out-of-range position yields nothing. getItemViewType gives
 * headers type 1 and all else 0, onCreateViewHolder builds a header or item holder from that, and
 * onBindViewHolder fills a row only when item and holder kinds match. Row clicks go through
 * SearchResultClickListener, which reads differ and listener back from this adapter.
 */
package app.binding

import app.calls2.ActionDelegate
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.calllog.SearchResultCallLog
import app.calllog.SearchResultContact
import app.calllog.SearchResultHeader
import contacts.ContactsSource
import app.calls.PermissionChecker
import app.calls2.DiffItemCallback
import com.priroro.contact.phonedialer.R
import app.ui.binding.AdSlot
import app.ui.binding2.ShapeImageTextsBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.textview.MaterialTextView
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.random.Random

class SearchResultsAdapter(
    private val context: Context,
    permissionManager: PermissionChecker,
    contacts: ContactsSource
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Day as two digits plus short month name in the default locale, for example 05 Mar in
     * English.
     */
    private val dateFormat = SimpleDateFormat("dd MMM", Locale.getDefault())

    /**
     * Read once; rows without a photo get a random pick on every bind, so a rebound row can change
     * color.
     */
    private val accountColors =
        context.resources.getIntArray(R.array.account_colors)

    var listener: ActionDelegate? = null

    /**
     * Internal, which lets SearchResultClickListener read the item at a clicked position.
     */
    internal val differ = AsyncListDiffer(this, DiffItemCallback(6))

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * A position past the end gives null and therefore type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (differ.currentList.getOrNull(position)) {
            is SearchResultHeader -> 1
            else -> 0
        }
    }

    /**
     * If no branch matches, such as a header item in an item holder, the view is left as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        differ.currentList.getOrNull(position)?.let { item ->

            when {

                item is SearchResultCallLog && holder is SearchResultItemHolder -> {

                    holder.binding.run {

                        secondaryText.text = item.number

                        val formattedDate = dateFormat.format(item.date)

                        primaryText.text = formattedDate

                        val bgColor = accountColors.random(
                            Random
                        )
                        val colorDrawable = ColorDrawable(bgColor)

                        shapeImage.background = colorDrawable

                        Glide.with(shapeImage.context).load(R.drawable.ic_user).into(shapeImage)

                        // Call log rows set only the icon's listener, with code 0.
                        val clickListener = SearchResultClickListener(
                            this@SearchResultsAdapter,
                            holder,
                            0
                        )
                        icon.setOnClickListener(clickListener)

                    }

                }

                item is SearchResultContact && holder is SearchResultItemHolder -> {

                    holder.binding.run {

                        secondaryText.text = item.title

                        // An empty number list shows the unknown-number string instead.
                        val phoneNumber = item.numberList.firstOrNull()
                            ?: context.getString(R.string.unknown_number)
                        primaryText.text = phoneNumber

                        val uri = item.photoUri
                        shapeImage.run {
                            // Contacts with a photo load it center-cropped; the random color and
                            // default icon are used only without one.
                            if (uri == null) {
                                val bgColor = accountColors.random(Random)
                                background = ColorDrawable(bgColor)

                                Glide.with(this.context).load(R.drawable.ic_user).into(this)
                            } else {
                                (Glide.with(this.context).load(uri).centerCrop() as RequestBuilder<*>).into(this)
                            }
                        }

                        // Code 1 on the icon hands the item to the listener; code 2 on the whole
                        // row opens the contact preview.
                        icon.setOnClickListener(

                            SearchResultClickListener(
                                this@SearchResultsAdapter,
                                holder,
                                1
                            )
                        )
                        rootLayout.setOnClickListener(
                            SearchResultClickListener(
                                this@SearchResultsAdapter,
                                holder,
                                2
                            )
                        )

                    }

                }

                item is SearchResultHeader && holder is SearchResultHeaderHolder -> {

                    holder.binding.run {

                        (containerView as MaterialTextView).text = context.getString(item.titleRes)

                    }

                }

            }

        }

    }

    /**
     * viewType comes from getItemViewType: 1 builds a header holder, any other value an item
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {

            1 -> {

                val inflater = LayoutInflater.from(parent.context)
                val binding =
                    AdSlot.inflate(inflater, parent)
                SearchResultHeaderHolder(binding)

            }
            else -> {

                val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_search, parent, false)
                val binding = ShapeImageTextsBinding.bind(itemView)
                SearchResultItemHolder(binding)
            }
        }

    }

}
