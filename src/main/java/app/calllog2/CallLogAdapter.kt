/*
 * Adapts the call log to a RecyclerView, mixing header rows and call rows. An AsyncListDiffer's
 * current list is the only source for counting, typing and binding. Headers (type 0) read Today,
 * Yesterday or their own title. Call rows (type 1) are inflated from item_call_log_new, wrapped in
 * a Jj held by NativeAdViewHolder, and bound with name or number, call-type icon, SIM index, time
 * and selection state. Partial binds keyed by the three payload strings refresh only selection
 * state or the visibility of j, and selectedPosition decides which single row shows j.
 */
package app.calllog2

import app.calls2.DiffItemCallback
import android.content.Context
import android.content.res.ColorStateList
import android.provider.CallLog
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.ads.Jj
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import adslot.AdSlot
import app.calls.ContactRepository2
import app.calllog.CallLogData
import app.calllog.CallLogHeader
import app.calllog.CallLogItem
import app.resource.ArrayRes
import app.resource.ColorRes
import app.resource.DrawableRes
import app.resource.LayoutIds
import app.resource.StringIds
import app.resource.ViewIds
import app.ui.clicks.PreferenceStore
import app.ui.extensions.setGone
import app.ui.extensions.setVisibleGone
import app.ui.listeners2.CallLogRowClickListener
import listener.CallOptionListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class  CallLogAdapter (
    val context: Context,
    private val scope: CoroutineScope,
    val backgroundScope: CoroutineScope,
    callLogRepository: ContactRepository2,
    val config: PreferenceStore
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Payload markers checked by the three-argument onBindViewHolder; a change carrying one of
     * them updates part of a row instead of rebinding it fully.
     */
    companion object {
        const val SELECTION_CHANGE = "Selection-Changed"
        const val CALL_PREVIEW_CHANGE = "call_preview_change"
        const val CALL_PREVIEW_UNSELECT = "call_preview_unselect"
    }

    /**
     * Null until set from outside; while it is null every row reads as not activated and h stays
     * hidden.
     */
    var selection: SelectionTracker<Long>? = null
    var selectionEnabled = false

    var actionListener: CallOptionListener? = null
    var onValueChanged: ((Any) -> Unit)? = null


    /**
     * 12-hour time with an AM/PM marker, so 14:05 formats as 02:05 PM; the locale is captured
     * once, at construction.
     */
    private val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())

    /**
     * -1 equals RecyclerView.NO_POSITION, the value the selection payload writes back, and no row
     * position matches it.
     */
    var pendingPosition = -1
    var selectedPosition = -1
    val accountColors: IntArray =
        context.resources.getIntArray(ArrayRes.account_colors)

    /**
     * Diffs each submitted list off the main thread and dispatches the changes to this adapter;
     * getItemCount and getItem read only its currentList.
     */
    val differ: AsyncListDiffer<CallLogItem> =
        AsyncListDiffer (this, DiffItemCallback(9))

    /**
     * A null item, such as an out-of-range position, also maps to type 0, so it gets a header
     * holder that binding later skips.
     */
    override fun getItemViewType(i: Int): Int {
        return when (getItem(i)) {
            null, is CallLogHeader -> 0
            else -> 1
        }
    }


    override fun getItemCount(): Int {
        // Reports the diffed list's size, so the count changes only after the differ has applied a
        // new list.
        return differ.currentList.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        i: Int,
    ) {
        // A position outside the current list binds nothing and leaves the holder as it was.
        val item = getItem(i) ?: return

        // Binding happens only when the item kind and the holder kind agree; a mismatched pair is
        // left untouched.
        if (item is CallLogHeader && holder is TextViewHolder) {


            val textView = holder.binding.root
            val dateToConvert = (item).timeStamp

            val text = when {
                DateUtils.isToday(dateToConvert) -> context.getString(StringIds.today)

                else -> {
                    // Adds one day to the header's timestamp, and if that lands on today the
                    // header's date was yesterday. For example, 23:00 yesterday becomes 23:00
                    // today and reads as Yesterday, while anything older shows the item's own
                    // title.
                    val calendar = Calendar.getInstance().apply {
                        timeInMillis = dateToConvert
                        add(Calendar.DAY_OF_MONTH, 1)
                    }
                    if (DateUtils.isToday(calendar.timeInMillis)) context.getString(StringIds.yesterday) else (item).title
                }
            }
            textView.text = text
        }
        else if (item is CallLogData && holder is NativeAdViewHolder) {
            val binding = holder.adBinding

            // Caller details are filled in without holding up the bind
            scope.launch {
                (binding.p as MaterialTextView).text = item.name ?: item.number
                (binding.n as MaterialTextView).text = item.number
            }
            // Avatar or initials, and the contact info / add contact icon
            scope.launch { NativeAdLoader(item, binding, null, this@CallLogAdapter).invokeSuspend(Unit) }

            binding.run {

                (a as RelativeLayout).isActivated = selection?.isSelected(item.id) ?: false
                (h as AppCompatImageView).setVisibleGone(selection?.let { it.selection.size() != 0 } ?: false)

                (c as AppCompatImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        this@CallLogAdapter.context,
                        when ((item).callType) {
                            CallLog.Calls.INCOMING_TYPE -> DrawableRes.ic_call_incoming
                            CallLog.Calls.OUTGOING_TYPE -> DrawableRes.ic_call_outgoing
                            CallLog.Calls.VOICEMAIL_TYPE -> DrawableRes.ic_call_voicemail
                            CallLog.Calls.REJECTED_TYPE -> DrawableRes.ic_call_rejected
                            CallLog.Calls.BLOCKED_TYPE -> DrawableRes.ic_call_blocked
                            CallLog.Calls.ANSWERED_EXTERNALLY_TYPE -> DrawableRes.ic_call_external_received
                            else -> DrawableRes.ic_call_missed
                        }
                    )
                )

                (o as MaterialTextView).run {
                    // Only the text "2" gets theme_color; any other index, such as 1 or 0, gets
                    // light_green.
                    text = (item).simIndex.toString()
                    backgroundTintList = if (text.toString()=="2"){
                        ColorStateList.valueOf(this@CallLogAdapter.context.getColor(ColorRes.theme_color))
                    } else{
                        ColorStateList.valueOf(this@CallLogAdapter.context.getColor(ColorRes.light_green))
                    }
                }

                (m as MaterialTextView).text =
                    timeFormat.format((item).date).toString()

                // Compares the holder's adapterPosition, so j is shown only on the row at
                // selectedPosition, and on none while it is -1.
                val visibility = holder.adapterPosition == selectedPosition
                (j as LinearLayout).setVisibleGone(visibility)
            }

            (binding.a as RelativeLayout).setOnClickListener (CallLogRowClickListener(this, holder))
            (binding.e as AppCompatImageView).setOnClickListener(
                CallLogClickListener(this, item, 0)
            )
            (binding.b as AppCompatImageView).setOnClickListener(
                CallLogClickListener(this, item, 1)
            )
            (binding.f as AppCompatImageView).setOnClickListener(
                CallLogClickListener(this, item, 2)
            )
            (binding.i as AppCompatImageView).setOnClickListener(
                CallLogClickListener(this, item, 3)
            )
            (binding.d as AppCompatImageView).setOnClickListener(
                CallLogClickListener(this, item, 4)
            )

        }
    }

    /**
     * Partial bind where the first matching payload wins, in the order selection, preview change,
     * preview unselect. A payload list holding both SELECTION_CHANGE and CALL_PREVIEW_CHANGE runs
     * only the selection branch. An empty or unrecognised list falls back to the full bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        i: Int,
        payloads: MutableList<Any>
    ) {
        when {
            payloads.contains(SELECTION_CHANGE) -> {
                val item = getItem(i)
                if (item != null && item is CallLogData && holder is NativeAdViewHolder) {
                    val binding = holder.adBinding
                    binding.run {
                        (a as RelativeLayout).isActivated = selection?.isSelected(item.id) ?: false
                        (h as AppCompatImageView).setVisibleGone(selection?.let { it.selection.size() != 0 } ?: false)
                        // A selection change resets both positions and hides j on each row it
                        // reaches, so no row keeps j open once selection changes.
                        pendingPosition = RecyclerView.NO_POSITION
                        selectedPosition = RecyclerView.NO_POSITION
                        (j as LinearLayout).setGone()
                    }
                }
            }

            payloads.contains(CALL_PREVIEW_CHANGE) -> {
                val item = getItem(i)
                if (item != null && item is CallLogData && holder is NativeAdViewHolder) {
                    val binding = holder.adBinding
                    // This uses the bind position i, whereas the full bind compares
                    // holder.adapterPosition.
                    val visibility = i == selectedPosition
                    (binding.j as LinearLayout).setVisibleGone(visibility)
                }
            }

            payloads.contains(CALL_PREVIEW_UNSELECT) -> {
                val item = getItem(i)
                if (item != null && item is CallLogData && holder is NativeAdViewHolder) {
                    val binding = holder.adBinding
                    (binding.j as LinearLayout).setGone()
                }
            }

            else -> onBindViewHolder(holder, i)
        }
    }

    /**
     * Type 1 builds a call row; any other type, 0 included, builds a header holder from AdSlot.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewHolder = when(viewType){
            1 -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(LayoutIds.item_call_log_new, parent, false)

                // Fails on the first missing child, naming its resource
                fun <T : View> requireView(id: Int): T =
                    ViewBindings.findChildViewById<T>(view, id)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(id)
                        )

                val imgCall = requireView<AppCompatImageView>(ViewIds.img_call)
                val imgCallTypeIndicator = requireView<AppCompatImageView>(ViewIds.img_call_type_indicator)
                val imgContactInfo = requireView<AppCompatImageView>(ViewIds.img_contact_info)
                val imgDial = requireView<AppCompatImageView>(ViewIds.img_dial)
                val imgMessage = requireView<AppCompatImageView>(ViewIds.img_message)
                val imgProfilePhoto = requireView<ShapeableImageView>(ViewIds.img_profile_photo)
                val imgSelection = requireView<AppCompatImageView>(ViewIds.img_selection)
                val imgVideoCall = requireView<AppCompatImageView>(ViewIds.img_video_call)
                // Checked for presence only; it is not passed on to Jj.
                requireView<LinearLayout>(ViewIds.llMainDetail)
                val llOption = requireView<LinearLayout>(ViewIds.llOption)
                val llTextChar = requireView<RelativeLayout>(ViewIds.llTextChar)
                val tvChar = requireView<TextView>(ViewIds.tvChar)
                val tvDescription = requireView<MaterialTextView>(ViewIds.tv_description)
                val tvNumber = requireView<MaterialTextView>(ViewIds.tvNumber)
                val tvSimIndexNumber = requireView<MaterialTextView>(ViewIds.tv_sim_index_number)
                val tvTitle = requireView<MaterialTextView>(ViewIds.tv_title)

                // The arguments must follow Jj's constructor order, and the cast requires
                // item_call_log_new's root to be a RelativeLayout or it throws ClassCastException.
                val requiredAdBinding = Jj(
                    view as RelativeLayout, imgCall, imgCallTypeIndicator, imgContactInfo,
                    imgDial, imgMessage, imgProfilePhoto, imgSelection, imgVideoCall,
                    llOption, llTextChar, tvChar, tvDescription, tvNumber,
                    tvSimIndexNumber, tvTitle
                )
                NativeAdViewHolder(this, requiredAdBinding)
            }
            else ->{
                val inflater = LayoutInflater.from(parent.context)
                // The header holder's binding root is later used as a TextView by the full bind.
                val requiredAdBinding = AdSlot.inflate(inflater, parent)
                TextViewHolder(requiredAdBinding)
            }
        }
        return viewHolder
    }

    /**
     * getOrNull turns any index outside the list, such as -1 or NO_POSITION, into null instead of
     * throwing.
     */
    fun getItem(index: Int): CallLogItem? = differ.currentList.getOrNull(index)

}
