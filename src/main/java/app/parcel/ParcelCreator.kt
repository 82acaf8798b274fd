/*
 * Rebuilds app objects and two library types from Android Parcels, picking the layout by the
 * integer kind fixed when the creator is built. Kinds 0, 1 and 3 read a tagged block bounded by a
 * position from CallHelper. Each field header's id is matched against a fixed set and unknown ids
 * are skipped, so field order inside the block does not matter. The other kinds read values
 * strictly in sequence, so the read order is the wire format and must match how each type writes
 * itself. Some layouts embed other types through their own CREATOR objects or readParcelable, so
 * one parcel can pass through several creators, and newArray maps each kind to the same element
 * type that createFromParcel builds for it.
 */
package app.parcel

import helpers.RecomposeHelpers
import holders.ContactItemHolder
import callbacks.CallbackName
import callbacks.IntentHolder
import values.ContactValue
import parcelreader.CallHelper
import app.parcel.creators.AccountContact
import app.parcel.creators.AccountSettings
import app.parcel.creators.AccountSnapshot
import app.parcel.creators.BlockedNumber
import app.parcel.creators.ContactNumber
import app.parcel.creators.ContactRecord
import app.parcel.creators.ContactSnapshot
import app.parcel.creators.ContactStyle
import app.parcel.creators.ContactSummary
import app.parcel.creators.ContactDetail
import app.parcel.creators.EventRecord
import app.parcel.creators.EventType
import app.parcel.creators.FallbackRecord
import app.parcel.creators.GroupRecord
import app.parcel.creators.GroupSnapshot
import app.parcel.creators.GroupType
import app.parcel.creators.LinkedPhone
import app.parcel.creators.NoteRecord
import app.parcel.creators.PhoneEnumFour
import app.parcel.creators.PhoneEnumOne
import app.parcel.creators.PhoneEnumThree
import app.parcel.creators.PhoneEnumTwo
import app.parcel.creators.PhoneLink
import app.parcel.creators.PhoneNumberEntry
import app.parcel.creators.PhoneNumberRecord
import app.parcel.creators.PhotoRecord
import app.parcel.creators.ProfilePhoto
import app.parcel.creators.ProfileRecord
import app.parcel.creators.ProfileTag
import app.parcel.creators.RawContact
import app.parcel.creators.SyncState
import app.parcel.creators.TextEntry
import app.parcel.creators.TextRecord

import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope

import java.util.Date

/**
 * One Parcelable.Creator serves many types. The kind picks the branch in both methods, and any
 * value outside 0 to 28 falls through to the FallbackRecord layout instead of failing.
 */
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Each branch consumes its object's values starting at the parcel's current position, so a
     * nested call leaves the position where the enclosing layout expects its next value.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            0 -> {
                // The returned position bounds the loop below, and every field must start before
                // it.
                val end = CallHelper.readObjectEnd(parcel)
                // Fields that never appear keep these defaults: a block holding only field 1
                // yields number 0, and an absent string stays null.
                var text: String? = null
                var number = 0
                // Dispatching by id lets fields arrive in any order. A repeated id overwrites the
                // earlier value, because the last read wins.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // the field id is the low 16 bits of the header
                    when (header and 0xFFFF) {
                        1 -> text = CallHelper.readString(parcel, header)
                        2 -> number = CallHelper.readInt(parcel, header)
                        else -> CallHelper.skipField(parcel, header)
                    }
                }
                // This runs after the loop, so the position is checked against the bound from
                // readObjectEnd once every field has been read or skipped.
                CallHelper.ensureAtEnd(parcel, end)
                SQLiteConnectionWrapper(text, number)
            }

            // The twelve known ids map one to one onto the twelve constructor arguments, in id
            // order.
            1 -> {
                val end = CallHelper.readObjectEnd(parcel)
                var text: String? = null
                var text1: String? = null
                var text2: String? = null
                var text3: String? = null
                var value: Uri? = null
                var text4: String? = null
                var text5: String? = null
                var list: ArrayList<Scope>? = null
                var text6: String? = null
                var text7: String? = null
                // When the block lacks them, field 8 defaults to 0L and field 1 defaults to 0.
                var longValue = 0L
                var number = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // the field id is the low 16 bits of the header
                    when (header and 0xFFFF) {
                        // Id 1 goes into number, which is the first constructor argument even
                        // though it is declared last among these locals.
                        1 -> number = CallHelper.readInt(parcel, header)
                        2 -> text = CallHelper.readString(parcel, header)
                        3 -> text1 = CallHelper.readString(parcel, header)
                        4 -> text2 = CallHelper.readString(parcel, header)
                        5 -> text3 = CallHelper.readString(parcel, header)
                        // The nested Uri is rebuilt through Uri.CREATOR and cast to a nullable
                        // Uri, so a missing value stays null.
                        6 -> value = CallHelper.readParcelable(parcel, header, Uri.CREATOR) as Uri?
                        7 -> text4 = CallHelper.readString(parcel, header)
                        8 -> longValue = CallHelper.readLong(parcel, header)
                        9 -> text5 = CallHelper.readString(parcel, header)
                        // Id 10 carries a typed list whose elements are built by Scope.CREATOR.
                        10 -> list = CallHelper.readTypedList(parcel, header, Scope.CREATOR)
                        11 -> text6 = CallHelper.readString(parcel, header)
                        12 -> text7 = CallHelper.readString(parcel, header)
                        else -> CallHelper.skipField(parcel, header)
                    }
                }
                CallHelper.ensureAtEnd(parcel, end)
                // Arguments follow field ids 1 through 12. For example, value from id 6 is the
                // sixth argument and longValue from id 8 is the eighth.
                GoogleSignInAccount(
                    number,
                    text,
                    text1,
                    text2,
                    text3,
                    value,
                    text4,
                    longValue,
                    text5,
                    list,
                    text6,
                    text7,
                )
            }

            // The holder's constructor reads from the parcel first, and the trailing int is read
            // into value afterwards, so the writer must put that int after everything the
            // constructor consumes.
            2 -> ContactItemHolder(parcel).apply { value = parcel.readInt() }
            3 -> {
                val end = CallHelper.readObjectEnd(parcel)
                var intent: Intent? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // the field id is the low 16 bits of the header
                    when (header and 0xFFFF) {
                        1 -> intent = CallHelper.readParcelable(parcel, header, Intent.CREATOR) as Intent?
                        else -> CallHelper.skipField(parcel, header)
                    }
                }
                CallHelper.ensureAtEnd(parcel, end)
                // A block with no id 1 gives a holder whose intent is null.
                IntentHolder(intent)
            }

            // Only a strong binder is read; this kind has no tagged block and no length.
            4 -> CallbackName(parcel.readStrongBinder())
            // This sequential layout reads three longs, two int-encoded booleans, an optional
            // enum, nine strings and a final boolean, and any nonzero int reads as true. The
            // optional enum is a presence int followed by the constant's name. A zero flag gives
            // null and consumes no string, a present but null name throws at the !!, and an
            // unknown name makes valueOf throw IllegalArgumentException. Kind 14 uses exactly the
            // same layout.
            5 -> ContactRecord(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) PhoneEnumThree.valueOf(parcel.readString()!!) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
            )

            6 -> {
                // The locals fix the read order: the long comes first on the wire but is the
                // second constructor argument, and the first string becomes the first argument.
                val id = parcel.readLong()
                val text = parcel.readString()
                val text1 = parcel.readString()
                // For example, a parcel holding 7, "a", "b", 1 gives BlockedNumber("a", 7, "b",
                // true).
                BlockedNumber(
                    text,
                    id,
                    text1,
                    parcel.readInt() != 0,
                )
            }

            // This reads a long and a string, then a counted list of ProfileTag and two strings. A
            // serializable Date that may be null follows, then a ProfilePhoto built in place after
            // a presence flag and a nullable long behind its own flag. Two parcelables resolved
            // with this class's loader come next, then a nullable boolean written as flag and then
            // value, and a final boolean.
            7 -> ProfileRecord(
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt().let { count ->
                    ArrayList<ProfileTag>(count).apply {
                        // The helper takes the running index and returns the next one, and the
                        // loop stops once that equals count. A count of 0 never calls it.
                        var index = 0
                        while (index != count) index = RecomposeHelpers.addFromParcel(ProfileTag.CREATOR, parcel, this, index, 1)
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() != 0) ProfilePhoto.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readParcelable(ProfileRecord::class.java.classLoader),
                parcel.readParcelable(ProfileRecord::class.java.classLoader),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readInt() != 0,
            )

            // Kind 16 uses the same layout: three longs, two booleans, an optional PhoneEnumTwo
            // stored by name, two strings and a boolean.
            8 -> PhoneNumberRecord(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) PhoneEnumTwo.valueOf(parcel.readString()!!) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
            )

            // Kind 17 shares this layout. The optional ContactStyle is read in place by
            // ContactStyle.CREATOR after its presence flag, so its values sit directly between the
            // string and the final boolean.
            9 -> PhoneLink(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) PhoneEnumFour.valueOf(parcel.readString()!!) else null,
                parcel.readString(),
                if (parcel.readInt() != 0) ContactStyle.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0,
            )

            // The leading nullable int takes two ints when present (a flag of 1, then the value)
            // and one int when absent, so every later read shifts by one slot depending on that
            // flag.
            10 -> ContactStyle(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
            )

            // Kind 18 reads the identical sequence. Its single parcelable is resolved with this
            // class's loader.
            11 -> AccountSettings(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable(AccountSettings::class.java.classLoader),
                parcel.readString(),
                parcel.readInt() != 0,
            )

            // The optional long uses the presence-flag form, so a zero flag skips the long
            // entirely.
            12 -> SyncState(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readInt() != 0,
            )

            // Kind 19 uses the same layout, with the optional GroupType stored by name.
            13 -> GroupRecord(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) GroupType.valueOf(parcel.readString()!!) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
            )

            // This is the layout of kind 5 value for value; only the type built differs.
            14 -> ContactSnapshot(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) PhoneEnumThree.valueOf(parcel.readString()!!) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
            )

            // This mirrors kind 7, except that the object right after the Date is read with
            // readParcelable rather than through a CREATOR behind a presence flag. The two layouts
            // are therefore not interchangeable.
            15 -> AccountContact(
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt().let { count ->
                    ArrayList<RawContact>(count).apply {
                        // The RawContact list is filled the same index-driven way as the
                        // ProfileTag list in kind 7.
                        var index = 0
                        while (index != count) index = RecomposeHelpers.addFromParcel(RawContact.CREATOR, parcel, this, index, 1)
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readParcelable(AccountContact::class.java.classLoader),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readParcelable(AccountContact::class.java.classLoader),
                parcel.readParcelable(AccountContact::class.java.classLoader),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readInt() != 0,
            )

            // The layout matches kind 8.
            16 -> PhoneNumberEntry(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) PhoneEnumTwo.valueOf(parcel.readString()!!) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
            )

            // The layout matches kind 9, including the in-place ContactStyle.
            17 -> LinkedPhone(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) PhoneEnumFour.valueOf(parcel.readString()!!) else null,
                parcel.readString(),
                if (parcel.readInt() != 0) ContactStyle.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0,
            )

            // The layout matches kind 11.
            18 -> AccountSnapshot(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable(AccountSnapshot::class.java.classLoader),
                parcel.readString(),
                parcel.readInt() != 0,
            )

            // The layout matches kind 13.
            19 -> GroupSnapshot(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) GroupType.valueOf(parcel.readString()!!) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
            )

            // This is like kind 5 but has no enum flag: nine strings follow the two booleans
            // directly, then the final boolean.
            20 -> ContactSummary(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
            )

            // This minimal layout is shared with kinds 22 and 28 and with the fallback: three
            // longs, two booleans, one string and one boolean.
            21 -> TextRecord(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
            )

            // It reads the same seven values as kind 21.
            22 -> TextEntry(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
            )

            // Each of the two nullable booleans costs two ints when present and one when absent.
            // They sit around a parcelable resolved with this class's loader.
            23 -> PhotoRecord(
                parcel.readLong(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readParcelable(PhotoRecord::class.java.classLoader),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readInt() != 0,
            )

            // Seven strings sit between the two leading booleans and the final one, with no enum
            // flag.
            24 -> ContactDetail(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
            )

            // This is the only layout that uses PhoneEnumOne, and three strings follow it.
            25 -> ContactNumber(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) PhoneEnumOne.valueOf(parcel.readString()!!) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
            )

            // RawContact has the largest layout here, mixing single parcelables, counted lists and
            // a map.
            26 -> {
                // One loader serves every nested read in this branch, so nested types must be
                // loadable from the loader that loaded RawContact.
                val loader = RawContact::class.java.classLoader

                // Reads a count followed by that many parcelables, each written on its own.
                fun <T> readList(): ArrayList<T> {
                    // A count of 0 yields an empty list and reads nothing more.
                    val count = parcel.readInt()
                    val list = ArrayList<T>(count)
                    for (index in 0 until count) {
                        // The element type T is inferred from each constructor parameter. Under
                        // erasure the cast checks nothing here, so a mismatched element shows up
                        // only where it is later used as T.
                        @Suppress("UNCHECKED_CAST")
                        list.add(parcel.readParcelable<Parcelable>(loader) as T)
                    }
                    return list
                }

                // The argument order is the wire order, because each readList call consumes its
                // own count and elements before the next argument is evaluated.
                RawContact(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readParcelable(loader),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    readList(),
                    readList(),
                    readList(),
                    readList(),
                    readList(),
                    parcel.readParcelable(loader),
                    parcel.readParcelable(loader),
                    parcel.readParcelable(loader),
                    parcel.readParcelable(loader),
                    parcel.readParcelable(loader),
                    readList(),
                    parcel.readParcelable(loader),
                    readList(),
                    parcel.readParcelable(loader),
                    readList(),
                    parcel.readInt().let { count ->
                        LinkedHashMap<String?, ContactValue>(count).apply {
                            // Each entry is read as a key string followed by a ContactValue built
                            // in place, and null keys are accepted. LinkedHashMap keeps read
                            // order, and a repeated key replaces the earlier value while keeping
                            // its first position. For example, keys "a", "b", "a" give two
                            // entries, with "a" first holding the third value.
                            repeat(count) {
                                put(parcel.readString(), ContactValue.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt() != 0,
                )
            }

            // This has the same shape as kind 8, with an optional EventType stored by name.
            27 -> EventRecord(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) EventType.valueOf(parcel.readString()!!) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
            )

            // It reads the same seven values as kind 21, and the fallback branch below reads this
            // layout too.
            28 -> NoteRecord(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
            )

            else -> FallbackRecord(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
            )
        }
    }

    /**
     * The suppression covers the final cast from a typed array to Array<Any?>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // Each branch must name the same type that createFromParcel builds for that kind,
        // including FallbackRecord for unknown kinds.
        return when (kind) {
            // The array keeps its runtime element type after the cast, so storing an object of
            // another type in it throws ArrayStoreException.
            0 -> arrayOfNulls<SQLiteConnectionWrapper>(size)
            1 -> arrayOfNulls<GoogleSignInAccount>(size)
            2 -> arrayOfNulls<ContactItemHolder>(size)
            3 -> arrayOfNulls<IntentHolder>(size)
            4 -> arrayOfNulls<CallbackName>(size)
            5 -> arrayOfNulls<ContactRecord>(size)
            6 -> arrayOfNulls<BlockedNumber>(size)
            7 -> arrayOfNulls<ProfileRecord>(size)
            8 -> arrayOfNulls<PhoneNumberRecord>(size)
            9 -> arrayOfNulls<PhoneLink>(size)
            10 -> arrayOfNulls<ContactStyle>(size)
            11 -> arrayOfNulls<AccountSettings>(size)
            12 -> arrayOfNulls<SyncState>(size)
            13 -> arrayOfNulls<GroupRecord>(size)
            14 -> arrayOfNulls<ContactSnapshot>(size)
            15 -> arrayOfNulls<AccountContact>(size)
            16 -> arrayOfNulls<PhoneNumberEntry>(size)
            17 -> arrayOfNulls<LinkedPhone>(size)
            18 -> arrayOfNulls<AccountSnapshot>(size)
            19 -> arrayOfNulls<GroupSnapshot>(size)
            20 -> arrayOfNulls<ContactSummary>(size)
            21 -> arrayOfNulls<TextRecord>(size)
            22 -> arrayOfNulls<TextEntry>(size)
            23 -> arrayOfNulls<PhotoRecord>(size)
            24 -> arrayOfNulls<ContactDetail>(size)
            25 -> arrayOfNulls<ContactNumber>(size)
            26 -> arrayOfNulls<RawContact>(size)
            27 -> arrayOfNulls<EventRecord>(size)
            28 -> arrayOfNulls<NoteRecord>(size)
            else -> arrayOfNulls<FallbackRecord>(size)
        } as Array<Any?>
    }
}
