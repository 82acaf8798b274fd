package app.premium

import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase

import com.demo.aftercall.jkanalytics.utils.PreferencesManager
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.text.ParseException
import java.util.Collections
import java.util.Date
import java.util.EnumSet
import java.util.HashSet

/**
 * Shared implementation of several callbacks; [tag] selects which behaviour
 * an instance provides and [target] holds the object it works on.
 */
class TaggedDelegate(val tag: Int, var target: Any?) :
    ObjectConstructor<Any>, D.v_2, z1.u_2, J5.B_2, J5.M_2, Ja.a_2, u4.a_2, Oa.r_2,
    W7.o_2, Y5.N_2, U6.d_2 {

    /**
     * The boolean is ignored and target starts as null, so any method that casts target to a
     * non-null type throws until target is assigned.
     */
    constructor(i: Int, boolean: Boolean) : this(i, null)

    /**
     * The target comes from initialTarget: tag 7 gets the result of Q5.a_2.k for the main looper,
     * tag 8 gets a Y.e_2 over a 16-slot null array, and every other tag gets an empty HashSet.
     */
    constructor(i: Int) : this(i, initialTarget(i)) {}

    constructor(source: i7.b_2) : this(19, Na.a_2(source))

    constructor(workDatabase: WorkDatabase) : this(22, workDatabase)

    /**
     * checkConstraints casts target back to a list, so only instances built here, with tag 17, can
     * call it.
     */
    constructor(trackers: N2.j_2) : this(17, controllers(trackers))

    /**
     * textViewTarget passes the view to H2.J_2.s along with a not-null message, and only then
     * wraps it.
     */
    constructor(textView: TextView) : this(23, textViewTarget(textView))

    /**
     * Reads the current page from the passed view, not from the provider's pager, then asks the
     * provider's pager to go to the page after it with smooth scrolling, but only while its r flag
     * is set. For example, a current item of 2 requests item 3. It returns true whether or not the
     * page changed.
     */
    override fun f(view: View): Boolean {
        val provider = target as P2.n_2
        val viewPager2 = provider.e as ViewPager2
        val nextItem: Int = (view as ViewPager2).currentItem + 1
        if (viewPager2.r) {
            viewPager2.c(nextItem, true)
        }
        return true
    }

    /**
     * The result is stored and J5.o_2.i is called while the client's lock k is held. The finally
     * block releases the lock even if that call throws.
     */
    override fun a(result: H5.b_2) {
        val client = target as J5.o_2
        client.k.lock()
        try {
            client.i = result
            J5.o_2.i(client)
        } finally {
            client.k.unlock()
        }
    }

    fun refresh() {
        val host = target as U1.A_2
        host.e.R()
    }

    override fun k(data: P1.q_2) {
        (target as P3.g_2).a(data)
    }

    /**
     * The tag picks the branch. Tags 12 to 15 have their own mapper types, and any other tag falls
     * to Ha.B_2, so a tag that does not match the target's type fails with ClassCastException.
     * Every branch reads a row id, a parent id and an owner id from mapper.c, and two flags from
     * the mapper. Each branch passes false as the last constructor argument.
     */
    override fun getValue(): Ga.A_2 {
        return when (this.tag) {
            12 -> {
                val mapper = target as Ha.n_2
                val rowId: Long = mapper.c.n()
                val cursor = mapper.c
                val parentId = cursor.o()
                val ownerId = cursor.m()
                val isPrimary = mapper.m()
                val isSuperPrimary = mapper.n()
                val properties = Ha.n_2.g
                val typeProperty = properties[0]
                // The type is read with p and each text with v. The casts are to nullable types,
                // so a missing value stays null instead of failing.
                val type = mapper.d.p(typeProperty, mapper) as Ga.v_2?
                val labelProperty = properties[1]
                val label = mapper.e.v(labelProperty, mapper) as String?
                val dateProperty = properties[2]
                val dateText = mapper.f.v(dateProperty, mapper) as String?
                var eventDate: Ga.t_2? = null
                if (dateText != null) {
                    // A leading '-' marks a date without a year
                    val withoutYear = dateText.startsWith("-")
                    // A ParseException or IndexOutOfBoundsException is swallowed and leaves date
                    // null. Malformed text therefore gives no event date instead of an error. Text
                    // that starts with '-' is parsed with formatter b, and any other text with
                    // formatter a.
                    var date: Date? = null
                    try {
                        date = if (withoutYear) {
                            Ga.x_2.b.parse(dateText)
                        } else {
                            Ga.x_2.a.parse(dateText)
                        }
                    } catch (e: ParseException) {
                    } catch (e: IndexOutOfBoundsException) {
                    }
                    // An event date is built only when parsing succeeded, and it keeps the
                    // withoutYear flag so the yearless form is preserved.
                    if (date != null) {
                        eventDate = Ga.s_2.a(date, withoutYear)
                    }
                }
                return Ga.r_2(
                    rowId,
                    parentId,
                    ownerId,
                    isPrimary,
                    isSuperPrimary,
                    type,
                    label,
                    eventDate,
                    false
                )
            }
            // This branch reads the same header values, then a type and two texts from the
            // properties at indexes 0 to 2 of Ha.q_2.g.
            13 -> {
                val mapper = target as Ha.q_2
                val rowId: Long = mapper.c.n()
                val cursor = mapper.c
                val parentId = cursor.o()
                val ownerId = cursor.m()
                val isPrimary = mapper.m()
                val isSuperPrimary = mapper.n()
                val properties = Ha.q_2.g
                val typeProperty = properties[0]
                val type = mapper.d.p(typeProperty, mapper) as Ga.H_2?
                val firstTextProperty = properties[1]
                val firstText = mapper.e.v(firstTextProperty, mapper) as String?
                val secondTextProperty = properties[2]
                val secondText = mapper.f.v(secondTextProperty, mapper) as String?
                return Ga.F_2(
                    rowId,
                    parentId,
                    ownerId,
                    isPrimary,
                    isSuperPrimary,
                    type,
                    firstText,
                    secondText,
                    false
                )
            }
            // This branch reads the header values and one text, from index 0 of Ha.t_2.e.
            14 -> {
                val mapper = target as Ha.t_2
                val rowId: Long = mapper.c.n()
                val cursor = mapper.c
                val parentId = cursor.o()
                val ownerId = cursor.m()
                val isPrimary = mapper.m()
                val isSuperPrimary = mapper.n()
                val textProperty = Ha.t_2.e[0]
                val text = mapper.d.v(textProperty, mapper) as String?
                return Ga.b1_2(
                    rowId,
                    parentId,
                    ownerId,
                    isPrimary,
                    isSuperPrimary,
                    text,
                    false
                )
            }
            // This branch reads a type and three texts from indexes 0 to 3 of Ha.w_2.h, so that
            // array must hold at least four entries.
            15 -> {
                val mapper = target as Ha.w_2
                val rowId: Long = mapper.c.n()
                val cursor = mapper.c
                val parentId = cursor.o()
                val ownerId = cursor.m()
                val isPrimary = mapper.m()
                val isSuperPrimary = mapper.n()
                val properties = Ha.w_2.h
                val typeProperty = properties[0]
                val type = mapper.d.p(typeProperty, mapper) as Ga.j1_2?
                val firstTextProperty = properties[1]
                val firstText = mapper.e.v(firstTextProperty, mapper) as String?
                val secondTextProperty = properties[2]
                val secondText = mapper.f.v(secondTextProperty, mapper) as String?
                val thirdTextProperty = properties[3]
                val thirdText = mapper.g.v(thirdTextProperty, mapper) as String?
                return Ga.h1_2(
                    rowId,
                    parentId,
                    ownerId,
                    isPrimary,
                    isSuperPrimary,
                    type,
                    firstText,
                    secondText,
                    thirdText,
                    false
                )
            }
            else -> {
                // Every tag other than 12 to 15 lands here, including tags meant for the other
                // callbacks.
                val mapper = target as Ha.B_2
                val rowId: Long = mapper.c.n()
                val cursor = mapper.c
                val parentId = cursor.o()
                val ownerId = cursor.m()
                val isPrimary = mapper.m()
                val isSuperPrimary = mapper.n()
                val textProperty = Ha.B_2.e[0]
                val text = mapper.d.v(textProperty, mapper) as String?
                return Ga.s1_2(
                    rowId,
                    parentId,
                    ownerId,
                    isPrimary,
                    isSuperPrimary,
                    text,
                    false
                )
            }
        }
    }

    /**
     * The index is ignored, so every index returns the same target.
     */
    override fun get(i: Int): D.E_2 = target as D.E_2
    override fun n(): Boolean = true

    companion object {
        /**
         * Volatile makes a write from one thread visible to readers on other threads without
         * locking.
         */
        @JvmField
        @Volatile
        var instance: TaggedDelegate? = null

        private fun initialTarget(i: Int): Any? {
            return when (i) {
                7 -> Q5.a_2.k(Looper.getMainLooper())
                8 -> Y.e_2(arrayOfNulls<J.q_2>(16))
                else -> HashSet<Any>()
            }
        }

        /**
         * All seven controllers are built unconditionally, and tracker c is shared by five of
         * them. The list order is the order in which checkConstraints tests them and names them in
         * its log line.
         */
        private fun controllers(trackers: N2.j_2): List<M2.d_2> {
            val tracker: N2.e_2 = trackers.c
            return listOfNotNull<M2.d_2>(
                M2.a_2(trackers.a, 0),
                M2.a_2(trackers.b),
                M2.a_2(trackers.d, 4),
                M2.a_2(tracker, 2),
                M2.a_2(tracker, 3),
                M2.h_2(tracker),
                M2.f_2(tracker)
            )
        }

        private fun textViewTarget(textView: TextView): R1.g_2 {
            H2.J_2.s(textView, "textView cannot be null")
            return R1.g_2(textView)
        }

    }

    override fun b(bundle: Bundle?) {}
    /**
     * This follows the same locked sequence as a, but always stores RESULT_SUCCESS.
     */
    override fun i(bundle: Bundle) {
        val client = target as J5.o_2
        client.k.lock()
        try {
            client.i = H5.b_2.RESULT_SUCCESS
            J5.o_2.i(client)
        } finally {
            client.k.unlock()
        }
    }

    /**
     * Each call builds a new Y5.d_2 from the target's a_3 field.
     */
    override fun c(): Any? {
        return Y5.d_2((target as Y5.c_2).a_3 as Y5.c_2)
    }

    override fun h(cause: Int) {}

    /**
     * This toggles flag j under lock k. When j is false, it sets j and reports the suspension to
     * client.b. When j is already set, it clears j and calls J5.o_2.h with the cause and z. The
     * names lock and heldLock refer to the same object, so the unlock in finally matches the lock
     * taken here.
     */
    override fun m(cause: Int, z: Boolean) {
        val client = target as J5.o_2
        val lock = client.k
        val heldLock = client.k
        lock.lock()
        try {
            if (client.j) {
                client.j = false
                J5.o_2.h(client, cause, z)
            } else {
                client.j = true
                client.b.onConnectionSuspended(cause)
            }
        } finally {
            heldLock.unlock()
        }
    }

    /**
     * This always throws, whatever argument is passed.
     */
    override fun g(googleApiClient: Z5.n_2): Z5.n_2 {
        throw IllegalStateException("GoogleApiClient is not connected yet.")
    }

    /**
     * The new J5.y_2 state is built from the client's fields, stored in k and started with j.
     * Waiters are then signalled through b, all while lock a is still held, so they see the state
     * only after it is in place.
     */
    override fun e() {
        val client = target as J5.D_2
        client.a.lock()
        try {
            val state = J5.y_2(
                client,
                client.h,
                client.i,
                client.d,
                client.j,
                client.a,
                client.c
            )
            client.k = state
            state.j()
            client.b.signalAll()
        } finally {
            client.a.unlock()
        }
    }

    /**
     * This calls g on every value in client.f and then replaces client.m.p with an empty set. It
     * takes no lock.
     */
    override fun j() {
        val client = target as J5.D_2
        for (entry in client.f.values as Collection<I5.e_2>) {
            entry.g()
        }
        client.m.p = Collections.emptySet()
    }

    /**
     * A controller counts only when both b(workSpec) and c on its current value are true. Matching
     * controllers are logged by class name, and the method returns true only when none matched.
     * For example, if two controllers match, one line "Work <id> constrained by X, Y" is logged
     * and false is returned. An empty controller list returns true.
     */
    fun checkConstraints(workSpec: P2.r_2): Boolean {
        val controllers = target as List<*>
        val destination = ArrayList<M2.d_2>()
        for (element in controllers) {
            val controller = element as M2.d_2
            if (controller.b(workSpec) && controller.c(controller.a.a())) {
                destination.add(controller)
            }
        }
        val list = destination
        if (!list.isEmpty()) {
            androidx.work.y_2.d().a(
                L2.l.a,
                "Work " + workSpec.a + " constrained by " + list.joinToString { it.javaClass.simpleName }
            )
        }
        return list.isEmpty()
    }

    override fun l(result: H5.b_2, flags: I5.g_2, reason: Boolean) {}

    /**
     * The target must be a ParameterizedType whose first argument is a Class. For example,
     * EnumSet<Color> yields an empty EnumSet of Color. A raw EnumSet, or a type-variable argument,
     * throws JsonIOException, and a non-enum class makes EnumSet.noneOf throw ClassCastException.
     */
    override fun construct(): Any {
        val enumSetType: Type = target as Type
        if (enumSetType !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: $enumSetType")
        }
        val elementType = enumSetType.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: $enumSetType")
        }
        @Suppress("UNCHECKED_CAST")
        val noneOf = EnumSet.noneOf(elementType as Class<Nothing>)
        return noneOf
    }

    /**
     * A new A7.e_2 is built from the encoder's four fields to write into a StringWriter. It
     * encodes the object with h, then calls j and flushes. An IOException is swallowed, so
     * whatever was written before the failure is returned.
     */
    fun toJson(obj: Any?): String {
        val writer = StringWriter()
        try {
            val encoder = target as A7.d_2
            val context = A7.e_2(writer, encoder.a, encoder.b, encoder.c, encoder.d)
            context.h(obj)
            context.j()
            context.b.flush()
        } catch (th: IOException) {
        }
        return writer.toString()
    }
}
