/*
 * Feeds a RecyclerView in one of two modes fixed at construction: the injectable no-argument
 * constructor makes a phone picker backed by an AsyncListDiffer of Phone, and the Activity
 * constructor makes a call-log list with one row per CallLogSection, each row hosting a nested
 * list. Every override branches on adapterType, and contextReference is cast to the differ or to
 * Activity to match, so the two must stay paired.
 */
package app.contacts.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.priroro.contact.phonedialer.R
import app.calls2.DiffItemCallback
import app.calllog2.CallHistoryAdapter
import app.calllog2.CallLog2
import app.calllog2.CallLogSectionViewHolder
import app.calllog2.PhoneNumberViewHolder
import app.calllog2.CallLogSection
import entities.Phone
import app.ui.binding.ItemMainCallLogBinding
import app.ui.binding.ItemPickContactBinding
import javax.inject.Inject

internal class ContactListAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set once by a constructor; ADAPTER_RECENT selects the picker branches and any other value
     * selects the call-log branches.
     */
    private val adapterType: Int

    // Holds the list differ for the contact picker, the activity for call log sections
    val contextReference: Any

    private var arrCallLogList: List<CallLogSection> = ArrayList()

    /**
     * Read when the dial view is clicked, not when the row is bound, so assigning it after binding
     * still takes effect.
     */
    var onItemClick: ((Phone) -> Unit)? = null

    override fun getItemCount(): Int {
        return when(adapterType) {
            // The picker count follows the differ's current list, which changes only once a
            // submitted list has been applied; e.g. after three phones are submitted and applied,
            // it returns 3.
            ADAPTER_RECENT -> {
                (this.contextReference as AsyncListDiffer<*>).currentList.size;
            }
            else -> {
                this.arrCallLogList.size;
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        when(adapterType) {
            ADAPTER_RECENT -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_contact_pick, parent, false)
                // id always holds the last ID looked up, so the exception below names the first
                // missing child, e.g. tv_contact_number when img_dial was found but the number
                // view was not.
                var id = R.id.img_dial
                val dial = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (dial != null) {
                    id = R.id.tv_contact_number
                    val number = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                    if (number != null) {
                        id = R.id.tv_contact_type
                        val type = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                        if (type != null) {
                            // The layout root must be a ConstraintLayout, or this cast throws.
                            val binding = ItemPickContactBinding(view as ConstraintLayout, dial, number, type)
                            val holder: PhoneNumberViewHolder = PhoneNumberViewHolder(binding)
                            return holder
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_main_call_log, parent, false)
                // Same lookup chain for the call-log row, whose root must be a RelativeLayout; the
                // binding is filled field by field and attached to the holder after construction.
                var id = R.id.rvCallLog
                val rvCallLog = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (rvCallLog != null) {
                    id = R.id.tvDateHeader
                    val date = ViewBindings.findChildViewById<TextView>(view, id)
                    if (date != null) {
                        val binding = ItemMainCallLogBinding()
                        binding.rvCallLog = rvCallLog
                        binding.date = date
                        val holder: CallLogSectionViewHolder = CallLogSectionViewHolder(view as RelativeLayout)
                        holder.binding = binding
                        return holder
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(adapterType) {
            ADAPTER_RECENT -> {
                val phoneHolder = holder as PhoneNumberViewHolder
                @Suppress("UNCHECKED_CAST")
                val currentList = (contextReference as AsyncListDiffer<Phone>).currentList
                // getOrNull returns null for a position past the end, and then the row keeps
                // whatever text and listener it had from an earlier bind.
                val item = currentList.getOrNull(position);
                if(item != null) {
                    val binding = phoneHolder.binding
                    binding.type.text = item.type?.name
                    // When number is null, the normalized number is shown in its place.
                    binding.number.text = item.number ?: item.normalizedNumber

                    // The listener is replaced on every bind and captures this bind's Phone, so a
                    // recycled row reports its current item.
                    binding.dial.setOnClickListener { onItemClick?.invoke(item) }
                }
            }
            else -> {
                val callLogHolder = holder as CallLogSectionViewHolder
                val objSection = arrCallLogList[position];

                val binding = callLogHolder.binding
                binding.date.text = objSection.name

                // A new layout manager and CallHistoryAdapter are created on every bind; entries
                // must be non-null and an ArrayList, or the !! or the cast throws.
                val layoutManager = LinearLayoutManager(contextReference as Activity);

                binding.rvCallLog.layoutManager = layoutManager
                @Suppress("UNCHECKED_CAST")
                binding.rvCallLog.adapter = CallHistoryAdapter(contextReference as Activity, objSection.entries!! as ArrayList<CallLog2>);
            }
        }
    }

    @Inject
    constructor() : super() {
        this.adapterType = ADAPTER_RECENT;
        // The differ is given this adapter, so the list updates it computes are dispatched to this
        // adapter's notify methods.
        this.contextReference = AsyncListDiffer<Phone>(this, DiffItemCallback(3))
    }
    constructor(activity: Activity, arrCallLogList: List<CallLogSection>) : super() {
        this.adapterType = ADAPTER_ACTIVITY;
        this.contextReference = activity
        this.arrCallLogList = arrCallLogList;
    }

    companion object {
        private const val ADAPTER_RECENT = 0;
        private const val ADAPTER_ACTIVITY = 1
    }

}
