/*
 * Holds sixteen two-argument function bodies in one class and picks one by kind, each body working
 * on the single object in captured plus the two call arguments. Kinds 0, 1, 4, 7, 8, 9 and 12 are
 * composable bodies that take a Composer and a changed-bits Int and skip their group when nothing
 * changed. Kind 2 computes an alignment offset, kind 3 a transform origin, and kinds 10 and 15 are
 * fold steps over coroutine context elements and modifiers. Kind 11 fills a lazy list and kind 13
 * saves a list. Kinds 5, 6 and 14 forward snapshot change sets. A kind outside 0 to 15 does
 * nothing and returns Unit.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import blockednumbers.BlockedNumbersContent
import blockednumbers.BlockedNumbersEffect
import blockednumbers.ContextLambda
import com.priroro.contact.phonedialer.R as AppR
import com.priroro.contact.phonedialer.presentation.features.numberdetail.NumberPreviewActivity
import com.simplemobiletools.commons.R
import com.simplemobiletools.commons.activities.LicenseActivity
import com.simplemobiletools.commons.activities.ManageBlockedNumbersActivity
import components.ContentSurface
import app.blocked.ui.ContributorListItem
import extensions.dial
import extensions.presenter
import extensions.rememberComputed
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import lambdas.ObserverLambda
import app.models.ContributorItem
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.math.max
import kotlin.math.min
import W.K0_2
import W.Q0_2

/**
 * One instance serves exactly one body: kind is fixed at construction and chooses the branch in
 * invoke, and captured is cast to whatever that branch expects, so a mismatched pair fails with a
 * ClassCastException on the first call.
 */
class ComposeLambda2(
    val kind: Int,
    val captured: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Branches that produce a value return it directly; every other branch falls through to the
     * final return of Unit, so callers typed as Unit-returning receive Unit.
     */
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Emits one layout node per captured content function, in list order, so the order of
            // the list is the order of the children.
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // The group is skipped only when the changed bits masked with 11 equal 2 and the
                // composer reports skipping; any other bit pattern, or a composer that cannot
                // skip, runs the body.
                if ((changed and 11) != 2 || composer.skipping == false) {
                    val contents = captured as List<Function2<Composer, Int, Unit>>
                    val size = contents.size
                    // An indexed loop over the list, so each content is visited once even if it
                    // appears twice; an empty list emits no nodes but still counts as having run.
                    for (index in 0 until size) {
                        val content = contents[index]
                        // The hash is read before the node group starts, so every node in this
                        // loop records the same parent key hash.
                        val hash = composer.compositeKeyHash
                        val factory = D0.n_2.c
                        composer.startReplaceableGroup(-692256719)
                        // Node creation below needs a real applier, so a composer without one
                        // fails here with W.e_2.z() followed by a NullPointerException before any
                        // node is started.
                        if (composer.applier !is Applier<*>) {
                            W.e_2.z()
                            throw NullPointerException()
                        }
                        composer.startReusableNode()
                        // On first composition a new node is built through factory; on
                        // recomposition the existing node at this slot is reused, which keeps each
                        // child's identity stable across passes.
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        val setCompositeKeyHash = D0.n_2.g
                        // The hash is written to the node only when inserting or when the
                        // remembered hash differs, so an unchanged parent does not trigger a node
                        // update on every recomposition.
                        if (composer.inserting || composer.rememberedValue() != hash) {
                            composer.updateRememberedValue(hash)
                            composer.apply(hash, setCompositeKeyHash)
                        }
                        // The content runs inside the node, with 0 as its changed bits, so its own
                        // groups and nodes become children of the node just opened.
                        content.invoke(composer, 0)
                        composer.endNode()
                        composer.endReplaceableGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Delegates to the captured E0.a_2 with 8 as its first argument, under the same skip
            // rule as kind 0.
            1 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 11) != 2 || composer.skipping == false) {
                    (captured as E0.a_2).a(8, composer)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Returns the offset at which the captured alignment places a box of contentSize
            // inside a zero-size space. With Alignment.Center and content 100 by 40, the result is
            // (-50, -20), so the content is centred on the anchor point.
            2 -> {
                val contentSize = p1 as IntSize
                val layoutDirection = p2 as LayoutDirection
                val alignment = captured as Alignment
                return alignment.align(IntSize.Zero, contentSize, layoutDirection)
            }

            // Sets the captured state to a transform origin derived from where two rectangles
            // overlap, expressed as a fraction of other's width and height.
            3 -> {
                val element = p1 as IntRect
                val other = p2 as IntRect
                // On each axis the fraction is 0 when other lies wholly after element, 1 when
                // wholly before, and otherwise the midpoint of the overlap relative to other. For
                // example, element 0..100 and other 50..150 overlap on 50..100, midpoint 75, so
                // (75-50)/100 = 0.25; a zero-width other yields 0 instead of dividing by zero.
                val left = if (other.left >= element.right) 0f else if (other.right <= element.left) 1f else ((if (other.right - other.left == 0) 0f else ((max(element.left, other.left) + min(element.right, other.right)) / 2 - other.left).toFloat() / (other.right - other.left)))
                val top = if (other.top >= element.bottom) 0f else if (other.bottom <= element.top) 1f else ((if (other.bottom - other.top == 0) 0f else ((max(element.top, other.top) + min(element.bottom, other.bottom)) / 2 - other.top).toFloat() / (other.bottom - other.top)))
                // The same formula is applied to the vertical axis for top, so the origin pair is
                // computed independently per axis.
                val origin = TransformOrigin(left, top)
                val state = captured as MutableState<TransformOrigin>
                state.value = origin
            }

            // Inserts the captured movable content with Unit as its parameter; this branch masks
            // the changed bits with 3 rather than 11, but skips under the same kind of test.
            4 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || composer.skipping == false) {
                    val content = captured as MovableContent<Any?>
                    composer.insertMovableContent(content, Unit)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Handles a set of changed objects: under the lock, qualifying objects are queued into
            // recomposer.g, and a continuation obtained from x() is resumed only after the lock is
            // released.
            5 -> {
                val changed = p1 as Set<*>
                val recomposer = captured as Q0_2
                // The synchronized block yields either the continuation from x() or null, so
                // nothing is resumed while recomposer.b is held.
                val continuation = synchronized(recomposer.b) {
                    // Changes are recorded only while the state in r compares at or above
                    // K0_2.Idle; below that the whole set is ignored and no continuation is
                    // resumed.
                    if ((recomposer.r.value as K0_2) >= K0_2.Idle) {
                        val invalidations = recomposer.g
                        // A Y.g_2 set is walked through its backing arrays rather than through an
                        // iterator; any other Set takes the loop in the else branch, and both
                        // paths apply the same filter.
                        if (changed is Y.g_2) {
                            // Walks the occupied slots of the scatter set's metadata groups
                            val set = changed.a
                            val elements = set.b
                            val metadata = set.a
                            // lastIndex is the metadata length minus 2, so a metadata array
                            // shorter than 2 longs skips the walk entirely.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    // Each metadata long packs eight one-byte slot markers. The
                                    // test on this line lets the inner loop run only when at least
                                    // one byte in the group may be occupied.
                                    var slot = metadata[i]
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // This evaluates to 8 for every group before lastIndex and
                                        // to 7 at lastIndex. For example, with i=0 and lastIndex=1
                                        // the inverted difference is non-negative, so 0 is
                                        // subtracted; with i equal to lastIndex, inv(0) is -1, its
                                        // top bit shifts down to 1, and the count becomes 7.
                                        val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until bitCount) {
                                            // A low byte below 128 marks a live slot. Its element
                                            // sits at index i*8 + j, so group 2, byte 3 reads
                                            // elements[19].
                                            if ((slot and 0xffL) < 128L) {
                                                val element = elements[(i shl 3) + j]
                                                // A g0.F_2 element is queued only when its c(1) is
                                                // true; every other element is queued
                                                // unconditionally.
                                                if (element !is g0.F_2 || element.c(1)) {
                                                    invalidations.a(element)
                                                }
                                            }
                                            // Shifting right by 8 moves the next slot's marker
                                            // into the low byte.
                                            slot = slot shr 8
                                        }
                                        // A group read with fewer than 8 bytes is the final one,
                                        // so the walk stops after it.
                                        if (bitCount != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            // The generic path mirrors the filter above: a g0.F_2 whose c(1) is
                            // false is skipped, and everything else goes to invalidations.a.
                            for (element in changed) {
                                if (element is g0.F_2 && !element.c(1)) {
                                    continue
                                }
                                invalidations.a(element)
                            }
                        }
                        // x() runs while the lock is still held, and its result becomes the value
                        // of the synchronized block.
                        recomposer.x()
                    } else {
                        null
                    }
                }
                // A null continuation means nothing is waiting, so no resume happens.
                continuation?.resumeWith(Result.success(Unit))
            }

            // Forwards the whole change set to the captured channel, at most once per call, if any
            // element qualifies (not a g0.F_2, or a g0.F_2 whose c(4) is true).
            6 -> {
                val changed = p1 as Set<*>
                val channel = captured as Channel<Set<*>>
                if (changed is Y.g_2) {
                    // Walks the occupied slots of the scatter set's metadata groups
                    val set = changed.a
                    val elements = set.b
                    val metadata = set.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // The same slot walk as in kind 5, but it returns on the first
                            // qualifying element, so later elements are never examined.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until bitCount) {
                                    if ((slot and 0xffL) < 128L) {
                                        val element = elements[(i shl 3) + j]
                                        if (element !is g0.F_2 || element.c(4)) {
                                            // trySend does not suspend, so this observer never
                                            // blocks the thread that reports the change; the
                                            // entire set is sent, not just the element that
                                            // matched.
                                            channel.trySend(changed)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (bitCount != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    // A Y.g_2 set with no qualifying element ends here without sending, and never
                    // reaches the generic check below.
                    return Unit
                }
                // any stops at the first match, so at most one send happens; an empty set sends
                // nothing.
                if (changed.any { it !is g0.F_2 || it.c(4) }) {
                    channel.trySend(changed)
                }
            }

            // Builds the license screen. It remembers a bit mask and the filtered list of entries
            // once per composition, then hands both the activity and the list to ContentSurface.
            7 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 11) != 2 || composer.skipping == false) {
                    composer.startReplaceableGroup(-492369756)
                    val value = composer.rememberedValue()
                    val activity = captured as LicenseActivity
                    // The mask is read from the intent only on the first composition; later
                    // recompositions reuse the remembered Long even if the intent changes.
                    var longValue: Long = if (value == Composer.Empty) {
                        // OR-ing with 1 always sets the lowest bit, so the first entry (flag 1) is
                        // shown even when the extra is missing and defaults to 0.
                        val value2 =
                            (activity.getIntent().getLongExtra("app_licenses", 0L) or 1L)
                        composer.updateRememberedValue(value2)
                        value2
                    } else {
                        value
                    } as Long
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-492369756)
                    val value3 = composer.rememberedValue()
                    // The entry list is built and filtered only once. The bits of each entry's
                    // flag are unique, but the list order, not flag order, sets the display order
                    // (the entry with flag 16 comes after the one with flag 4194304).
                    val obj = if (value3 == Composer.Empty) {
                        val list = listOf<ContributorItem>(
                            ContributorItem(
                                R.string.kotlin_title,
                                R.string.kotlin_text,
                                R.string.kotlin_url,
                                1L
                            ), ContributorItem(
                                R.string.subsampling_title,
                                R.string.subsampling_text,
                                R.string.subsampling_url,
                                2L
                            ), ContributorItem(
                                R.string.glide_title,
                                R.string.glide_text,
                                R.string.glide_url,
                                4L
                            ), ContributorItem(
                                R.string.cropper_title,
                                R.string.cropper_text,
                                R.string.cropper_url,
                                8L
                            ), ContributorItem(
                                R.string.rtl_viewpager_title,
                                R.string.rtl_viewpager_text,
                                R.string.rtl_viewpager_url,
                                32L
                            ), ContributorItem(
                                R.string.joda_title,
                                R.string.joda_text,
                                R.string.joda_url,
                                64L
                            ), ContributorItem(
                                R.string.stetho_title,
                                R.string.stetho_text,
                                R.string.stetho_url,
                                128L
                            ), ContributorItem(
                                R.string.otto_title,
                                R.string.otto_text,
                                R.string.otto_url,
                                256L
                            ), ContributorItem(
                                R.string.photoview_title,
                                R.string.photoview_text,
                                R.string.photoview_url,
                                512L
                            ), ContributorItem(
                                R.string.picasso_title,
                                R.string.picasso_text,
                                R.string.picasso_url,
                                1024L
                            ), ContributorItem(
                                R.string.pattern_title,
                                R.string.pattern_text,
                                R.string.pattern_url,
                                2048L
                            ), ContributorItem(
                                R.string.reprint_title,
                                R.string.reprint_text,
                                R.string.reprint_url,
                                4096L
                            ), ContributorItem(
                                R.string.gif_drawable_title,
                                R.string.gif_drawable_text,
                                R.string.gif_drawable_url,
                                8192L
                            ), ContributorItem(
                                R.string.autofittextview_title,
                                R.string.autofittextview_text,
                                R.string.autofittextview_url,
                                16384L
                            ), ContributorItem(
                                R.string.robolectric_title,
                                R.string.robolectric_text,
                                R.string.robolectric_url,
                                32768L
                            ), ContributorItem(
                                R.string.espresso_title,
                                R.string.espresso_text,
                                R.string.espresso_url,
                                65536L
                            ), ContributorItem(
                                R.string.gson_title,
                                R.string.gson_text,
                                R.string.gson_url,
                                131072L
                            ), ContributorItem(
                                R.string.leak_canary_title,
                                R.string.leakcanary_text,
                                R.string.leakcanary_url,
                                262144L
                            ), ContributorItem(
                                R.string.number_picker_title,
                                R.string.number_picker_text,
                                R.string.number_picker_url,
                                524288L
                            ), ContributorItem(
                                R.string.exoplayer_title,
                                R.string.exoplayer_text,
                                R.string.exoplayer_url,
                                1048576L
                            ), ContributorItem(
                                R.string.panorama_view_title,
                                R.string.panorama_view_text,
                                R.string.panorama_view_url,
                                2097152L
                            ), ContributorItem(
                                R.string.sanselan_title,
                                R.string.sanselan_text,
                                R.string.sanselan_url,
                                4194304L
                            ), ContributorItem(
                                R.string.filters_title,
                                R.string.filters_text,
                                R.string.filters_url,
                                16L
                            ), ContributorItem(
                                R.string.gesture_views_title,
                                R.string.gesture_views_text,
                                R.string.gesture_views_url,
                                8388608L
                            ), ContributorItem(
                                R.string.indicator_fast_scroll_title,
                                R.string.indicator_fast_scroll_text,
                                R.string.indicator_fast_scroll_url,
                                16777216L
                            ), ContributorItem(
                                R.string.event_bus_title,
                                R.string.event_bus_text,
                                R.string.event_bus_url,
                                33554432L
                            ), ContributorItem(
                                R.string.audio_record_view_title,
                                R.string.audio_record_view_text,
                                R.string.audio_record_view_url,
                                67108864L
                            ), ContributorItem(
                                R.string.sms_mms_title,
                                R.string.sms_mms_text,
                                R.string.sms_mms_url,
                                134217728L
                            ), ContributorItem(
                                R.string.apng_title,
                                R.string.apng_text,
                                R.string.apng_url,
                                268435456L
                            ), ContributorItem(
                                R.string.pdf_view_pager_title,
                                R.string.pdf_view_pager_text,
                                R.string.pdf_view_pager_url,
                                536870912L
                            ), ContributorItem(
                                R.string.m3u_parser_title,
                                R.string.m3u_parser_text,
                                R.string.m3u_parser_url,
                                1073741824L
                            ), ContributorItem(
                                R.string.android_lame_title,
                                R.string.android_lame_text,
                                R.string.android_lame_url,
                                2147483648L
                            ), ContributorItem(
                                R.string.pdf_viewer_title,
                                R.string.pdf_viewer_text,
                                R.string.pdf_viewer_url,
                                4294967296L
                            ), ContributorItem(
                                R.string.zip4j_title,
                                R.string.zip4j_text,
                                R.string.zip4j_url,
                                8589934592L
                            )
                        )
                        // An entry is kept when its flag shares any bit with the mask. For
                        // example, a mask of 6 becomes 7 after the OR, which keeps the entries
                        // flagged 1, 2 and 4.
                        val arrayList = ArrayList<ContributorItem>()
                        for (f in list) {
                            if ((f.flag and longValue) != 0L) {
                                arrayList.add(f)
                            }
                        }
                        // The result is stored as an immutable list, so the remembered value can
                        // be handed straight to composables without copying.
                        val value4 = arrayList.toImmutableList()
                        composer.updateRememberedValue(value4)
                        value4
                    } else {
                        value3
                    } as ImmutableList<ContributorItem>
                    composer.endReplaceableGroup()
                    // The content lambda is created under a fixed key, and 48 is passed as the
                    // changed bits for the call.
                    ContentSurface(
                        null,
                        e0.b_2.b(composer, 952367558, ContentLambda(activity, 7, obj)),
                        composer,
                        48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Builds the blocked-numbers screen from the captured activity: its view model's
            // number list, two preference-backed switches, and two remembered flags all feed
            // BlockedNumbersContent.
            8 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 11) != 2 || composer.skipping == false) {
                    // The Context is read from the composition, not from the activity, and is used
                    // only by the ContextLambda below.
                    val context = composer.consume<Context>(LocalContext) as Context
                    val obj = captured as ManageBlockedNumbersActivity
                    val viewModel = obj.viewModel
                    val lifecycleOwner = composer.consume(LocalLifecycleOwner)
                    val minActiveState = Lifecycle.State.STARTED
                    val blockedNumbersFlow = viewModel.blockedNumbers
                    // blockedNumbers is collected against the lifecycle at STARTED, with the
                    // flow's current value as the initial state, so the first frame already shows
                    // data.
                    val blockedNumbersState = Bb.g_2.h(
                        blockedNumbersFlow,
                        blockedNumbersFlow.value,
                        lifecycleOwner.lifecycle,
                        minActiveState,
                        EmptyCoroutineContext,
                        composer,
                        8
                    )
                    val blockedNumbers = blockedNumbersState.value as ImmutableList<*>
                    // The effect is keyed on the current list, so it restarts whenever the
                    // collected list changes.
                    W.e_2.e(BlockedNumbersEffect(obj, blockedNumbersState, null), composer, blockedNumbers)
                    // Each switch starts from the stored preference, false when unset, and then
                    // follows its config flow.
                    val blockHiddenNumbers = Bb.g_2.i(
                        obj.config.blockHiddenNumbersFlow,
                        obj.config.prefs.getBoolean("block_hidden_numbers", false),
                        composer
                    )
                    val blockUnknownNumbers = Bb.g_2.i(
                        obj.config.blockUnknownNumbersFlow,
                        obj.config.prefs.getBoolean("block_unknown_numbers", false),
                        composer
                    )
                    composer.startReplaceableGroup(-492369756)
                    val rememberedValue = composer.rememberedValue()
                    // The app_id check runs once and is remembered, so a later change to that
                    // preference is not seen by this composition.
                    val isDialerApp = if (rememberedValue == Composer.Empty) {
                        val appId = obj.config.prefs.getString("app_id", "")
                        // appId!! throws if getString returns null.
                        val startsWithDialer = Sb.v_2.d0(appId!!, "com.simplemobiletools.dialer", false)
                        composer.updateRememberedValue(startsWithDialer)
                        startsWithDialer
                    } else {
                        rememberedValue
                    } as Boolean
                    composer.endReplaceableGroup()
                    // The second flag is computed from the Context through rememberComputed and is
                    // passed to the content next to isDialerApp.
                    val contextFlag = rememberComputed(ContextLambda(context, 0), composer) as Boolean
                    ContentSurface(
                        null,
                        e0.b_2.b(
                            composer,
                            288641364,
                            BlockedNumbersContent(
                                obj,
                                isDialerApp,
                                contextFlag,
                                blockUnknownNumbers,
                                blockHiddenNumbers,
                                blockedNumbersState
                            )
                        ),
                        composer,
                        48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Invokes whatever composable the captured State holds at this moment. Reading value
            // inside composition ties this group to that state, so swapping the function
            // recomposes it.
            9 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 11) != 2 || composer.skipping == false) {
                    (captured as State<Function2<Composer, Int, Unit>>)
                        .value
                        .invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // A fold step over a coroutine context: p1 is the running count and p2 the current
            // element. It returns the count plus one when the element matches the collector's
            // stored context, and Int.MIN_VALUE when it does not.
            10 -> {
                val changed = (p1 as Number).toInt()
                val element = p2 as CoroutineContext.Element
                val collector = captured as bc.J_2
                val key = element.key
                // collector.b is indexed by key, giving the element the collector expects under
                // the same key.
                val obj = collector.b[key]
                // Job elements are compared by ancestry, not identity, so an emission from a
                // cc.u_2 child of the expected job is still accepted.
                if (key === Job) {
                    val collectJob = obj as Job?
                    var parent: Job? = element as Job?
                    while (parent != null) {
                        // The walk climbs only through cc.u_2 parents and stops at the expected
                        // job or at the first parent that is not a cc.u_2.
                        if (parent === collectJob || parent !is cc.u_2) {
                            break
                        }
                        parent = parent.parent
                    }
                    // A Job with a different ancestry fails here with IllegalStateException, so a
                    // concurrent or foreign emission is rejected rather than counted.
                    check(parent === collectJob) {
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n" +
                                "\t\tChild of " + parent + ", expected child of " + collectJob + ".\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    }

                    // The count grows only when the collector actually stored a Job. If both the
                    // emitting and expected jobs are null, the check passes but the count stays
                    // the same.
                    if (collectJob != null) {
                        return changed + 1
                    } else {
                        return changed
                    }
                } else {
                    // A non-Job element counts only if it is the same instance the collector
                    // stored; otherwise Int.MIN_VALUE marks the mismatch for the rest of the fold.
                    if (obj === element) {
                        return changed + 1
                    } else {
                        return Int.MIN_VALUE
                    }
                }
            }

            // Adds one lazy item per entry of the captured list, with no keys, so items are
            // identified by position.
            11 -> {
                val lazyListScope = p1 as LazyListScope
                val items = captured as ImmutableList<*>
                val size = items.size

                // Both the content-type lambda and the item content capture the same list, so they
                // resolve the same entry for a given index.
                val contentType = ContentTypeLambda(6, items)
                val itemContent = ContributorListItem(items, items)
                // The item content is wrapped under a fixed key with true as its flag before being
                // handed to items.
                val composableItemContent = e0.a_2(
                    -1091073711,
                    itemContent,
                    true
                )
                lazyListScope.items(
                    size,
                    null,
                    contentType,
                    composableItemContent
                )
            }

            // Renders the captured item's text resource with 2.dp of top padding; the other
            // arguments are zeros and nulls, and 48, 0 and 131068 are passed as the trailing int
            // arguments.
            12 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 11) != 2 || composer.skipping == false) {
                    val obj = captured as ContributorItem
                    U.p1_2.b(
                        com.bumptech.glide.c_2.r0(obj.text, composer),
                        Modifier.padding(top = 2.dp),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        48,
                        0,
                        131068
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // A save step: it runs the captured function on the scope and the value, checks each
            // non-null result entry, and returns a copy of the list, or null when the list is
            // empty.
            13 -> {
                val scope = p1 as f0.b_2
                val list = (captured as Function2<Any?, Any?, List<Any?>>).invoke(scope, p2)
                val size = list.size
                for (index in 0 until size) {
                    val element = list[index]
                    if (element != null) {
                        val registry = scope.b
                        // When scope.b is non-null, every non-null entry must pass registry.a,
                        // otherwise an IllegalArgumentException with "item can't be saved" is
                        // thrown; null entries are never checked.
                        require(registry == null || registry.a(element)) {
                            "item can't be saved"
                        }
                    }
                }
                // An empty result returns null rather than an empty list. A non-empty one is
                // copied into a new ArrayList, so later changes to the returned list do not reach
                // the saved copy.
                if (list.isNotEmpty()) {
                    return ArrayList(list)
                } else {
                    return null
                }
            }

            // Appends the change set to the pending value in snapshotObserver.b without locking.
            // That value grows from null to one set, then to a list of sets. The captured callback
            // is run only when g0.A_2.a returns true after a successful swap.
            14 -> {
                val changed = p1 as Set<*>
                while (true) {
                    val snapshotObserver = captured as g0.A_2
                    val scopes = snapshotObserver.b
                    val value = scopes.get()
                    // For example, a first call stores the set itself, a second stores
                    // listOf(first, second), and a third appends to give three entries.
                    val newValue: Any?
                    if (value == null) {
                        newValue = changed
                    } else if (value is Set<*>) {
                        newValue = listOf(value, changed)
                    } else if (value is List<*>) {
                        newValue = (value as Collection<Any?>) + listOf(changed)
                    } else {
                        // Any other stored type is treated as a broken invariant: W.u_2.d is
                        // called with the message and a NullPointerException follows.
                        W.u_2.d("Unexpected notification")
                        throw NullPointerException()
                    }

                    // The swap is retried while the reference still holds the value read above.
                    // Once another thread replaces it, the outer loop reads the new value and
                    // rebuilds newValue from it, so no change set is lost.
                    do {
                        if (scopes.compareAndSet(value, newValue)) {
                            // A successful swap leads to a schedule only when g0.A_2.a returns
                            // true, so repeated appends before the pending work runs do not each
                            // post a new ObserverLambda.
                            if (g0.A_2.a(snapshotObserver)) {
                                val notify = ObserverLambda(21, snapshotObserver)
                                snapshotObserver.a.invoke(notify)
                            }
                            return Unit
                        }
                    } while (scopes.get() === value)
                }
            }

            // A fold step over modifier elements: p1 is the chain so far, and p2 is the next
            // element, which is appended after the substitution below.
            15 -> {
                val accumulated = p1 as Modifier
                var element: Modifier = p2 as Modifier.Element
                // An i0.k element is swapped for the modifier its factory produces with the
                // captured composer, and that result is materialized so any nested i0.k inside it
                // is expanded too.
                if (element is i0.k) {
                    val factory = element.b as Function3<Modifier, Composer, Int, Modifier>
                    val composer = captured as Composer
                    element = composer.materialize(factory.invoke(Modifier, composer, 0))
                }
                // then keeps left-to-right order, so elements appear in the result in the order
                // the fold visits them.
                return accumulated.then(element)
            }

        }
        // Every branch that did not return earlier ends here, so its result is Unit.
        return Unit
    }
}
