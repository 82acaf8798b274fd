/*
 * Handles clicks on SearchResultsAdapter rows. The item is looked up by the holder's
 * bindingAdapterPosition at click time, so a row that has left the list finds nothing and the
 * click is ignored. Codes 0 and 1 pass the item to the adapter's listener. Any other code, for a
 * contact item only, opens the number preview with its contact_id and finishes the dial activity.
 */
package app.binding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.calllog.SearchResultContact
import com.priroro.contact.phonedialer.presentation.features.home.DialActivity
import com.priroro.contact.phonedialer.presentation.features.numberdetail.NumberPreviewActivity
import android.content.Intent

class SearchResultClickListener(
    private val adapter: SearchResultsAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (action) {

            0 -> {

                // The holder must be a SearchResultItemHolder or the cast throws; an unbound
                // holder reports NO_POSITION (-1), for which getOrNull gives null.
                this@SearchResultClickListener.adapter.differ.currentList.getOrNull((holder as SearchResultItemHolder).bindingAdapterPosition)?.let {

                    this@SearchResultClickListener.adapter.listener?.handleAction(it)

                }

            }
            1 -> {

                this@SearchResultClickListener.adapter.differ.currentList.getOrNull((holder as SearchResultItemHolder).bindingAdapterPosition)?.let {

                    this@SearchResultClickListener.adapter.listener?.handleAction(it)

                }

            }
            else -> {

                this@SearchResultClickListener.adapter.differ.currentList.getOrNull((holder as SearchResultItemHolder).bindingAdapterPosition)?.let {

                    when (it) {

                        is SearchResultContact -> {

                            // Nothing happens when no listener is set; its activity must be a
                            // DialActivity or the cast throws.
                            this@SearchResultClickListener.adapter.listener?.let { listener ->
                                val activity = listener.activity as DialActivity
                                activity.startActivity(Intent(activity, NumberPreviewActivity::class.java).putExtra("contact_id", it.contactId))
                                activity.finish()
                            }

                        }

                    }

                }

            }
        }

    }

}
