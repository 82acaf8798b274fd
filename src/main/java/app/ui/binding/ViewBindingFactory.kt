package app.ui.binding

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.B0_2
import androidx.lifecycle.j0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.priroro.contact.phonedialer.presentation.callingmodule.services.CallService
import com.priroro.contact.phonedialer.presentation.features.block.BlockedNumberActivity
import com.priroro.contact.phonedialer.presentation.features.rating.ScaleRatingBar
import com.demo.aftercall.jkanalytics.utils.PreferencesManager
import com.google.android.gms.internal.ads.tc_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import app.binding.RatingDialogFragment
import app.collections.ListUtils
import app.contacts.ui.ContactPickDialog
import app.entries.SourceEntry
import app.resource.LayoutIds
import app.resource.ViewIds
import app.ui.binding2.DialogRateUsBinding
import app.ui.binding2.FormSettingsBinding
import app.ui.binding2.ListContainerBinding
import app.ui.binding2.RecyclerAdBinding
import app.ui.callback.RecordCallback
import app.ui.color.ColorHolder
import app.ui.compose.ComposeStateHolder
import app.ui.compose.ComposeStateHolder2
import app.ui.diff.AsyncListDiffer
import app.ui.dispatch.FastScrollerListener
import app.ui.geometry.PackedSize
import app.ui.holder.ContextHolder
import app.ui.holder.ViewHolder
import app.ui.list.ListItemHolder
import app.ui.lookup.ViewLookup
import app.ui.owner.ColorOwner
import app.ui.owner.ColorOwnerImpl
import app.ui.popup.PopupState
import app.ui.record.StateRecordHolder
import app.ui.scroll.ViewFastScrollAdapter
import app.ui.snapshot.ObservedScope
import app.ui.snapshot.SnapshotObserver
import app.ui.state.CompositeKey
import app.ui.state.ImmutableMap
import app.ui.state.ListEntry
import app.ui.state.ListHolder
import app.ui.state.Recomposer
import app.ui.state.RecomposerState
import app.ui.toggle.ToggleHolder
import app.ui.util.IndexedArrayMap
import app.ui.viewmodel.ViewModelHelper
import app.serialization.PolymorphicSerializer
import app.serialization.SerializersModuleBuilder
import app.serialization.builders.DescriptorFactory
import app.serialization.descriptors.PolymorphicKind
import app.serialization.descriptors.SerializerDescriptor
import app.calls2.CallerAdapter
import app.calls2.DiffItemCallback
import storage.NotificationHelper
import ui.helpers.DispatchingLambda
import kotlin.coroutines.resume
import java.util.concurrent.CancellationException

/**
 * Each caseIndex selects one branch of invoke. The receiver must be of the type that branch casts
 * to, or invoke throws ClassCastException. Both values are fixed at construction, so one instance
 * always runs the same branch.
 */
class ViewBindingFactory(
    val caseIndex: Int,
    val receiver: Any?
) : Function0<Any?> {

    /**
     * Every branch either returns or throws. Branches that return Unit are run only for their side
     * effects.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                // Only the length is taken from the receiver, and every slot of the returned array
                // is null.
                return arrayOfNulls<SQLiteConnectionWrapper>((receiver as Array<SourceEntry>).size)
            }
            1 -> {
                val composeStateHolder: ComposeStateHolder = receiver as ComposeStateHolder
                // Both holder types are cleared the same way: state is set to null first, then
                // invalidate, notifyUpdate and reset run in that order. The two branches are kept
                // in step.
                composeStateHolder.state.value = null
                ViewModelHelper.invalidate(composeStateHolder)
                ViewModelHelper.notifyUpdate(composeStateHolder)
                ViewModelHelper.reset(composeStateHolder)
                return true
            }
            2 -> {
                val composeStateHolder2: ComposeStateHolder2 = receiver as ComposeStateHolder2
                composeStateHolder2.state.value = null
                ViewModelHelper.invalidate(composeStateHolder2)
                ViewModelHelper.notifyUpdate(composeStateHolder2)
                ViewModelHelper.reset(composeStateHolder2)
                return true
            }
            3 -> {
                val contextHolder: ContextHolder = receiver as ContextHolder
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE. The cast throws if
                // the lookup returns null.
                val systemService: Any? = contextHolder.view.context.getSystemService("input_method")
                return systemService as InputMethodManager
            }
            4 -> {
                val viewHolder: ViewHolder = receiver as ViewHolder
                // false creates the connection as a non-full editor for the view.
                val baseInputConnection: BaseInputConnection = BaseInputConnection(viewHolder.view, false)
                return baseInputConnection
            }
            5 -> {
                // The receiver is returned unchanged, null included.
                return receiver
            }
            6 -> {
                val listItemHolder: ListItemHolder = receiver as ListItemHolder
                return ViewFastScrollAdapter(listItemHolder)
            }
            7 -> {
                val toggleHolder: ToggleHolder = receiver as ToggleHolder
                // The current value must be a non-null Boolean or the cast throws. Each call flips
                // it once.
                toggleHolder.toggled.value = !(toggleHolder.toggled.value as Boolean)
                return Unit
            }
            8 -> {
                val recyclerViewFastScroller: RecyclerViewFastScroller = receiver as RecyclerViewFastScroller
                return FastScrollerListener(2, recyclerViewFastScroller)
            }
            9 -> {
                val colorHolder: ColorHolder = receiver as ColorHolder
                // size.value must hold a PackedSize, or the cast throws before any check is made.
                val packedSize: Long = (colorHolder.size.value as PackedSize).packedValue
                // The provider is returned only when the size is known and not empty. An
                // unspecified or empty size yields null.
                if (packedSize != PackedSize.UNSPECIFIED) {
                    if (!PackedSize.isEmpty((colorHolder.size.value as PackedSize).packedValue)) {
                        return colorHolder.provider.value
                    }
                }
                return null
            }
            10 -> {
                val listHolder: ListHolder = receiver as ListHolder
                // Groups the entries by key; several entries under one key are collected into a list
                val map = IndexedArrayMap(listHolder.entries.size)
                val entries = listHolder.entries
                for (index in 0 until entries.size) {
                    val entry = entries[index] as ListEntry
                    var value: Any? = entry
                    // A non-null extra makes a composite key, so entries with the same key but
                    // different extras land in separate groups. Entries with a null extra group on
                    // the key alone.
                    val key: Any = if (entry.extra != null) CompositeKey(entry.key, entry.extra) else entry.key
                    val keyIndex: Int = map.findKeyIndex(key)
                    // A negative result means the key is absent, and its bitwise inverse is the
                    // slot to fill. For example, -3 inserts at slot 2.
                    val isNew: Boolean = keyIndex < 0
                    val previous: Any? = if (isNew) null else map.values[keyIndex]
                    // The first entry under a key is stored bare. The second turns it into a
                    // two-element list, and later ones are appended to that list. A key with one
                    // entry therefore maps to the entry itself, not to a list of one.
                    if (previous != null) {
                        if (previous is MutableList<*>) {
                            @Suppress("UNCHECKED_CAST")
                            (previous as MutableList<Any?>).add(value)
                            value = previous
                        } else {
                            value = ListUtils.mutableListOfTwo(previous, value)
                        }
                    }
                    if (isNew) {
                        val insertIndex: Int = keyIndex.inv()
                        map.keys[insertIndex] = key
                        map.values[insertIndex] = value
                    } else {
                        map.values[keyIndex] = value
                    }
                }
                return ImmutableMap(map)
            }
            11 -> {
                val recomposer: Recomposer = receiver as Recomposer
                val continuation = synchronized(recomposer.lock) {
                    // The awaiter is taken out under the lock before the state check, so on
                    // shutdown it is removed and never resumed.
                    val awaiter = recomposer.takeFrameAwaiter()
                    // Any state ordered at or below ShuttingDown ends here. The recorded failure,
                    // which may be null, becomes the cause of the CancellationException.
                    if ((recomposer.state.value as RecomposerState).compareTo(RecomposerState.ShuttingDown) <= 0) {
                        val failure: Throwable? = recomposer.failure
                        throw CancellationException("Recomposer shutdown; frame clock awaiter will never resume").apply { initCause(failure) }
                    }
                    awaiter
                }
                // The continuation is resumed after the lock is released, so the resumed code
                // never runs while recomposer.lock is held. A null awaiter means nothing was
                // waiting, and nothing is resumed.
                continuation?.resume(Unit)
                return Unit
            }
            12 -> {
                val service: CallService = receiver as CallService
                return NotificationHelper(service)
            }
            13 -> {
                val popupState: PopupState = receiver as PopupState
                // This is true only once both the parent bounds and the content size are known.
                return PopupState.parentBoundsOf(popupState) != null && popupState.popupContentSize != null
            }
            14 -> {
                return j0_2.c(receiver as B0_2)
            }
            15 -> {
                val adapter: CallerAdapter = receiver as CallerAdapter
                return AsyncListDiffer(adapter, DiffItemCallback(0))
            }
            16 -> {
                val colorOwner: ColorOwner = receiver as ColorOwner
                (colorOwner as ColorOwnerImpl).refresh()
                return Unit
            }
            17 -> {
                val s: String = receiver as String
                // Flag 0 is Html.FROM_HTML_MODE_LEGACY. This two-argument overload needs API 24 or
                // later.
                val spanned: Spanned = Html.fromHtml(s, 0)
                return spanned
            }
            18 -> {
                val stateRecordHolder: StateRecordHolder = receiver as StateRecordHolder
                val config = stateRecordHolder.config
                // A null value throws IllegalArgumentException with this message before the
                // callback runs.
                val value: Any = requireNotNull(stateRecordHolder.value) { "Value should be initialized" }
                return (config.callback as RecordCallback).invoke(stateRecordHolder, value)
            }
            21 -> {
                // Passes repeat for as long as processChanges returns true. The receiver is cast
                // again on each pass.
                do {
                    val observer: SnapshotObserver = receiver as SnapshotObserver
                    synchronized(observer.scopes) {
                        // The monitor is reentrant for the same thread, so a nested call from
                        // inside onChanged gets past synchronized. This flag makes that call skip
                        // the pass instead of walking the scopes a second time.
                        if (!observer.isNotifying) {
                            observer.isNotifying = true
                            try {
                                val scopes = observer.scopes
                                val count: Int = scopes.size
                                // The inner do-while reads content[0] before it tests anything, so
                                // an empty scope list has to be skipped here.
                                if (count > 0) {
                                    val content = scopes.content
                                    var scopeIndex = 0
                                    do {
                                        val scope = content[scopeIndex] as ObservedScope
                                        val set = scope.changedValues
                                        val elements = set.elements
                                        val metadata: LongArray = set.metadata
                                        // The last group walked is metadata.size minus 2. With
                                        // fewer than two longs, lastIndex is negative and no slot
                                        // is read.
                                        val lastIndex: Int = metadata.size - 2
                                        // Walks the metadata in groups of 8 slots and notifies the scope for every occupied slot
                                        if (lastIndex >= 0) {
                                            var groupIndex = 0
                                            while (true) {
                                                var slot: Long = metadata[groupIndex]
                                                // Each long packs eight one-byte slot controls. For
                                                // each byte this keeps bit 7 only where the byte has
                                                // bit 7 set and bit 0 clear. If that is true for all
                                                // eight bytes, the result equals the mask
                                                // -0x7f7f7f7f7f7f7f80L (0x8080808080808080), no byte
                                                // in the group is below 128, and the whole group is
                                                // skipped.
                                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                    // This gives 8 for every group before lastIndex and
                                                    // 7 for the group at lastIndex. Before it the
                                                    // difference is negative, its inverse has a clear
                                                    // sign bit and the shift gives 0. At lastIndex the
                                                    // difference is 0, the inverse is -1 and the shift
                                                    // gives 1. With lastIndex 2, groups 0 and 1 walk 8
                                                    // slots and group 2 walks 7.
                                                    val slotCount: Int = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                                    for (slotIndex in 0 until slotCount) {
                                                        // Only a control byte below 128 counts as occupied.
                                                        // The low byte is tested, then shifted away so the
                                                        // next slot's byte moves down.
                                                        if ((slot and 0xffL) < 128L) {
                                                            // The element index is the group times 8 plus the
                                                            // position, so group 2, position 3 reads element 19.
                                                            val element = elements[(groupIndex shl 3) + slotIndex]
                                                            scope.onChanged.invoke(element)
                                                        }
                                                        slot = slot shr 8
                                                    }
                                                    // Only the last group has fewer than 8 slots, so a
                                                    // short count ends the walk. A last group skipped by
                                                    // the mask test is caught by the index check below
                                                    // instead.
                                                    if (slotCount != 8) {
                                                        break
                                                    }
                                                }
                                                if (groupIndex == lastIndex) {
                                                    break
                                                }
                                                groupIndex++
                                            }
                                        }
                                        // The set is cleared only after its scope has seen every
                                        // value, so each change is delivered once. It is cleared
                                        // even when no slot was occupied.
                                        set.clear()
                                        scopeIndex++
                                    } while (scopeIndex < count)
                                }
                            } finally {
                                // The flag is reset in finally so an exception from onChanged does
                                // not leave the observer refusing every later pass.
                                observer.isNotifying = false
                            }
                        }
                    }
                } while (SnapshotObserver.processChanges(receiver as SnapshotObserver))
                return Unit
            }
            22 -> {
                val blockedNumberActivity: BlockedNumberActivity = receiver as BlockedNumberActivity
                val view: android.view.View = blockedNumberActivity.layoutInflater.inflate(LayoutIds.activity_blocked_number, null, false)
                // This follows the same scheme. cl_no_data is fetched as a plain View and passed
                // through tc_2.g before it goes into the binding.
                var missingId: Int = ViewIds.block_number_subtitle
                run {
                    ViewLookup.findChild<MaterialTextView>(view, missingId) ?: return@run
                    missingId = ViewIds.block_number_title
                    ViewLookup.findChild<MaterialTextView>(view, missingId) ?: return@run
                    missingId = ViewIds.btn_block_number
                    val blockNumberButton = ViewLookup.findChild<MaterialButton>(view, missingId) ?: return@run
                    missingId = ViewIds.cl_block_number
                    ViewLookup.findChild<ConstraintLayout>(view, missingId) ?: return@run
                    missingId = ViewIds.cl_block_unknown_number
                    val blockUnknownNumber = ViewLookup.findChild<ConstraintLayout>(view, missingId) ?: return@run
                    missingId = ViewIds.cl_no_data
                    val noDataView = ViewLookup.findChild<View>(view, missingId) ?: return@run
                    val noData = tc_2.g(noDataView)
                    missingId = ViewIds.divider_block_number
                    ViewLookup.findChild<MaterialDivider>(view, missingId) ?: return@run
                    missingId = ViewIds.et_block_number
                    val blockNumber = ViewLookup.findChild<TextInputEditText>(view, missingId) ?: return@run
                    missingId = ViewIds.img_add_block_number
                    val addBlockNumber = ViewLookup.findChild<AppCompatImageView>(view, missingId) ?: return@run
                    missingId = ViewIds.img_back
                    val back = ViewLookup.findChild<AppCompatImageView>(view, missingId) ?: return@run
                    missingId = ViewIds.lottieAnimationCrown
                    val crownAnimation = ViewLookup.findChild<LottieAnimationView>(view, missingId) ?: return@run
                    val root = view as ConstraintLayout
                    missingId = ViewIds.rlSwitch
                    ViewLookup.findChild<RelativeLayout>(view, missingId) ?: return@run
                    missingId = ViewIds.rv_blocked_number
                    val blockedNumbers = ViewLookup.findChild<RecyclerView>(view, missingId) ?: return@run
                    missingId = ViewIds.switch_block_unknown_number
                    val blockUnknownSwitch = ViewLookup.findChild<SwitchMaterial>(view, missingId) ?: return@run
                    missingId = ViewIds.toolbar
                    ViewLookup.findChild<ConstraintLayout>(view, missingId) ?: return@run
                    missingId = ViewIds.tv_block_list
                    ViewLookup.findChild<MaterialTextView>(view, missingId) ?: return@run
                    return FormSettingsBinding(root, blockNumberButton, blockUnknownNumber, noData, blockNumber, addBlockNumber, back, crownAnimation, blockedNumbers, blockUnknownSwitch)
                }
                throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(missingId)))
            }
            25 -> {
                val serializers: Array<SerializerDescriptor> = arrayOf<SerializerDescriptor>()
                val serializersModuleBuilder: SerializersModuleBuilder = receiver as SerializersModuleBuilder
                // The descriptor has no element serializers of its own and uses the fixed serial
                // name "kotlinx.serialization.Polymorphic". The base class is read from the same
                // builder.
                val descriptor = DescriptorFactory.build("kotlinx.serialization.Polymorphic", PolymorphicKind, serializers, DispatchingLambda(16, serializersModuleBuilder))
                val baseClass = serializersModuleBuilder.baseClass
                return PolymorphicSerializer(descriptor, baseClass)
            }
            26 -> {
                val contactPickDialog: ContactPickDialog = receiver as ContactPickDialog
                val view: android.view.View = contactPickDialog.inflater().inflate(LayoutIds.fragment_contact_pick_from_multiple, null, false)
                // The root of this layout must be a LinearLayout, unlike the ConstraintLayout
                // roots of the other bindings.
                var missingId: Int = ViewIds.rv_contacts
                run {
                    val contacts = ViewLookup.findChild<RecyclerView>(view, missingId) ?: return@run
                    missingId = ViewIds.tv_title
                    ViewLookup.findChild<MaterialTextView>(view, missingId) ?: return@run
                    return ListContainerBinding(view as LinearLayout, contacts)
                }
                throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(missingId)))
            }
            else -> {
                val ratingDialogFragment: RatingDialogFragment = receiver as RatingDialogFragment
                val view: android.view.View = ratingDialogFragment.inflater().inflate(LayoutIds.dialog_rate_us, null, false)
                // Any caseIndex outside 0 to 28, negatives included, builds the rate-us binding.
                var missingId: Int = ViewIds.btn_rate_us
                run {
                    val rateUs = ViewLookup.findChild<MaterialButton>(view, missingId) ?: return@run
                    missingId = ViewIds.img_best_rating_indicator
                    ViewLookup.findChild<AppCompatImageView>(view, missingId) ?: return@run
                    missingId = ViewIds.img_close
                    val close = ViewLookup.findChild<AppCompatImageView>(view, missingId) ?: return@run
                    missingId = ViewIds.img_preview
                    val preview = ViewLookup.findChild<AppCompatImageView>(view, missingId) ?: return@run
                    missingId = ViewIds.rating_bar
                    val ratingBar = ViewLookup.findChild<ScaleRatingBar>(view, missingId) ?: return@run
                    missingId = ViewIds.tv_description
                    ViewLookup.findChild<MaterialTextView>(view, missingId) ?: return@run
                    missingId = ViewIds.tv_may_be_later
                    val mayBeLater = ViewLookup.findChild<MaterialTextView>(view, missingId) ?: return@run
                    missingId = ViewIds.tv_rating_information
                    ViewLookup.findChild<MaterialTextView>(view, missingId) ?: return@run
                    missingId = ViewIds.tv_title
                    ViewLookup.findChild<MaterialTextView>(view, missingId) ?: return@run
                    return DialogRateUsBinding(view as ConstraintLayout, rateUs, close, preview, ratingBar, mayBeLater)
                }
                throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(missingId)))
            }
        }
    }
}
