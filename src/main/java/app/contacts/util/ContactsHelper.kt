/*
 * Holds static helpers in the companion of an abstract class: a three-pass contacts reader
 * (contacts, then raw contacts, then data rows), builders of insert, update, delete and query
 * requests that first ask for a contacts permission, and wrappers around
 * ContentProviderOperation.Builder and ContentResolver.applyBatch. Beside them sit Compose screen
 * and toolbar functions, two depth-first focus-tree searches, sRGB/linear color math used by
 * blendArgb, span and line-height helpers, a Bundle builder and a lenient formatter. Results pass
 * between helpers: applyBatch returns null on any failure, and hasAffectedRows then reports false.
 * Shared state touched here includes the companion's thread field and two icon caches filled by
 * selectionActions.
 */
@file:Suppress("UNCHECKED_CAST")

package app.contacts.util

import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.database.SQLException
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.widget.EditText
import com.andrognito.patternlockview.PatternLockView
import contacts.core.ContactsException
import contacts.core.entities.custom.CustomDataException
import java.io.Serializable
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

abstract class ContactsHelper public constructor() : nc.B_2 {

    /**
     * Without an override this stays false whatever setActive was given, since the base setActive
     * does nothing.
     */
    open fun isActive(): Boolean = false

    open fun setActive(active: Boolean) {}

    abstract fun setState(state: Int)

    abstract fun isReady(): Boolean

    abstract fun putNext(waiter: R2.h_2?, next: R2.h_2?)

    abstract fun putThread(waiter: R2.h_2?, thread: Thread?)

    abstract fun format(value: kc.p_2?, text: String?): String?

    abstract fun setEnabled(enabled: Boolean)

    abstract fun start()

    abstract fun stop()

    /**
     * The three cas-named methods each take an R2.i_2 plus expect and update values and return a
     * Boolean; like putNext and putThread they have no body here, so every concrete subclass must
     * supply all five.
     */
    abstract fun casListeners(future: R2.i_2?, expect: R2.d_2?, update: R2.d_2?): Boolean

    abstract fun casValue(future: R2.i_2?, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: R2.i_2?, expect: R2.h_2?, update: R2.h_2?): Boolean

    companion object {

        @JvmField
        var thread: Thread? = null

        @JvmStatic
        fun focusRect(node: m0.x_2): n0.g_2 {
            // Without a coordinator in node.h the method falls back to the value n0.g_2.e;
            // otherwise the coordinator is passed to B0.u0_2.e and then again, with false, to i on
            // the object that returns.
            val coordinator = node.h
            val rect: n0.g_2
            if (coordinator != null) {
                rect = B0.u0_2.e(coordinator).i(coordinator, false)
            } else {
                rect = n0.g_2.e
            }
            return rect
        }

        /** Returns the first attached child focus target that is active, an active parent or captured. */
        @JvmStatic
        fun activeChild(node: m0.x_2): m0.x_2? {
            // An unattached root (a_3.m false) gives null here, unlike findActiveFocusNode, which
            // throws IllegalStateException in the same case.
            val root = node.a_3
            val attached = root.m
            if (!attached) {
                return null
            }
            if (!attached) {
                throw IllegalStateException("visitChildren called on an unattached node".toString())
            }
            // The work stack starts with room for 16 entries. When the root has no child in f,
            // D0.W_2.b seeds the stack from the root; otherwise that single child is pushed.
            val stack = Y.e_2(arrayOfNulls<i0.o_2>(16))
            val child = root.f
            if (child == null) {
                D0.W_2.b(stack, root)
            } else {
                stack.c(child)
            }
            // Each pass takes the entry at index stack.c - 1, so the walk is depth-first from the
            // end of the stack. When bit 0x400 is clear in that entry's d_3, the entry itself is
            // not examined and its children are pushed through D0.W_2.b instead.
            while (stack.n()) {
                var current: i0.o_2? = stack.q(stack.c - 1) as i0.o_2
                if ((current!!.d_3 and 0x400) == 0) {
                    D0.W_2.b(stack, current)
                    continue
                }
                // Otherwise the loop follows the chain through f until it meets a node whose c has
                // bit 0x400; only that node and what its delegates fan out to are examined, then
                // the break returns control to the stack loop.
                while (current != null) {
                    if ((current.c and 0x400) != 0) {
                        var branches: Y.e_2? = null
                        while (current != null) {
                            // A m0.x_2 is returned only when its own a_3.m is true and B0() is one
                            // of the three listed states; its children are not searched from here,
                            // unlike in findActiveFocusNode.
                            if (current is m0.x_2) {
                                if (current.a_3.m) {
                                    when (current.B0()) {
                                        m0.v_2.Active, m0.v_2.ActiveParent, m0.v_2.Captured -> return current
                                        else -> {}
                                    }
                                }
                            } else if ((current.c and 0x400) != 0 && current is D0.r_2) {
                                // For a D0.r_2 the delegate list from o through f is scanned,
                                // counting delegates whose c has bit 0x400. With exactly one, that
                                // delegate becomes current and is examined next; with more,
                                // current and each later match go into branches. Example:
                                // delegates X, Y and Z all matching leave branches holding X, Y, Z
                                // and current null.
                                var delegate: i0.o_2? = current.o
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.c and 0x400) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            if (branches == null) {
                                                branches = Y.e_2(arrayOfNulls<i0.o_2>(16))
                                            }
                                            if (current != null) {
                                                branches.c(current)
                                                current = null
                                            }
                                            branches.c(delegate)
                                        }
                                    }
                                    delegate = delegate.f
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            // The next saved branch is taken from branches through D0.W_2.e; when
                            // that returns null the inner loop ends and the break below hands
                            // control back to the stack loop.
                            current = D0.W_2.e(branches)
                        }
                        break
                    }
                    current = current.f
                }
            }
            // Null means no attached node in the reached part of the tree was in one of the three
            // states.
            return null
        }

        @JvmStatic
        fun hasAffectedRows(results: Array<ContentProviderResult>?): Boolean {
            // True only when the array exists, xb.r_2.P0 picks a non-null entry from it and that
            // entry's count is above zero. A count of 0, or a null count such as an insert result
            // that carries a URI instead, gives false; so does a null array, which is what
            // applyBatch returns after any exception.
            var affected = false
            if (results != null) {
                val result = xb.r_2.P0(results) as ContentProviderResult?
                if (result != null) {
                    val count = result.count
                    if (count != null && count > 0) {
                        affected = true
                    }
                }
            }
            return affected
        }

        @JvmStatic
        fun trimmedText(text: EditText): String {
            // The text is copied to a String and stripped of leading and trailing whitespace by
            // Kotlin trim, so "  abc " becomes "abc" and a field of spaces becomes empty.
            return text.text.toString().trim()
        }

        @JvmStatic
        suspend fun insertWithPermission(contacts: Da.y_2): Da.p0_2 {
            // When (contacts.b as Da.C_2).b() is false, WRITE_CONTACTS and then GET_ACCOUNTS are
            // requested, suspending on each in turn with their own title and description
            // resources. Neither result is looked at: the Da.p0_2 below is built the same way
            // whether or not anything was granted.
            if (!(contacts.b as Da.C_2).b()) {
                requestContactsPermission("android.permission.WRITE_CONTACTS")
                Q5.a_2.N(
                    "android.permission.GET_ACCOUNTS",
                    Pa.f_2.contacts_accounts_request_permission_title,
                    Pa.f_2.contacts_accounts_request_permission_description
                )
            }
            return Da.p0_2(contacts, false, true, true, null, null, LinkedHashSet<Any?>(), false)
        }

        @JvmStatic
        fun isBlank(entity: Ga.g1_2): Boolean {
            // The seven values read from entity go to ma.e_2.i0 in this fixed order and its answer
            // is returned unchanged.
            return ma.e_2.i0(entity.v(), entity.title, entity.F(), entity.M(), entity.z0(), entity.x0(), entity.i0())
        }

        @JvmStatic
        fun isEligibleForFocusSearch(node: m0.x_2): Boolean {
            // True only along an unbroken chain: node.h must hold a coordinator whose i answers
            // D() with true, and node.h, read again, must lead to an i that answers C() with true.
            // Any null link gives false rather than an exception.
            val coordinator = node.h
            if (coordinator != null) {
                val layoutNode = coordinator.i
                if (layoutNode != null) {
                    val placed = layoutNode.D()
                    if (placed) {
                        val currentCoordinator = node.h
                        if (currentCoordinator != null) {
                            val currentLayoutNode = currentCoordinator.i
                            if (currentLayoutNode != null && currentLayoutNode.C()) {
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            // The first pass turns every argument into a String in place: null becomes "null", and
            // an argument whose toString throws becomes "<class@hash threw exception-class>" after
            // a WARNING goes to the logger named com.google.common.base.Strings.
            val values = args as Array<Any?>
            var argIndex = 0
            for (index in values.indices) {
                var value = values[index]
                if (value == null) {
                    value = "null"
                } else {
                    try {
                        value = value.toString()
                    } catch (e: Exception) {
                        // Built only from the class name and the identity hash in hex, so the
                        // failing argument's own toString and hashCode are not called again.
                        val objectToString =
                            value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        value = "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
                values[index] = value
            }
            val length = template.length
            // Initial capacity is 16 characters per argument plus the template length, e.g. 3
            // arguments and a 20-character template reserve 68; longer output still fits because
            // StringBuilder grows.
            val capacity = values.size * 16 + length
            val builder = StringBuilder(capacity)
            var templateStart = 0
            // Each "%s" is replaced, in order, by the next argument, with the template text
            // between placeholders copied as is. Example: "a=%s b=%s" with 1 and 2 gives "a=1
            // b=2"; other percent sequences such as "%d" stay literal text.
            while (argIndex < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[argIndex])
                templateStart = placeholderStart + 2
                argIndex++
            }
            // This copies the text after the last used placeholder. With fewer arguments than
            // placeholders the unused "%s" stays in the output, so "%s-%s" with the single
            // argument 7 gives "7-%s".
            builder.append(template, templateStart, template.length)
            // Arguments without a placeholder are appended in square brackets.
            if (argIndex < values.size) {
                // Example: "x=%s" with arguments 1, 2 and 3 gives "x=1 [2, 3]".
                builder.append(" [")
                builder.append(values[argIndex])
                for (extraIndex in argIndex + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[extraIndex])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun patternToString(view: PatternLockView, pattern: ArrayList<*>?): String {
            // A null pattern gives the empty string. Otherwise each entry is cast to j3.c_2 (any
            // other element throws ClassCastException) and becomes view.dotCount * row + dot.b,
            // appended as decimal text with no separator. Example: dotCount 3 and entries (0,0),
            // (1,1), (2,2) give 0, 4 and 8, so "048".
            if (pattern == null) {
                return ""
            }
            val size = pattern.size
            val builder = StringBuilder()
            for (index in 0 until size) {
                val dot = pattern[index] as j3.c_2
                val row = dot.a
                builder.append(view.dotCount * row + dot.b)
            }
            return builder.toString()
        }

        @JvmStatic
        suspend fun queryWithPermission(contacts: Da.y_2): Any? {
            // When (contacts.b as Da.C_2).f() is false, READ_CONTACTS is requested; contacts.b()
            // then runs whatever the request returned.
            if (!(contacts.b as Da.C_2).f()) {
                requestContactsPermission("android.permission.READ_CONTACTS")
            }
            return contacts.b()
        }

        @JvmStatic
        fun rememberState(composer: W.o_2): ba.o_2 {
            // Two nested impl.Z calls, 440733272 and 511388516, are each paired with one
            // impl.s(false). The factory ba.h_2(false, false) is built only when impl.f reports
            // true for first or second, or when impl.N() returns the W.n_2.b value; it is then
            // handed to impl.i0. The factory, the saver ba.o_2.e and the single input false go to
            // gb.e_2.x with 72 and 4.
            val impl = composer as W.t_2
            impl.Z(440733272)
            val inputs = arrayOf<Any?>(false)
            val saver: P2.l = ba.o_2.e
            val first: Boolean = false
            val second: Boolean = false
            impl.Z(511388516)
            val changed = impl.f(first) or impl.f(second)
            var factory = impl.N()
            if (changed || factory === W.n_2.b) {
                factory = ba.h_2(false, false)
                impl.i0(factory)
            }
            impl.s(false)
            val state = gb.e_2.x(inputs, saver, factory as () -> Any?, impl, 72, 4) as ba.o_2
            impl.s(false)
            return state
        }

        @JvmStatic
        suspend fun requestContactsPermission(permission: String): Any? {
            // Every *WithPermission helper calls this: the permission name and the generic
            // contacts title and description resources go to the suspending Q5.a_2.N, whose result
            // is returned without being examined.
            return Q5.a_2.N(
                permission,
                Pa.f_2.contacts_request_permission_title,
                Pa.f_2.contacts_request_permission_description
            )
        }

        /** Loads contacts, their raw contacts and data rows, stopping early when [cancel] returns true. */
        @JvmStatic
        fun resolveQuery(
            contacts: Da.y_2,
            customDataRegistry: e3.c_2,
            contactIds: LinkedHashSet<Long>?,
            include: Da.m0_2?,
            includeRawContacts: Da.m0_2?,
            orderBy: Da.u_2,
            limit: Int,
            offset: Int,
            cancel: () -> Boolean
        ): List<*> {
            // An empty list comes back at once when cancel() is already true or contactIds is a
            // non-null empty set. A null contactIds means no id filter at all, so an empty set and
            // null lead to opposite outcomes: nothing, versus every contact in the requested page.
            if (!cancel() && (contactIds == null || !contactIds.isEmpty())) {
                val dataInclude: Da.m0_2
                // With include null, the data projection combines every field of
                // Da.a0_2.INSTANCE.p() with customDataFields through xb.L.E0, and later each table
                // query passes null as its column set; a caller-supplied include is used as given.
                if (include == null) {
                    val dataFields = Da.a0_2.INSTANCE.p()
                    val customDataEntries = (contacts.d.b as LinkedHashMap<*, *>).values
                    val customDataFields = ArrayList<Any?>()
                    val entryIterator = customDataEntries.iterator()
                    if (entryIterator.hasNext()) {
                        d.b_2.s(entryIterator.next())
                        throw NullPointerException()
                    }
                    dataInclude = Da.m0_2(xb.L.E0(dataFields, xb.t_2.T1(customDataFields)))
                } else {
                    dataInclude = include
                }
                // The mapper is built from the registry and cancel and serves all three passes:
                // this method uses mapper.d as the contact map, mapper.e as the raw-contact map,
                // mapper.b as the registry, mapper.c as the cancel check, and mapper.f() as the
                // returned list.
                val mapper = oa.d_2(customDataRegistry, cancel)
                val contactsTable: Da.L0_2 = La.c_2.INSTANCE
                val contactsFields = Da.x_2.INSTANCE.p() as Iterable<*>
                val includedContactsFields = ArrayList<Any?>()
                // Only contact-table fields whose a value appears in dataInclude.b.value are kept;
                // the kept list and Da.x_2.Id then go through xb.t_2.H1 and xb.t_2.o1 before
                // Bb.g_2.b builds the projection.
                for (field in contactsFields) {
                    if ((dataInclude.b.value as Set<*>).contains((field as Da.v_2).a)) {
                        includedContactsFields.add(field)
                    }
                }
                val idField = Da.x_2.Id
                val contactsInclude = Bb.g_2.b(xb.t_2.o1(xb.t_2.H1(includedContactsFields, idField)))
                val contactsWhere = if (contactIds != null) X6.a_2.H(idField, contactIds) else null
                // Paging rides in the sort order string, which the provider places after ORDER BY:
                // limit 20 and offset 40 give "<orderBy> LIMIT 20 OFFSET 40". Only this first
                // query is paged; the raw-contact and data queries below are limited by the ids
                // this page yields, not by limit and offset.
                val sortOrder = "$orderBy LIMIT $limit OFFSET $offset"
                val includeAllContactsColumns = include == null
                val resolver = com.bumptech.glide.c_2.V(contacts)
                val isProfile = contactsTable is La.d_2
                val callerIsSyncAdapter = contacts.f
                // Tables of type La.d_2 have their URI passed through a.a_2.F together with
                // contacts.f; other tables use their b URI as is. The same choice repeats for the
                // raw-contact and data tables.
                val contactsUri = if (isProfile) {
                    a.a_2.F(callerIsSyncAdapter, contactsTable.b as Uri)
                } else {
                    contactsTable.b as Uri
                }
                // A SQLException from the resolver is rethrown as ContactsException with the
                // original as cause. A null cursor is not an error; it is handled below.
                val contactsCursor: Cursor? = try {
                    resolver.query(
                        contactsUri,
                        (contactsInclude.a() as Collection<String>).toTypedArray(),
                        contactsWhere?.toString(),
                        null,
                        sortOrder
                    )
                } catch (e: SQLException) {
                    throw ContactsException("Error resolving query", e)
                }
                val isCancelled = mapper.c as () -> Boolean
                val resolvedContactIds: Set<*>?
                if (contactsCursor != null) {
                    val contactsColumns: Set<*>? = if (includeAllContactsColumns) null else contactsInclude.a
                    val contactsEntityClass: kotlin.reflect.KClass<*> = Da.v_2::class
                    // Every branch of this when builds the same Ha.j_2 from the cursor and the
                    // column set, so the matched class decides only whether the else branch throws
                    // ContactsException naming it.
                    val contactsEntityCursor = when (contactsEntityClass) {
                        Da.a_2::class, Da.c0_2::class, Da.G_2::class -> Ha.j_2(contactsCursor, contactsColumns)
                        Da.f1_2::class -> Ha.j_2(contactsCursor, contactsColumns)
                        Da.v_2::class -> Ha.j_2(contactsCursor, contactsColumns)
                        Da.S0_2::class -> Ha.j_2(contactsCursor, contactsColumns)
                        Da.f0_2::class -> Ha.j_2(contactsCursor, contactsColumns)
                        Da.f_2::class -> Ha.j_2(contactsCursor, contactsColumns)
                        Da.h_2::class -> Ha.j_2(contactsCursor, contactsColumns)
                        Da.t1::class -> Ha.j_2(contactsCursor, contactsColumns)
                        else -> throw ContactsException(
                            "No entity cursor for " + Da.v_2::class.java.simpleName,
                            null
                        )
                    }
                    val contactRows = contactsEntityCursor.a
                    val contactRowColumns = contactsEntityCursor.b
                    // idCursor, contactCursor and optionsCursor are all built on contactRows and
                    // its column set: the first yields the map key, the second the contact fields,
                    // the third the values for Ga.d1_2.
                    val idCursor = Ha.h_2(contactRows, contactRowColumns)
                    val contactCursor = Ha.h_2(contactRows, contactRowColumns)
                    val optionsCursor = Ha.i_2(contactRows, contactRowColumns)
                    // Rewinding to -1 makes the first moveToNext land on row 0 whatever position
                    // the cursor was left at.
                    contactRows.moveToPosition(-1)
                    val contactsMap = mapper.d as MutableMap<Any?, Any?>
                    // The loop stops as soon as isCancelled() returns true, leaving the rows read
                    // so far in the map. A repeated contact id keeps the object built from its
                    // first row; later rows with that id are skipped.
                    while (!isCancelled() && contactRows.moveToNext()) {
                        val contactId = idCursor.m()
                        if (!contactsMap.containsKey(contactId)) {
                            // The third argument is an empty list and the last is false; nothing
                            // in this method fills that list.
                            contactsMap[contactId] = Ga.f_2(
                                contactCursor.m(),
                                contactCursor.r(),
                                emptyList<Any?>(),
                                contactCursor.o(),
                                contactCursor.n(),
                                contactCursor.q(),
                                Ga.d1_2(
                                    optionsCursor.n(),
                                    optionsCursor.p(),
                                    optionsCursor.m(),
                                    optionsCursor.o(),
                                    false
                                ),
                                contactCursor.s(),
                                contactCursor.u(),
                                contactCursor.t(),
                                contactCursor.p(),
                                false
                            )
                        }
                    }
                    // The ids actually found in this page feed the next two queries. When the
                    // provider returned no cursor, the caller's contactIds is used instead, and a
                    // null there leaves later queries unfiltered.
                    resolvedContactIds = xb.t_2.T1(contactsMap.keys)
                    contactsCursor.close()
                } else {
                    resolvedContactIds = contactIds
                }
                // Checked between passes, so a cancellation after the contacts query skips the
                // raw-contact and data queries entirely.
                if (cancel()) {
                    return emptyList<Any?>()
                }
                val contactIdCollection: Collection<*>? = resolvedContactIds
                val rawContactsTable: Da.L0_2 = La.g_2.INSTANCE
                val rawContactsInclude: Da.m0_2
                // Without includeRawContacts, every field of Da.h1_2.INSTANCE.p() is requested and
                // the column set passed on is null.
                if (includeRawContacts == null) {
                    rawContactsInclude = Da.m0_2(Da.h1_2.INSTANCE.p())
                } else {
                    rawContactsInclude = includeRawContacts
                }
                // The filter always contains the condition from X6.a_2.R(Da.h1_2.a, true); the
                // ContactId condition is added only when ids are known, and X6.a_2.e receives null
                // in its place otherwise.
                val rawContactsWhere = X6.a_2.e(
                    X6.a_2.R(Da.h1_2.a, true),
                    if (contactIdCollection != null) X6.a_2.H(Da.h1_2.ContactId, contactIdCollection) else null
                )
                val includeAllRawContactsColumns = includeRawContacts == null
                val rawContactsResolver = com.bumptech.glide.c_2.V(contacts)
                val rawContactsUri = if (rawContactsTable is La.d_2) {
                    a.a_2.F(callerIsSyncAdapter, rawContactsTable.b as Uri)
                } else {
                    rawContactsTable.b as Uri
                }
                // Raw contacts are queried with no sort order and no paging; their order comes
                // from the provider.
                val rawContactsCursor: Cursor? = try {
                    rawContactsResolver.query(
                        rawContactsUri,
                        (rawContactsInclude.a() as Collection<String>).toTypedArray(),
                        rawContactsWhere.toString(),
                        null,
                        null
                    )
                } catch (e: SQLException) {
                    throw ContactsException("Error resolving query", e)
                }
                val rawContactsMap = mapper.e as MutableMap<Any?, Any?>
                if (rawContactsCursor != null) {
                    val rawContactsColumns: Set<*>? =
                        if (includeAllRawContactsColumns) null else rawContactsInclude.a
                    val rawContactsEntityClass: kotlin.reflect.KClass<*> = Da.f1_2::class
                    val rawContactsEntityCursor = when (rawContactsEntityClass) {
                        Da.a_2::class, Da.c0_2::class, Da.G_2::class -> Ha.j_2(rawContactsCursor, rawContactsColumns)
                        Da.f1_2::class -> Ha.j_2(rawContactsCursor, rawContactsColumns)
                        Da.v_2::class -> Ha.j_2(rawContactsCursor, rawContactsColumns)
                        Da.S0_2::class -> Ha.j_2(rawContactsCursor, rawContactsColumns)
                        Da.f0_2::class -> Ha.j_2(rawContactsCursor, rawContactsColumns)
                        Da.f_2::class -> Ha.j_2(rawContactsCursor, rawContactsColumns)
                        Da.h_2::class -> Ha.j_2(rawContactsCursor, rawContactsColumns)
                        Da.t1::class -> Ha.j_2(rawContactsCursor, rawContactsColumns)
                        else -> throw ContactsException(
                            "No entity cursor for " + Da.f1_2::class.java.simpleName,
                            null
                        )
                    }
                    val rawContactRows = rawContactsEntityCursor.a
                    val rawContactRowColumns = rawContactsEntityCursor.b
                    // rawContactIdCursor supplies the key: the property at index 3 of Ha.y_2.j is
                    // read through rawContactIdCursor.f.a, and Number.toLong turns whatever
                    // numeric type comes back into a Long, matching the keys looked up in the data
                    // pass.
                    val rawContactIdCursor = Ha.y_2(rawContactRows, rawContactRowColumns)
                    val rawContactCursor = Ha.y_2(rawContactRows, rawContactRowColumns)
                    val rawContactOptionsCursor = Ha.z_2(rawContactRows, rawContactRowColumns)
                    val rawContactOptions = P2.f_2(15, rawContactOptionsCursor)
                    // rawContactFactory wraps rawContactCursor and the options reader built from
                    // rawContactOptionsCursor; its value is read once for each new raw-contact id.
                    val rawContactFactory = U5.e_2(rawContactCursor, 4, rawContactOptions)
                    rawContactRows.moveToPosition(-1)
                    while (!isCancelled() && rawContactRows.moveToNext()) {
                        val idProperty = Ha.y_2.j[3]
                        val rawContactId =
                            (rawContactIdCursor.f.a(idProperty, rawContactIdCursor) as Number).toLong()
                        // As with contacts, the first row for an id wins and later duplicates are
                        // ignored.
                        if (!rawContactsMap.containsKey(rawContactId)) {
                            rawContactsMap[rawContactId] = rawContactFactory.value
                        }
                    }
                    rawContactsCursor.close()
                }
                if (cancel()) {
                    return emptyList<Any?>()
                }
                var dataColumns: Set<*>? = dataInclude.a
                // The data table is queried only when dataInclude.a contains at least one Da.J_2;
                // otherwise no data rows are read and the raw contacts keep whatever
                // rawContactFactory gave them.
                val hasDataFields = (dataColumns as Iterable<*>).firstOrNull { it is Da.J_2 } != null
                if (hasDataFields) {
                    val dataTable: Da.L0_2 = La.e_2.INSTANCE
                    // Data rows are filtered by the contact ids from the first pass, or not at all
                    // when those are null; no sort order or paging is applied.
                    val dataWhere = if (contactIdCollection != null) {
                        X6.a_2.H(Da.a0_2.Contact.a, contactIdCollection)
                    } else {
                        null
                    }
                    val includeAllDataColumns = include == null
                    val dataResolver = com.bumptech.glide.c_2.V(contacts)
                    val dataUri = if (dataTable is La.d_2) {
                        a.a_2.F(callerIsSyncAdapter, dataTable.b as Uri)
                    } else {
                        dataTable.b as Uri
                    }
                    val dataCursor: Cursor? = try {
                        dataResolver.query(
                            dataUri,
                            (dataInclude.a() as Collection<String>).toTypedArray(),
                            dataWhere?.toString(),
                            null,
                            null
                        )
                    } catch (e: SQLException) {
                        throw ContactsException("Error resolving query", e)
                    }
                    if (dataCursor != null) {
                        // With include null the data column set is cleared so the readers receive
                        // null; a caller-supplied include keeps dataInclude.a.
                        if (includeAllDataColumns) {
                            dataColumns = null
                        }
                        val dataEntityClass: kotlin.reflect.KClass<*> = Da.a_2::class
                        val dataEntityCursor = when (dataEntityClass) {
                            Da.a_2::class, Da.c0_2::class, Da.G_2::class -> Ha.j_2(dataCursor, dataColumns)
                            Da.f1_2::class -> Ha.j_2(dataCursor, dataColumns)
                            Da.v_2::class -> Ha.j_2(dataCursor, dataColumns)
                            Da.S0_2::class -> Ha.j_2(dataCursor, dataColumns)
                            Da.f0_2::class -> Ha.j_2(dataCursor, dataColumns)
                            Da.f_2::class -> Ha.j_2(dataCursor, dataColumns)
                            Da.h_2::class -> Ha.j_2(dataCursor, dataColumns)
                            Da.t1::class -> Ha.j_2(dataCursor, dataColumns)
                            else -> throw ContactsException(
                                "No entity cursor for " + Da.a_2::class.java.simpleName,
                                null
                            )
                        }
                        // dataRawContactCursor reads each data row's raw-contact id, which selects
                        // the owner in rawContactsMap. Rows whose raw contact was not loaded in
                        // the second pass, for example because cancellation stopped it early, are
                        // skipped.
                        val dataRawContactCursor = toDataCursor(dataEntityCursor)
                        val dataRows = dataEntityCursor.a
                        dataRows.moveToPosition(-1)
                        while (!isCancelled() && dataRows.moveToNext()) {
                            val rawContact = rawContactsMap[dataRawContactCursor.o()] as Ga.u1_2?
                            if (rawContact != null) {
                                val registry = mapper.b as e3.c_2
                                val mimeTypeField = Da.a0_2.a
                                // The mime type is read straight from the column named by
                                // Da.a0_2.a.a. A missing column (index -1) or a getString that
                                // throws both give null.
                                val columnIndex = dataRows.getColumnIndex(mimeTypeField.a)
                                val mimeTypeValue: String? = if (columnIndex != -1) {
                                    try {
                                        dataRows.getString(columnIndex)
                                    } catch (e: Exception) {
                                        null
                                    }
                                } else {
                                    null
                                }
                                // Each standard ContactsContract item type string maps to its own
                                // Ga singleton. A null mime type becomes Ga.Z_2.INSTANCE, and so
                                // does any other string for which registry.k throws
                                // CustomDataException.
                                val mimeType: Ga.b0_2 = when (mimeTypeValue) {
                                    "vnd.android.cursor.item/postal-address_v2" -> Ga.K_2.INSTANCE
                                    "vnd.android.cursor.item/email_v2" -> Ga.M_2.INSTANCE
                                    "vnd.android.cursor.item/contact_event" -> Ga.N_2.INSTANCE
                                    "vnd.android.cursor.item/group_membership" -> Ga.O_2.INSTANCE
                                    "vnd.android.cursor.item/im" -> Ga.P_2.INSTANCE
                                    "vnd.android.cursor.item/name" -> Ga.Q_2.INSTANCE
                                    "vnd.android.cursor.item/nickname" -> Ga.S.INSTANCE
                                    "vnd.android.cursor.item/note" -> Ga.T_2.INSTANCE
                                    "vnd.android.cursor.item/organization" -> Ga.U_2.INSTANCE
                                    "vnd.android.cursor.item/phone_v2" -> Ga.V_2.INSTANCE
                                    "vnd.android.cursor.item/photo" -> Ga.W_2.INSTANCE
                                    "vnd.android.cursor.item/relation" -> Ga.X_2.INSTANCE
                                    "vnd.android.cursor.item/sip_address" -> Ga.Y_2.INSTANCE
                                    "vnd.android.cursor.item/website" -> Ga.a0_2.INSTANCE
                                    else -> if (mimeTypeValue == null) {
                                        Ga.Z_2.INSTANCE
                                    } else {
                                        try {
                                            registry.k(mimeTypeValue)
                                            throw NullPointerException()
                                        } catch (e: CustomDataException) {
                                            Ga.Z_2.INSTANCE
                                        }
                                    }
                                }
                                // Each branch narrows the column set to its kind with Da.b0_2.a
                                // when a set exists, wraps dataRows in that kind's reader, and
                                // keeps the entity only when com.bumptech.glide.d_2.h0 returns
                                // non-null. Address, email, event, group membership, im, phone,
                                // relation and website entities are appended to lists on the raw
                                // contact; name, nickname, note, organization, photo and sip
                                // address are assigned, so a later row of such a kind replaces an
                                // earlier one.
                                val includedDataColumns = dataEntityCursor.b
                                when (mimeType) {
                                    Ga.K_2.INSTANCE -> {
                                        val columns = if (includedDataColumns != null) {
                                            Da.b0_2.a(Da.a0_2.Address, includedDataColumns)
                                        } else {
                                            null
                                        }
                                        val addressCursor = Ha.f_2(dataRows, columns)
                                        val address =
                                            com.bumptech.glide.d_2.h0(P2.f_2(12, addressCursor)) as Ga.a_2?
                                        if (address != null) {
                                            rawContact.g.add(address)
                                        }
                                    }
                                    Ga.M_2.INSTANCE -> {
                                        val columns = if (includedDataColumns != null) {
                                            Da.b0_2.a(Da.a0_2.Email, includedDataColumns)
                                        } else {
                                            null
                                        }
                                        val emailCursor = Ha.m_2(dataRows, columns)
                                        val email = com.bumptech.glide.d_2.h0(e3.c_2(11, emailCursor)) as Ga.j_2?
                                        if (email != null) {
                                            rawContact.h.add(email)
                                        }
                                    }
                                    Ga.N_2.INSTANCE -> {
                                        val columns = if (includedDataColumns != null) {
                                            Da.b0_2.a(Da.a0_2.Event, includedDataColumns)
                                        } else {
                                            null
                                        }
                                        val eventCursor = Ha.n_2(dataRows, columns)
                                        val event = com.bumptech.glide.d_2.h0(O7.c_2(12, eventCursor)) as Ga.r_2?
                                        if (event != null) {
                                            rawContact.i.add(event)
                                        }
                                    }
                                    Ga.O_2.INSTANCE -> {
                                        // Group membership is the one kind built from the whole
                                        // dataEntityCursor through gb.e_2.o, with no narrowing of
                                        // the column set.
                                        val groupMembership =
                                            com.bumptech.glide.d_2.h0(gb.e_2.o(dataEntityCursor)) as Ga.D_2?
                                        if (groupMembership != null) {
                                            rawContact.j.add(groupMembership)
                                        }
                                    }
                                    Ga.P_2.INSTANCE -> {
                                        val columns = if (includedDataColumns != null) {
                                            Da.b0_2.a(Da.a0_2.Im, includedDataColumns)
                                        } else {
                                            null
                                        }
                                        val imCursor = Ha.q_2(dataRows, columns)
                                        val im = com.bumptech.glide.d_2.h0(O7.c_2(13, imCursor)) as Ga.F_2?
                                        if (im != null) {
                                            rawContact.k.add(im)
                                        }
                                    }
                                    Ga.Q_2.INSTANCE -> {
                                        val columns = if (includedDataColumns != null) {
                                            Da.b0_2.a(Da.a0_2.Name, includedDataColumns)
                                        } else {
                                            null
                                        }
                                        val nameCursor = Ha.r_2(dataRows, columns)
                                        val name = com.bumptech.glide.d_2.h0(P2.f_2(14, nameCursor)) as Ga.G0_2?
                                        if (name != null) {
                                            rawContact.l = name
                                        }
                                    }
                                    Ga.S.INSTANCE -> {
                                        val columns = if (includedDataColumns != null) {
                                            Da.b0_2.a(Da.a0_2.Nickname, includedDataColumns)
                                        } else {
                                            null
                                        }
                                        val nicknameCursor = Ha.s_2(dataRows, columns)
                                        val nickname =
                                            com.bumptech.glide.d_2.h0(e3.c_2(13, nicknameCursor)) as Ga.Z0_2?
                                        if (nickname != null) {
                                            rawContact.m = nickname
                                        }
                                    }
                                    Ga.T_2.INSTANCE -> {
                                        val columns = if (includedDataColumns != null) {
                                            Da.b0_2.a(Da.a0_2.Note, includedDataColumns)
                                        } else {
                                            null
                                        }
                                        val noteCursor = Ha.t_2(dataRows, columns)
                                        val note = com.bumptech.glide.d_2.h0(O7.c_2(14, noteCursor)) as Ga.b1_2?
                                        if (note != null) {
                                            rawContact.n = note
                                        }
                                    }
                                    Ga.U_2.INSTANCE -> {
                                        val columns = if (includedDataColumns != null) {
                                            Da.b0_2.a(Da.a0_2.Organization, includedDataColumns)
                                        } else {
                                            null
                                        }
                                        val organizationCursor = Ha.v_2(dataRows, columns)
                                        val organization =
                                            com.bumptech.glide.d_2.h0(e3.c_2(14, organizationCursor)) as Ga.f1_2?
                                        if (organization != null) {
                                            rawContact.p = organization
                                        }
                                    }
                                    Ga.V_2.INSTANCE -> {
                                        val columns = if (includedDataColumns != null) {
                                            Da.b0_2.a(Da.a0_2.Phone, includedDataColumns)
                                        } else {
                                            null
                                        }
                                        val phoneCursor = Ha.w_2(dataRows, columns)
                                        val phone = com.bumptech.glide.d_2.h0(O7.c_2(15, phoneCursor)) as Ga.h1_2?
                                        if (phone != null) {
                                            rawContact.q.add(phone)
                                        }
                                    }
                                    Ga.W_2.INSTANCE -> {
                                        val columns = if (includedDataColumns != null) {
                                            Da.b0_2.a(Da.a0_2.Photo, includedDataColumns)
                                        } else {
                                            null
                                        }
                                        val photoCursor = Ha.x_2(dataRows, columns)
                                        val photo = com.bumptech.glide.d_2.h0(P2.f_2(16, photoCursor)) as Ga.l1_2?
                                        if (photo != null) {
                                            rawContact.r = photo
                                        }
                                    }
                                    Ga.X_2.INSTANCE -> {
                                        val columns = if (includedDataColumns != null) {
                                            Da.b0_2.a(Da.a0_2.Relation, includedDataColumns)
                                        } else {
                                            null
                                        }
                                        val relationCursor = Ha.A_2(dataRows, columns)
                                        val relation =
                                            com.bumptech.glide.d_2.h0(e3.c_2(15, relationCursor)) as Ga.o1_2?
                                        if (relation != null) {
                                            rawContact.s.add(relation)
                                        }
                                    }
                                    Ga.Y_2.INSTANCE -> {
                                        val columns = if (includedDataColumns != null) {
                                            Da.b0_2.a(Da.a0_2.SipAddress, includedDataColumns)
                                        } else {
                                            null
                                        }
                                        val sipAddressCursor = Ha.B_2(dataRows, columns)
                                        val sipAddress =
                                            com.bumptech.glide.d_2.h0(O7.c_2(16, sipAddressCursor)) as Ga.s1_2?
                                        if (sipAddress != null) {
                                            rawContact.t = sipAddress
                                        }
                                    }
                                    Ga.a0_2.INSTANCE -> {
                                        val columns = if (includedDataColumns != null) {
                                            Da.b0_2.a(Da.a0_2.Website, includedDataColumns)
                                        } else {
                                            null
                                        }
                                        val websiteCursor = Ha.C_2(dataRows, columns)
                                        val website =
                                            com.bumptech.glide.d_2.h0(P2.f_2(17, websiteCursor)) as Ga.v1_2?
                                        if (website != null) {
                                            rawContact.u.add(website)
                                        }
                                    }
                                    else -> {}
                                }
                            }
                        }
                        dataCursor.close()
                    }
                }
                // A cancellation during the data pass still discards everything: mapper.f() is
                // returned only when cancel() is false at this final check.
                return if (cancel()) emptyList<Any?>() else mapper.f()
            }
            // Reached when cancellation was requested on entry or contactIds was a non-null empty
            // set.
            return emptyList<Any?>()
        }

        @JvmStatic
        fun resolveLineHeightInPx(lineHeight: Long, fontSize: Float, density: W0.c_2): Float {
            // The tag from W0.v_2.b(lineHeight) picks the formula. For tag 4294967296L with
            // density.J() at or below 1.05 (or NaN), density.e0 converts the line height directly;
            // above 1.05 the multiplier is c(lineHeight) / c(y(fontSize)), e.g. 24 over 16 gives
            // 1.5 and the result 1.5 * fontSize. For tag 8589934592L, c(lineHeight) is itself the
            // multiplier, so 1.2 with fontSize 40 gives 48. Any other tag gives Float.NaN.
            val type = W0.v_2.b(lineHeight)
            val multiplier: Float
            if (W0.x_2.a(type, 4294967296L)) {
                if (!(density.J() > 1.05)) {
                    return density.e0(lineHeight)
                }
                val fontSizeSp = density.y(fontSize)
                multiplier = W0.v_2.c(lineHeight) / W0.v_2.c(fontSizeSp)
            } else {
                if (!W0.x_2.a(type, 8589934592L)) {
                    return Float.NaN
                }
                multiplier = W0.v_2.c(lineHeight)
            }
            return multiplier * fontSize
        }

        @JvmStatic
        suspend fun scrollBy(state: F.u0_2, value: Float): Float {
            // The FloatRef starts at 0f and F.e0_2 receives it with value; whatever it holds once
            // state.a returns is the result, so 0 comes back if nothing writes to it.
            val consumed = Ref.FloatRef()
            val block = F.e0_2(consumed, value, null)
            state.a(E.B0_2.Default, block)
            return consumed.element
        }

        @JvmStatic
        fun setColor(spannable: Spannable, color: Long, start: Int, end: Int) {
            // A color equal to o0.x_2.i adds no span. Flag 33 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            // so text later inserted at start takes the color and text inserted at end does not.
            if (color != o0.x_2.i) {
                spannable.setSpan(ForegroundColorSpan(o0.c0_2.n(color)), start, end, 33)
            }
        }

        @JvmStatic
        fun setFontSize(spannable: Spannable, fontSize: Long, density: W0.c_2, start: Int, end: Int) {
            // Tag 4294967296L becomes an AbsoluteSizeSpan in pixels (dip false) from density.e0,
            // rounded half up, e.g. 41.5 to 42; tag 8589934592L becomes a RelativeSizeSpan of
            // c(fontSize). Other tags add nothing. roundToInt throws IllegalArgumentException when
            // e0 returns NaN.
            val type = W0.v_2.b(fontSize)
            if (W0.x_2.a(type, 4294967296L)) {
                spannable.setSpan(AbsoluteSizeSpan(density.e0(fontSize).roundToInt(), false), start, end, 33)
            } else if (W0.x_2.a(type, 8589934592L)) {
                spannable.setSpan(RelativeSizeSpan(W0.v_2.c(fontSize)), start, end, 33)
            }
        }

        @JvmStatic
        fun srgbToLinear(value: Float): Float {
            // The sRGB decoding curve: up to 0.04045 it is linear, so 0.04 gives about 0.0031;
            // above, the power curve applies, so 0.5 gives (0.555 / 1.055)^2.4 ≈ 0.214. The
            // exponent literal is 2.4f widened to double. blendArgb passes channel values in 0..1.
            return if (value <= 0.04045f) {
                value / 12.92f
            } else {
                Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
            }
        }

        @JvmStatic
        fun pinnableItem(
            key: Any?,
            index: Int,
            pinnedItemList: J.G_2,
            content: e0.a_2,
            composer: W.o_2,
            changed: Int
        ) {
            val impl = composer as W.t_2
            impl.a0(-2079116560)
            impl.Z(511388516)
            // A new J.F_2 is built only when impl.f reports true for key or pinnedItemList, or
            // when impl.N() returns the W.n_2.b value; otherwise the earlier object is reused, so
            // the index and parent updates below land on it.
            val inputsChanged = impl.f(key) or impl.f(pinnedItemList)
            var item = impl.N()
            val empty = W.n_2.b
            if (inputsChanged || item === empty) {
                item = J.F_2(key, pinnedItemList)
                impl.i0(item)
            }
            impl.s(false)
            val pinnableItem = item as J.F_2
            val indexState = pinnableItem.c
            val pinnedHandle = pinnableItem.e
            val parentHandle = pinnableItem.f
            // The index is written on every call, not only when the object is new, so the stored
            // index follows the item's current position.
            indexState.i(index)
            val localPinnableContainer = B0.e0_2.a
            val parent = impl.k(localPinnableContainer) as J.F_2?
            val snapshot = g0.g_2.a()
            try {
                val previous = snapshot.j()
                try {
                    // Runs only when the parent from impl.k differs from parentHandle's value. If
                    // pinnableItem.d.h() is above zero, c() is called on the object in
                    // pinnedHandle, b() on the new parent, and the new parent is stored in
                    // pinnedHandle; with zero only parentHandle changes.
                    if (parent !== parentHandle.value as J.F_2?) {
                        parentHandle.value = parent
                        if (pinnableItem.d.h() > 0) {
                            val pinned = pinnedHandle.value as J.F_2?
                            pinned?.c()
                            parent?.b()
                            pinnedHandle.value = parent
                        }
                    }
                } finally {
                    g0.h_2.p(previous)
                }
            } finally {
                snapshot.c()
            }
            // The onDispose object passed to W.e_2.c with pinnableItem is rebuilt only when impl.f
            // reports a change in pinnableItem or the slot holds the W.n_2.b value.
            impl.Z(1157296644)
            val itemChanged = impl.f(pinnableItem)
            var onDispose = impl.N()
            if (itemChanged || onDispose === empty) {
                onDispose = B0.J_2(22, pinnableItem)
                impl.i0(onDispose)
            }
            impl.s(false)
            W.e_2.c(pinnableItem, onDispose as Kb.b_2, impl)
            // content runs with localPinnableContainer bound through b(pinnableItem). The flags
            // keep W.F0_2.`$stable` and move bits 10-12 of changed down to bits 4-6 through shr 6
            // and the 0x70 mask.
            W.e_2.a(
                localPinnableContainer.b(pinnableItem),
                content,
                impl,
                W.F0_2.`$stable` or ((changed shr 6) and 0x70)
            )
            // When impl.v() is non-null its d receives a J.z_2 holding the same key, index, list,
            // content and changed.
            val scope = impl.v()
            if (scope != null) {
                scope.d = J.z_2(key, index, pinnedItemList, content, changed)
            }
        }

        @JvmStatic
        fun setTint(drawable: Drawable, color: Int) {
            q1.a_2.g(drawable, color)
        }

        @JvmStatic
        fun contactsScreen(
            navigator: U9.c_2,
            screenState: Y9.p_2,
            onOpen: U9.c_2,
            onEdit: U9.c_2,
            onSearch: U9.c_2,
            showHeader: Boolean,
            searchEnabled: Boolean,
            showAvatars: Boolean,
            onItemClick: Y9.m_2,
            showSections: Boolean,
            onItemLongClick: Y9.m_2,
            items: Ub.b_2,
            listState: D.Q_2,
            onDelete: Y9.m_2,
            onCopy: Y9.m_2,
            composer: W.o_2,
            changed: Int,
            changed1: Int
        ) {
            val impl = composer as W.t_2
            impl.a0(1975462138)
            var dirty: Int
            // dirty holds one 3-bit field per parameter: navigator at bits 1-3, screenState at 4-6
            // and so on up to showSections at 28-30; the last five parameters fill dirty1 from bit
            // 1 again. A field already non-zero in changed is kept; otherwise impl.h (objects),
            // impl.g (Booleans) or impl.f (items) is asked and 4 or 2 written, e.g. showHeader
            // gives 131072 or 65536.
            if ((changed and 0xe) == 0) {
                dirty = (if (impl.h(navigator)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.h(screenState)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (impl.h(onOpen)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (impl.h(onEdit)) 2048 else 1024)
            }
            if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (impl.h(onSearch)) 16384 else 8192)
            }
            if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (impl.g(showHeader)) 131072 else 65536)
            }
            if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (impl.g(searchEnabled)) 1048576 else 524288)
            }
            if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (impl.g(showAvatars)) 8388608 else 4194304)
            }
            if ((changed and 0xe000000) == 0) {
                dirty = dirty or (if (impl.h(onItemClick)) 67108864 else 33554432)
            }
            if ((changed and 0x70000000) == 0) {
                dirty = dirty or (if (impl.g(showSections)) 536870912 else 268435456)
            }
            var dirty1: Int
            if ((changed1 and 0xe) == 0) {
                dirty1 = changed1 or (if (impl.h(onItemLongClick)) 4 else 2)
            } else {
                dirty1 = changed1
            }
            if ((changed1 and 0x70) == 0) {
                dirty1 = dirty1 or (if (impl.f(items)) 32 else 16)
            }
            if ((changed1 and 0x380) == 0) {
                dirty1 = dirty1 or (if (impl.h(listState)) 256 else 128)
            }
            if ((changed1 and 0x1c00) == 0) {
                dirty1 = dirty1 or (if (impl.h(onDelete)) 2048 else 1024)
            }
            if ((changed1 and 0xe000) == 0) {
                dirty1 = dirty1 or (if (impl.h(onCopy)) 16384 else 8192)
            }
            // 306783378 is 2 + 16 + 128 + ... + 268435456, a 2 in each of the ten fields of dirty,
            // and 9362 is the same for the five fields of dirty1. Only when both masked values
            // match and impl.C() is true does app.parcel.creators.S() replace the body; a 4 in any
            // field, or impl.C() false, runs the body.
            if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0xb6db) == 9362 && impl.C()) {
                app.parcel.creators.S()
            } else {
                // Each group keyed -492369756 here builds its value only when impl.N() returns
                // W.n_2.b, so padding, searching and closeSearch are created on the first pass and
                // reused afterwards.
                impl.Z(-492369756)
                var padding = impl.N()
                val empty = W.n_2.b
                if (padding === empty) {
                    padding = androidx.compose.foundation.layout.b_2.g(i0.p_2.Companion, 4f, 0.0f, 2)
                    impl.i0(padding)
                }
                impl.s(false)
                val paddingModifier = padding as i0.p_2
                // searchState comes from gb.e_2.x with no inputs, a null saver and
                // da.a0_2.INSTANCE as factory; searching and closeSearch are both da.O_2 objects
                // over it, with 3 and 2 as their second argument.
                val searchState = gb.e_2.x(arrayOf<Any?>(), null, da.a0_2.INSTANCE, impl, 3080, 6) as W.l0_2
                val focusManager = impl.k(E0.k1_2.i) as u0.a_2
                impl.Z(-492369756)
                var searching = impl.N()
                if (searching === empty) {
                    searching = W.e_2.x(da.O_2(searchState, 3))
                    impl.i0(searching)
                }
                impl.s(false)
                val searchActive = searching as W.t1
                impl.Z(-492369756)
                var closeSearch = impl.N()
                if (closeSearch === empty) {
                    closeSearch = da.O_2(searchState, 2)
                    impl.i0(closeSearch)
                }
                impl.s(false)
                val onCloseSearch = closeSearch as () -> Unit
                // backEnabled is read once per call through booleanValue. It goes to X6.a_2.a with
                // onBack, which wraps onCloseSearch in E.s0_2 and is rebuilt only when impl.f
                // reports onCloseSearch changed.
                val backEnabled = booleanValue(searchActive)
                impl.Z(1157296644)
                val closeChanged = impl.f(onCloseSearch)
                var onBack = impl.N()
                if (closeChanged || onBack === empty) {
                    onBack = E.s0_2(6, onCloseSearch)
                    impl.i0(onBack)
                }
                impl.s(false)
                X6.a_2.a(backEnabled, onBack as () -> Unit, impl, 0)
                // The second argument is the negation of searchActive, true while that W.t1 holds
                // false. Both lambdas receive dirty and dirty1 along with the parameters they use;
                // 3456 is passed as fixed flags.
                X6.b_2.j(
                    null,
                    !(searchActive.value as Boolean),
                    e0.b_2.b(
                        impl,
                        811796370,
                        da.Q_2(
                            showHeader, paddingModifier, showAvatars, onItemClick, dirty, showSections,
                            onItemLongClick, dirty1, searchActive, items, searchState, onCloseSearch, onCopy,
                            listState, navigator, screenState, onOpen, onEdit
                        )
                    ),
                    e0.b_2.b(
                        impl,
                        -1162491791,
                        da.Y_2(
                            items, focusManager, searchState, searchEnabled, onSearch, screenState, searchActive,
                            listState, onCopy, dirty1, onDelete
                        )
                    ),
                    impl,
                    3456
                )
            }
            // Both the skipped and the full path end here; the stored da.Z_2 keeps the original
            // changed and changed1, not the computed dirty values.
            val scope = impl.v()
            if (scope != null) {
                scope.d = da.Z_2(
                    navigator, screenState, onOpen, onEdit, onSearch, showHeader, searchEnabled, showAvatars,
                    onItemClick, showSections, onItemLongClick, items, listState, onDelete, onCopy, changed, changed1
                )
            }
        }

        @JvmStatic
        fun booleanValue(state: W.t1): Boolean {
            // A null or non-Boolean value in state makes the cast throw.
            return state.value as Boolean
        }

        /** Starts [block] on a new thread; bits 8 and 0x10 of [mask] reset the name and priority to their defaults. */
        @JvmStatic
        fun startThread(name: String?, priority: Int, block: () -> Unit, mask: Int) {
            // Example: mask 0x18 clears both, so no name is set here and the default priority
            // stays; mask 0 applies both. A priority of zero or below is never set, and a positive
            // value outside 1..10 makes Thread.setPriority throw IllegalArgumentException before
            // start.
            var threadName = name
            var threadPriority = priority
            if ((mask and 8) != 0) {
                threadName = null
            }
            if ((mask and 0x10) != 0) {
                threadPriority = -1
            }
            // Ab.a_2(0, block) supplies the Thread; it is started at once and not returned, so the
            // caller keeps no handle to join or interrupt it.
            val worker: Thread = Ab.a_2(0, block)
            if (threadPriority > 0) {
                worker.priority = threadPriority
            }
            if (threadName != null) {
                worker.name = threadName
            }
            worker.start()
        }

        @JvmStatic
        fun linearToSrgb(value: Float): Float {
            // Inverse of srgbToLinear: below 0.0031308 the value is multiplied by 12.92, which
            // maps 0.0031308 to about 0.04045, the other function's threshold; above, 1.055 *
            // v^(1/2.4) - 0.055, with the literals being those floats widened to double. Example:
            // 0.214 maps back to about 0.5.
            return if (value <= 0.0031308f) {
                value * 12.92f
            } else {
                (Math.pow(value.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
            }
        }

        @JvmStatic
        suspend fun updateWithPermission(contacts: Da.y_2): Da.z1_2 {
            // Unlike insertWithPermission this checks g() and requests only WRITE_CONTACTS; the
            // Da.z1_2 is built whatever that returns, with two fresh empty sets.
            if (!(contacts.b as Da.C_2).g()) {
                requestContactsPermission("android.permission.WRITE_CONTACTS")
            }
            return Da.z1_2(contacts, true, null, null, LinkedHashSet<Any?>(), LinkedHashSet<Any?>(), false)
        }

        @JvmStatic
        fun selectionScaffold(
            modifier: i0.p_2?,
            selectedCount: Int,
            totalCount: Int,
            onClose: () -> Unit,
            onDelete: () -> Unit,
            onCopy: () -> Unit,
            onSelectAll: () -> Unit,
            composer: W.o_2,
            changed: Int
        ) {
            val impl = composer as W.t_2
            impl.a0(-1471207463)
            // or 6 fills the modifier field, so modifier is never compared; selectedCount and
            // totalCount are checked with impl.d and the four lambdas with impl.h.
            var dirty = changed or 6
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.d(selectedCount)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (impl.d(totalCount)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (impl.h(onClose)) 2048 else 1024)
            }
            if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (impl.h(onDelete)) 16384 else 8192)
            }
            if ((0x70000 and changed) == 0) {
                dirty = dirty or (if (impl.h(onCopy)) 131072 else 65536)
            }
            if ((0x380000 and changed) == 0) {
                dirty = dirty or (if (impl.h(onSelectAll)) 1048576 else 524288)
            }
            val resultModifier: i0.p_2?
            if ((0x2db6db and dirty) == 599186 && impl.C()) {
                app.parcel.creators.S()
                resultModifier = modifier
            } else {
                val defaultModifier = i0.p_2.Companion
                val systemUiController = ga.c_2.a(impl)
                val scrollBehavior = o7.v0_2.L(impl)
                val barColor: Long
                // The bar color comes from U.I0_2.a(impl).d() when impl.k returns an ia.d_2 for
                // ha.h_2.a, and from ha.b_2.u2 otherwise.
                if (impl.k(ha.h_2.a) is ia.d_2) {
                    barColor = U.I0_2.a(impl).d()
                } else {
                    barColor = ha.b_2.u2
                }
                impl.Z(-492369756)
                var colorHolder = impl.N()
                val empty = W.n_2.b
                // colorHolder is built from barColor only when impl.N() returns W.n_2.b, so later
                // calls keep the first color even if barColor differs; the effect below, by
                // contrast, is rebuilt whenever impl.f reports a change in systemUiController or
                // keyColor.
                if (colorHolder === empty) {
                    colorHolder = W.e_2.x(app.blocked.ui.I_2(barColor))
                    impl.i0(colorHolder)
                }
                impl.s(false)
                val colorState = colorHolder as W.t1
                val effectColor = o0.x_2(barColor)
                val keyColor = o0.x_2(barColor)
                impl.Z(511388516)
                val controllerChanged = impl.f(systemUiController)
                val effectChanged = impl.f(keyColor) or controllerChanged
                var effect = impl.N()
                if (effectChanged || effect === empty) {
                    effect = app.blocked.ui.E_2(systemUiController, barColor, 0)
                    impl.i0(effect)
                }
                impl.s(false)
                W.e_2.d(systemUiController, effectColor, effect as Kb.b_2, impl)
                // U.A1_2.`$stable` shifted left 15 bits is the flag argument for U.A1_2.b.
                val colorsChanged = U.A1_2.`$stable` shl 15
                val appBarColors = U.A1_2.b(barColor, 0L, 0L, impl, colorsChanged, 30)
                val contentModifier = b7.b_2.I(impl, defaultModifier)
                val insets = b7.b_2.H(impl)
                // The three lambdas receive selectedCount, dirty, colorState and the callbacks
                // each uses; 3462 and 64 are fixed flags.
                U.o_2.b(
                    e0.b_2.b(impl, -1125469283, J.z_2(selectedCount, totalCount, colorState, onClose, onSelectAll)),
                    contentModifier,
                    e0.b_2.b(impl, -1133468257, B0.t0_2(scrollBehavior, onClose, dirty, colorState)),
                    e0.b_2.b(impl, -1347796408, app.blocked.ui.G_2(selectedCount, dirty, colorState, onCopy, onDelete)),
                    insets,
                    appBarColors,
                    null,
                    impl,
                    3462,
                    64
                )
                resultModifier = defaultModifier
            }
            // The restart object gets resultModifier: the caller's modifier on the skipped path,
            // i0.p_2.Companion after a full pass.
            val scope = impl.v()
            if (scope != null) {
                scope.d = app.blocked.ui.H_2(
                    resultModifier, selectedCount, totalCount, onClose, onDelete, onCopy, onSelectAll, changed
                )
            }
        }

        @JvmStatic
        fun withIncludedValue(
            builder: ContentProviderOperation.Builder,
            includedFields: Set<*>?,
            field: Da.W_2,
            value: Any?
        ): ContentProviderOperation.Builder {
            // A null set means every field is included. Example: with includedFields holding only
            // A, a value for field B returns builder untouched, while a value for A goes through
            // withValue under A's column name.
            return if (includedFields == null || includedFields.contains(field)) {
                withValue(builder, field, value)
            } else {
                builder
            }
        }

        @JvmStatic
        fun topBar(
            modifier: i0.p_2,
            state: pa.a_2,
            onClick: Kb.b_2,
            onLongClick: Kb.b_2,
            isSelected: Boolean,
            composer: W.o_2,
            changed: Int
        ) {
            val impl = composer as W.t_2
            impl.a0(1138762991)
            var dirty: Int
            // Five fields: modifier and state checked with impl.f, the two click lambdas with
            // impl.h, isSelected with impl.g. 9362 is 2 + 16 + 128 + 1024 + 8192, a 2 in all five.
            if ((changed and 0xe) == 0) {
                dirty = (if (impl.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.f(state)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (impl.h(onClick)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (impl.h(onLongClick)) 2048 else 1024)
            }
            if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (impl.g(isSelected)) 16384 else 8192)
            }
            if ((0xb6db and dirty) == 9362 && impl.C()) {
                app.parcel.creators.S()
            } else {
                val hasSubtitle: Boolean
                // hasSubtitle is true exactly when state.e is non-null; it is passed to three of
                // the lambdas below.
                if (state.e != null) {
                    hasSubtitle = true
                } else {
                    hasSubtitle = false
                }
                impl.Z(-492369756)
                var title = impl.N()
                val empty = W.n_2.b
                // The title and subtitle slots are built only when impl.N() returns W.n_2.b, so
                // they capture the state, modifier and dirty of the call that first creates them;
                // each is an e0.a_2 with true, wrapped by W.h0_2.a.
                if (title === empty) {
                    val titleContent = B0.M_2(state, 15, modifier)
                    title = W.h0_2.a(e0.a_2(-428034105, titleContent, true))
                    impl.i0(title)
                }
                impl.s(false)
                val titleSlot = title as Kb.d_2
                impl.Z(-492369756)
                var subtitle = impl.N()
                if (subtitle === empty) {
                    val subtitleContent = da.K_2(state, hasSubtitle, dirty)
                    subtitle = W.h0_2.a(e0.a_2(77433873, subtitleContent, true))
                    impl.i0(subtitle)
                }
                impl.s(false)
                val subtitleSlot = subtitle as Kb.d_2
                impl.Z(261432835)
                val containerColor: Long
                // When isSelected is true and impl.k returns an ia.d_2, the color from
                // U.I0_2.a(impl).d() goes through S5.f_2.A and o0.x_2.b with 0.8f; otherwise c()
                // is passed to o0.x_2.b with 0.3f. Unselected uses e(). Each impl.Z here is paired
                // with an impl.s(false), the outer 261432835 one after colors are built.
                if (isSelected) {
                    impl.Z(1444327842)
                    if (impl.k(ha.h_2.a) is ia.d_2) {
                        impl.Z(1444327910)
                        containerColor = o0.x_2.b(
                            o0.c0_2.b(S5.f_2.A(o0.c0_2.n(U.I0_2.a(impl).d()))),
                            0.8f
                        )
                        impl.s(false)
                    } else {
                        impl.Z(1444328031)
                        containerColor = o0.x_2.b(U.I0_2.a(impl).c(), 0.3f)
                        impl.s(false)
                    }
                    impl.s(false)
                } else {
                    impl.Z(1444328119)
                    containerColor = U.I0_2.a(impl).e()
                    impl.s(false)
                }
                val contentColor: Long
                // ha.e_2.b(impl) picks o0.x_2.e as content color when true and o0.x_2.b when
                // false.
                if (ha.e_2.b(impl)) {
                    contentColor = o0.x_2.e
                } else {
                    contentColor = o0.x_2.b
                }
                val colors = U.v0_2.a(containerColor, 0L, 0L, contentColor, impl, 478)
                impl.s(false)
                // ((dirty shl 3) and 0x70) moves modifier's field from bits 1-3 to bits 4-6, the
                // field of the second argument where modifier is passed; 0x30c06 covers the fixed
                // arguments.
                U.E0_2.a(
                    e0.b_2.b(impl, 1778506961, J.Q_2(1, titleSlot, subtitleSlot, hasSubtitle)),
                    modifier,
                    null,
                    e0.b_2.b(impl, 532526510, Sb.w_2(hasSubtitle, subtitleSlot)),
                    null,
                    e0.b_2.b(impl, -298127124, E0.x0_2(onClick, state, dirty, onLongClick)),
                    colors,
                    0.0f,
                    0.0f,
                    impl,
                    ((dirty shl 3) and 0x70) or 0x30c06,
                    404
                )
            }
            val scope = impl.v()
            if (scope != null) {
                scope.d = E.x_2(modifier, state, onClick, onLongClick, isSelected, changed)
            }
        }

        @JvmStatic
        fun withSelection(builder: ContentProviderOperation.Builder, where: Da.G1_2?): ContentProviderOperation.Builder {
            // where is turned into text with toString; a null where gives a null selection, and
            // selection arguments are always null, so any values must already be inside the
            // string.
            val selected = builder.withSelection(where?.toString(), null)
            return selected
        }

        @JvmStatic
        fun selectionActions(
            selectedCount: Int,
            onDelete: () -> Unit,
            onCopy: () -> Unit,
            tint: o0.x_2?,
            composer: W.o_2,
            changed: Int
        ) {
            val impl = composer as W.t_2
            impl.a0(1695017322)
            var dirty: Int
            // Four fields: selectedCount via impl.d, the lambdas via impl.h, tint via impl.f. 1170
            // is 2 + 16 + 128 + 1024.
            if ((changed and 0xe) == 0) {
                dirty = (if (impl.d(selectedCount)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.h(onDelete)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (impl.h(onCopy)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (impl.f(tint)) 2048 else 1024)
            }
            if ((dirty and 0x16db) == 1170 && impl.C()) {
                app.parcel.creators.S()
            } else {
                // The action list is rebuilt only when impl.f reports a change in the boxed count,
                // not when onDelete, onCopy or tint change, so new callbacks or a new tint reach
                // the list only together with a different count.
                val countKey: Int? = selectedCount
                impl.Z(1157296644)
                val countChanged = impl.f(countKey)
                var actions = impl.N()
                if (countChanged || actions === W.n_2.b) {
                    val deleteTitle = X9.j_2.delete
                    // The delete icon is built on first use, named "Filled.Delete" with four 24.0f
                    // sizes and fill o0.x_2.b, and stored in b7.b_2.a_3; every later call reuses
                    // it while that field is non-null.
                    var deleteIcon = b7.b_2.a_3
                    if (deleteIcon == null) {
                        val iconBuilder = s0.e_2("Filled.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = o0.j0_2(o0.x_2.b)
                        val path = G3.c_2(1)
                        path.g(6.0f, 19.0f)
                        path.b(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.d(8.0f)
                        path.b(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        val nodes = path.a
                        nodes.add(vectorgraphics.B_2(7.0f))
                        path.c(6.0f)
                        path.i(12.0f)
                        path.a()
                        path.g(19.0f, 4.0f)
                        path.d(-3.5f)
                        path.f(-1.0f, -1.0f)
                        path.d(-5.0f)
                        path.f(-1.0f, 1.0f)
                        path.c(5.0f)
                        path.i(2.0f)
                        path.d(14.0f)
                        nodes.add(vectorgraphics.B_2(4.0f))
                        path.a()
                        s0.e_2.a(iconBuilder, nodes, fill)
                        deleteIcon = iconBuilder.b()
                        b7.b_2.a_3 = deleteIcon
                    }
                    val overflowMode = ca.p_2.NEVER_OVERFLOW
                    val deleteAction = ca.a_2(deleteTitle, deleteIcon, overflowMode, onDelete, tint)
                    val actionList: List<*>
                    // Copying is only offered for a single selected item.
                    if (selectedCount == 1) {
                        val copyTitle = X9.j_2.copy
                        // The copy icon uses the same build-once scheme, cached in a.a_2.a.
                        var copyIcon = a.a_2.a
                        if (copyIcon == null) {
                            val iconBuilder =
                                s0.e_2("Filled.ContentCopy", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fill = o0.j0_2(o0.x_2.b)
                            val path = G3.c_2(1)
                            path.g(16.0f, 1.0f)
                            path.e(4.0f, 1.0f)
                            path.b(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                            path.i(14.0f)
                            path.d(2.0f)
                            path.e(4.0f, 3.0f)
                            path.d(12.0f)
                            path.e(16.0f, 1.0f)
                            path.a()
                            path.g(19.0f, 5.0f)
                            path.e(8.0f, 5.0f)
                            path.b(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                            path.i(14.0f)
                            path.b(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                            path.d(11.0f)
                            path.b(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                            path.e(21.0f, 7.0f)
                            path.b(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                            path.a()
                            path.g(19.0f, 21.0f)
                            path.e(8.0f, 21.0f)
                            path.e(8.0f, 7.0f)
                            path.d(11.0f)
                            path.i(14.0f)
                            path.a()
                            s0.e_2.a(iconBuilder, path.a, fill)
                            copyIcon = iconBuilder.b()
                            a.a_2.a = copyIcon
                        }
                        // Copy comes first, then delete; any count other than 1 leaves delete
                        // alone.
                        actionList = xb.u_2.X0(
                            arrayOf(ca.a_2(copyTitle, copyIcon, overflowMode, onCopy, tint), deleteAction)
                        )
                    } else {
                        actionList = com.bumptech.glide.d_2.s0(deleteAction)
                    }
                    actions = o7.v0_2.Q(actionList as Iterable<*>)
                    impl.i0(actions)
                }
                impl.s(false)
                // The second argument, 2 or 1, equals the number of actions just built. (dirty and
                // 0x1c00) passes tint's field through unchanged because tint is the fourth
                // argument here too; 0x6180 covers the fixed arguments.
                X6.b_2.b(
                    actions as Ub.b_2,
                    if (selectedCount == 1) 2 else 1,
                    true,
                    tint,
                    da.L.INSTANCE,
                    impl,
                    (dirty and 0x1c00) or 0x6180
                )
            }
            val scope = impl.v()
            if (scope != null) {
                scope.d = J.z_2(selectedCount, onDelete, onCopy, tint, changed)
            }
        }

        @JvmStatic
        fun withValue(builder: ContentProviderOperation.Builder, field: Da.W_2, value: Any?): ContentProviderOperation.Builder {
            // field.a() is the column key and value is stored as given, so null writes a null for
            // that column.
            val updated = builder.withValue(field.a(), value)
            return updated
        }

        @JvmStatic
        fun titleText(modifier: i0.p_2?, state: pa.a_2, dimmed: Boolean, composer: W.o_2, changed: Int) {
            val impl = composer as W.t_2
            impl.a0(-1792768834)
            // or 6 fills modifier's field without a comparison; state uses impl.f and dimmed
            // impl.g. 146 is 2 + 16 + 128, so the body is skipped only when both read 2 and
            // impl.C() is true.
            var dirty = changed or 6
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.f(state)) 32 else 16)
            }
            val resultModifier: i0.p_2?
            val skipDirty = if ((changed and 0x380) == 0) dirty or (if (impl.g(dimmed)) 256 else 128) else dirty
            if ((skipDirty and 0x2db) == 146 && impl.C()) {
                app.parcel.creators.S()
                resultModifier = modifier
            } else {
                val defaultModifier = i0.p_2.Companion
                val paddedModifier = androidx.compose.foundation.layout.b_2.g(defaultModifier, 8f, 0.0f, 2)
                val textColor: Long
                // Dimmed text passes the color from impl.k(U.f0_2.a) to o0.x_2.b with 0.7f;
                // otherwise that color is used as is. The two branches use different impl.Z keys
                // and share the following impl.s(false).
                if (dimmed) {
                    impl.Z(718212847)
                    textColor = o0.x_2.b((impl.k(U.f0_2.a) as o0.x_2).a, 0.7f)
                } else {
                    impl.Z(718212889)
                    textColor = (impl.k(U.f0_2.a) as o0.x_2).a
                }
                impl.s(false)
                // Shows state.b with the padded modifier and chosen color; every other argument is
                // 0, 0L, null or false, with 131064 as the last flag.
                U.p1_2.b(
                    state.b, paddedModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, impl, 0, 0, 131064
                )
                resultModifier = defaultModifier
            }
            val scope = impl.v()
            if (scope != null) {
                scope.d = da.z_2(resultModifier, state, dimmed, changed)
            }
        }

        @JvmStatic
        fun getResourcePackageName(context: Context): String {
            // Asks which package owns the resource
            // H5.j_2.common_google_play_services_unknown_issue; when it cannot be found, the app's
            // own package name is returned instead.
            val resourcePackageName: String = try {
                context.resources.getResourcePackageName(H5.j_2.common_google_play_services_unknown_issue)
            } catch (e: Resources.NotFoundException) {
                context.packageName
            }
            return resourcePackageName
        }

        @JvmStatic
        fun moreMenu(
            modifier: i0.p_2?,
            onPrimaryClick: () -> Unit,
            onSecondaryClick: () -> Unit,
            composer: W.o_2,
            changed: Int
        ) {
            val impl = composer as W.t_2
            impl.a0(967414969)
            // or 6 fills modifier's field; 146 is 2 + 16 + 128 across the three fields, with the
            // lambdas checked by impl.h.
            var dirty = changed or 6
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.h(onPrimaryClick)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (impl.h(onSecondaryClick)) 256 else 128)
            }
            val resultModifier: i0.p_2?
            if ((dirty and 0x2db) == 146 && impl.C()) {
                app.parcel.creators.S()
                resultModifier = modifier
            } else {
                val defaultModifier = i0.p_2.Companion
                impl.Z(-492369756)
                // expandedState starts from W.e_2.E(false) and, like the dismiss lambda
                // da.O_2(expandedState, 1), is created only when impl.N() returns W.n_2.b; the
                // open lambda da.O_2(expandedState, 0) is rebuilt whenever impl.f reports
                // expandedState changed.
                var expanded = impl.N()
                val empty = W.n_2.b
                if (expanded === empty) {
                    expanded = W.e_2.E(false)
                    impl.i0(expanded)
                }
                impl.s(false)
                val expandedState = expanded as W.l0_2
                impl.Z(-492369756)
                var dismiss = impl.N()
                if (dismiss === empty) {
                    dismiss = da.O_2(expandedState, 1)
                    impl.i0(dismiss)
                }
                impl.s(false)
                val onDismiss = dismiss as () -> Unit
                // S5.f_2.d gets the current expandedState.value and onDismiss; ((dirty shl 6) and
                // 0x380) moves the first field, bits 1-3, into the third, bits 7-9, where
                // defaultModifier is passed.
                S5.f_2.d(
                    expandedState.value as Boolean,
                    onDismiss,
                    defaultModifier,
                    0L,
                    null,
                    null,
                    e0.b_2.b(impl, -1647031188, da.N_2(onSecondaryClick, onDismiss, dirty, onPrimaryClick)),
                    impl,
                    ((dirty shl 6) and 0x380) or 0x180030,
                    56
                )
                impl.Z(1157296644)
                val stateChanged = impl.f(expandedState)
                var open = impl.N()
                if (stateChanged || open === empty) {
                    open = da.O_2(expandedState, 0)
                    impl.i0(open)
                }
                impl.s(false)
                val onOpen = open as () -> Unit
                a.a_2.e(onOpen, null, false, null, null, da.u_2.lambda_3, impl, 196608)
                resultModifier = defaultModifier
            }
            val scope = impl.v()
            if (scope != null) {
                scope.d = B0.t0_2(resultModifier, onPrimaryClick, onSecondaryClick, changed, 9)
            }
        }

        @JvmStatic
        fun bottomSheet(
            color: Long,
            scrollBehavior: G.l,
            onDismiss: () -> Unit,
            shape: U.T0_2,
            tonalLevel: Int,
            elevation: Float,
            contentColor: Long,
            onConfirm: () -> Unit,
            onCancel: () -> Unit,
            onNeutral: () -> Unit,
            composer: W.o_2,
            changed: Int
        ) {
            val impl = composer as W.t_2
            impl.a0(994401185)
            var dirty: Int
            if ((changed and 0xe) == 0) {
                // Ten fields fill all of dirty: the two colors via impl.e, scrollBehavior and
                // shape via impl.f, tonalLevel via impl.d, elevation via impl.c and the four
                // lambdas via impl.h.
                dirty = (if (impl.e(color)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.f(scrollBehavior)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (impl.h(onDismiss)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (impl.f(shape)) 2048 else 1024)
            }
            if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (impl.d(tonalLevel)) 16384 else 8192)
            }
            if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (impl.c(elevation)) 131072 else 65536)
            }
            if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (impl.e(contentColor)) 1048576 else 524288)
            }
            if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (impl.h(onConfirm)) 8388608 else 4194304)
            }
            if ((changed and 0xe000000) == 0) {
                dirty = dirty or (if (impl.h(onCancel)) 67108864 else 33554432)
            }
            if ((changed and 0x70000000) == 0) {
                dirty = dirty or (if (impl.h(onNeutral)) 536870912 else 268435456)
            }
            // 306783378 is again 2 in each of the ten fields; with that match and impl.C() true
            // nothing is emitted.
            if ((dirty and 0x5b6db6db) == 306783378 && impl.C()) {
                app.parcel.creators.S()
            } else {
                val dragHandle: Kb.e_2 = da.u_2.lambda_4
                val content = e0.b_2.b(impl, -1791333265, da.b0_2(color, dirty, onConfirm, onCancel, onNeutral))
                // Each field moves to the slot of its value in b7.b_2.h: color from bits 1-3 to
                // 10-12 (fourth argument) through shl 9, scrollBehavior from 4-6 to 13-15, shape,
                // tonalLevel, elevation and contentColor up six bits through shl 6, and onDismiss
                // from 7-9 to 28-30 through shl 21; 0x1b0 fills the fields of dragHandle and
                // content.
                val shifted9 = dirty shl 9
                val shifted6 = dirty shl 6
                b7.b_2.h(
                    null, dragHandle, content, color, scrollBehavior, shape, tonalLevel, elevation, contentColor,
                    onDismiss, impl,
                    (shifted9 and 0xe000) or ((shifted9 and 0x1c00) or 0x1b0) or (shifted6 and 0x70000) or
                        (shifted6 and 0x380000) or (shifted6 and 0x1c00000) or (shifted6 and 0xe000000) or
                        ((dirty shl 21) and 0x70000000)
                )
            }
            val scope = impl.v()
            if (scope != null) {
                scope.d = da.c0_2(
                    color, scrollBehavior, onDismiss, shape, tonalLevel, elevation, contentColor, onConfirm,
                    onCancel, onNeutral, changed
                )
            }
        }

        @JvmStatic
        suspend fun animateScrollBy(state: F.u0_2, value: Float, animationSpec: D.o_2): Float {
            // Same shape as scrollBy, with animationSpec also given to F.c0_2; the FloatRef starts
            // at 0f and its content after state.a returns is the result.
            val previous = Ref.FloatRef()
            val block = F.c0_2(value, animationSpec, previous, null)
            state.a(E.B0_2.Default, block)
            return previous.element
        }

        @JvmStatic
        suspend fun animateScrollByDefault(state: F.u0_2, value: Float): Float {
            return animateScrollBy(state, value, D.f_2.h(0.0f, null, 7))
        }

        @JvmStatic
        fun applyBatch(resolver: ContentResolver, operations: ArrayList<ContentProviderOperation>): Array<ContentProviderResult>? {
            // "com.android.contacts" is ContactsContract.AUTHORITY. Catching Exception covers
            // RemoteException and OperationApplicationException as well as runtime errors, and
            // afterwards the caller cannot tell which operation failed.
            var results: Array<ContentProviderResult>? = null
            try {
                results = resolver.applyBatch("com.android.contacts", operations)
            } catch (e: Exception) {
                // A failed batch yields null results.
            }
            return results
        }

        @JvmStatic
        fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
            // Check order matters: a Bundle is also Parcelable and a String is both CharSequence
            // and Serializable, so they reach putBundle and putCharSequence before the Parcelable
            // and Serializable branches. A null value is stored through putString(key, null).
            val bundle = Bundle(pairs.size)
            for (pair in pairs) {
                val key = pair.first
                val value = pair.second
                if (value == null) {
                    bundle.putString(key, null)
                } else if (value is Boolean) {
                    bundle.putBoolean(key, value)
                } else if (value is Byte) {
                    bundle.putByte(key, value)
                } else if (value is Char) {
                    bundle.putChar(key, value)
                } else if (value is Double) {
                    bundle.putDouble(key, value)
                } else if (value is Float) {
                    bundle.putFloat(key, value)
                } else if (value is Int) {
                    bundle.putInt(key, value)
                } else if (value is Long) {
                    bundle.putLong(key, value)
                } else if (value is Short) {
                    bundle.putShort(key, value)
                } else if (value is Bundle) {
                    bundle.putBundle(key, value)
                } else if (value is CharSequence) {
                    bundle.putCharSequence(key, value)
                } else if (value is Parcelable) {
                    bundle.putParcelable(key, value)
                } else if (value is BooleanArray) {
                    bundle.putBooleanArray(key, value)
                } else if (value is ByteArray) {
                    bundle.putByteArray(key, value)
                } else if (value is CharArray) {
                    bundle.putCharArray(key, value)
                } else if (value is DoubleArray) {
                    bundle.putDoubleArray(key, value)
                } else if (value is FloatArray) {
                    bundle.putFloatArray(key, value)
                } else if (value is IntArray) {
                    bundle.putIntArray(key, value)
                } else if (value is LongArray) {
                    bundle.putLongArray(key, value)
                } else if (value is ShortArray) {
                    bundle.putShortArray(key, value)
                } else if (value is Array<*>) {
                    // Object arrays are sorted by component type: Parcelable, String,
                    // CharSequence, then Serializable. Example: arrayOf("a") goes to
                    // putStringArray, arrayOf(1, 2) has component Integer and goes to
                    // putSerializable, and an Array<Any> throws IllegalArgumentException naming
                    // java.lang.Object.
                    val componentType = value.javaClass.componentType!!
                    if (Parcelable::class.java.isAssignableFrom(componentType)) {
                        bundle.putParcelableArray(key, value as Array<Parcelable>)
                    } else if (String::class.java.isAssignableFrom(componentType)) {
                        bundle.putStringArray(key, value as Array<String>)
                    } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(componentType)) {
                            val canonicalName = componentType.canonicalName
                            throw IllegalArgumentException(
                                "Illegal value array type $canonicalName for key \"$key\""
                            )
                        }
                        bundle.putSerializable(key, value as Serializable)
                    }
                } else if (value is Serializable) {
                    // Non-array Serializable values are tested before IBinder, so an object that
                    // is both goes to putSerializable.
                    bundle.putSerializable(key, value)
                } else if (value is IBinder) {
                    bundle.putBinder(key, value)
                } else if (value is Size) {
                    // Size and SizeF go to u1.a_2.a and u1.a_2.b; any other type throws
                    // IllegalArgumentException with its canonical name and the key.
                    u1.a_2.a(bundle, key, value)
                } else {
                    if (value !is SizeF) {
                        val canonicalName = value.javaClass.canonicalName
                        throw IllegalArgumentException("Illegal value type $canonicalName for key \"$key\"")
                    }
                    u1.a_2.b(bundle, key, value)
                }
            }
            return bundle
        }

        @JvmStatic
        fun createProxy(type: Class<*>, handler: InvocationHandler?): Any? {
            // A null handler gives null instead of a proxy. Otherwise the proxy implements only
            // type and uses this class's class loader; Proxy.newProxyInstance throws
            // IllegalArgumentException when type is not an interface or not visible from that
            // loader.
            if (handler == null) {
                return null
            }
            return type.cast(
                Proxy.newProxyInstance(ContactsHelper::class.java.classLoader, arrayOf<Class<*>>(type), handler)
            )
        }

        @JvmStatic
        fun ceilToInt(value: Float): Int {
            // The ceiling comes first, so roundToInt only sees whole values: 2.1 gives 3, -2.5
            // gives -2, 3.0 stays 3. NaN makes roundToInt throw IllegalArgumentException, and
            // values beyond Int range clamp to Int.MAX_VALUE or Int.MIN_VALUE.
            return Math.ceil(value.toDouble()).toFloat().roundToInt()
        }

        @JvmStatic
        fun logDebug(tag: String, format: String, arg: Any?) {
            // Level 3 is Log.DEBUG; String.format runs only when that level is loggable for the
            // tag from TransportLog.getTag, so disabled logging skips the formatting. format
            // receives exactly one argument.
            val logTag = TransportLog.getTag(tag)
            if (Log.isLoggable(logTag, 3)) {
                Log.d(logTag, String.format(format, arg))
            }
        }

        @JvmStatic
        fun toDataCursor(cursor: Ha.j_2): Ha.l {
            // The same cursor and column set, a and b, are rewrapped as Ha.l; resolveQuery uses it
            // to read each data row's raw-contact id beside the kind-specific readers on the same
            // rows.
            return Ha.l(cursor.a, cursor.b)
        }

        @JvmStatic
        suspend fun deleteWithPermission(contacts: Da.y_2): Da.O_2 {
            // Checks g(), like updateWithPermission, and requests WRITE_CONTACTS when it is false;
            // the Da.O_2 starts with two fresh empty sets and null for its other options.
            if (!(contacts.b as Da.C_2).g()) {
                requestContactsPermission("android.permission.WRITE_CONTACTS")
            }
            return Da.O_2(contacts, LinkedHashSet<Any?>(), LinkedHashSet<Any?>(), null, null, null, null, false)
        }

        /** Blends two ARGB colors, interpolating the color channels in linear space. */
        @JvmStatic
        fun blendArgb(startColor: Int, fraction: Float, endColor: Int): Int {
            // Equal colors, a fraction at or below 0 and a fraction at or above 1 return an
            // endpoint unchanged, so fraction -0.5 yields startColor exactly, with no rounding
            // through the conversions.
            if (startColor == endColor) {
                return startColor
            }
            if (fraction <= 0.0f) {
                return startColor
            }
            if (fraction >= 1.0f) {
                return endColor
            }
            // Alpha is scaled to 0..1 but not decoded, while red, green and blue go through
            // srgbToLinear; e.g. 0x80FF0000 gives alpha 128/255 ≈ 0.502 and red 1.0. Each channel
            // is then combined by A.p_2.a(end, start, fraction, start).
            val startAlpha = ((startColor shr 24) and 0xff) / 255.0f
            val startRed = srgbToLinear(((startColor shr 16) and 0xff) / 255.0f)
            val startGreen = srgbToLinear(((startColor shr 8) and 0xff) / 255.0f)
            val startBlue = srgbToLinear((startColor and 0xff) / 255.0f)
            val endRed = srgbToLinear(((endColor shr 16) and 0xff) / 255.0f)
            val endGreen = srgbToLinear(((endColor shr 8) and 0xff) / 255.0f)
            val endBlue = srgbToLinear((endColor and 0xff) / 255.0f)
            val alpha = A.p_2.a(((endColor shr 24) and 0xff) / 255.0f, startAlpha, fraction, startAlpha)
            val red = A.p_2.a(endRed, startRed, fraction, startRed)
            val green = A.p_2.a(endGreen, startGreen, fraction, startGreen)
            val blue = A.p_2.a(endBlue, startBlue, fraction, startBlue)
            // The channels return through linearToSrgb, are scaled to 0..255, rounded with
            // Math.round and packed as alpha << 24, red << 16, green << 8 and blue.
            val redValue = linearToSrgb(red) * 255.0f
            val greenValue = linearToSrgb(green) * 255.0f
            val blueValue = linearToSrgb(blue) * 255.0f
            val alphaBits = Math.round(alpha * 255.0f) shl 24
            val colorBits = (Math.round(redValue) shl 16) or alphaBits or (Math.round(greenValue) shl 8)
            return Math.round(blueValue) or colorBits
        }

        @JvmStatic
        fun findActiveFocusNode(node: m0.x_2): m0.x_2? {
            // Active or Captured returns the node itself and Inactive returns null; these four
            // cases cover every m0.v_2 value, since the when has no else. For ActiveParent the
            // children are walked with the same stack scheme as activeChild, but each m0.x_2 met
            // is searched again recursively, so the first Active or Captured node reached through
            // ActiveParent nodes comes back.
            return when (node.B0()) {
                m0.v_2.Active, m0.v_2.Captured -> node
                m0.v_2.ActiveParent -> {
                    val root = node.a_3
                    // Unlike activeChild, an unattached node throws IllegalStateException here
                    // instead of giving null.
                    if (!root.m) {
                        throw IllegalStateException("visitChildren called on an unattached node".toString())
                    }
                    val stack = Y.e_2(arrayOfNulls<i0.o_2>(16))
                    val child = root.f
                    if (child == null) {
                        D0.W_2.b(stack, root)
                    } else {
                        stack.c(child)
                    }
                    while (stack.n()) {
                        var current: i0.o_2? = stack.q(stack.c - 1) as i0.o_2
                        if ((current!!.d_3 and 0x400) == 0) {
                            D0.W_2.b(stack, current)
                            continue
                        }
                        while (current != null) {
                            if ((current.c and 0x400) != 0) {
                                var branches: Y.e_2? = null
                                while (current != null) {
                                    if (current is m0.x_2) {
                                        // Recursion depth follows the chain of ActiveParent nodes,
                                        // and each level builds its own 16-slot stack.
                                        val found = findActiveFocusNode(current)
                                        if (found != null) {
                                            return found
                                        }
                                    } else if ((current.c and 0x400) != 0 && current is D0.r_2) {
                                        var delegate: i0.o_2? = current.o
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.c and 0x400) != 0) {
                                                count++
                                                if (count == 1) {
                                                    current = delegate
                                                } else {
                                                    if (branches == null) {
                                                        branches = Y.e_2(arrayOfNulls<i0.o_2>(16))
                                                    }
                                                    if (current != null) {
                                                        branches.c(current)
                                                        current = null
                                                    }
                                                    branches.c(delegate)
                                                }
                                            }
                                            delegate = delegate.f
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    current = D0.W_2.e(branches)
                                }
                                break
                            }
                            current = current.f
                        }
                    }
                    // An ActiveParent whose reachable children yield no Active or Captured node
                    // gives null.
                    null
                }
                m0.v_2.Inactive -> null
            }
        }
    }
}
