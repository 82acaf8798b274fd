/*
 * Bundles many unrelated zero-argument actions into one function type. Each instance holds a
 * target, a kind number and an argument; invoke casts the target and argument to the types that
 * kind expects and runs one branch. The branches cover UI node work (semantics collection,
 * placement, drawing, accessibility scroll updates), fast-scroll view styling, listener and
 * preference cleanup, blocked-number export and import, the task description icon, and serializer
 * construction. Instances share no state, and a kind paired with the wrong payload fails at its
 * cast with a ClassCastException. Most branches return Unit; kinds 7, 8, 22, 28 and the fallback
 * return a value instead.
 */
package app.tasks

import adapters.ListStateHolder
import anchors.CoordinatesOwner
import blocked.BlockedNumbersModel
import blocked.ExportCallback
import cache.SerializerCache
import commons.ArrayResources
import commons.StringResources
import contexts.findActivity
import databinding.CallScreenBinding
import datastore.PreferenceStoreDelegate
import dialogs.DialogCallbacks
import events.EventSink
import extensions.addBlockedNumber
import extensions.getBlockedNumbers
import extensions.showErrorToast
import extensions.toast
import fastscroll.StyleableAttrs
import focus.FocusTarget
import foundation.LocalReaderNode
import geometry.Bounds
import geometry.Point
import graphics.DrawCanvas
import helpers.BaseConfig
import helpers.ExportResult
import helpers.ImportResult
import immutable.ItemList
import interop.ViewHolder
import layout.LocalValues
import modifiers.ChainNode
import models.ChoiceItem
import models.ListEntry
import nodes.Coordinator
import nodes.DelegateHolder
import nodes.LayoutPass
import nodes.PlacementRequest
import nodes.SemanticsSource
import nodes.currentValueOf
import nodes.pop
import nodes.requireOwner
import observers.ListenerRegistration
import observers.StateListener
import platform.AccessibilityBridge
import platform.NodeWithBounds
import platform.OwnerView
import platform.ScrollObservation
import reflect.ClassRef
import requests.RequestLauncher
import runtime.ContentInserter
import runtime.InsertRecord
import runtime.MutableValue
import runtime.ReadRecorder
import runtime.ValueHolder
import scatter.HashedSet
import semantics.SemanticsConfig
import serialization.CacheEntry
import serialization.EnumDescriptor
import serialization.EnumValuesSerializer
import serialization.GeneratedDescriptor
import serializers.Serializer
import sets.SetOps
import shapes.boundsOf
import typedarray.requireAttribute
import typedarray.requireColorStateList
import vectors.NodeVector
import views.hideView

import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.TypedArray
import android.graphics.BitmapFactory
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.view.View

import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity
import com.reddit.indicatorfastscroll.FastScrollerThumbView
import com.reddit.indicatorfastscroll.FastScrollerView
import com.simplemobiletools.commons.activities.ManageBlockedNumbersActivity
import com.simplemobiletools.commons.views.MyFloatingActionButton

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * The kind is fixed at construction and chooses one of 30 branches: the cases 0 through 28, plus
 * the fallback for any other value. Target and argument are untyped, so the caller must pair each
 * kind with the payload types its branch casts to.
 */
class ActionFunction(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val argument: Any?) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> (target as EventSink).send(argument)
            1 -> {
                // The semantics walk runs only if the chain head reports a child carrying kind bit
                // 8, so chains without such a node are skipped entirely.
                val node = (target as androidx.compose.ui.node.a_2).y
                // walk the chain from tail to head and let every semantics node write into the configuration
                if ((node.head.childKindSet and 8) != 0) {
                    // Traversal starts at the tail and follows parent links, so nodes nearer the
                    // tail write into the configuration first.
                    var current: ChainNode? = node.tail
                    while (current != null) {
                        if ((current.kindSet and 8) != 0) {
                            var delegate: ChainNode? = current
                            // The stack is created lazily and only when a delegate holder has two
                            // or more matching children; a chain with no branching never allocates
                            // it.
                            var delegationCollector: NodeVector<ChainNode>? = null
                            while (delegate != null) {
                                if (delegate is SemanticsSource) {
                                    val semanticsSource = delegate
                                    // Clearing is checked before merging and applying. A clearing
                                    // node therefore swaps in a fresh configuration, which drops
                                    // anything written earlier, and then writes its own properties
                                    // into that fresh object.
                                    val clears = semanticsSource.clearsDescendants()
                                    // The argument is a shared reference rather than a config,
                                    // because a clearing node must replace the configuration
                                    // object itself for every later writer.
                                    val config = argument as Ref.ObjectRef<SemanticsConfig>
                                    if (clears) {
                                        val newConfig = SemanticsConfig()
                                        config.element = newConfig
                                        newConfig.isClearing = true
                                    }
                                    if (semanticsSource.mergesDescendants()) {
                                        config.element.isMerging = true
                                    }
                                    semanticsSource.applyTo(config.element)
                                } else if ((delegate.kindSet and 8) != 0 && delegate is DelegateHolder) {
                                    var child = delegate.firstDelegate
                                    var count = 0
                                    while (child != null) {
                                        // Only children with bit 8 count. Example: children A (bit
                                        // set), B (clear), C (set). A becomes the delegate. On
                                        // reaching C, both A and C are pushed onto the stack and
                                        // delegate becomes null. B is never visited.
                                        if ((child.kindSet and 8) != 0) {
                                            count++
                                            if (count == 1) {
                                                delegate = child
                                            } else {
                                                if (delegationCollector == null) {
                                                    delegationCollector = NodeVector(arrayOfNulls<ChainNode>(16))
                                                }
                                                if (delegate != null) {
                                                    delegationCollector!!.add(delegate)
                                                    delegate = null
                                                }
                                                delegationCollector!!.add(child)
                                            }
                                        }
                                        child = child.child
                                    }
                                    // With exactly one matching child, the loop continues straight
                                    // into that child and bypasses the stack. With zero or
                                    // several, control falls through to pop the next pending node.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Reached after a semantics source, a non-matching node, or a
                                // holder with zero or several matching children; the popped node,
                                // or null, decides whether this node's delegate loop continues.
                                delegate = delegationCollector.pop()
                            }
                        }
                        current = current.parent
                    }
                }
            }
            2 -> {
                val pass = target as LayoutPass
                // The lookahead's placement scope is preferred when one exists. Otherwise the
                // scope comes from the layout node's owner, which is cast to OwnerView.
                val lookahead = pass.coordinator().lookahead
                val scope = lookahead?.placementScope
                    ?: (pass.layoutNode.requireOwner() as OwnerView).placementScope
                val request = argument as PlacementRequest
                val binding = request.layerBlock
                val layer = request.zIndex
                // A request with no layer block is placed directly. One with a layer block goes
                // through placeWithLayer so the block is applied. Both paths pass the same
                // position and z-index.
                if (binding == null) {
                    scope.place(pass.coordinator(), request.position, layer)
                } else {
                    scope.placeWithLayer(pass.coordinator(), request.position, layer, binding)
                }
            }
            3 -> {
                (target as Coordinator).draw(argument as DrawCanvas)
            }
            4 -> {
                val value = (argument as LocalReaderNode).currentValueOf(LocalValues.defaultLocal)
                (target as Ref.ObjectRef<Any?>).element = value
            }
            5 -> {
                val owner = target as OwnerView
                val holder = argument as ViewHolder
                // The view is removed from the handler's layout before its mapping entries are
                // dropped.
                owner.androidViewsHandler.removeViewInLayout(holder)
                val layoutNodeToHolder = owner.androidViewsHandler.layoutNodeToHolder
                // Removal from holderToLayoutNode returns the layout node, which is then used as
                // the key for the reverse map. Reversing these two steps would leave no key to
                // remove the stale entry.
                val layoutNode = owner.androidViewsHandler.holderToLayoutNode.remove(holder)
                layoutNodeToHolder.remove(layoutNode)
                // Accessibility importance is reset to auto once the holder is detached from the
                // handler.
                holder.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
            }
            6 -> {
                val observation = target as ScrollObservation
                val sAttrX = observation.horizontalRange
                val sAttrY = observation.verticalRange
                val lastAttrX = observation.oldX
                val lastAttrY = observation.oldY
                // A delta exists only when both the current range and a stored old value are
                // present. Example: oldX 100 and a current value of 140 give a delta of 40. On the
                // first observation oldX is null, so the delta is 0 and no update is sent.
                val attrXDelta = if (sAttrX != null && lastAttrX != null) (sAttrX.value.invoke() as Number).toFloat() - lastAttrX else 0.0f
                val attrYDelta = if (sAttrY != null && lastAttrY != null) (sAttrY.value.invoke() as Number).toFloat() - lastAttrY else 0.0f
                if (attrXDelta != 0.0f || attrYDelta != 0.0f) {
                    val bridge = argument as AccessibilityBridge
                    val id = bridge.toVirtualViewId(observation.semanticsNodeId)
                    // The node that currently has accessibility focus may have moved with the
                    // scroll, so its screen bounds are refreshed before redrawing.
                    val outdatedNode = bridge.currentNodes()[bridge.focusedVirtualViewId] as NodeWithBounds?
                    if (outdatedNode != null) {
                        try {
                            // An IllegalStateException from fetching or updating the focused
                            // node's info is swallowed. The invalidate and subtree notification
                            // below still run.
                            val info = bridge.focusedNodeInfo
                            info?.setBoundsInScreen(bridge.boundsInScreen(outdatedNode))
                        } catch (e: IllegalStateException) {
                            // ignored
                        }
                    }
                    bridge.view.invalidate()
                    // The scrolled node is looked up by its virtual id. Its ranges are stored and
                    // its subtree is reported only if it has both a semantics node and a layout
                    // node.
                    val node = bridge.currentNodes()[id] as NodeWithBounds?
                    if (node != null) {
                        val semanticsNode = node.node
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.layoutNode
                            if (layoutNode != null) {
                                if (sAttrX != null) {
                                    bridge.horizontalRanges[id] = sAttrX
                                }
                                if (sAttrY != null) {
                                    bridge.verticalRanges[id] = sAttrY
                                }
                                bridge.notifySubtreeChanged(layoutNode)
                            }
                        }
                    }
                }
                // The old values are refreshed whether or not a delta was found, so the next
                // observation measures from the current position. These reads cast straight to
                // Float, while the delta reads above go through Number.
                if (sAttrX != null) {
                    observation.oldX = sAttrX.value.invoke() as Float
                }
                if (sAttrY != null) {
                    observation.oldY = sAttrY.value.invoke() as Float
                }
            }
            7 -> {
                val bounds = target as Bounds?
                if (bounds == null) {
                    val layoutCoordinates = (argument as CoordinatesOwner).findCoordinates()
                    if (layoutCoordinates != null) {
                        val size = com.bumptech.glide.c_2.t0(layoutCoordinates.size())
                        return boundsOf(Point.origin, size)
                    }
                    return null
                } else {
                    return bounds
                }
            }
            8 -> {
                val applicationContext = target as Context
                val name = (argument as PreferenceStoreDelegate).name
                val fileName = kotlin.jvm.internal.s_2.m(".preferences_pb", name)
                // The file is resolved against the application context's files directory, not the
                // directory of the context that was passed in.
                val file = File(applicationContext.applicationContext.filesDir, kotlin.jvm.internal.s_2.m(fileName, "datastore/"))
                return file
            }
            9 -> {
                (target as RequestLauncher).launch(argument as Array<String>)
            }
            10 -> {
                val holder = (target as ListenerRegistration).tracker
                val l = argument as StateListener
                // Removal and the emptiness check run under the tracker's lock, so no listener can
                // be added between them.
                synchronized(holder.lock) {
                    // stop tracking once the last listener has been removed
                    if (holder.listeners.remove(l) && holder.listeners.isEmpty()) {
                        holder.stopTracking()
                    }
                }
            }
            11 -> {
                val ta = argument as TypedArray
                // The thumb reads its tint through requireColorStateList, and every other value is
                // read right after requireAttribute is called for the same index.
                val thumbColorStateList = ta.requireColorStateList(StyleableAttrs.FastScrollerThumbView_fastScrollerThumbColor)
                val thumbView = target as FastScrollerThumbView
                thumbView.thumbColor = thumbColorStateList
                ta.requireAttribute(StyleableAttrs.FastScrollerThumbView_fastScrollerIconSize)
                thumbView.iconSize = ta.getDimensionPixelSize(StyleableAttrs.FastScrollerThumbView_fastScrollerIconSize, 0)
                ta.requireAttribute(StyleableAttrs.FastScrollerThumbView_fastScrollerIconColor)
                thumbView.iconColor = ta.getColor(StyleableAttrs.FastScrollerThumbView_fastScrollerIconColor, 0)
                ta.requireAttribute(StyleableAttrs.FastScrollerThumbView_android_textAppearance)
                thumbView.textAppearanceRes = ta.getResourceId(StyleableAttrs.FastScrollerThumbView_android_textAppearance, 0)
                ta.requireAttribute(StyleableAttrs.FastScrollerThumbView_android_textColor)
                thumbView.textColor = ta.getColor(StyleableAttrs.FastScrollerThumbView_android_textColor, 0)
            }
            12 -> {
                val ta = argument as TypedArray
                ta.requireAttribute(StyleableAttrs.FastScrollerView_fastScrollerIconSize)
                val iconSize = ta.getDimensionPixelSize(StyleableAttrs.FastScrollerView_fastScrollerIconSize, 0)
                val scrollerView = target as FastScrollerView
                scrollerView.iconSize = iconSize
                // The icon and text colors are read as color state lists, while the size, text
                // appearance and padding go through requireAttribute followed by a plain getter.
                scrollerView.iconColor = ta.requireColorStateList(StyleableAttrs.FastScrollerView_fastScrollerIconColor)
                ta.requireAttribute(StyleableAttrs.FastScrollerView_android_textAppearance)
                scrollerView.textAppearanceRes = ta.getResourceId(StyleableAttrs.FastScrollerView_android_textAppearance, 0)
                scrollerView.textColor = ta.requireColorStateList(StyleableAttrs.FastScrollerView_android_textColor)
                ta.requireAttribute(StyleableAttrs.FastScrollerView_fastScrollerTextPadding)
                scrollerView.textPadding = ta.getDimension(StyleableAttrs.FastScrollerView_fastScrollerTextPadding, 0.0f)
            }
            13 -> {
                val record = argument as InsertRecord
                (target as ContentInserter).insert(record.reference, record.slots, record.anchor, true)
            }
            14 -> {
                val set = target as HashedSet
                val elements = set.elements
                val m = set.metadata
                // n is the index of the last metadata word to scan, not the element count. A
                // metadata array of length 1 gives n = -1, so nothing is visited.
                val n = m.size - 2
                // visit every occupied slot of the set
                if (n >= 0) {
                    var i = 0
                    while (true) {
                        var slot = m[i]
                        // A metadata word that fails this mask test is skipped whole. Otherwise
                        // each of its bytes is examined in the loop below.
                        if ((slot.inv().shl(7).and(slot).and(-9187201950435737472L)) !=
                            -9187201950435737472L
                        ) {
                            // For i below n, the value i - n is negative, its inverse is
                            // non-negative, and the shift yields 0, so all 8 bytes are scanned.
                            // When i equals n, the inverse is -1, the shift yields 1, and only 7
                            // bytes are scanned.
                            val bitCount = 8 - (i - n).inv().ushr(31)
                            for (j in 0 until bitCount) {
                                // A byte below 128 marks an occupied slot. The element index is
                                // word times 8 plus byte position; for example, word 2, byte 3
                                // reads elements[19].
                                if (slot.and(255L) < 128L) {
                                    val key = elements[(i shl 3) + j]
                                    (argument as ReadRecorder).record(key)
                                }
                                // Shifting right by 8 brings the next byte of the word into the
                                // low bits for the next check.
                                slot = slot shr 8
                            }
                            // A partial word can only be the last one (i equal to n), so the scan
                            // ends there.
                            if (bitCount != 8) {
                                break
                            }
                        }
                        if (i == n) {
                            break
                        }
                        i += 1
                    }
                }
            }
            15 -> {
                val activity = target as ManageBlockedNumbersActivity
                val list = activity.getBlockedNumbers()
                // An empty block list only shows a toast; the export callback is never invoked in
                // that case.
                if (list.isEmpty()) {
                    activity.toast(StringResources.no_entries_for_exporting, 0)
                } else {
                    val callback = ExportCallback(activity, 0)
                    val path = argument as OutputStream?
                    if (path == null) {
                        callback.invoke(ExportResult.EXPORT_FAIL)
                    } else {
                        try {
                            // Numbers are joined by commas with no trailing separator. For
                            // example, 111 and 222 are written as "111,222". The use block closes
                            // the writer on both success and failure.
                            BufferedWriter(OutputStreamWriter(path, Charsets.UTF_8), 8192).use { bufferedWriter ->
                                bufferedWriter.write(list.joinToString(",", transform = { it.number }))
                            }
                            callback.invoke(ExportResult.EXPORT_OK)
                        } catch (e: Exception) {
                            callback.invoke(ExportResult.EXPORT_FAIL)
                        }
                    }
                }
            }
            16 -> {
                val activity = target as ManageBlockedNumbersActivity
                val path = argument as String

                val result = try {
                    // The text obtained from the reader loses trailing whitespace before it is
                    // split on commas, so a final newline does not become a separate entry. Only
                    // pieces accepted by isGlobalPhoneNumber are kept.
                    val numbers = BufferedReader(InputStreamReader(FileInputStream(File(path)), Charsets.UTF_8), 8192).use { reader ->
                        com.bumptech.glide.c_2.h0(reader).trimEnd().split(",")
                            .filter { PhoneNumberUtils.isGlobalPhoneNumber(it) }
                    }
                    // If every piece is filtered out, the import counts as failed even though the
                    // file was read without error.
                    if (numbers.isEmpty()) {
                        ImportResult.IMPORT_FAIL
                    } else {
                        for (number in numbers) {
                            activity.addBlockedNumber(number)
                        }
                        ImportResult.IMPORT_OK
                    }
                } catch (e2: Exception) {
                    activity.showErrorToast(e2)
                    ImportResult.IMPORT_FAIL
                }
                // A toast and a model refresh follow every import, whether it succeeded or failed.
                val message = when (result) {
                    ImportResult.IMPORT_OK -> StringResources.importing_successful
                    ImportResult.IMPORT_FAIL -> StringResources.no_items_found
                }
                activity.toast(message, 0)
                (activity.modelLazy.value as BlockedNumbersModel).refresh()
            }
            17 -> {
                // The container's current pixel height is copied as a float. It is read when this
                // action runs, not when it is created.
                val height = (argument as CallScreenBinding).container.height.toFloat()
                (target as CallActivity).containerHeight = height
            }
            18 -> {
                // The holder's value must itself be a function. It is called now, and its result
                // is written into the mutable value.
                val value = ((target as ValueHolder<*>).value as () -> Any?).invoke()
                (argument as MutableValue<Any?>).value = value
            }
            19 -> {
                (target as (Boolean) -> Any?)
                    .invoke(false)
                (argument as DialogCallbacks).onClose.invoke()
            }
            20 -> {
                // The chosen item's id is passed to the callback as a nullable Int.
                val id = (argument as ChoiceItem).id
                (target as (Int?) -> Any?)
                    .invoke(id)
            }
            21 -> {
                // Entries are reduced to their ids, and duplicate ids collapse into one element of
                // the resulting set.
                val ids = (argument as ItemList<ListEntry>).map { listItem ->
                    listItem.id
                }.toSet()
                (target as MutableValue<Set<Long>>).value = ids
            }
            22 -> {
                val state = target as MutableValue<Set<Long>>
                val entry = argument as ListEntry
                // The set is replaced with whatever SetOps.adjust returns for the entry's id, and
                // the action always reports true.
                state.value = SetOps.adjust(state.value, entry.id)
                return true
            }
            23 -> {
                val baseConfig = target as BaseConfig
                val context = argument as Context
                // Nothing changes unless the stored preference says a modified icon is in use.
                if (baseConfig.prefs.getBoolean("is_using_modified_app_icon", false)) {
                    // The icon id list is copied from the activity's intent; a missing extra
                    // becomes an empty list, so no icon is decoded.
                    val modifiedResourceIds = ArrayList(
                        context.findActivity().intent.getIntegerArrayListExtra(
                            "app_icon_ids"
                        ) ?: emptyList()
                    )
                    val currentColor = baseConfig.appIconColor
                    val colorIds = ArrayList<Int>()
                    context.resources.getIntArray(ArrayResources.md_app_icon_colors).toCollection(colorIds)
                    var iconIndex = 0
                    // The index of the current color within the color array picks the icon. If the
                    // color is absent, index 0 is used. Example: colors [A, B, C] with current
                    // color B give index 1.
                    for ((index, color) in colorIds.withIndex()) {
                        if (color == currentColor) {
                            iconIndex = index
                            break
                        }
                    }
                    // The bounds check requires the id list to have more entries than the icon
                    // index. Index 1 needs at least two ids.
                    if (modifiedResourceIds.size - 1 >= iconIndex) {
                        val pair = BitmapFactory.decodeResource(
                            context.resources,
                            modifiedResourceIds[iconIndex]
                        )
                        // A missing launcher name becomes an empty label. The task description
                        // combines it with the decoded icon and the primary color.
                        val name = context.findActivity().intent.getStringExtra("app_launcher_name")
                            ?: ""
                        val taskDescription = ActivityManager.TaskDescription(
                            name,
                            pair,
                            baseConfig.primaryColor
                        )
                        context.findActivity().setTaskDescription(taskDescription)
                    }
                }
            }
            24 -> {
                (target as MyFloatingActionButton).hideView()
                (argument as ListStateHolder).flagged = true
                (argument as ListStateHolder).update()
            }
            25 -> {
                val properties = (argument as FocusTarget).fetchProperties()
                (target as Ref.ObjectRef<Any?>).element = properties
            }
            26 -> {
                val intent = Intent("android.intent.action.VIEW", Uri.parse(target as String))
                val activity2 = argument as Activity
                try {
                    // The target string is parsed as the URI of a view intent.
                    activity2.startActivity(intent)
                } catch (e4: ActivityNotFoundException) {
                    activity2.toast(StringResources.no_browser_found, 0)
                } catch (e2: Exception) {
                    activity2.showErrorToast(e2)
                }
            }
            27 -> {
                (target as SharedPreferences).unregisterOnSharedPreferenceChangeListener(argument as SharedPreferences.OnSharedPreferenceChangeListener)
            }
            28 -> {
                // The cache's compute function is applied to the class reference. Its result must
                // be a Serializer, or the cast fails before the cache entry is built.
                val function1 = (target as SerializerCache).compute as (ClassRef) -> Any?
                val inv = function1.invoke(argument as ClassRef) as Serializer
                return CacheEntry(inv)
            }
            else -> {
                // Every kind not matched above lands here, including negative kinds and kinds of
                // 29 or more.
                val serializer = target as EnumValuesSerializer
                val values = serializer.values
                // The descriptor is sized to the number of enum values, and each value's name is
                // added in declaration order with false as its flag.
                val keys: GeneratedDescriptor = EnumDescriptor(argument as String, values.size)
                for (key in values) {
                    keys.addElement(key.name, false)
                }
                return keys
            }
        }
        // Branches that do not return explicitly end here, so invoke yields Unit for them.
        return Unit
    }

}
