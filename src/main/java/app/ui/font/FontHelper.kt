/*
 * Bundles many small interface implementations into one class. Its kind field changes behaviour
 * only in compareVersions, toString and createCollection; every other method acts the same for any
 * kind. The companion's getTabRect measures a tab for setIndicatorBounds, and createTypeface backs
 * both resolveSansSerif and createDefault. Several members return fixed values or throw.
 */
package app.ui.font

import android.app.Activity
import android.content.Context
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View

import androidx.datastore.core.CorruptionException

import anim.Interpolation

import callbacks.ActivityCallback

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.material.tabs.TabLayout

import executors.Checks
import executors.ExecutorFactory
import executors.ExecutorHolder
import executors.ExecutorWrapper

import font.FontFamilyName
import font.FontStyleSpec
import font.FontWeightSpec
import font.TypefaceFactory

import fonts.FontSet

import gesture.SnapHandler

import json.InstanceFactory
import json.OrderedMap

import layout.Arrangements
import layout.HorizontalArrangement

import modifier.NodeElement

import modules.ModuleVersionReader
import modules.ModuleVersions
import modules.SelectionResult
import modules.VersionPolicy

import node.Coordinator
import node.HitResult
import node.HitTester

import owner.LayoutOwner

import pool.ListReset

import provider.FontSetProvider

import scale.ScaleRange

import snapping.SnapCheck

import state.EmptyState

import storage.CorruptionPolicy

import tabview.TabItemView

import tasks.TaskContinuation
import tasks.TaskResult

import ui.unit.Direction
import ui.unit.SQLiteConnectionWrapper

import util.ConnectionRefHolder

import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap

open class FontHelper : EmptyState, HitTester, CorruptionPolicy, ScaleRange, HorizontalArrangement, TaskContinuation,
    ActivityCallback, SnapHandler, FontSetProvider, TypefaceFactory, ModuleVersions, VersionPolicy, InstanceFactory,
    ListReset, ExecutorFactory, SnapCheck {

    val kind: Int

    constructor(kind: Int) { this.kind = kind }

    /**
     * The owner is not stored, and the instance behaves as kind 5.
     */
    constructor(owner: LayoutOwner) { kind = 5 }

    /**
     * The scale range is fixed at 0 to 1, and canTrySnap never allows a snap.
     */
    override fun getMaxScale(): Float = 1.0f
    override fun getMinScale(): Float = 0.0f
    override fun canTrySnap(delta: Float): Boolean = false

    override fun inflate(moduleId: String, checkLatest: Boolean, context: Context): Int =
        ModuleVersionReader.remoteVersion(moduleId, checkLatest, context)

    override fun getInstalledVersion(context: Context, moduleId: String): Int =
        ModuleVersionReader.localVersion(context, moduleId)

    /**
     * Kind 20 reads only the remote version and selects 1 when it is non-zero, otherwise 0.
     */
    override fun compareVersions(context: Context, moduleId: String, versions: ModuleVersions): SelectionResult {
        when (kind) {
            20 -> {
                val c = SelectionResult()
                c.remoteVersion = versions.inflate(moduleId, false, context)
                c.selection = if (c.remoteVersion != 0) 1 else 0
                return c
            }
            else -> {
                val c = SelectionResult()
                c.localVersion = versions.getInstalledVersion(context, moduleId)
                val r = versions.inflate(moduleId, true, context)
                c.remoteVersion = r
                // Example: local 3 with remote 2 gives -1. Local 2 with remote 2 or 5 gives 1,
                // both 0 gives 0, and local 0 with remote 4 gives 1.
                c.selection = when {
                    c.localVersion == 0 && r == 0 -> 0
                    r < c.localVersion -> -1
                    else -> 1
                }
                return c
            }
        }
    }

    override fun getFontSet(): FontSet = throw IllegalStateException("not implemented")

    override fun getVariantCount(): Int = 8

    companion object {

        @JvmStatic
        fun getTabRect(layout: TabLayout, view: View?): RectF {
            // A missing view yields an empty rect at the origin.
            if (view == null) return RectF()

            val forTextWidth: Int
            val forWith: Int
            val right: Int

            // When layout.E is set or the view is not a TabItemView, the rect is the view's own
            // left, top, right and bottom.
            if (layout.E || view !is TabItemView) {
                right = view.getLeft()
                forWith = view.getTop()
                forTextWidth = view.getRight()
                val halfWidth = view.getBottom()
                return RectF(right.toFloat(), forWith.toFloat(), forTextWidth.toFloat(), halfWidth.toFloat())
            }

            val textWidth = view.getContentWidth()
            val textHeight = view.getContentHeight()
            val minWidth = ConnectionRefHolder.dpToPx(view.getContext(), 24).toInt()
            var w = textWidth
            // The width is raised to at least 24dp, converted to pixels for the view's context.
            if (w < minWidth) w = minWidth
            val left = view.getLeft()
            val contentRight = view.getRight()
            val halfWidth = (contentRight + left) / 2
            val top = view.getTop()
            val bottom = view.getBottom()
            val halfHeight = (bottom + top) / 2

            // The rect is centred on the view using integer division. Example: left 100 and right
            // 300 give centre 200; content width 40 with 24dp as 48px gives w 48, so 176 to 224.
            // Top 0, bottom 60 and content height 20 give 20 to 40.
            val halfW = w / 2
            forWith = halfHeight - textHeight / 2
            forTextWidth = halfHeight + textHeight / 2
            right = halfWidth - halfW
            val rightOut = halfWidth + halfW
            return RectF(right.toFloat(), forWith.toFloat(), rightOut.toFloat(), forTextWidth.toFloat())
        }

        @JvmStatic
        fun createTypeface(name: String?, weight: FontWeightSpec, style: Int): Typeface {
            // Plain style, normal weight and no family name return the shared Typeface.DEFAULT
            // without building a new one.
            if (FontStyleSpec.matches(style, 0) && weight == FontWeightSpec.NORMAL && (name == null || name.length == 0)) {
                return Typeface.DEFAULT
            }
            val typefaceStyle = com.bumptech.glide.c_2.T(weight, style)
            // A null or empty name falls back to the default family with the computed style.
            return if (name == null || name.length == 0) {
                Typeface.defaultFromStyle(typefaceStyle)
            } else {
                Typeface.create(name, typefaceStyle)
            }
        }
    }

    override fun resolveSansSerif(family: FontFamilyName, weight: FontWeightSpec, style: Int): Typeface {
        // Weight is bucketed by hundreds. For example, 300 gives 3 and sans-serif-light, 500 gives
        // sans-serif-medium, 900 gives sans-serif-black, and 1100 or more gives plain sans-serif.
        val name = when (weight.value / 100) {
            in 0..1 -> "sans-serif-thin"
            in 2..3 -> "sans-serif-light"
            4 -> "sans-serif"
            5 -> "sans-serif-medium"
            6, 7 -> "sans-serif"
            8, 9, 10 -> "sans-serif-black"
            else -> "sans-serif"
        }
        if (name.length != 0) {
            val candidate = createTypeface(name, weight, style)
            val comparison = Typeface.create(Typeface.DEFAULT, com.bumptech.glide.c_2.T(weight, style))
            // The named family is returned only when it differs from both the default-family
            // typeface for that style and the nameless result. Otherwise plain sans-serif is
            // created.
            if (candidate != comparison) {
                val fallback = createTypeface(null, weight, style)
                if (candidate != fallback) return candidate
            }
        }
        return createTypeface("sans-serif", weight, style)
    }

    override fun createDefault(weight: FontWeightSpec, style: Int): Typeface = createTypeface(null, weight, style)

    open fun setIndicatorBounds(layout: TabLayout, startView: View?, endView: View?, offset: Float, indicator: Drawable) {
        val startRect = getTabRect(layout, startView)
        val endRect = getTabRect(layout, endView)
        // Only left and right move, interpolated by offset between the start and end tab rects.
        // Top and bottom keep the indicator's current values.
        val left = Interpolation.lerp(startRect.left.toInt(), offset, endRect.left.toInt())
        val top = indicator.getBounds().top
        val right = Interpolation.lerp(startRect.right.toInt(), offset, endRect.right.toInt())
        val bottom = indicator.getBounds().bottom
        indicator.setBounds(left, top, right, bottom)
    }

    override fun arrangeHorizontal(density: SQLiteConnectionWrapper, totalSize: Int, sizes: IntArray, direction: Direction, outPositions: IntArray) {
        // Only Direction.Ltr takes the placeAtEnd path, and every other direction goes to
        // placeAtStart.
        if (direction == Direction.Ltr) {
            Arrangements.placeAtEnd(totalSize, sizes, outPositions, false)
        } else {
            Arrangements.placeAtStart(sizes, outPositions, true)
        }
    }

    override fun hitNearest(layoutNode: androidx.compose.ui.node.a_2, position: Long, result: HitResult, isTouchEvent: Boolean, isInLayer: Boolean) {
        val chain = layoutNode.y
        // The position is mapped into the inner coordinator's local space before the hit test. The
        // hit test always uses the semantics source and passes true, whatever isTouchEvent was.
        val localPosition = chain.inner.toLocal(position)
        chain.inner.hitTestChild(Coordinator.SEMANTICS_SOURCE, localPosition, result, true, isInLayer)
    }

    @Throws(ApiException::class)
    override fun registerListener(task: TaskResult): Any? {
        // A false task result throws ApiException with status code 13, and a true result yields
        // null.
        if (!(task.getResult() as Boolean)) {
            throw ApiException(Status(13, "listener already unregistered", null, null))
        }
        return null
    }

    override fun snap(delta: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun onAttach(activity: Activity) {}

    override fun canHandle(node: NodeElement): Boolean = false

    override fun isEmpty(): Boolean = true

    /**
     * The cast makes this throw on null or on a non-list argument.
     */
    override fun clearList(list: Any?) {
        (list as MutableList<*>).clear()
    }

    override fun isNotDisabled(p1: androidx.compose.ui.node.a_2): Boolean {
        val semantics = p1.o()
        // Returns false only when p1.o() is non-null and its clearing flag is set, so a null
        // result counts as not disabled.
        return !(semantics != null && semantics.clearing)
    }

    override fun createExecutor(): Any {
        val executor = ExecutorHolder.executor
        // Each call wraps whatever ExecutorHolder.executor holds at that moment in a new
        // ExecutorWrapper, after passing it through Checks.requireValue.
        Checks.requireValue(executor)
        return ExecutorWrapper(executor)
    }

    override fun handleCorruption(p1: CorruptionException): Any? {
        // Corruption is never recovered here, and the exception propagates to the caller.
        throw p1
    }

    override fun toString(): String {
        // Only kinds 2 and 8 have fixed names, and every other kind uses the default Any string.
        return when (kind) {
            2 -> "ReusedSlotId"
            8 -> "Arrangement#End"
            else -> super.toString()
        }
    }

    /**
     * Each call returns a new empty collection whose type depends on kind. Every kind other than
     * 24 and 25 gets an OrderedMap.
     */
    override fun createCollection(): Any = when (kind) {
        24 -> ArrayDeque<Any?>()
        25 -> ConcurrentHashMap<Any, Any>()
        else -> OrderedMap(true)
    }
}
