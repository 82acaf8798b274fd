/*
 * One callback type serves unrelated screens. Kinds 1 to 13 each have a branch that casts target,
 * extra and p0 to the types that branch expects, and any other kind is treated as a touch event. A
 * wrong pairing of kind and objects throws ClassCastException. Kind 8 queries the blocked-number
 * provider and passes a kind 7 instance as the per-row callback, so rows build up in a list kind 8
 * owns before it sorts them. invoke returns Unit on every path.
 */
package app.block.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.provider.BlockedNumberContract
import android.util.SparseArray
import android.view.MotionEvent
import androidx.lifecycle.viewModelScope
import app.commons.activities.HostActivity
import app.commons.dialogs.FileListingState
import app.commons.dialogs.FilePickerState
import app.commons.dialogs.FolderItemState
import app.commons.dialogs.FolderPicker
import app.commons.dialogs.StorageRefresher
import app.commons.extensions.ContextHelpers
import app.commons.extensions.CursorHelpers
import app.commons.extensions.StorageHelper
import app.commons.helpers.ContactDataReader
import app.commons.helpers.ItemComparator
import app.commons.helpers.NumberNormalizer
import app.commons.resource.CommonStringIds
import app.graphics.GraphicsLayerNode
import app.graphics.LayerModifierNode
import app.input.DispatchState
import app.input.TouchFilter
import app.input.TouchInputHandler
import app.layout.PlaceableItem
import app.layout.PlacementArea
import app.models.BlockedNumberRecord
import app.models.ContactGroup
import app.models.ContactSource
import app.models.FileDirItem
import app.models.ScreeningEntry
import app.ui.KeyboardHelpers
import app.ui.PromptDialog
import app.calls2.ActionDispatcher
import app.ui.binding.FolderDialogHolder
import app.ui.binding.ScrollViewHolder
import app.ui.binding.TextViewHolder
import language.ActionClickListener
import app.ui.tabs.TabItem
import com.priroro.contact.phonedialer.presentation.features.block.BlockedNumberActivity
import com.priroro.contact.phonedialer.presentation.services.SimpleCallScreeningService
import dispatch.IoDispatcher
import lordelio.FlowCollectOrder
import lordelio.FlowOperators

// One callback class shared by several screens; kind selects the behaviour
class MultiStepCallback(private val target: Any?, private val kind: Int, private val extra: Any?) : (Any?) -> Any {

     override fun invoke(p0: Any?): Any { val target = target
    val extra = extra
            when (kind ) {
                1 -> {
                    // Kind 1 shows the keyboard on the add-number field, then attaches
                    // ActionClickListener kind 1 to the positive button, so the adapter,
                    // file-listing state and dialog decide what a confirm click does.
                    val dialog = p0 as PromptDialog
                    val adapter = target as ActionDispatcher
                    val editText = adapter.addBlockedNumberEdittext
                    KeyboardHelpers.showKeyboard(dialog, editText)

                    dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setOnClickListener(ActionClickListener(adapter, extra as FileListingState, dialog, 1))
                }

                2 -> {
                    val dialog = p0 as PromptDialog
                    val holder = target as FolderDialogHolder
                    // Kind 2 does the same for the folder-name dialog, using ActionClickListener
                    // kind 2 with the FolderPicker.
                    KeyboardHelpers.showKeyboard(dialog, holder.folderName)

                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                        ActionClickListener(holder, extra as FolderPicker, dialog, 2)
                    )
                }

                3 -> {
                    // Kind 3 gets the new name as p0, shows it joined to the folder's path, and
                    // stores it as displayName, so the label and the state stay the same.
                    val currentText = p0 as String
                    val folderState = extra as FolderItemState
                    (target as TextViewHolder).textView.text = StorageHelper.formatPath(folderState.path, currentText)
                    folderState.displayName = currentText
                }

                4 -> {
                    // Kind 4 moves into the chosen item's path and refreshes only on true. On
                    // false, the picker stays where it is.
                    if (p0 as Boolean) {
                        val selectedItem = extra as FileDirItem
                        val adapter = target as FilePickerState
                        adapter.currentPath = selectedItem.path
                        adapter.refresh()
                    }
                }

                5 -> {
                    val tab = p0 as TabItem
                    val refresher = target as StorageRefresher
                    val viewPager = refresher.viewPager
                    val screenTitle = tab.text.toString()
                    val scrollViewHolder = extra as ScrollViewHolder
                    // The tab text is compared, ignoring case, with the pattern and pin strings:
                    // pattern selects page 0, pin selects page 1, and any other text selects page
                    // 2. For example, "PIN" against a pin string of "Pin" selects page 1.
                    viewPager.setCurrentItem(
                        if (screenTitle.equals(scrollViewHolder.scrollView.context.resources.getString(CommonStringIds.pattern), ignoreCase = true)) 0 else
                            if (tab.text.toString().equals(scrollViewHolder.scrollView.context.resources.getString(CommonStringIds.pin), ignoreCase = true)) 1 else 2
                    )
                    // The refresh runs after the page change, on every tab selection.
                    StorageRefresher.refreshStorage(refresher)
                }

                6 -> {
                    if (p0 as Boolean) {
                        // Kind 6 runs only on true. It opens the system folder-tree picker with
                        // advanced storage shown, starting at a URI built from the target path.
                        val openDocumentTreeIntent = Intent("android.intent.action.OPEN_DOCUMENT_TREE")
                        openDocumentTreeIntent.putExtra("android.content.extra.SHOW_ADVANCED", true)

                        val hostActivity = target as HostActivity
                        val targetPath = extra as String
                        val initialUri = StorageHelper.buildInitialUri(hostActivity, targetPath)
                        openDocumentTreeIntent.putExtra("android.provider.extra.INITIAL_URI", initialUri)

                        try {
                            hostActivity.startActivityForResult(openDocumentTreeIntent, 1000)
                            // requestedTreePath is set only after startActivityForResult returns
                            // without an exception, so a failed launch records no path.
                            hostActivity.requestedTreePath = targetPath
                        } catch (e: Exception) {
                            // Retry with a wildcard type for pickers that need one
                            openDocumentTreeIntent.type = "*/*"
                            // The second attempt sends the same intent with a wildcard type. If it
                            // fails, there is a message for a missing handler and another for any
                            // other error.
                            try {
                                hostActivity.startActivityForResult(openDocumentTreeIntent, 1000)
                                hostActivity.requestedTreePath = targetPath
                            } catch (ex: ActivityNotFoundException) {
                                ContextHelpers.showToast(hostActivity, CommonStringIds.system_service_disabled, 1)
                            } catch (ex: Exception) {
                                ContextHelpers.showToast(hostActivity, CommonStringIds.unknown_error_occurred, 0)
                            }
                        }
                    }
                }


                7 -> {
                    val cursor = p0 as Cursor
                    val names = target as java.util.HashMap<*, *>
                    val contact = extra as ArrayList<BlockedNumberRecord>

                    // Kind 7 reads one blocked-number row. If e164_number is null, the original
                    // number is used. For example, original "555-0100" with no e164 value gives
                    // e164Number "555-0100". That value is then normalized.
                    val id = CursorHelpers.getLongValue(cursor, "_id")
                    val number = CursorHelpers.getStringValue(cursor, "original_number") ?: ""
                    val e164Number = CursorHelpers.getStringValue(cursor, "e164_number") ?: number
                    val normalizedNumber = NumberNormalizer.normalize(e164Number)
                    // The normalized number is the key into the name map, so numbers with no
                    // contact keep a null name. The record is added to the list owned by kind 8.
                    contact.add(BlockedNumberRecord(number, e164Number, normalizedNumber, names[normalizedNumber] as String?, id))


                }

                8 -> {
                    val contactNames = p0 as java.util.HashMap<*, *>
                    val contacts = ArrayList<BlockedNumberRecord>()
                    val context = target as Context
                    // Without access to blocked numbers, the callback gets an empty list at once
                    // and no query runs.
                    val canRead = ContextHelpers.canAccessBlockedNumbers(context)
                    val callback = extra as (Any?) -> Any?
                    if (!canRead) {
                        callback.invoke(contacts)
                        return Unit
                    }

                    val uri = BlockedNumberContract.BlockedNumbers.CONTENT_URI
                    val projection = arrayOf("_id", "original_number", "e164_number")
                    // A kind 7 instance shares the contacts list and the name map with this
                    // branch. The partition below reads that list right after queryCursor returns.
                    ContextHelpers.queryCursor(context, uri!!, projection, callback = MultiStepCallback(contactNames, 7, contacts))
                    val (withNames, withoutNames) = contacts.partition { it.contactName != null }
                    val sortedWithNames = withNames.sortedWith(ItemComparator(24))
                    val sortedWithoutNames = withoutNames.sortedWith(ItemComparator(25))
                    // Records without a name come first, then named ones, and each group is sorted
                    // by its own comparator. For example, records Ann and an unnamed one produce
                    // the unnamed one first, then Ann.
                    callback.invoke(ArrayList(sortedWithoutNames + sortedWithNames))

                }
                9 -> {
                    val cursor = p0 as Cursor
                    val accounts = extra as java.util.HashSet<ContactSource>

                    val accName = CursorHelpers.getStringValue(cursor, "account_name") ?: ""
                    val accType = CursorHelpers.getStringValue(cursor, "account_type") ?: ""
                    // Only this account type gets a display name from resources. Every other
                    // account shows its account name, with null name and type read as empty
                    // strings.
                    val displayName = if (accType == "org.telegram.messenger") (target as ContactDataReader).context.getString(CommonStringIds.telegram) else accName
                    (accounts).add(ContactSource(accName, accType, displayName))


                }

                10 -> {
                    val cursor = p0 as Cursor
                    // Kind 10 reads a membership row with contact_id and data1 as the group id. It
                    // looks for the first known group with that id, and skips rows with no match
                    // or an untitled group.
                    val contactId = CursorHelpers.getIntValue(cursor, "contact_id")
                    val groupId = CursorHelpers.getLongValue(cursor, "data1")

                    (target as ArrayList<ContactGroup>).firstOrNull { it.id != null && it.id == groupId }?.let { group ->
                        val title = group.title
                        if (title != null) {
                            val groupItem = ContactGroup(groupId, title, 0)
                            val groupList = extra as SparseArray<ArrayList<ContactGroup>>
                            // The contact's list is created on its first group, so later rows for
                            // the same contact add to it.
                            if (groupList[contactId] == null) groupList.put(contactId, ArrayList())
                            (groupList[contactId])!!.add(groupItem)
                        }
                    }


                }


                11 -> {

                    // Kinds 11 and 12 place the item at offset 0,0 with a layer block. They differ
                    // only in which node supplies that block.
                    val scope = p0 as PlacementArea
                    val layerBlock = (extra as LayerModifierNode).layerBlock
                    scope.placeWithLayer(target as PlaceableItem, 0, 0, layerBlock = layerBlock)
                }

                12 -> {
                    val scope = p0 as PlacementArea
                    val layerBlock = (extra as GraphicsLayerNode).layerBlock
                    scope.placeWithLayer(target as PlaceableItem, 0, 0, layerBlock = layerBlock)
                }

                13 -> {
                    val cursor = p0 as Cursor
                    // Kind 13 reads the same columns as kind 7, but getColumnIndexOrThrow raises
                    // IllegalArgumentException when a column is missing, and the normalizing is
                    // done by the screening service.
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
                    val number = cursor.getString(cursor.getColumnIndexOrThrow("original_number")) ?: ""
                    val e164Number = cursor.getString(cursor.getColumnIndexOrThrow("e164_number")) ?: number
                    val normalizedNumber = (target as SimpleCallScreeningService).normalizeNumber(e164Number)
                    (extra as ArrayList<ScreeningEntry>).add(ScreeningEntry(id, number, e164Number, normalizedNumber))
                }

                else -> {
                    val motionEvent = p0 as MotionEvent
                    val actionMasked = motionEvent.actionMasked
                    val touchFilter = extra as TouchFilter
                    // On ACTION_DOWN, the filter's Boolean result sets whether the handler
                    // dispatches the rest of the gesture. For later events, the filter is called
                    // and its result is ignored.
                    if (actionMasked == 0) {
                        val onTouchEvent = touchFilter.onTouchEvent.invoke(motionEvent) as Boolean
                        (target as TouchInputHandler).state = if (onTouchEvent) DispatchState.Dispatching else DispatchState.NotDispatching
                    } else {
                        touchFilter.onTouchEvent.invoke(motionEvent)
                    }

                }
            }


        return Unit
    } }
