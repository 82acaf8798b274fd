/*
 * One class plays several unrelated roles. The constructor used fixes an integer kind and fills
 * four untyped slots, and each method casts those slots back to the types its role expects. The
 * roles are: view bindings built by the companion functions; a JavaScript call made when an engine
 * is ready (a_5); a completion step that disables a holder and registers a target (c); a
 * descriptor catalog filled once per owner; a grouping of entry records into folders that can be
 * cancelled; and four maps of parsers and serializers. Methods never check kind, so callers must
 * use only the methods that match the constructor they used, or a cast throws ClassCastException.
 */
package app.views

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.parcel.creators.AccountRecord
import app.parcel.creators.EntryRecord
import app.parcel.creators.Folder

import app.resource.ViewIds
import app.resources2.ListItemIds

import com.google.android.gms.internal.ads.AB
import com.google.android.gms.internal.ads.CB
import com.google.android.gms.internal.ads.Ja_2
import com.google.android.gms.internal.ads.La_2
import com.google.android.gms.internal.ads.Oa_2
import com.google.android.gms.internal.ads.Qh
import com.google.android.gms.internal.ads.S9_2
import com.google.android.gms.internal.ads.Ta_2
import com.google.android.gms.internal.ads.UB
import com.google.android.gms.internal.ads.Ua
import com.google.android.gms.internal.ads.Vo
import com.google.android.gms.internal.ads.WB
import com.google.android.gms.internal.ads.Wx
import com.google.android.gms.internal.ads.Yo
import com.google.android.gms.internal.ads.bq
import com.google.android.gms.internal.ads.cj
import com.google.android.gms.internal.ads.fu
import com.google.android.gms.internal.ads.gt
import com.google.android.gms.internal.ads.jC
import com.google.android.gms.internal.ads.kC
import com.google.android.gms.internal.ads.lC
import com.google.android.gms.internal.ads.ne
import com.google.android.gms.internal.ads.ny
import com.google.android.gms.internal.ads.pe
import com.google.android.gms.internal.ads.st
import com.google.android.gms.internal.ads.tt
import com.google.android.gms.internal.ads.uf
import com.google.android.gms.internal.ads.xt
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.simplemobiletools.commons.views.MyTextView

import pipeline.Sink
import pipeline.Target
import state.Holder
import tracking.Tracker
import sorting.Order
import customdata.Registry
import storage.Store

import java.security.GeneralSecurityException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import org.json.JSONObject

/**
 * Each slot means something only in the layout one constructor wrote; the same slot holds a view
 * in one kind, a map in another and a lambda in a third.
 */
class ViewHolder : pe, fu {
    // Selects which role this instance plays; the other fields hold that role's state.
    val kind: Int
    /**
     * In kind 9, first holds serializers, second parsers, third lite serializers and fourth lite
     * parsers, each keyed by a pair built from the registered entry.
     */
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var fourth: Any? = null

    constructor(
        view: View,
        id: uf,
        name: Qh,
        details: tt,
    ) {
        this.kind = 6
        this.second = view
        this.fourth = id
        this.first = name
        this.third = details
    }

    /**
     * Runs once the engine is resolved. It reads the kind 5 layout: signals in first, raw
     * arguments in second, the function in third and the context in fourth.
     */
    override fun a_5(result: Any?) {
        val javaScriptEngine = result as La_2
        ads.log.A_2.k("callJs > getEngine: Promise fulfilled")
        val args = this.second
        val function = this.third as ne
        val appId = this.fourth as Ua
        val adSelectionSignals = this.first as Ja_2
        try {
            l5.k.B.c
            // Each call gets a fresh random id. The same id is the key handed to S9_2.zzo.a with
            // the Ta_2 built from context, signals and function, and it is also the "id" field of
            // the payload. This lets the pending entry and the call sent to the engine be matched.
            val uuid: String = UUID.randomUUID().toString()
            S9_2.zzo.a(
                uuid,
                Ta_2(
                    appId,
                    adSelectionSignals,
                    function,
                ),
            )
            val payload = JSONObject()
            payload.put("id", uuid)
            // The raw arguments are converted by the context's d_3 before being sent, and the
            // engine function to call is the context's b.
            payload.put("args", (appId.d_3 as Oa_2).k_3(args))
            val functionName = appId.b as String?
            javaScriptEngine.k(functionName, payload)
        } catch (argumentException: Exception) {
            // Any failure in registration, conversion or the engine call is reported to the
            // function first and then logged. I() on the signals sits in finally, so it runs even
            // if reporting or logging throws.
            try {
                function.d(argumentException)
                q5.i_2.e("Unable to invokeJavascript", argumentException)
            } finally {
                adSelectionSignals.I()
            }
        }
    }

    /**
     * Kind 4 starts with no successor in fourth, so c ends after its own work unless another
     * ViewHolder is assigned there later.
     */
    constructor(sink: Sink, holder: Holder, target: Target) {
        this.kind = 4
        this.first = sink
        this.second = holder
        this.third = target
        this.fourth = null
    }

    /**
     * For kind 4, the holder is disabled before the target is registered, and the call then passes
     * down the chain of ViewHolders linked through fourth. Each link adds one stack frame, so a
     * long chain grows the stack. Every other kind goes to the else branch, which expects the
     * bq/xt/st/Vo layout.
     */
    override fun c() {
        when (kind) {
            4 -> {
                (second as Holder).enabled = false
                (first as Sink).register(third as Target)
                val target = fourth as ViewHolder?
                if (target != null) {
                    target.c()
                }
            }
            else -> {
                val sender = (first as bq).e as Yo
                val request = second as xt?
                val response = third as st?
                val callback = fourth as Vo?
                sender.a(request, response, callback)
            }
        }
    }

    /**
     * This is the only constructor whose slot layout matches what a_5 reads.
     */
    constructor(context: Ua, ref: Ja_2, value: Any?, function: ne) {
        this.kind = 5
        this.first = ref
        this.second = value
        this.third = function
        this.fourth = context
    }

    /**
     * The concurrent map in fourth serves as a set of owners whose metadata has already been added
     * to the catalog.
     */
    constructor(loader: nb.a_2, parser: qb.b_2, catalog: rb.b_2) {
        this.kind = 12
        this.first = loader
        this.second = parser
        this.third = catalog
        this.fourth = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Uses double-checked loading. The lock-free containsKey keeps repeat calls cheap, and the
     * recheck inside synchronized ensures only one thread loads a given owner. The owner is marked
     * only after all of its items reach the catalog. If loading or parsing throws, nothing is
     * marked and a later call tries again. Both exception types are rethrown as
     * IllegalStateException with the owner in the message. The same catalog object is returned for
     * every owner.
     */
    fun loadDescriptor(owner: String): rb.e_2 {
        val source = fourth as ConcurrentHashMap<String, String>
        if (!source.containsKey(owner)) {
            synchronized(this) {
                if (!source.containsKey(owner)) {
                    val items = try {
                        val stream = (first as nb.a_2).loadMetadata(owner)
                        qb.b_2.a(stream)
                    } catch (e: IllegalArgumentException) {
                        throw IllegalStateException("Failed to read file $owner", e)
                    } catch (e: IllegalStateException) {
                        throw IllegalStateException("Failed to read file $owner", e)
                    }
                    for (item in items as Collection<nb.i_2>) {
                        (third as rb.e_2).d(item)
                    }
                    source.put(owner, owner)
                }
            }
        }
        return third as rb.e_2
    }

    /**
     * Kind 1. The lambda in second is a cancel check, polled before starting, after each entry,
     * after each folder and once more at the end. Any true result returns an empty list, never a
     * partial one.
     */
    fun buildList(): List<Any> {
        val collect = second as () -> Boolean
        if (collect()) {
            return emptyList()
        } else {
            // LinkedHashMap keeps the groups in the order their first entry appears. Entries with
            // a null groupId form their own group under the null key.
            val linkedHashMap = LinkedHashMap<Long?, MutableList<AccountRecord>>()
            val values = (this.fourth as Map<*, *>).values
            val iterator = values.iterator()
            while (iterator.hasNext()) {
                val entry: EntryRecord = iterator.next() as EntryRecord
                val groupKey: Long? = entry.groupId
                var group = linkedHashMap[groupKey]
                if (group == null) {
                    group = mutableListOf()
                    linkedHashMap[groupKey] = group
                }
                // toList and toMap copy each collection, so later changes to an entry's lists do
                // not reach the AccountRecord built from it.
                val phones = entry.phones.toList()
                val emails = entry.emails.toList()
                val addresses = entry.addresses.toList()
                val events = entry.events.toList()
                val websites = entry.websites.toList()
                val schedule = entry.schedule
                val policy = entry.policy
                val syncMode = entry.syncMode
                val lock = entry.lock
                val notes = entry.notes.toList()
                val status = entry.status
                val groups = entry.groups.toList()
                val tier = entry.tier
                val relations = entry.relations.toList()
                val extras = entry.extras.toMap()
                val priority = entry.priority
                val displayName = entry.displayName
                val sourceName = entry.sourceName
                val rowId = entry.rowId
                val groupId = entry.groupId
                val account = entry.account
                val accountType = entry.accountType
                val starred = entry.starred
                // The AccountRecord arguments follow the constructor's own order, which differs
                // from the order the values were read above. Moving a value means checking its
                // position here.
                group.add(AccountRecord(
                    rowId,
                    groupId,
                    account,
                    accountType,
                    displayName,
                    sourceName,
                    phones,
                    emails,
                    addresses,
                    events,
                    websites,
                    schedule,
                    policy,
                    syncMode,
                    priority,
                    lock,
                    notes,
                    status,
                    groups,
                    tier,
                    relations,
                    extras,
                    starred
                ))
                if (collect()) {
                    return emptyList()
                }
            }

            val arrayList = mutableListOf<Folder>()
            val folders = (this.third as Map<*, *>).values
            for (value in folders) {
                val folder: Folder = value as Folder
                // remove rather than get hands each group to at most one folder. Example: entries
                // A(g1), B(g2), C(g1) and folders F1(g1), F2(g1), F3(g3) give F1 [A, C], F2 [] and
                // F3 []. B matches no folder and does not appear in the result.
                var entries: List<AccountRecord>? = linkedHashMap.remove(folder.groupId)
                if (entries == null) {
                    entries = emptyList()
                }

                // Each folder is replaced by a copy holding its entries sorted with Order(4). The
                // remaining arguments are passed to Folder.copy as shown.
                arrayList.add(
                    Folder.copy(
                        folder,
                        entries.sortedWith(Order(4)),
                        null,
                        null,
                        null,
                        false,
                        4091
                    )
                )
                if (collect()) {
                    return emptyList()
                }
            }

            return if (collect()) emptyList() else arrayList
        }
    }

    /**
     * The key is built from b then a. A second registration under an existing key is accepted only
     * if equals holds in both directions, which also catches an equals that is not symmetric. In
     * that case the first instance stays stored. Otherwise GeneralSecurityException is thrown and
     * the map is left unchanged.
     */
    @Throws(GeneralSecurityException::class)
    fun registerParser(parser: AB) {
        val keyType: jC = jC(parser.b, parser.a)
        val parsers: HashMap<Any?, Any?> = second as HashMap<Any?, Any?>
        if (parsers.containsKey(keyType)) {
            val existingEntry = parsers[keyType] as AB
            if (existingEntry != parser || parser != existingEntry) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal parser for already existing " +
                            "object of type: " + keyType.toString()
                )
            }
        } else {
            parsers[keyType] = parser
        }
    }

    /**
     * Same rule as registerParser, applied to the serializer map in first, with the key built from
     * a then b.
     */
    @Throws(GeneralSecurityException::class)
    fun registerSerializer(entry: CB) {
        val keyType: kC = kC(entry.a, entry.b)
        val collections: HashMap<Any?, Any?> = first as HashMap<Any?, Any?>
        if (collections.containsKey(keyType)) {
            val existingEntry: CB = collections[keyType] as CB
            if (existingEntry != entry || entry != existingEntry) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal serializer for already" + " existing object of type: "
                            + keyType.toString()
                )
            }
        } else {
            collections[keyType] = entry
        }
    }

    /**
     * Same rule, applied to the lite parser map in fourth, with the key built from b then a.
     */
    @Throws(GeneralSecurityException::class)
    fun registerLiteParser(entry: UB) {
        val keyType: jC = jC(entry.b, entry.a)
        val parsers: HashMap<Any?, Any?> = fourth as HashMap<Any?, Any?>
        if (parsers.containsKey(keyType)) {
            val existingEntry = parsers[keyType] as UB
            if (existingEntry != entry || entry != existingEntry) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal parser for already existing " +
                            "object of type: " + keyType.toString()
                )
            }
        } else {
            parsers[keyType] = entry
        }
    }

    /**
     * Uses none of the instance's slots; it only wraps the given set.
     */
    fun wrapSet(presorted: Set<Any?>): cj {
        return cj(presorted)
    }

    /**
     * Same rule, applied to the lite serializer map in third, with the key built from a then b.
     */
    @Throws(GeneralSecurityException::class)
    fun registerLiteSerializer(entry: WB) {
        val keyType: kC = kC(entry.a, entry.b)
        val map = third as HashMap<Any?, Any?>
        if (map.containsKey(keyType)) {
            val existingEntry: WB = map[keyType] as WB
            if (existingEntry != entry || entry != existingEntry) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal serializer for already" + " existing object of type: "
                            + keyType.toString()
                )
            }
        } else {
            map[keyType] = entry
        }
    }

    /**
     * this is passed to SQLiteConnectionWrapper before fourth is assigned, so the wrapper must not
     * read fourth while it is being built. Only the Tracker created with 23 is kept in a slot.
     */
    constructor(context: o2.w_2) {
        this.kind = 0
        this.third = Store()
        this.first = context
        this.second = SQLiteConnectionWrapper(this, context)
        Tracker(context, 21)
        Tracker(context, 22)
        this.fourth = Tracker(context, 23)
    }

    /**
     * Only kind 9 gets four empty maps; for every other kind all slots stay null until assigned.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind == 9) {
            this.first = HashMap<Any?, Any?>()
            this.second = HashMap<Any?, Any?>()
            this.third = HashMap<Any?, Any?>()
            this.fourth = HashMap<Any?, Any?>()
        }
    }

    /**
     * Each map from the lC is copied into a new HashMap. Registrations made here do not change the
     * lC's maps, but both still refer to the same entry objects.
     */
    constructor(registry: lC) {
        this.kind = 9
        this.first = HashMap<Any?, Any?>(registry.a)
        this.second = HashMap<Any?, Any?>(registry.b)
        this.third = HashMap<Any?, Any?>(registry.c)
        this.fourth = HashMap<Any?, Any?>(registry.d)
    }

    /**
     * The folder and entry maps start empty, and buildList reads them, so they must be filled
     * before it is called. The registry in first is not read by buildList.
     */
    constructor(customDataRegistry: Registry, cancel: () -> Boolean) {
        this.kind = 1
        val folders = LinkedHashMap<Any?, Any?>()
        val entries = LinkedHashMap<Any?, Any?>()
        this.first = customDataRegistry
        this.second = cancel
        this.third = folders
        this.fourth = entries
    }

    /**
     * With no params, the handle falls back to ny.e instead of being derived through Wx.u.
     */
    constructor(params: ny?, green: gt, blue: gt, alpha: gt) {
        this.kind = 8
        val handle: Wx
        if (params != null) {
            handle = Wx.u(params)
        } else {
            Wx.b
            handle = ny.e
        }

        this.first = handle
        this.second = green
        this.third = blue
        this.fourth = alpha
    }

    /**
     * Generic form used by the binding functions, which pass kinds 2 and 11 with the root view
     * first.
     */
    constructor(
        record: Any?,
        folder: Any?,
        group: Any?,
        pair: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.first = record
        this.second = folder
        this.third = group
        this.fourth = pair
    }

    companion object {
        @JvmStatic
        fun bindPhoneEntry(view: View): ViewHolder {
            var id: Int = ViewIds.et_phone_number
            val phoneNumber = ViewBindings.findChildViewById<TextInputEditText>(view, id)
            if (phoneNumber != null) {
                id = ViewIds.et_phone_number_type
                val numberType = ViewBindings.findChildViewById<MaterialAutoCompleteTextView>(view, id)
                if (numberType != null) {
                    id = ViewIds.img_remove
                    val remove = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (remove != null) {
                        id = ViewIds.tl_phone_number
                        if (ViewBindings.findChildViewById<TextInputLayout>(view, id) != null) {
                            id = ViewIds.tl_phone_number_type
                            if (ViewBindings.findChildViewById<TextInputLayout>(view, id) != null) {
                                return ViewHolder(view as ConstraintLayout, phoneNumber, numberType, remove, 2)
                            }
                        }
                    }
                }
            }

            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        @JvmStatic
        fun bindListItem(view: View): ViewHolder {
            var id: Int = ListItemIds.list_item_details
            val details = ViewBindings.findChildViewById<MyTextView>(view, id)
            if (details != null) {
                val layout = view as RelativeLayout
                id = ListItemIds.list_item_icon
                val icon = ViewBindings.findChildViewById<ImageView>(view, id)
                if (icon != null) {
                    id = ListItemIds.list_item_name
                    val name = ViewBindings.findChildViewById<MyTextView>(view, id)
                    if (name != null) {
                        id = ListItemIds.list_item_text_holder
                        if (ViewBindings.findChildViewById<RelativeLayout>(view, id) != null) {
                            return ViewHolder(layout, details, icon, name, 11)
                        }
                    }
                }
            }

            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
