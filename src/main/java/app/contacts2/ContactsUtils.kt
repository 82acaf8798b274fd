/*
 * Groups unrelated helpers in one companion object: contact-account discovery with its permission
 * prompts, Compose focus-tree walks, pointer-change tests, path-data builders, system-bar
 * coloring, and small numeric, text and serializer utilities. Most helpers hold no state and just
 * compute from their arguments. Persistent state lives only in preferences: one flag gates a
 * one-time raw-contact insert in loadAccountOptions, and another lets initNotificationDelegation
 * skip its work. Some helpers call each other: loadContactsAccounts may call
 * requestContactsPermissions, traverseAncestorNodes asks findFocusState for each event node it
 * notifies, and both system-bar composables go through applyEnabledFlag.
 */
package app.contacts2

import accounts.AccountsResult
import access.requestReadAccess
import activity.HostActivity
import adlogging.AdDebug
import adlogging.Logger2
import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import android.provider.ContactsContract
import android.provider.Settings
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntSize
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import app.contacts3.ContactsDataHolder
import systembars.ComposeSystemBars
import app.viewmodel.ViewModelHelper
import com.bumptech.glide.d0
import com.bumptech.glide.o0
import com.google.android.gms.internal.ads.be
import com.google.android.gms.internal.ads.t8_2
import com.google.android.gms.internal.ads.z2_2
import commons.R
import components.ComponentDependency
import components.ComponentFactory
import components.ServiceComponent
import extensions.completedTask
import extensions.config
import extensions.hasPermission
import extensions.queryCursor
import focus.DefaultFocusOwner
import focus.FocusEventNode
import focus.FocusStateValue
import focus.FocusTargetNode
import formatting.DisplayFormatter
import graphics.MorphOptions
import graphics.darken
import helpers.maskString
import helpers.requestTedPermission
import hosts.ContactsHost
import lazylayout.ItemProvider
import models.ContactsAccount
import modifier.ModifierNode
import nodes.DelegatingNode
import nodes.addLayoutNodeChildren
import nodes.popNode
import nodes.requireLayoutNode
import nodes.requireOwner
import notifications.NotificationCallback
import pairs.PointsPair
import pathconfig.PathOptions
import pathparse.DefaultPointParser
import pathparse.FloatPointParser
import pathparse.PathBuilder
import pathparse.RepeatedPointParser
import pathparse.ScaledPointParser
import pathpoints.PointsData
import paths.PathResult
import paths.ScaledPathResult
import pathsource.PathSource
import pathsource.PathSourceScaled
import pathutil.Color2
import permissions.R as PermissionsR
import persistent.PersistentItemSet
import persistent.PersistentItemSetBuilder
import persistentimpl.LinkedItemSet
import persistentimpl.OrderedItemSet
import persistentimpl.OrderedItemSetBuilder
import platform.OwnerView
import prefs.ContactsPrefs
import providers.ContextReader
import readers.ContactDataReader
import saveable.StateHolder
import serialization.ValueSerializer
import serializers.BuiltinSerializer
import serializers.NullableValueSerializer
import support.ContactsNotificationTask
import support.OnLifecycleEvent
import text.SegmentInfo
import vector.ObjectVector
import versions.AccountComponent
import java.util.Arrays
import java.util.Collections
import java.util.Locale

/**
 * Only getSuppressedTypes must be supplied by a subclass. Every other helper sits in the companion
 * and can be called without an instance.
 */
abstract class ContactsUtils {
    companion object {
        /**
         * Runs block once on first composition to seed a remembered state. It runs block again on
         * every ON_START lifecycle event and returns the current value, so readers recompose when
         * a restart changes the result.
         */
        @Composable
        fun rememberStateOnStart(block: () -> Any?): Any? {
            val result = remember { mutableStateOf(block()) }
            // Keeps the ON_START handler on the newest lambda from recomposition without resetting
            // the remembered state. A plain capture would keep calling the first lambda.
            val latestBlock = rememberUpdatedState(block)
            OnLifecycleEvent(Lifecycle.Event.ON_START, null) {
                result.value = latestBlock.value.invoke()
            }
            return result.value
        }

        /**
         * Builds path data at scale 1 with DefaultPointParser and wraps it in a PathResult tagged
         * 0. Each builder here uses its own leading tag (0, 5, 1, 2, 3).
         */
        fun toPathData(
            source: PathSource,
            options: PathOptions
        ) = PathResult(
            0,
            PathBuilder.build(source, options, 1f, DefaultPointParser, false)
        )

        /**
         * The scale is Color2.pixelScale() only when fillPixel is true and 1f otherwise. The
         * result is wrapped in a ScaledPathResult tagged 5.
         */
        fun toScaledPathData(
            source: PathSourceScaled,
            options: PathOptions,
            fillPixel: Boolean
        ) = ScaledPathResult(
            5,
            PathBuilder.build(
                source,
                options,
                if (fillPixel) Color2.pixelScale() else 1f,
                ScaledPointParser,
                false
            )
        )

        /**
         * Builds path pairs with MorphOptions for the given index. Then, for each pair whose two
         * PointsData hold different numbers of positions, it resamples both sides onto a shared
         * set of positions so they line up one to one.
         */
        fun toMorphedPathData(
            source: PathSource,
            options: PathOptions,
            index: Int
        ): PathResult {
            val morphOptions = MorphOptions(13, false)
            morphOptions.index = index
            val result =
                PathBuilder.build(
                    source,
                    options,
                    1f,
                    morphOptions,
                    false
                )
            // Pairs with a null side, or with equal point counts, are written back unchanged even
            // if their positions differ.
            for (i in result.indices) {
                var pair = result[i]
                val fromPoints = pair.first as PointsData?
                val toPoints = pair.second as PointsData?
                if (fromPoints != null && toPoints != null && fromPoints.points.size != toPoints.points.size) {
                    // Merges both position arrays. For example, from = [0, 0.5, 1] and to = [0, 1]
                    // give [0, 0.5, 1, 0, 1], which sorts to [0, 0, 0.5, 1, 1].
                    val actualPos = FloatArray(fromPoints.points.size + toPoints.points.size)
                    System.arraycopy(fromPoints.points, 0, actualPos, 0, fromPoints.points.size)
                    System.arraycopy(
                        toPoints.points,
                        0,
                        actualPos,
                        fromPoints.points.size,
                        toPoints.points.size
                    )
                    actualPos.sort()
                    // Starting prev at NaN means the first element is always kept, because NaN
                    // never equals any float. In-place compaction then keeps only values that
                    // differ from the one before, which works because the array is sorted.
                    var prev = Float.NaN
                    var p = 0
                    for (pi in actualPos.indices) {
                        if (actualPos[pi] != prev) {
                            prev = actualPos[pi]
                            actualPos[p++] = prev
                        }
                    }
                    // p is the count of distinct positions. The example above gives [0, 0.5, 1],
                    // and both sides are resampled to those three positions.
                    val resolved = Arrays.copyOfRange(actualPos, 0, p)
                    pair = PointsPair(fromPoints.resample(resolved), toPoints.resample(resolved))
                }
                result[i] = pair
            }
            // The result array was rewritten in place, then wrapped with tag 1.
            return PathResult(1, result)
        }

        /**
         * Same as toPathData but parses with FloatPointParser, with tag 2.
         */
        fun toFloatPathData(
            source: PathSource,
            options: PathOptions
        ) = PathResult(
            2,
            PathBuilder.build(source, options, 1f, FloatPointParser, false)
        )

        /**
         * The only builder that always applies Color2.pixelScale() and passes true as the final
         * build flag. Its tag is 3.
         */
        fun toRepeatedPathData(
            source: PathSource,
            options: PathOptions
        ) = PathResult(
            3,
            PathBuilder.build(source, options, Color2.pixelScale(), RepeatedPointParser, true)
        )

        /**
         * Forwards to setBarColor with ComposeSystemBars.scrimTransform, so both composables below
         * use the same scrim transform.
         */
        fun ViewModelHelper.applyEnabledFlag(color: Color, darkIcons: Boolean) {
            setBarColor(color, darkIcons, ComposeSystemBars.scrimTransform)
        }

        /**
         * Adds familyKey and typeKey side by side. Left and right are resolved for the current
         * layout direction, so in right-to-left layouts the start and end values land on the
         * correct physical sides.
         */
        @Composable
        fun addRectPadding(
            familyKey: app.tasks.Insets,
            typeKey: app.tasks.Rect
        ): app.tasks.Rect {
            val layoutDirection = LocalLayoutDirection.current
            val left = typeKey.left(layoutDirection) + familyKey.left(layoutDirection)
            val top = familyKey.top + typeKey.top
            val right = typeKey.right(layoutDirection) + familyKey.right(layoutDirection)
            val bottom = familyKey.bottom + typeKey.bottom
            return app.tasks.Rect(left, top, right, bottom)
        }

        fun getOffsetOrZero(
            change: PointerInputChange,
            ignoreConsumed: Boolean
        ): Offset {
            // This is the movement since the previous event. For example, a move from (10, 5) to
            // (13, 1) gives (3, -4).
            val offset = change.position - change.previousPosition
            // A consumed change reports zero unless ignoreConsumed is true, in which case the raw
            // movement is returned even after consumption.
            return if (!ignoreConsumed && change.isConsumed) Offset.Zero else offset
        }

        /**
         * Prompts for permissions only when the o0 check on the configured permissions fails for
         * GET_ACCOUNTS. The prompt's result does not decide what is returned.
         */
        suspend fun loadContactsAccounts(host: ContactsHost): AccountsResult {
            if (!o0(host.contacts.config.permissions, Manifest.permission.GET_ACCOUNTS)) {
                requestContactsPermissions()
            }
            val contacts = host.contacts
            val accountManager = AccountManager.get(contacts.applicationContext)
            // The result always starts with an empty insertion-ordered set and false, tied to the
            // app context's AccountManager.
            return AccountsResult(
                contacts,
                accountManager,
                LinkedHashSet(),
                false
            )
        }

        /**
         * The formatter argument is not used. The output depends only on maskString applied to
         * receiver.
         */
        fun formatForDisplay(formatter: DisplayFormatter, receiver: String) = maskString(receiver)

        /**
         * Starting from an attached focus target, walks up the modifier chain and then across
         * layout nodes, calling onFocusEvent on every focus event node it meets. It stops at the
         * first other focus target above the start.
         */
        fun traverseAncestorNodes(target: FocusTargetNode) {
            val nodeStart = target.node
            // Precondition: the target node must be attached. Otherwise this throws
            // IllegalStateException before any event is sent.
            if (!nodeStart.isAttached) {
                error("visitAncestors called on an unattached node")
            }
            var layoutNode: androidx.compose.ui.node.a_2? = requireLayoutNode(target)
            var current: ModifierNode? = nodeStart
            // Each outer iteration covers one layout node's modifier chain. Chains whose aggregate
            // kind set has neither bit are skipped in full.
            while (layoutNode != null) {
                // 0x1400: focus target and focus event nodes
                if ((layoutNode.y.head.aggregateChildKindSet and 0x1400) != 0) {
                    while (current != null) {
                        val kindSet = current.kindSet
                        if ((kindSet and 0x1400) != 0) {
                            // stop at the next focus target above the start node
                            if (current !== nodeStart && (kindSet and 0x400) != 0) {
                                return
                            }
                            // Nodes carrying the 0x1000 bit are expanded. A FocusEventNode is
                            // notified with the state found by findFocusState, and a
                            // DelegatingNode has its delegates searched for more such nodes.
                            if ((kindSet and 0x1000) != 0) {
                                var eventNode: ModifierNode? = current
                                var stack: ObjectVector? = null
                                while (eventNode != null) {
                                    if (eventNode is FocusEventNode) {
                                        eventNode.onFocusEvent(findFocusState(eventNode))
                                    } else if ((eventNode.kindSet and 0x1000) != 0 && eventNode is DelegatingNode) {
                                        var delegate = eventNode.delegate
                                        // When exactly one delegate matches, eventNode moves to it
                                        // and the loop continues without touching the stack. A
                                        // second match moves the current node and all later
                                        // matches onto a lazily created stack of 16 slots.
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x1000) != 0) {
                                                count++
                                                if (count == 1) {
                                                    eventNode = delegate
                                                } else {
                                                    val vector = stack
                                                        ?: ObjectVector(arrayOfNulls<ModifierNode>(16)).also { stack = it }
                                                    if (eventNode != null) {
                                                        vector.add(eventNode)
                                                        eventNode = null
                                                    }
                                                    vector.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    // Takes the next pending delegate from the stack, ending the
                                    // inner walk once popNode yields null.
                                    eventNode = popNode(stack)
                                }
                            }
                        }
                        // Moves up through parent links within the current layout node's chain.
                        current = current.parent
                    }
                }
                // Continues with the layout node returned by r(), starting from the tail of its
                // modifier chain. The walk ends when r() returns null.
                layoutNode = layoutNode.r()
                current = layoutNode?.y?.tail
            }
        }

        /**
         * Collects the account choices offered for contacts. The order is: syncable device
         * accounts, then accounts seen only in the contacts provider, then an optional
         * phone-storage entry, then a fixed private entry that is always appended. Duplicates are
         * dropped by ContactsAccount equality because a LinkedHashSet is used.
         */
        fun loadAccountOptions(context: Context): ArrayList<ContactsAccount> {
            val reader = ContactDataReader(context)
            val SEEN_FLAG = "was_local_account_initialized"
            val ACCOUNT_TYPE_MY_CONTACTS = "smt_private"
            val seen = LinkedHashSet<ContactsAccount>()
            // Without permission code 5 the whole discovery is skipped, and the result holds only
            // the private entry added at the end.
            if (context.hasPermission(5)) {
                // Runs at most once per preference store. It inserts and then deletes one raw
                // contact with null account name and type. Any failure is swallowed and the flag
                // is set anyway, so a failed attempt is not retried.
                if (!context.config.prefs.getBoolean(SEEN_FLAG, false)) {
                    try {
                        val ops = ArrayList<ContentProviderOperation>()
                        ops.add(
                            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                                .build()
                        )
                        // applyBatch returns one result per operation, so the first result's uri
                        // is the row just inserted. If there is no result or no uri, nothing is
                        // deleted.
                        context.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
                            .firstOrNull()?.uri?.let { localUri ->
                                context.contentResolver.delete(localUri, null, null)
                            }
                    } catch (e: Exception) {
                    }
                    context.config.prefs.edit().putBoolean(SEEN_FLAG, true).apply()
                }

                val androidAccounts = AccountManager.get(context).accounts
                // Device accounts are listed only with permission code 24. Only those whose sync
                // state for the contacts authority is exactly 1 are kept; 0 and negative values
                // are excluded.
                if (context.hasPermission(24)) {
                    androidAccounts.filter {
                        ContentResolver.getIsSyncable(
                            it,
                            ContactsContract.AUTHORITY
                        ) == 1
                    }
                        .forEach {
                            var label = it.name
                            // Two known account types get a string-resource label in place of the
                            // raw account name. All others are labeled with their own name.
                            if (it.type == "org.telegram.messenger") {
                                label = context.getString(R.string.telegram)
                            } else if (it.type == "com.viber.voip") {
                                label = context.getString(R.string.viber)
                            }
                            seen.add(ContactsAccount(it.name, it.type, label))
                        }
                }

                // Reads account name and type columns from groups, settings and raw contacts. Null
                // columns become empty strings, and the HashSet merges repeats across the three
                // sources.
                val accountSourceUris =
                    arrayOf(
                        ContactsContract.Groups.CONTENT_URI,
                        ContactsContract.Settings.CONTENT_URI,
                        ContactsContract.RawContacts.CONTENT_URI
                    )
                val rawCollected = HashSet<ContactsAccount>()
                accountSourceUris.forEach { accountSource ->
                    reader.context.queryCursor(
                        accountSource,
                        arrayOf(
                            ContactsContract.RawContacts.ACCOUNT_NAME,
                            ContactsContract.RawContacts.ACCOUNT_TYPE
                        )
                    ) { cursor ->
                        val accountName = cursor.getString(0) ?: ""
                        val accountType = cursor.getString(1) ?: ""
                        rawCollected.add(ContactsAccount(accountName, accountType, accountName))
                    }
                }

                val unknownAccounts = ArrayList<ContactsAccount>()
                var hasPhoneAccount = false
                for (account in rawCollected) {
                    val accountType = account.accountType
                    // A row with an empty name and empty type marks a phone-storage entry. It is
                    // counted only when no collected account is named "phone" in any letter case.
                    if (account.accountName.isEmpty() && accountType.isEmpty()) {
                        if (rawCollected.none { it.accountName.lowercase(Locale.getDefault()) == "phone" }) {
                            hasPhoneAccount = true
                        }
                    }
                    val accountName = account.accountName
                    // Only fully named accounts that the AccountManager does not report are added.
                    // Because these come from a HashSet, their order among themselves is not
                    // defined.
                    if (accountName.isNotEmpty() && accountType.isNotEmpty() &&
                        androidAccounts.indexOf(Account(accountName, accountType)) < 0
                    ) {
                        unknownAccounts.add(account)
                    }
                }
                seen.addAll(unknownAccounts)
                if (hasPhoneAccount) {
                    seen.add(
                        ContactsAccount(
                            "",
                            "",
                            context.getString(R.string.phone_storage)
                        )
                    )
                }
            }
            // Added whether or not any permission was granted, using the same literal as both
            // account name and type.
            seen.add(
                ContactsAccount(
                    ACCOUNT_TYPE_MY_CONTACTS,
                    ACCOUNT_TYPE_MY_CONTACTS,
                    context.getString(R.string.phone_storage_hidden)
                )
            )

            // Copies into an ArrayList that keeps the insertion order built above.
            return ArrayList(seen)
        }

        /**
         * Schedules focusEventNodes invalidation for the node on the owner's invalidation manager.
         * It throws ClassCastException if the owner is not an OwnerView or its focus owner is not
         * a DefaultFocusOwner.
         */
        fun requestFocusFor(eventNode: FocusEventNode) {
            val owner = (requireOwner(eventNode) as OwnerView).focusOwner as DefaultFocusOwner
            val invalidationManager = owner.invalidationManager
            invalidationManager.scheduleInvalidation(invalidationManager.focusEventNodes, eventNode)
        }

        fun isOutOfBounds(change: PointerInputChange, size: IntSize): Boolean {
            val position = change.position
            val dx = position.x
            val dy = position.y
            // The edges count as inside: a position exactly at x = width or y = height is not out
            // of bounds.
            return dx < 0 || dx > size.width || dy < 0 || dy > size.height
        }

        /**
         * Non-touch pointers use the exact bounds. Touch pointers get slop added on every side;
         * for example, size 100×50 with slop 8×8 accepts x from -8 to 108 and y from -8 to 58.
         */
        fun isOutsideBoundsWithSlop(change: PointerInputChange, size: IntSize, slop: Size): Boolean {
            if (change.type != PointerType.Touch) return isOutOfBounds(change, size)
            val position = change.position
            val dx = position.x
            val dy = position.y
            val left = -slop.width
            val right = slop.width + size.width
            val top = -slop.height
            val bottom = slop.height + size.height
            return dx < left || dx > right || dy < top || dy > bottom
        }

        /**
         * With fraction 0 the result is start, and with 1 it is stop. For example, start 0, stop 8
         * and fraction 0.25 give 2. Fractions outside 0..1 extrapolate.
         */
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            return (1 - fraction) * start + fraction * stop
        }

        /**
         * Returns raw unchanged when it already has a persistent or ordered set type. A builder is
         * finished with build, and throws ClassCastException if it is not an
         * OrderedItemSetBuilder. Anything else is copied into a set starting from
         * LinkedItemSet.EMPTY.
         */
        fun asPersistentSet(raw: Iterable<Any?>): PersistentItemSet {
            (raw as? PersistentItemSet)?.let { return it }
            (raw as? OrderedItemSet)?.let { return it }
            val built = (raw as? PersistentItemSetBuilder)?.let { (it as OrderedItemSetBuilder).build() }
            if (built != null) return built
            val empty = LinkedItemSet.EMPTY
            // Collections go through a single addAll. Other iterables are streamed element by
            // element into a builder.
            return if (raw is Collection<*>) {
                empty.addAll(raw)
            } else {
                val builder = empty.builder()
                raw.toCollection(builder)
                builder.build()
            }
        }

        // Converts the bits of the value, read as unsigned, to a double
        fun toUnitValue(value: Long): Double = (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)

        /**
         * Unwraps ContextWrapper base contexts recursively until it reaches an Activity. It throws
         * IllegalStateException when the chain ends without one.
         */
        fun findActivity(context: Context): Activity = when (context) {
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> error("No Activity found in the context wrapper chain")
        }

        /**
         * Wraps the item for index in the state holder's Provide block keyed by key, so saved
         * state follows the key rather than the position. It throws ClassCastException if
         * stateHolder is not a StateHolder.
         */
        @Composable
        fun slotContent(
            itemProvider: ItemProvider,
            stateHolder: Any,
            index: Int,
            key: Any
        ) {
            (stateHolder as StateHolder).Provide(key) {
                itemProvider.Item(index, key)
            }
        }

        /**
         * Binary search over segments sorted by startIndex, where each segment covers the
         * half-open range [startIndex, endIndex). It returns the index of the segment containing
         * index, or -(insertion point + 1) when none contains it.
         */
        fun binarySearchStartIndex(list: ArrayList<SegmentInfo>, index: Int): Int {
            var left = 0
            var right = list.size - 1
            while (left <= right) {
                val mid = (left + right) ushr 1
                val sIndex = list[mid]

                // For example, with segments [0,5) and [5,9], index 5 gives -1 at the first
                // segment and 0 at the second, which is returned as position 1. An empty list
                // returns -1.
                val j = if (sIndex.startIndex > index) 1 else if (sIndex.endIndex <= index) -1 else 0

                if (j < 0) {
                    left = mid + 1
                } else if (j > 0) {
                    right = mid - 1
                } else {
                    return mid
                }
            }
            return -(left + 1)
        }

        /**
         * Same search as binarySearchStartIndex but over the half-open line range [startLineIndex,
         * endLineIndex), with the same negative encoding when no segment contains the index.
         */
        fun binarySearchEndIndex(list: ArrayList<SegmentInfo>, index: Int): Int {
            var left = 0
            var right = list.size - 1
            while (left <= right) {
                val mid = (left + right) ushr 1
                val sIndex = list[mid]

                val j = if (sIndex.startLineIndex > index) 1 else if (sIndex.endLineIndex <= index) -1 else 0

                if (j < 0) {
                    left = mid + 1
                } else if (j > 0) {
                    right = mid - 1
                } else {
                    return mid
                }
            }
            return -(left + 1)
        }

        /**
         * Icon darkness comes from surface luminance above 0.5. The scrim is the darkened surface
         * color at half alpha, and it is applied only when d0() is false; otherwise the bars are
         * transparent.
         */
        @Composable
        fun composeGradientBackground() {
            val systemBarsController = ComposeSystemBars.rememberSystemBarsController()

            val isDarkTheme = d0()
            val darkIcons = MaterialTheme.colors.surface.luminance() > 0.5f
            val scrimColor = Color(darken(MaterialTheme.colors.surface.toArgb())).copy(alpha = 0.5f)

            // Bar colors are re-applied whenever the controller, the d0() result or the scrim
            // color changes. Disposal restores nothing.
            DisposableEffect(systemBarsController, isDarkTheme, scrimColor) {
                systemBarsController.applyEnabledFlag(
                    if (isDarkTheme) Color.Transparent else scrimColor,
                    darkIcons
                )
                onDispose { }
            }
        }

        /**
         * The factory returns the single AccountComponent built here, so every resolution of this
         * component yields the same instance.
         */
        fun registerServiceComponent(
            name: String,
            version: String
        ): ServiceComponent {
            val component = AccountComponent(name, version)
            val builder = ServiceComponent.builder(AccountComponent::class.java)
            builder.type = 1
            builder.factory = ComponentFactory { component }
            return builder.build()
        }

        /**
         * Declares a required Context dependency. The factory then builds a new AccountComponent
         * on each call, with the version produced by reader.read from the factory's argument.
         */
        fun registerContextComponent(
            name: String,
            reader: ContextReader
        ): ServiceComponent {
            val builder = ServiceComponent.builder(AccountComponent::class.java)
            builder.type = 1
            builder.add(ComponentDependency.required(Context::class.java))
            builder.factory = ComponentFactory { AccountComponent(name, reader.read(it)) }
            return builder.build()
        }

        /**
         * Maps 0, 1 and 2 to 1, 2 and 3. Any other input, including negatives, falls back to 1.
         */
        fun fromOrdinalValue(i: Int): Int {
            for (value in intArrayOf(1, 2, 3)) {
                if (value - 1 == i) {
                    return value
                }
            }
            return 1
        }

        /**
         * Returns serializers that are already nullable as they are, so repeated calls never nest
         * the wrapper.
         */
        fun wrapDescriptor(serializer: ValueSerializer): ValueSerializer =
            if (!serializer.descriptor.isNullable) NullableValueSerializer(serializer) else serializer

        /**
         * The receiver is ignored; every call returns the same BuiltinSerializer object.
         */
        fun kotlin.jvm.internal.I_2.builtinSerializer(): BuiltinSerializer = BuiltinSerializer

        /**
         * Returns the first Active, ActiveParent or Captured state it finds, or Inactive if none.
         * It checks the node's own focus-target delegates first, then searches downward through
         * child modifiers and layout children.
         */
        fun findFocusState(eventNode: FocusEventNode): FocusStateValue {
            val modifierNode = eventNode as ModifierNode
            var current: ModifierNode? = modifierNode.node
            var stack: ObjectVector? = null
            while (current != null) {
                var count = 0
                if (current is FocusTargetNode) {
                    val state = current.focusState
                    when (state) {
                        FocusStateValue.Active,
                        FocusStateValue.ActiveParent,
                        FocusStateValue.Captured -> return state
                        else -> {}
                    }
                } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                    var delegate = current.delegate
                    while (delegate != null) {
                        if ((delegate.kindSet and 0x400) != 0) {
                            count++
                            if (count == 1) {
                                current = delegate
                            } else {
                                val vector = stack
                                    ?: ObjectVector(arrayOfNulls<ModifierNode>(16)).also { stack = it }
                                if (current != null) {
                                    vector.add(current)
                                    current = null
                                }
                                vector.add(delegate)
                            }
                        }
                        delegate = delegate.child
                    }
                    if (count == 1) {
                        continue
                    }
                }
                current = popNode(stack)
            }

            val self = modifierNode.node
            // The downward search requires an attached node and throws IllegalStateException
            // otherwise.
            if (!self.isAttached) {
                error("visitChildren called on an unattached node")
            }
            val branches = ObjectVector(arrayOfNulls<ModifierNode>(16))
            val firstChild = self.child
            // With no child modifier, the search starts from the layout children. Otherwise it
            // starts from the child modifier chain.
            if (firstChild == null) {
                addLayoutNodeChildren(branches, self)
            } else {
                branches.add(firstChild)
            }
            while (branches.isNotEmpty()) {
                var branch: ModifierNode? = branches.removeAt(branches.size - 1) as ModifierNode
                // Branches whose aggregate kind set lacks the 0x400 bit contain no focus targets
                // below this point, so only their layout children are queued.
                if ((branch!!.aggregateChildKindSet and 0x400) == 0) {
                    addLayoutNodeChildren(branches, branch)
                    continue
                }
                // Walks down the chain to the first node with the 0x400 bit. It checks that node
                // and its delegates, then breaks, so deeper nodes in that branch are not examined.
                while (branch != null) {
                    if ((branch.kindSet and 0x400) != 0) {
                        var candidate: ModifierNode? = branch
                        var candidateStack: ObjectVector? = null
                        while (candidate != null) {
                            if (candidate is FocusTargetNode) {
                                val state = candidate.focusState
                                when (state) {
                                    FocusStateValue.Active,
                                    FocusStateValue.ActiveParent,
                                    FocusStateValue.Captured -> return state
                                    else -> {}
                                }
                            } else if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingNode) {
                                var delegate = candidate.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x400) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = delegate
                                        } else {
                                            val vector = candidateStack
                                                ?: ObjectVector(arrayOfNulls<ModifierNode>(16)).also { candidateStack = it }
                                            if (candidate != null) {
                                                vector.add(candidate)
                                                candidate = null
                                            }
                                            vector.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            candidate = popNode(candidateStack)
                        }
                        break
                    }
                    branch = branch.child
                }
            }
            return FocusStateValue.Inactive
        }

        /**
         * Accepts radix values from 2 to 36 inclusive. For example, 1 or 37 throws
         * IllegalArgumentException with the offending value in the message.
         */
        fun checkRadix(i: Int) {
            if (i !in 2..36) {
                throw IllegalArgumentException(
                    "radix $i was not in valid range 2..36"
                )
            }
        }

        /**
         * Passing false lets the window content extend under the system bars, so insets must be
         * handled by the content.
         */
        fun setEdgeToEdgeMode(activity: HostActivity) {
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        }

        /**
         * Also counts Unicode space characters such as the no-break space U+00A0, which
         * Character.isWhitespace alone rejects.
         */
        fun isWhitespaceChar(c: Char) = Character.isWhitespace(c) || Character.isSpaceChar(c)

        /**
         * Returns right away once the proxy_notification_initialized preference is true. Otherwise
         * it reads the delegation flag from the app's manifest metadata.
         */
        fun initNotificationDelegation(context: Context) {
            val ENABLED_METADATA =
                "firebase_messaging_notification_delegation_enabled"
            val sharedPreferences = ContactsPrefs.get(context)
            if (sharedPreferences.getBoolean(
                    "proxy_notification_initialized",
                    false
                )
            ) {
                return
            }
            // A missing package yields null rather than an exception, and that is treated below
            // like absent metadata.
            val applicationInfo = try {
                run {
                    val applicationContext = context.applicationContext
                    applicationContext.packageManager?.getApplicationInfo(
                        applicationContext.packageName, PackageManager.GET_META_DATA
                    )
                }
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            // Delegation defaults to enabled. It is false only when the metadata key exists and
            // holds false.
            val enabled = run {
                if (null == applicationInfo?.metaData
                    || !applicationInfo.metaData.containsKey(ENABLED_METADATA)
                ) {
                    true
                } else {
                    applicationInfo.metaData.getBoolean(ENABLED_METADATA)
                }
            }
            // Only API 29 and above run ContactsNotificationTask with the flag. Older versions
            // just create a completed task with a null result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val callback = NotificationCallback()
                ContactsNotificationTask(context, enabled, callback).run()
            } else {
                completedTask(null)
            }
        }

        /**
         * Makes the system bars transparent. Icon darkness defaults to the inverse of d0(), and
         * the bars are re-applied when the controller or that flag changes.
         */
        @Composable
        fun ConditionalContent(darkIcons: Boolean = !d0()) {
            val systemBarsController = ComposeSystemBars.rememberSystemBarsController()
            DisposableEffect(systemBarsController, darkIcons) {
                systemBarsController.applyEnabledFlag(Color.Transparent, darkIcons)
                onDispose { }
            }
        }

        /**
         * With z false, this is plain equality. With z true, it also compares uppercase forms and
         * then the lowercase of those uppercase forms, which catches characters whose uppercase
         * forms differ but whose lowercase forms agree.
         */
        fun charsEqualIgnoreCase(c: Char, c1: Char, z: Boolean): Boolean {
            return c == c1 || (z && (Character.toUpperCase(c) == Character.toUpperCase(c1) || Character.toLowerCase(
                Character.toUpperCase(c)
            ) == Character.toLowerCase(Character.toUpperCase(c1)))
                    )
        }

        /**
         * Puts f1's raw bits in the high 32 bits and f2's in the low 32. The mask is needed
         * because a negative int sign-extends: -1f has bits 0xBF800000, and without the mask its
         * Long would set every high bit and overwrite f1.
         */
        fun packFloatsToLong(f1: Float, f2: Float): Long {
            return (java.lang.Float.floatToRawIntBits(
                f1
            )
                .toLong() shl 32) or (java.lang.Float.floatToRawIntBits(f2)
                .toLong() and 4294967295L)
        }

        /**
         * True only on the event where the pointer goes from up to down.
         */
        fun isInitialFocusable(change: PointerInputChange) = !change.previousPressed && change.pressed

        /**
         * True on a release whose change has not been consumed.
         */
        fun isUnfocusedEditable(change: PointerInputChange) =
            !change.isConsumed && !change.pressed && change.previousPressed

        /**
         * Like isUnfocusedEditable but also true on a release that was already consumed.
         */
        fun isFocusedLocal(change: PointerInputChange) = !change.pressed && change.previousPressed

        /**
         * Creates one ContactsDataHolder per composition position and keeps it across
         * recompositions.
         */
        @Composable
        fun rememberHolder() = remember {
            ContactsDataHolder()
        }

        /**
         * Asks for GET_ACCOUNTS first with the given title and description resources. If that is
         * denied it returns false without asking for READ_CONTACTS; otherwise the result of the
         * READ_CONTACTS request is returned.
         */
        suspend fun requestContactsPermissions(): Boolean {
            if (!requestTedPermission(
                    Manifest.permission.GET_ACCOUNTS,
                    PermissionsR.string.contacts_accounts_request_permission_title,
                    PermissionsR.string.contacts_accounts_request_permission_description
                )
            ) {
                return false
            }
            return requestReadAccess(Manifest.permission.READ_CONTACTS)
        }

        /**
         * Multiplies by one constant, rotates left by 15 bits, then multiplies by a second
         * constant. Both products are truncated to 32 bits.
         */
        fun murmurMix(i: Int): Int =
            (Integer.rotateLeft((i * -862048943L).toInt(), 15) * 461845907L).toInt()

        /**
         * Looks the platform method up by reflection. A missing class or method, any thrown error,
         * a null result, or any element that is not an IntArray all produce an empty set.
         */
        fun loadEmojiConsistencySet(): Set<*> {
            try {
                val klass = Class.forName("android.text.EmojiConsistency")
                val method =
                    klass.getMethod("getEmojiConsistencySet")
                val result = method.invoke(null) ?: return Collections.emptySet<Any>()
                val set = result as Set<*>
                for (item in set) {
                    if (item !is IntArray) {
                        return Collections.emptySet<Any>()
                    }
                }
                return set
            } catch (ex: Throwable) {
                return Collections.emptySet<Any>()
            }
        }

        fun updateAdDebugLogging(context: Context) {
            // Returns immediately unless the flag read here is true.
            if (!(t8_2.zza.c() as Boolean)) {
                return
            }

            // The global development-settings value defaults to 0 when unset. A read failure is
            // logged and ends the update.
            val setting = try {
                Settings.Global.getInt(
                    context.contentResolver, "development_settings_enabled", 0
                )
            } catch (e: Exception) {
                Logger2.warn("Fail to determine debug setting.", e)
                return
            }

            if (setting != 0) {
                // The enabled state is read under AdDebug.lock. The update is built and handed on
                // only when development settings are on and logging is not already enabled.
                val enabled = synchronized(AdDebug.lock) {
                    AdDebug.enabled
                }
                if (!enabled) {
                    val update = be(context).z()
                    Logger2.info("Updating ad debug logging enablement.")
                    z2_2.k(update, "AdDebugLogUpdater.updateEnablement")
                }
            }
        }

    }

    /**
     * The only abstract member. Each subclass decides the set it returns, whose element type is
     * unconstrained here.
     */
    abstract fun getSuppressedTypes(): Set<*>
}
