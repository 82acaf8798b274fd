/*
 * Dispatches one of several one-argument callbacks on an integer variant: Compose graphics-layer,
 * semantics, scroll, placement and drag-and-drop callbacks, channel cleanup, contact-sync
 * operation building, dialog setup, and storage-access-framework listing and file creation. The
 * three captured values are untyped, and each branch casts them to the types it expects, so the
 * variant and the captures must be supplied together consistently. Most branches return Unit.
 * Variants 6 and 18 return true, variant 19 returns a traversal action, and variants 10, 16 and 17
 * return an object built from what they registered.
 */
package app.lambdas

import activityresult.ActivityResultHelper
import android.content.ContentProviderOperation
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.provider.DocumentsContract
import android.view.View
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.activities.HostActivity
import app.calls.AvatarSource
import app.contacts.entities.CursorWrapper
import app.contacts.model.ContactEntry
import app.contacts.sync.ContactOperationsBuilder
import app.contacts.util.ContactsHelper
import app.cursors.DocumentCursorFilter
import app.database.nobackup.ActionRunnable
import app.database.nobackup.CommonUtils
import app.databinding.ExportBlockedNumbersBinding
import app.dialogs.ExportBlockedNumbersDialog
import app.dialogs.ExportClickListener
import app.dialogs.FilePickerDialog
import app.dialogs.FilesLoadedCallback
import app.extensions.DialogExtensions
import app.models.BlockedNumber
import app.models.FileDirItem
import app.paths.PathHelper
import app.query.QueryHelper
import app.state.ActionFunctionState
import app.storage.ErrorReporter
import app.storage.StorageHelper
import app.tasks.ActionFunction
import app.tasks.ActionLambda
import app.tasks.DisposeLambda
import app.ui2.ActionLauncher
import app.ui2.DisposeCallbackLambda
import app.viewbinding.MoreOptionsBinding
import backhandler.BackCallback
import callscreen.ConferenceCallAdapter
import channels.BufferedChannel
import channels.ChannelFailure
import channels.ChannelSymbols
import com.google.android.material.textfield.TextInputEditText
import compose.ui.bridge.ComposeHostView
import coroutinecontext.CoroutineContext
import coroutines.CoroutineScope
import coroutines.Job
import coroutines.handleCoroutineException
import coroutines.launch
import coroutinesinternal.ContextScope
import coroutinesinternal.callUndeliveredElementCatchingException
import dialogs.AlertDialog
import draganddrop.DragAndDropEvent
import draganddrop.DragAndDropNode
import drawscope.ContentDrawScope
import foundationlayout.CrossAxisAlignment
import foundationlayout.LayoutOrientation
import foundationlayout.OffsetNode
import foundationlayout.PaddingValuesModifier
import foundationlayout.RowColumnParentData
import gestures.ContentInViewNode
import gestures.ScrollScope
import graphics.GraphicsLayerScope
import graphics.TransformOrigin
import graphics.nativeCanvas
import layout.Measurable
import layout.MeasureScope
import layout.Placeable
import layout.PlacementScope
import lazylayout.LazyLayoutItemProvider
import lazylayout.LazyLayoutSemanticState
import lazylist.ScrollToIndexLambda
import lifecycleeffects.EventObserver
import measurement.RowColumnMeasureHelperResult
import node.TraversableNode
import node.TraverseDescendantsAction
import node.requireOwner
import platform.AndroidComposeView
import platform.AndroidDragAndDropManager
import producers.ChannelHolder
import rowcolumn.RowColumnMeasurementHelper
import runtime.MutableState
import runtime.State
import saveable.RegistryDisposable
import saveable.RegistryHolder
import saveable.SaveableStateHolderImpl
import selects.SelectImplementation
import semantics.SemanticsActionHelper
import unit.LayoutDirection
import java.net.URLDecoder
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Shared body of several one-argument lambdas; [variant] selects which one runs.
 */
class MultiActionLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val variant: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Reorders its arguments into the general constructor for variant 9: scale becomes the first
     * capture, alpha the second and the transform-origin state the third, which is the order the
     * variant 9 branch reads them in.
     */
    constructor(transformOrigin: MutableState<*>, scale: ActionFunction, alpha: ActionFunction) :
        this(scale, alpha, transformOrigin, 9)

    /**
     * Builds variant 10 with the event state as first capture, the owner as second and the target
     * event as third, matching the casts in that branch.
     */
    constructor(owner: LifecycleOwner, targetEvent: androidx.lifecycle.t_2, onEvent: MutableState<*>) :
        this(onEvent, owner, targetEvent, 10)

    /**
     * A capture cast to the wrong type for the chosen variant fails here with a ClassCastException
     * at call time rather than at construction, because the fields are typed Any?.
     */
    override fun invoke(argument: Any?): Any? = when (variant) {
        // Applies alpha, uniform scale and transform origin to a graphics layer from optional
        // states.
        0 -> {
            val layerScope = argument as GraphicsLayerScope
            // A null state leaves the default in place: alpha and scale fall back to 1.0 and the
            // origin to the centre.
            val alphaState = firstCapture as State<*>?
            layerScope.alpha = if (alphaState != null) (alphaState.value as Number).toFloat() else 1.0f
            val scaleState = secondCapture as State<*>?
            layerScope.scaleX = if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f
            // Both axes read the same state, so scaling stays uniform.
            layerScope.scaleY = if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f
            val originState = thirdCapture as State<*>?
            layerScope.transformOrigin =
                if (originState != null) originState.value as TransformOrigin else TransformOrigin.Center
            Unit
        }

        // Registers a custom semantics action labelled by the first capture, whose launcher pairs
        // the scope with the action state.
        1 -> {
            val receiver = argument as SemanticsPropertyReceiver
            val launcher = ActionLauncher(secondCapture as ContextScope, thirdCapture as ActionFunctionState)
            SemanticsActionHelper.addAction(receiver, firstCapture as String, launcher)
            Unit
        }

        // Scrolls by one animation step and cancels the animation job when the scroll scope takes
        // less than was asked.
        2 -> {
            var direction = 1.0f
            val floatValue = (argument as Number).toFloat()
            // The sign is flipped unless the node is reversed, and the result is multiplied by the
            // same sign, so consumed is reported in the caller's direction.
            if (!(firstCapture as ContentInViewNode).reverseDirection) {
                direction = -1.0f
            }
            val consumed = (secondCapture as ScrollScope).scrollBy(direction * floatValue) * direction

            // Example: with floatValue 10 and no reversal, scrollBy(-10) returning -4 gives
            // consumed 4, and since 4 < 10 the job is cancelled.
            if (Math.abs(consumed) < Math.abs(floatValue)) {
                val message = "Scroll animation cancelled because scroll was not consumed ($consumed < $floatValue)"
                val exception = CancellationException(message)
                exception.initCause(null)
                (thirdCapture as Job).cancel(exception)
            }
            Unit
        }

        // Places a child at the node's x and y offsets, converted from dp to whole pixels through
        // the measure scope.
        3 -> {
            val placementScope = argument as PlacementScope
            val offsetNode = firstCapture as OffsetNode
            val placeable = secondCapture as Placeable
            val measureScope = thirdCapture as MeasureScope
            // placeRelative mirrors the x offset in right-to-left layouts. place keeps it fixed
            // from the left.
            if (offsetNode.rtlAware) {
                val x = with(measureScope) { offsetNode.x.roundToPx() }
                val y = with(measureScope) { offsetNode.y.roundToPx() }
                with(placementScope) { placeable.placeRelative(x, y) }
            } else {
                val x = with(measureScope) { offsetNode.x.roundToPx() }
                val y = with(measureScope) { offsetNode.y.roundToPx() }
                with(placementScope) { placeable.place(x, y) }
            }
            Unit
        }

        // Places the child inset by the resolved left and top padding.
        4 -> {
            val placementScope = argument as PlacementScope
            val paddingNode = thirdCapture as PaddingValuesModifier
            val paddingValues = paddingNode.paddingValues
            val measureScope = secondCapture as MeasureScope
            // Left padding is resolved against the current layout direction, so a start or end
            // padding lands on the correct physical side.
            val x = with(measureScope) { paddingValues.calculateLeftPadding(measureScope.layoutDirection).roundToPx() }
            val y = with(measureScope) { paddingNode.paddingValues.calculateTopPadding().roundToPx() }
            with(placementScope) { (firstCapture as Placeable).place(x, y) }
            Unit
        }

        // Places each child of a row or column between startIndex (inclusive) and endIndex
        // (exclusive) along both axes.
        5 -> {
            val placementScope = argument as PlacementScope
            val layoutDirection = (thirdCapture as MeasureScope).layoutDirection
            val helper = firstCapture as RowColumnMeasurementHelper
            val result = secondCapture as RowColumnMeasureHelperResult
            for (index in result.startIndex until result.endIndex) {
                // Assumes every placeable in the range was already measured. A null entry throws
                // here.
                val placeable = (helper.placeables as Array<Placeable?>)[index]!!

                val parentData = (helper.measurables as List<Measurable>)[index].parentData
                val rowColumnData: RowColumnParentData? = parentData as? RowColumnParentData
                var crossAxisAlignment: CrossAxisAlignment? = rowColumnData?.crossAxisAlignment

                // A child's own cross-axis alignment takes precedence. Otherwise the helper's
                // shared alignment is used.
                if (crossAxisAlignment == null) {
                    crossAxisAlignment = helper.crossAxisAlignment as CrossAxisAlignment
                }

                val horizontal = LayoutOrientation.Horizontal
                val orientation = helper.orientation as LayoutOrientation
                // The cross axis is vertical for a horizontal layout, so height is compared there
                // and width otherwise.
                val crossAxisSize = if (orientation == horizontal) placeable.height else placeable.width
                // The alignment gets the free cross-axis space. Example: a cross size of 100 and a
                // child height of 40 give 60 to distribute.
                val crossAxisPosition = crossAxisAlignment.align(
                    result.crossAxisSize - crossAxisSize,
                    if (orientation == horizontal) LayoutDirection.Ltr else layoutDirection
                )
                val startIndex = result.startIndex
                val mainAxisPositions = result.mainAxisPositions

                if (orientation == horizontal) {
                    // mainAxisPositions is indexed relative to startIndex. Example: startIndex 2
                    // and index 3 read entry 1.
                    with(placementScope) { placeable.place(mainAxisPositions[index - startIndex], crossAxisPosition) }
                } else {
                    with(placementScope) { placeable.place(crossAxisPosition, mainAxisPositions[index - startIndex]) }
                }
            }
            Unit
        }

        // Semantics scroll-to-index handler. It validates the index, launches the scroll in the
        // captured scope and returns true.
        6 -> {
            val intValue = (argument as Number).toInt()
            // The provider is fetched through a function on each call, so the current item count
            // is used.
            val itemProvider = (firstCapture as () -> Any?).invoke() as LazyLayoutItemProvider
            // Valid indices are 0 until itemCount. Example: with 5 items, index 5 or -1 throws
            // IllegalArgumentException.
            if (intValue < 0 || intValue >= itemProvider.itemCount) {
                val message = ("Can't scroll to index " + intValue + ", it is out of bounds [0, " + itemProvider.itemCount + ')')
                throw IllegalArgumentException(message.toString())
            }
            val state = thirdCapture as LazyLayoutSemanticState
            val scrollAction = ScrollToIndexLambda(state, intValue, null)
            (secondCapture as CoroutineScope).launch(block = scrollAction)
            true
        }

        // Completion handler for a channel-backed producer. It calls the first capture with the
        // cause, closes the channel, then drains what is left.
        7 -> {
            val cause = argument as Throwable
            (firstCapture as (Any?) -> Any?).invoke(cause)
            val holder = secondCapture as ChannelHolder
            (holder.channel as BufferedChannel<*>).closeOrCancelImpl(cause, false)
            // Hand every element still in the channel to the undelivered-element handler.
            var result: Unit?
            do {
                // tryReceive yields a ChannelFailure once the channel is empty, and that is mapped
                // to null to end the loop.
                var element: Any? = (holder.channel as BufferedChannel<*>).tryReceive()
                if (element is ChannelFailure) {
                    element = null
                }
                // The loop also ends at the first null element.
                if (element == null) {
                    result = null
                } else {
                    (thirdCapture as (Any?, Any?) -> Any?).invoke(element, cause)
                    result = Unit
                }
            } while (result != null)
            Unit
        }

        // Turns each cursor row into an update or delete operation for contact sync, collecting
        // them into the third capture.
        8 -> {
            val cursorWrapper = argument as CursorWrapper
            val idReader = ContactsHelper.idReader(cursorWrapper)
            while (cursorWrapper.cursor.moveToNext()) {
                val id = idReader.read()
                // Removing the id from the pending map means that, once the cursor is exhausted,
                // the map holds only entries with no matching row.
                val entry = (firstCapture as MutableMap<Long, *>).remove(id) as ContactEntry?
                val builder = secondCapture as ContactOperationsBuilder
                // An update is built only for a present, non-empty entry. A missing or empty entry
                // produces a delete for that id.
                val operation = if (entry != null && !entry.isEmpty()) builder.buildUpdate(entry, id) else builder.buildDelete(id)
                // The builder may return null, and such rows add nothing.
                if (operation != null) {
                    (thirdCapture as MutableList<ContentProviderOperation>).add(operation)
                }
            }
            Unit
        }

        // Applies scale from an animation's current value, alpha from a state and origin from a
        // mutable state. Unlike variant 0, each capture here must be non-null.
        9 -> {
            val layerScope = argument as GraphicsLayerScope
            val scale = firstCapture as ActionFunction
            layerScope.scaleX = (scale.animatedValue.value as Number).toFloat()
            layerScope.scaleY = (scale.animatedValue.value as Number).toFloat()
            layerScope.alpha = ((secondCapture as State<*>).value as Number).toFloat()
            layerScope.transformOrigin = (thirdCapture as MutableState<*>).value as TransformOrigin
            Unit
        }

        // Adds a lifecycle observer for the target event and returns a disposal object holding the
        // owner and that observer.
        10 -> {
            val onEventState = firstCapture as MutableState<*>
            val targetEvent = thirdCapture as androidx.lifecycle.t_2
            val observer = EventObserver(targetEvent, 0, onEventState)
            val owner = secondCapture as LifecycleOwner
            owner.lifecycle.addObserver(observer)
            DisposeLambda(owner, 6, observer)
        }

        // Draws a hosted Android view into the Compose canvas while flagging the host as drawing.
        11 -> {
            val canvas = (argument as ContentDrawScope).drawContext.canvas
            val holderView = firstCapture as ComposeHostView

            // Visibility 8 is View.GONE, and a gone view is not drawn.
            if (holderView.view.visibility != 8) {
                holderView.isDrawing = true
                val owner = (secondCapture as LayoutNode).owner
                val composeView: AndroidComposeView? = owner as? AndroidComposeView

                // Drawing happens only when the node's owner is an AndroidComposeView. The drawing
                // flag is still set and cleared when it is not.
                if (composeView != null) {
                    val nativeCanvas = canvas.nativeCanvas
                    composeView.androidViewsHandler
                    (thirdCapture as ComposeHostView).draw(nativeCanvas)
                }
                holderView.isDrawing = false
            }
            Unit
        }

        // Passes a leftover element from a select clause to the channel's undelivered-element
        // handler.
        12 -> {
            val element = firstCapture

            // The sentinel marks that no element was received, so there is nothing to report.
            if (element !== ChannelSymbols.NO_ELEMENT) {
                val onUndelivered = (secondCapture as BufferedChannel<*>).onUndeliveredElement
                val context = (thirdCapture as SelectImplementation<*>).context
                // An exception thrown by the handler is caught and returned rather than
                // propagated, then reported through the select's coroutine context.
                val exception = callUndeliveredElementCatchingException(onUndelivered, element, null)
                if (exception != null) {
                    handleCoroutineException(context, exception)
                }
            }
            Unit
        }

        // Posts to the view's message queue a task built from the binding, contact, adapter and
        // view, so it runs later rather than inside this call.
        13 -> {
            val callContact = argument as AvatarSource
            val binding = firstCapture as MoreOptionsBinding
            val root: View = binding.root as ConstraintLayout
            val adapter = secondCapture as ConferenceCallAdapter
            val view = thirdCapture as View
            root.post(ActionRunnable(binding, callContact, adapter, view, 3))
            Unit
        }

        // Same reporting path as variant 12, but the handler, element and context come straight
        // from the captures with no sentinel check.
        14 -> {
            val exception = callUndeliveredElementCatchingException(firstCapture as (Any?) -> Any?, secondCapture, null)
            if (exception != null) {
                handleCoroutineException(thirdCapture as CoroutineContext, exception)
            }
            Unit
        }

        // Adds a "select" semantics action for a blocked number only while the boolean state is
        // false.
        15 -> {
            val receiver = argument as SemanticsPropertyReceiver
            if (!ContactsHelper.booleanValue(firstCapture as State<*>)) {
                val selectionState = secondCapture as MutableState<*>
                val blockedNumber = thirdCapture as BlockedNumber
                SemanticsActionHelper.addAction(receiver, "select", ActionLambda(selectionState, 22, blockedNumber))
            }
            Unit
        }

        // Registers the back callback tied to the owner's lifecycle and returns a disposal object
        // for that callback.
        16 -> {
            val dispatcher = firstCapture as ActivityResultHelper
            val owner = secondCapture as LifecycleOwner
            val callback = thirdCapture as BackCallback
            dispatcher.addCallback(owner, callback)
            DisposeCallbackLambda(5, callback)
        }

        // Registers a registry holder for a key in the saveable state holder and returns a
        // disposable for it.
        17 -> {
            val stateHolder = firstCapture as SaveableStateHolderImpl
            // The duplicate check runs before any mutation, so a reused key throws without
            // changing savedStates or registryHolders.
            if (stateHolder.registryHolders.containsKey(secondCapture)) {
                val message = ("Key " + secondCapture + " was used multiple times ").toString()
                throw IllegalArgumentException(message)
            }
            // The saved state is removed once its holder is registered, so the holder now owns
            // that key's restored data.
            stateHolder.savedStates.remove(secondCapture)
            val registryHolders = stateHolder.registryHolders
            val registryHolder = thirdCapture as RegistryHolder
            registryHolders.put(secondCapture, registryHolder)
            RegistryDisposable(registryHolder, stateHolder, secondCapture)
        }

        // Offers a drag event to a child node and accumulates into a shared flag whether any child
        // accepted it.
        18 -> {
            val child = argument as DragAndDropNode
            val handledRef = firstCapture as Ref.BooleanRef
            val handledBefore = handledRef.element
            val accepted = child.acceptDragAndDropTransfer(secondCapture as DragAndDropEvent)
            if (accepted) {
                val composeView = (thirdCapture as DragAndDropNode).requireOwner() as AndroidComposeView
                val dragAndDropManager = composeView.dragAndDropManager as AndroidDragAndDropManager
                // Accepting children are recorded on the owner's drag-and-drop manager, which
                // variant 19 consults.
                dragAndDropManager.interestedNodes.add(child)
            }
            // The flag is ORed, so after any acceptance it stays true. Example: false before and
            // accepted true gives true, and a later rejection keeps it true.
            handledRef.element = handledBefore or accepted
            true
        }

        // Descendant visitor that finds the first interested drag-and-drop node containing the
        // drag position.
        19 -> {
            val node = argument as TraversableNode
            var action = TraverseDescendantsAction.ContinueTraversal
            if (node is DragAndDropNode) {
                val composeView = (secondCapture as DragAndDropNode).requireOwner() as AndroidComposeView
                val dragAndDropManager = composeView.dragAndDropManager as AndroidDragAndDropManager

                // Only nodes that accepted the transfer, as in variant 18, are candidates.
                if (dragAndDropManager.interestedNodes.contains(node)) {
                    val dragEvent = (thirdCapture as DragAndDropEvent).dragEvent
                    if (CommonUtils.containsPosition(node, com.bumptech.glide.d_2.K(dragEvent.x, dragEvent.y))) {
                        (firstCapture as Ref.ObjectRef<Any?>).element = node
                        // The match is stored in the shared ref and traversal stops, so only the
                        // first containing node in traversal order is kept.
                        action = TraverseDescendantsAction.CancelTraversal
                    }
                }
            }
            action
        }

        // Setup run once the export dialog is available: shows the keyboard on the filename field
        // and installs the positive-button click listener.
        20 -> {
            val alertDialog = argument as AlertDialog
            val binding = firstCapture as ExportBlockedNumbersBinding
            val filenameInput = binding.exportBlockedNumbersFilename as TextInputEditText
            DialogExtensions.showKeyboard(alertDialog, filenameInput)
            val view = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            view.setOnClickListener(
                ExportClickListener(binding, secondCapture as ExportBlockedNumbersDialog, thirdCapture as (Any?) -> Any?, alertDialog)
            )
            Unit
        }

        // Lists the children of a directory through the storage access framework, then passes the
        // list to the files-loaded callback.
        21 -> {
            val pickerDialog = firstCapture as FilePickerDialog
            val context = pickerDialog.context
            val showHidden = pickerDialog.showHidden
            val filesCallback = thirdCapture as FilesLoadedCallback
            val onLoaded = ListResultLambda(8, filesCallback)
            val path = secondCapture as String
            val list = ArrayList<FileDirItem>()
            val storageId = StorageHelper.storageId(context, path)
            val uri = Uri.parse(StorageHelper.treeUriString(context, path))
            val documentId = StorageHelper.documentId(context, path)
            // If the child URI cannot be built, the error is shown, the stored tree URI for the
            // path is replaced with an empty string, and an empty list is delivered.
            val childrenUri: Uri? = try {
                DocumentsContract.buildChildDocumentsUriUsingTree(uri, documentId)
            } catch (e: Exception) {
                ErrorReporter.showErrorToast(context, e)
                StorageHelper.storeTreeUri(context, path, "")
                null
            }

            if (childrenUri == null) {
                onLoaded.invoke(list)
            } else {
                val projection = arrayOf("document_id", "_display_name", "mime_type", "last_modified")
                try {
                    val rawCursor = QueryHelper.query(context.getContentResolver(), childrenUri, projection)!!
                    // Rows are passed through a filter keyed by storage id and URI before they are
                    // read.
                    val cursor = DocumentCursorFilter.filter(storageId, childrenUri, rawCursor)
                    cursor.use {
                        if (cursor.moveToFirst()) {
                            do {
                                val childId = CommonUtils.getStringValue(cursor, "document_id")
                                val name = CommonUtils.getStringValue(cursor, "_display_name")
                                val mimeType = CommonUtils.getStringValue(cursor, "mime_type")
                                val lastModified = CommonUtils.getLongValue(cursor, "last_modified")
                                val isDirectory = mimeType == "vnd.android.document/directory"
                                // The document id is prefixed with the storage id and a colon.
                                // Example: storage "primary" and id "primary:Music/a%20b" leave
                                // "Music/a%20b".
                                val relativePath = childId!!.substring((StorageHelper.storageId(context, path) + ":").length)
                                if (!showHidden) {
                                    // Hidden entries are skipped unless requested.
                                    if (name!!.startsWith(".", false)) {
                                        // In a do-while, continue jumps to the moveToNext check,
                                        // so a hidden entry is skipped without ending the loop.
                                        continue
                                    }
                                }
                                // The relative part is URL-decoded, so "%20" or "+" becomes a
                                // space, then appended to the storage root.
                                val childPath = PathHelper.storageRoot(context, path) +
                                        "/" +
                                        URLDecoder.decode(relativePath, "UTF-8")

                                val sizeProjection = arrayOf("_size")
                                val childUri = DocumentsContract.buildDocumentUriUsingTree(uri, childId)
                                var size = 0L

                                // Size comes from a separate per-document query and stays 0 when
                                // that query returns null or no row.
                                context.getContentResolver()
                                    .query(childUri, sizeProjection, null, null, null)?.use { sizeCursor ->
                                        if (sizeCursor.moveToFirst()) {
                                            size = CommonUtils.getLongValue(sizeCursor, "_size")
                                        }
                                    }
                                // Children are counted only for directories, with the same
                                // hidden-file setting. Files report 0.
                                val childrenCount = if (isDirectory) StorageHelper.childrenCount(context, storageId, uri, childId, showHidden) else 0
                                list.add(FileDirItem(childPath, name!!, isDirectory, childrenCount, size, lastModified))
                            } while (cursor.moveToNext())
                        }
                    }
                } catch (e: Exception) {
                    // A failure while iterating keeps the items already added. The partial list is
                    // still delivered below, so each branch calls the callback exactly once.
                    ErrorReporter.showErrorToast(context, e)
                }
                onLoaded.invoke(list)
            }
            Unit
        }

        else -> {
            // Runs only when the argument is true: ensures the target file exists, then hands an
            // output stream for it to the third capture.
            if (argument as Boolean) {
                val item = secondCapture as FileDirItem
                val itemPath = item.path
                val context: Context = firstCapture as HostActivity
                val uri = StorageHelper.documentUri(context, itemPath)
                val filePath = item.path

                // A missing file is created as a document under its parent, and a missing parent
                // directory is created first.
                if (!StorageHelper.exists(context, filePath)) {
                    try {
                        val treeUri = Uri.parse(StorageHelper.treeUriString(context, filePath))
                        val parentPath = PathHelper.parentPath(filePath)

                        if (!StorageHelper.exists(context, parentPath)) {
                            StorageHelper.createDirectory(context, parentPath)
                        }

                        val parentUri = DocumentsContract.buildDocumentUriUsingTree(
                            treeUri,
                            StorageHelper.documentId(context, PathHelper.parentPath(filePath))
                        )
                        DocumentsContract.createDocument(
                            context.getContentResolver(),
                            parentUri,
                            PathHelper.mimeType(filePath),
                            PathHelper.filename(filePath)
                        )
                    } catch (e: IllegalStateException) {
                        ErrorReporter.showErrorToast(context, e)
                    }
                }

                // Mode "wt" opens for writing and truncates existing content. The stream, which
                // may be null, is passed on unchanged, and the callback is responsible for closing
                // it.
                val stream = context.getApplicationContext().getContentResolver().openOutputStream(uri, "wt")
                (thirdCapture as (Any?) -> Any?).invoke(stream)
            }

            Unit
        }
    }
}
