/*
 * Packs many unrelated zero-argument callbacks into one function object, with the branch chosen by
 * caseIndex and the data taken from receiver. Some branches do layout bookkeeping: marking slots
 * dirty, re-notifying local consumers, and resetting and checking child placement order. Others
 * return fixed field lists, registry snapshots or "all checked" flags for form and checklist
 * state, or handle focus search, bring-into-view queues, press delay and gesture status. The rest
 * register a store file, create an editor controller, or build text helpers. No state is kept
 * between calls except what the receiver objects hold.
 */
package app.ui

import android.text.Layout
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.a_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.checklist.CheckedItems
import app.collection.MutableVector
import app.datastore.SingleFileStore
import app.editor.EditorState
import app.editor.ui.EditorController
import app.factory.CollectionFactory
import app.focus.DefaultFocusAction
import app.focus.FocusTargetNode
import app.focus.request.FocusRequests
import app.focus.transaction.FocusTransactions
import app.forms.ChoiceGroup
import app.forms.ChoiceRegistry
import app.forms.DualChecklistState
import app.forms.Field
import app.forms.FieldGroup
import app.forms.FieldRegistry
import app.forms.FieldSet
import app.forms.FlagGroup
import app.forms.FlagRegistry
import app.forms.OptionPair
import app.forms.SettingGroup
import app.forms.SettingRegistry
import app.forms.SwitchGroup
import app.forms.TripleChecklistState
import app.foundation.FocusableNode
import app.foundation.PressTiming
import app.foundation.PressableNode
import app.geometry.Bounds
import app.gestures.BringIntoViewRequest
import app.gestures.ContentInViewNode
import app.gestures.DraggableNode
import app.gestures.LocalReaderNode
import app.gestures.ScrollableNode
import app.locals.Locals
import app.modifier.ModifierNode
import app.modifierlocal.LocalKey
import app.modifierlocal.LocalManager
import app.node.AfterLayoutAction
import app.node.BeforeLayoutAction
import app.node.Coordinator
import app.node.DelegatingNode
import app.node.LayoutDelegate
import app.node.LocalConsumerNode
import app.node.MeasurePassDelegate
import app.node.NodeUtils
import app.node.ParentUsage
import app.text.layout.CharSequenceIterator
import app.text.layout.LayoutHelper
import app.text.layout.TextLayout
import app.text.platform.ParagraphImpl
import app.text.selection.WordSegments
import app.ui2.CollectionUtils
import java.io.File
import java.text.BreakIterator
import java.util.NoSuchElementException

/**
 * Each branch casts receiver to the type it expects, so a receiver of the wrong type throws
 * ClassCastException. Branches that only cause side effects return Unit.
 */
class ZeroArgLambda(@JvmField val caseIndex: Int, @JvmField val receiver: Any?) : () -> Any? {
  override fun invoke(): Any? {
    when (caseIndex) {
      0 -> {
        val index = receiver as SubcomposeHost
        val indexZ = index.state()
        val nodeZ = indexZ.root
        val nodes = nodeZ.p()
        val size = nodes.size
        // Slots are marked dirty only when the stored count differs from the current list size. If
        // the root is already waiting for measure, P is not called again.
        if (indexZ.nodeCount != size) {
          indexZ.slots.values.forEach { scope -> scope.dirty = true }
          if (!nodeZ.z.measurePending) {
            a_2.P(nodeZ, false, 3)
          }
        }
        val nodesZ = kotlin.Unit
        return nodesZ
      }
      1 -> {
        val manager = receiver as LocalManager
        // The flag is cleared before the walk, so an invalidation raised by the callbacks below
        // can set it again.
        manager.invalidated = false
        // A HashSet means a consumer reached through several keys or scopes gets onLocalsChanged
        // only once.
        val forgetConditionalScopes = HashSet<LocalConsumerNode>()
        val previousScopes = manager.previousScopes
        val previousSize = previousScopes.size
        val previousScopesMap = manager.previousScopesMap
        // previousScopes and previousScopesMap are parallel: entry i of one pairs with entry i of
        // the other, so both must have the same length. The same holds for the second pair below.
        if (previousSize > 0) {
          val content = previousScopes.content
          var index = 0
          do {
            val layoutNode = content[index] as a_2
            val key = previousScopesMap.content[index] as LocalKey
            val head = layoutNode.y.head
            if (head.isAttached) {
              LocalManager.collectConsumers(head, key, forgetConditionalScopes)
            }
          } while (++index < previousSize)
        }
        // All four vectors are cleared before any consumer is notified, so entries added during
        // the callbacks are kept.
        previousScopes.clear()
        previousScopesMap.clear()
        val previousDerivedStateDependencies = manager.previousDerivedStateDependencies
        val size = previousDerivedStateDependencies.size
        val dependencies = manager.previousDependencies
        if (size > 0) {
          val content = previousDerivedStateDependencies.content
          var index = 0
          do {
            val node: ModifierNode = content[index] as LocalConsumerNode
            val key = dependencies.content[index] as LocalKey
            if (node.isAttached) {
              LocalManager.collectConsumers(node, key, forgetConditionalScopes)
            }
          } while (++index < size)
        }
        previousDerivedStateDependencies.clear()
        dependencies.clear()
        forgetConditionalScopes.forEach(LocalConsumerNode::onLocalsChanged)
        return Unit
      }
      2 -> return (receiver as a_2).z.run {
        measurePass.layoutRequested = true
        lookaheadPass?.layoutRequested = true
      }
      3 -> {
        val measurePass = receiver as MeasurePassDelegate
        val layoutDelegate = measurePass.delegate
        // Before placement, each child's old order is saved and its current order is set to
        // Int.MAX_VALUE, meaning "not placed in this pass". Usage InLayoutBlock is reset so
        // placement can set it again.
        layoutDelegate.nextChildPlaceOrder = 0
        layoutDelegate.node.u().run {
          val ranges = size
          if (ranges > 0) {
            val elements = content
            for (i in 0..<ranges) {
              val policyZ = (elements[i] as a_2).z.measurePass
              policyZ.previousPlaceOrder = policyZ.placeOrder
              policyZ.placeOrder = kotlin.Int.MAX_VALUE
              policyZ.isPlaced = false
              if (policyZ.usage == ParentUsage.InLayoutBlock) policyZ.usage = ParentUsage.NotUsed
            }
          }
        }
        measurePass.forEachChild(BeforeLayoutAction)
        measurePass.innerCoordinator().measureResult().placeChildren()
        val root = measurePass.delegate.node
        root.u().run {
          val ranges = size
          if (ranges > 0) {
            val elements = content
            for (i in 0..<ranges) {
              val narrow = elements[i] as a_2
              if (narrow.z.measurePass.previousPlaceOrder != narrow.s()) {
                root.I()
                root.x()
                if (narrow.s() == kotlin.Int.MAX_VALUE) narrow.z.measurePass.markNotPlaced()
              }
            }
          }
        }
        measurePass.forEachChild(AfterLayoutAction)
        return Unit
      }
      4 -> {
        with(receiver as LayoutDelegate) { outerCoordinator().remeasure(pendingConstraints) }
        return Unit
      }
      5 -> {
        (receiver as Coordinator).wrapped?.invalidateLayer()
        return Unit
      }
      6 -> {
        val group = receiver as SwitchGroup
        return listOf(
          group.first, group.second, group.third,
          group.fourth)
      }
      7 -> {
        val set = receiver as FieldSet
        val left = set.ninth
        val right = set.tenth
        val elements = listOf(
          set.first,
          set.second,
          set.third,
          set.fourth,
          set.fifth,
          set.sixth,
          set.seventh,
          set.eighth,
          left, right)
        // Turning the list into a mutable set drops duplicates but keeps the order in which each
        // field first appears. Extras already among the ten fields are not added twice.
        val ret = elements.toMutableSet()
        ret.addAll(set.extras.items() as Collection<Field>)
        return ret.toList()
      }
      8 -> {
        val group = receiver as FieldGroup
        return listOf(group.first, group.second, group.third, group.fourth)
      }
      9 -> {
        val mapAlarmVersions = (receiver as FieldRegistry).items
        return CollectionUtils.snapshot(mapAlarmVersions)
      }
      10 -> {
        val state = receiver as TripleChecklistState
        val primary = state.primary
        val tertiary = state.tertiary
        val secondary = state.secondary
        // all() is true for an empty map, so only the case where all three maps are empty gives
        // false. Example: primary empty, secondary {a=true}, tertiary {b=true} gives true.
        if (primary.isEmpty() && secondary.isEmpty() && tertiary.isEmpty()) {
          return false
        }
        // true only when every entry of every map is set
        return primary.values.all { it } && secondary.values.all { it } && tertiary.values.all { it }
      }
      11 -> {
        val versions = receiver as ChoiceGroup
        val listOf =
          listOf(versions.first, versions.second, versions.third)
        return listOf
      }
      12 -> {
        val map = (receiver as ChoiceRegistry).items
        return CollectionUtils.snapshot(map)
      }
      13 -> {
        val sets = receiver as OptionPair
        return listOf(sets.first, sets.second)
      }
      14 -> {
        val sets = receiver as SettingGroup
        return listOf(sets.first, sets.second, sets.third, sets.fourth)
      }
      15 -> {
        val sets = receiver as FlagGroup
        return listOf(sets.first, sets.second, sets.third)
      }
      16 -> {
        val mapPhotoAlbumImportAlbumVersions = (receiver as FlagRegistry).items
        return CollectionUtils.snapshot(mapPhotoAlbumImportAlbumVersions)
      }
      17 -> {
        val state = receiver as DualChecklistState
        val secondary = state.secondary
        val primary = state.primary
        // Same rule as the three-map check: both maps empty gives false, and one empty map with an
        // all-true map gives true.
        if (secondary.isEmpty() && primary.isEmpty()) {
          return false
        }
        return secondary.values.all { it } && primary.values.all { it }
      }
      18 -> {
        val mapBitmapVersions = (receiver as SettingRegistry).items
        return CollectionUtils.snapshot(mapBitmapVersions)
      }
      19 -> {
        val node = receiver as PressableNode
        // A true local value settles the answer without looking at the Android view tree.
        if (node.localValue(androidx.compose.foundation.gestures.a_2.d) as Boolean) return true
        PressTiming.indicationDelay
        // The walk starts at the parent of the current View and goes up while each parent is a
        // ViewGroup. It returns true at the first one that delays child pressed state, and false
        // at a null or non-ViewGroup parent.
        var parent = (NodeUtils.currentValueOf(node, AndroidCompositionLocals_androidKt.f) as View).parent
        while (true) {
          when {
            parent != null && parent is ViewGroup -> {
              val parentGroup = parent as ViewGroup
              if (parentGroup.shouldDelayChildPressedState()) return true
              parent = parentGroup.parent
            }
            else -> return false
          }
        }
      }
      20 -> {
        val focusable = receiver as FocusableNode
        // The search first checks the node itself and its delegates, then, once that is exhausted
        // (node becomes null), its children. The first FocusTargetNode found wins.
        var node: ModifierNode? = focusable.node
        var nodes: MutableVector<ModifierNode>? = null
        var found = false
        // 0x400 is the kind bit checked before looking for a FocusTargetNode
        while (true) {
          if (node == null) {
            // nothing found on the node and its delegates, so search the children
            val self = focusable.node
            // The child search needs an attached node, and error throws IllegalStateException
            // otherwise.
            if (!self.isAttached) {
              error("visitChildren called on an unattached node")
            }
            val branches = MutableVector<ModifierNode>(arrayOfNulls(16))
            val firstChild = self.child
            if (firstChild == null) {
              NodeUtils.addChildren(branches, self)
            } else {
              branches.add(firstChild)
            }
            // Branches works as a stack, so the last child added is searched first, giving a
            // depth-first order.
            search@ while (branches.isNotEmpty()) {
              var child: ModifierNode? = branches.removeAt(branches.size - 1)
              // A branch whose aggregate kind set lacks the bit is not walked along its chain;
              // only its children are queued.
              if ((child.aggregateChildKindSet and 0x400) == 0) {
                NodeUtils.addChildren(branches, child)
                continue
              }
              // The chain is walked until the first node that has the bit, and only that node's
              // delegates are searched, because of the break below.
              while (child != null) {
                if ((child.kindSet and 0x400) != 0) {
                  var delegates: MutableVector<ModifierNode>? = null
                  var candidate: ModifierNode? = child
                  while (candidate != null) {
                    if (candidate is FocusTargetNode) {
                      found = if (candidate.fetchProperties().canFocus) {
                        FocusRequests.requestFocus(candidate)
                      } else {
                        FocusTransactions.performRequest(candidate, 7, DefaultFocusAction)
                      }
                      break@search
                    }
                    // Delegate counting avoids allocating a stack. With exactly one matching
                    // delegate, the walk just moves to it. On a second match, the first one is
                    // moved to the stack along with the new one. Example: delegates A (bit), B
                    // (none), C (bit) push A then C, so C is popped first.
                    if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingNode) {
                      var delegate = candidate.delegate
                      var count = 0
                      while (delegate != null) {
                        if ((delegate.kindSet and 0x400) != 0) {
                          if (++count == 1) {
                            candidate = delegate
                          } else {
                            val pending = delegates ?: MutableVector<ModifierNode>(arrayOfNulls(16))
                            delegates = pending
                            if (candidate != null) {
                              pending.add(candidate)
                              candidate = null
                            }
                            pending.add(delegate)
                          }
                        }
                        delegate = delegate.child
                      }
                      if (count == 1) {
                        continue
                      }
                    }
                    // With no matching delegate, or more than one, the next node comes from the
                    // stack. When the stack is empty or null, the candidate becomes null and this
                    // chain node is finished.
                    candidate = NodeUtils.pop(delegates)
                  }
                  break
                }
                child = child.child
              }
            }
            break
          }
          // Here the node itself and its delegates are searched with the same single-delegate
          // shortcut and stack as above.
          if (node !is FocusTargetNode) {
            if ((node.kindSet and 0x400) != 0 && node is DelegatingNode) {
              var delegate = node.delegate
              var count = 0
              while (delegate != null) {
                if ((delegate.kindSet and 0x400) != 0) {
                  if (++count == 1) {
                    node = delegate
                  } else {
                    val pending = nodes ?: MutableVector<ModifierNode>(arrayOfNulls(16))
                    nodes = pending
                    if (node != null) {
                      pending.add(node)
                      node = null
                    }
                    pending.add(delegate)
                  }
                }
                delegate = delegate.child
              }
              if (count == 1) {
                continue
              }
            }
            node = NodeUtils.pop(nodes)
            continue
          }
          // A target that can take focus gets a direct request. Otherwise a focus transaction is
          // run with DefaultFocusAction. Either way the result is what this case returns.
          found = if (node.fetchProperties().canFocus) {
            FocusRequests.requestFocus(node)
          } else {
            FocusTransactions.performRequest(node, 7, DefaultFocusAction)
          }
          break
        }
        return found
      }
      21 -> {
        val node = receiver as ContentInViewNode
        val queue = node.requests
        // Requests are resumed from the end of the vector while their bounds are null or already
        // in view. The first one still out of view stops the loop and stays queued.
        while ((queue.items as MutableVector<*>).isNotEmpty()) {
          val pending = queue.items as MutableVector<*>
          if (pending.isEmpty()) {
            throw NoSuchElementException("MutableVector is empty.")
          }
          val lastIndex = pending.size - 1
          val bounds = (pending.content[lastIndex] as BringIntoViewRequest).bounds.invoke() as Bounds?
          if (if (bounds == null) false else !node.isInView(bounds, node.viewportSize)) {
            break
          }
          (pending.removeAt(pending.size - 1) as BringIntoViewRequest).continuation.resumeWith(Result.success(Unit))
        }
        // Focus tracking ends once the focused bounds are fully in view. It stays on while they
        // are unknown or outside the viewport.
        if (node.trackingFocus) {
          val bounds = node.focusedBounds()
          if (bounds != null && node.isInView(bounds, node.viewportSize)) {
            node.trackingFocus = false
          }
        }
        // The scroll target is recomputed after the queue is trimmed, so it reflects only the
        // requests that remain.
        val target = ContentInViewNode.computeScrollTarget(node)
        node.animation.target = target
        return Unit
      }
      22 -> return (receiver as DraggableNode).canStart.invoke() as Boolean
      23 -> {
        val logic = (receiver as ScrollableNode).logic
        // A null effect counts as inactive. Any one of the three conditions makes this true.
        return logic.state.isBusy() || logic.flinging.value as Boolean || logic.effect?.isActive() == true
      }
      24 -> {
        // The value is read and dropped; this case returns Unit.
        val keyInputModifierNode = Locals.keyboardLocal
        NodeUtils.currentValueOf(receiver as LocalReaderNode, keyInputModifierNode)
        return Unit
      }
      25 -> {
        val indicators = receiver as CheckedItems
        val trails = indicators.primary
        val secondary = indicators.secondary
        if (trails.isEmpty() && secondary.isEmpty()) {
          return false
        }
        return trails.values.all { it } && secondary.values.all { it }
      }
      26 -> {
        // Each call builds a new controller with its own new collection, so controllers share only
        // the EditorState.
        val initial = CollectionFactory.newInstance()
        val state = receiver as EditorState
        return EditorController(state, initial)
      }
      27 -> {
        val jMS = (receiver as SingleFileStore).produceFile
        val javaMS = jMS.invoke() as File
        val javaPath = javaMS.absolutePath
        // Checking and adding the absolute path in one block under the shared lock means two
        // stores cannot both pass the check for the same file.
        synchronized(SingleFileStore.activeFilesLock) {
          val dataStores = SingleFileStore.activeFiles
          // A path that is already registered throws IllegalStateException and the set is left
          // unchanged. A second call on the same store also throws, because its own path is
          // already there.
          if (dataStores.contains(javaPath)) {
            error(
              "There are multiple DataStores active for the same file: $javaMS. You should either " +
                "maintain your DataStore as a singleton or confirm that there is no two " +
                "DataStore's active on the same file (by confirming that the scope is " +
                "cancelled).")
          }
          // The path is added only after the check passes, and the file is returned after the lock
          // is released.
          dataStores.add(javaPath)
        }
        return javaMS
      }
      28 -> {
        val workingTextSubString = receiver as ParagraphImpl
        val textLocale = workingTextSubString.intrinsics.textPaint.textLocale
        val source = workingTextSubString.textLayout.layout.text
        val pageSelector = WordSegments()
        // end is the full text length, so the range checks below pass for any text, including
        // empty text where both are 0.
        val end = source.length
        if (source.length < 0) {
          throw IllegalArgumentException("input start index is outside the CharSequence")
        }
        if (end < 0 || end > source.length) {
          throw IllegalArgumentException("input end index is outside the CharSequence")
        }
        // The word BreakIterator uses the locale of the paragraph's text paint, and its text is
        // set from the laid-out CharSequence up to end.
        val selector = BreakIterator.getWordInstance(textLocale)
        Math.max(0, -50)
        Math.min(source.length, end + 50)
        selector.setText(CharSequenceIterator(end, source))
        return pageSelector
      }
      else -> {
        // Every caseIndex not listed above, including negative ones, ends up here and wraps the
        // receiver's Android Layout in a new LayoutHelper.
        val layout: Layout = (receiver as TextLayout).layout
        return LayoutHelper(layout)
      }
    }
  }
}
