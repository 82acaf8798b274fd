/*
 * Rebuilds parcelled records from one Parcelable.Creator whose integer kind picks both the
 * decoding branch in createFromParcel and the array element type in newArray, for 29 numbered
 * kinds plus a fallback. Kinds 0 to 27 read positional layouts: each field is taken in a fixed
 * order, and booleans, optional values and list sizes all travel as ints. Kinds 13, 23 and 26
 * assemble whole contact states by calling each nested type's CREATOR on the same parcel in
 * sequence. Kind 28 and the fallback instead walk a bounded region of tagged fields. All reads
 * share the parcel's one read position, so each branch must consume exactly what was written, in
 * the same order.
 */
package app.parcel.creators

import android.accounts.Account
import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import app.parcel.extras.ExtraFieldDraft
import app.parcel.extras.StoredExtraField

// One creator shared by several parcelable types; kind selects which type is read.
class TypedParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Each branch advances the parcel's read position. A branch that reads one field too many or
     * too few shifts every later read, including the reads of any caller that embedded this value.
     * Any kind outside 0 to 28, negatives included, lands in the final branch.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        // Layout: three longs, two int-encoded booleans, nine nullable strings, then one trailing
        // boolean. Any int other than 0 decodes as true, so both 1 and -1 give true. The prefix of
        // three longs and two booleans recurs in kinds 17, 18, 20, 21, 22, 24, 25 and 27, but not
        // in 19.
        0 -> StoredFormData(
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
            parcel.readInt() != 0
        )
        // An optional enum is sent as a presence int followed by the constant's name. A presence
        // of 0 yields null and reads no string. When the presence int is non-zero, a null name
        // makes !! throw NullPointerException, and an unknown name makes valueOf throw
        // IllegalArgumentException. So a renamed PhoneEnumThree constant can no longer be read
        // from parcels that carry the old name.
        1 -> AddressDraft(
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
            parcel.readInt() != 0
        )
        // Two nullable strings and one boolean, with no presence ints, because readString already
        // returns null where a null string was written.
        2 -> BlockNumberRecord(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
        )
        // Uses the same optional-enum encoding as kind 1, here with PhoneEnumTwo, followed by two
        // strings and the two trailing booleans that most Draft kinds end with.
        3 -> EmailDraft(
            if (parcel.readInt() != 0) PhoneEnumTwo.valueOf(parcel.readString()!!) else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
        // When its presence int is non-zero, the nested EventDate is read in place through its
        // CREATOR. No class name is stored, so its fields sit inline between the label string and
        // the two trailing booleans.
        4 -> EventDraft(
            if (parcel.readInt() != 0) PhoneEnumFour.valueOf(parcel.readString()!!) else null,
            parcel.readString(),
            if (parcel.readInt() != 0) EventDate.CREATOR.createFromParcel(parcel) else null,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
        // An optional Long is a presence int followed by the value. With presence 0 the long is
        // not read at all, so the next int is taken as the first boolean.
        5 -> GroupDraft(
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
        // RelationType uses the same presence-then-name encoding, with the same exceptions for a
        // null or unknown name.
        6 -> RelationDraft(
            if (parcel.readInt() != 0) RelationType.valueOf(parcel.readString()!!) else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
        // Nine strings and two booleans. Compared with kind 0, this layout has no prefix of longs
        // and booleans and ends with two booleans instead of one.
        7 -> ContactFormData(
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
            parcel.readInt() != 0
        )
        // Kinds 8, 9, 15 and 16 share the same layout of one string followed by two booleans. A
        // parcel written for one of them therefore decodes without error as any of the others;
        // only kind decides the resulting type.
        8 -> NicknameDraft(
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
        9 -> EditableValue(
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
        // An optional Boolean is a presence int followed by a value int. Presence 1 then 0 gives
        // false, and presence 0 gives null after consuming a single int. The middle field goes
        // through readParcelable with PhotoDraft's class loader, so the written parcelable's class
        // must be loadable from that loader.
        10 -> PhotoDraft(
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readParcelable(PhotoDraft::class.java.classLoader),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readInt() != 0
        )
        // Seven strings and two booleans. Kind 20 carries the same seven strings after the Stored
        // prefix but ends with a single boolean.
        11 -> OrganizationDraft(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
        // The body is PhoneEnumOne, three strings and two booleans. Kind 21 reuses the same enum
        // with the Stored prefix in front.
        12 -> PhoneDraft(
            if (parcel.readInt() != 0) PhoneEnumOne.valueOf(parcel.readString()!!) else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
        // Decodes a whole new-contact state by chaining nested CREATORs on this parcel in a fixed
        // order. The order is: account, name, five counted lists, five optional singles, phones,
        // an optional reference, IMs, an optional note, websites, keyed extras and a final flag.
        // Kinds 23 and 26 follow the same order with Stored element types, plus two leading longs
        // and two extra account strings.
        13 -> {
            // The Account is looked up with NewContactState's class loader. A null written in this
            // position comes back as null.
            val account = parcel.readParcelable<Account>(NewContactState::class.java.classLoader)
            val name = parcel.readString()
            // Each list is a count int followed by that many elements, and the count also sizes
            // the ArrayList. A count of 3 reads exactly three AddressDraft records, while a
            // negative count makes the ArrayList constructor throw IllegalArgumentException.
            val addressCount = parcel.readInt()
            val addresses = ArrayList<AddressDraft>(addressCount)
            // AddressDraft.CREATOR is called directly, so no class name precedes the elements and
            // their type is fixed by this position alone.
            repeat(addressCount) { addresses.add(AddressDraft.CREATOR.createFromParcel(parcel)) }
            val emailCount = parcel.readInt()
            val emails = ArrayList<EmailDraft>(emailCount)
            repeat(emailCount) { emails.add(EmailDraft.CREATOR.createFromParcel(parcel)) }
            val eventCount = parcel.readInt()
            val events = ArrayList<EventDraft>(eventCount)
            repeat(eventCount) { events.add(EventDraft.CREATOR.createFromParcel(parcel)) }
            val groupCount = parcel.readInt()
            val groups = ArrayList<GroupDraft>(groupCount)
            repeat(groupCount) { groups.add(GroupDraft.CREATOR.createFromParcel(parcel)) }
            val relationCount = parcel.readInt()
            val relations = ArrayList<RelationDraft>(relationCount)
            repeat(relationCount) { relations.add(RelationDraft.CREATOR.createFromParcel(parcel)) }
            // Each optional single record is a presence int followed, only when it is non-zero, by
            // the record's own fields.
            val formData = if (parcel.readInt() != 0) ContactFormData.CREATOR.createFromParcel(parcel) else null
            val nickname = if (parcel.readInt() != 0) NicknameDraft.CREATOR.createFromParcel(parcel) else null
            val editableValue = if (parcel.readInt() != 0) EditableValue.CREATOR.createFromParcel(parcel) else null
            val photo = if (parcel.readInt() != 0) PhotoDraft.CREATOR.createFromParcel(parcel) else null
            val organization = if (parcel.readInt() != 0) OrganizationDraft.CREATOR.createFromParcel(parcel) else null
            val phoneCount = parcel.readInt()
            val phones = ArrayList<PhoneDraft>(phoneCount)
            repeat(phoneCount) { phones.add(PhoneDraft.CREATOR.createFromParcel(parcel)) }
            // Unlike the other parts of this state, the reference is read as a StoredReference,
            // the same type kinds 23 and 26 use.
            val reference = if (parcel.readInt() != 0) StoredReference.CREATOR.createFromParcel(parcel) else null
            val imCount = parcel.readInt()
            val ims = ArrayList<ImDraft>(imCount)
            repeat(imCount) { ims.add(ImDraft.CREATOR.createFromParcel(parcel)) }
            val note = if (parcel.readInt() != 0) NoteDraft.CREATOR.createFromParcel(parcel) else null
            val websiteCount = parcel.readInt()
            val websites = ArrayList<WebsiteDraft>(websiteCount)
            repeat(websiteCount) { websites.add(WebsiteDraft.CREATOR.createFromParcel(parcel)) }
            val extraCount = parcel.readInt()
            // LinkedHashMap keeps the extras in the order they were read. If a key repeats, the
            // later value replaces the earlier one while the key keeps its first position. A
            // negative count throws IllegalArgumentException from the LinkedHashMap constructor.
            val extras = LinkedHashMap<String?, ExtraFieldDraft>(extraCount)
            // Kotlin evaluates the index before the assigned value, so each entry is read as a key
            // string followed by its record. Splitting this line into separate statements must
            // keep that sequence. Null keys are accepted.
            repeat(extraCount) { extras[parcel.readString()] = ExtraFieldDraft.CREATOR.createFromParcel(parcel) }
            // This flag is the last int of the record; anything after it belongs to whatever
            // enclosing value is being read.
            val flag = parcel.readInt() != 0
            NewContactState(
                account, name, addresses, emails, events, groups, relations, formData, nickname,
                editableValue, photo, organization, phones, reference, ims, note, websites, extras, flag
            )
        }
        // ImType is decoded with the same presence-then-name encoding; kind 24 reads the same enum
        // after the Stored prefix.
        14 -> ImDraft(
            if (parcel.readInt() != 0) ImType.valueOf(parcel.readString()!!) else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
        // Same layout as kinds 8, 9 and 16.
        15 -> NoteDraft(
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
        16 -> WebsiteDraft(
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
        // The Stored prefix is followed by one string and a trailing boolean. Kinds 17, 18, 25 and
        // 27 share this exact layout and differ only in the type built.
        17 -> StoredNickname(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0
        )
        18 -> StoredEditableValue(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0
        )
        // One long, then exactly the kind 10 body: optional Boolean, parcelable, optional Boolean,
        // boolean. The parcelable is resolved through StoredPhoto's class loader.
        19 -> StoredPhoto(
            parcel.readLong(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readParcelable(StoredPhoto::class.java.classLoader),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readInt() != 0
        )
        // The Stored prefix, seven strings, then one trailing boolean.
        20 -> StoredOrganization(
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
            parcel.readInt() != 0
        )
        // The Stored prefix followed by the kind 12 body, except that it ends with one trailing
        // boolean instead of two.
        21 -> StoredPhone(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) PhoneEnumOne.valueOf(parcel.readString()!!) else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
        )
        // The Stored prefix, an optional Long encoded as presence plus value, and a trailing
        // boolean. Kinds 13, 23 and 26 also read this type as their reference.
        22 -> StoredReference(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readInt() != 0
        )
        // Two leading longs, the account, three strings, then the kind 13 sequence with each Draft
        // type replaced by its Stored counterpart.
        23 -> {
            val contactId = parcel.readLong()
            val rawContactId = parcel.readLong()
            // The Account is resolved through ExistingContactState's class loader.
            val account = parcel.readParcelable<Account>(ExistingContactState::class.java.classLoader)
            val name = parcel.readString()
            val accountName = parcel.readString()
            val accountType = parcel.readString()
            val addressCount = parcel.readInt()
            val addresses = ArrayList<StoredAddress>(addressCount)
            repeat(addressCount) { addresses.add(StoredAddress.CREATOR.createFromParcel(parcel)) }
            val emailCount = parcel.readInt()
            val emails = ArrayList<StoredEmail>(emailCount)
            repeat(emailCount) { emails.add(StoredEmail.CREATOR.createFromParcel(parcel)) }
            val eventCount = parcel.readInt()
            val events = ArrayList<StoredEvent>(eventCount)
            repeat(eventCount) { events.add(StoredEvent.CREATOR.createFromParcel(parcel)) }
            val groupCount = parcel.readInt()
            val groups = ArrayList<StoredGroup>(groupCount)
            repeat(groupCount) { groups.add(StoredGroup.CREATOR.createFromParcel(parcel)) }
            val relationCount = parcel.readInt()
            val relations = ArrayList<StoredRelation>(relationCount)
            repeat(relationCount) { relations.add(StoredRelation.CREATOR.createFromParcel(parcel)) }
            // These optional singles are the Stored variants, each with its own prefix of longs
            // and booleans, so their sizes differ from the Draft records read in kind 13.
            val formData = if (parcel.readInt() != 0) StoredFormData.CREATOR.createFromParcel(parcel) else null
            val nickname = if (parcel.readInt() != 0) StoredNickname.CREATOR.createFromParcel(parcel) else null
            val editableValue = if (parcel.readInt() != 0) StoredEditableValue.CREATOR.createFromParcel(parcel) else null
            val photo = if (parcel.readInt() != 0) StoredPhoto.CREATOR.createFromParcel(parcel) else null
            val organization = if (parcel.readInt() != 0) StoredOrganization.CREATOR.createFromParcel(parcel) else null
            val phoneCount = parcel.readInt()
            val phones = ArrayList<StoredPhone>(phoneCount)
            repeat(phoneCount) { phones.add(StoredPhone.CREATOR.createFromParcel(parcel)) }
            val reference = if (parcel.readInt() != 0) StoredReference.CREATOR.createFromParcel(parcel) else null
            val imCount = parcel.readInt()
            val ims = ArrayList<StoredIm>(imCount)
            repeat(imCount) { ims.add(StoredIm.CREATOR.createFromParcel(parcel)) }
            val note = if (parcel.readInt() != 0) StoredNote.CREATOR.createFromParcel(parcel) else null
            val websiteCount = parcel.readInt()
            val websites = ArrayList<StoredWebsite>(websiteCount)
            repeat(websiteCount) { websites.add(StoredWebsite.CREATOR.createFromParcel(parcel)) }
            val extraCount = parcel.readInt()
            val extras = LinkedHashMap<String?, StoredExtraField>(extraCount)
            // Entries are read key first, then value, as in kind 13, but each value is a
            // StoredExtraField.
            repeat(extraCount) { extras[parcel.readString()] = StoredExtraField.CREATOR.createFromParcel(parcel) }
            val flag = parcel.readInt() != 0
            ExistingContactState(
                contactId, rawContactId, account, name, accountName, accountType, addresses, emails, events,
                groups, relations, formData, nickname, editableValue, photo, organization, phones, reference,
                ims, note, websites, extras, flag
            )
        }
        24 -> StoredIm(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) ImType.valueOf(parcel.readString()!!) else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
        )
        25 -> StoredNote(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0
        )
        // Reads the same sequence as kind 23. The only differences are the class loader used for
        // the account and the type built, so a parcel written for either kind decodes as the
        // other.
        26 -> {
            val contactId = parcel.readLong()
            val rawContactId = parcel.readLong()
            val account = parcel.readParcelable<Account>(ContactSnapshot::class.java.classLoader)
            val name = parcel.readString()
            val accountName = parcel.readString()
            val accountType = parcel.readString()
            val addressCount = parcel.readInt()
            val addresses = ArrayList<StoredAddress>(addressCount)
            repeat(addressCount) { addresses.add(StoredAddress.CREATOR.createFromParcel(parcel)) }
            val emailCount = parcel.readInt()
            val emails = ArrayList<StoredEmail>(emailCount)
            repeat(emailCount) { emails.add(StoredEmail.CREATOR.createFromParcel(parcel)) }
            val eventCount = parcel.readInt()
            val events = ArrayList<StoredEvent>(eventCount)
            repeat(eventCount) { events.add(StoredEvent.CREATOR.createFromParcel(parcel)) }
            val groupCount = parcel.readInt()
            val groups = ArrayList<StoredGroup>(groupCount)
            repeat(groupCount) { groups.add(StoredGroup.CREATOR.createFromParcel(parcel)) }
            val relationCount = parcel.readInt()
            val relations = ArrayList<StoredRelation>(relationCount)
            repeat(relationCount) { relations.add(StoredRelation.CREATOR.createFromParcel(parcel)) }
            val formData = if (parcel.readInt() != 0) StoredFormData.CREATOR.createFromParcel(parcel) else null
            val nickname = if (parcel.readInt() != 0) StoredNickname.CREATOR.createFromParcel(parcel) else null
            val editableValue = if (parcel.readInt() != 0) StoredEditableValue.CREATOR.createFromParcel(parcel) else null
            val photo = if (parcel.readInt() != 0) StoredPhoto.CREATOR.createFromParcel(parcel) else null
            val organization = if (parcel.readInt() != 0) StoredOrganization.CREATOR.createFromParcel(parcel) else null
            val phoneCount = parcel.readInt()
            val phones = ArrayList<StoredPhone>(phoneCount)
            repeat(phoneCount) { phones.add(StoredPhone.CREATOR.createFromParcel(parcel)) }
            val reference = if (parcel.readInt() != 0) StoredReference.CREATOR.createFromParcel(parcel) else null
            val imCount = parcel.readInt()
            val ims = ArrayList<StoredIm>(imCount)
            repeat(imCount) { ims.add(StoredIm.CREATOR.createFromParcel(parcel)) }
            val note = if (parcel.readInt() != 0) StoredNote.CREATOR.createFromParcel(parcel) else null
            val websiteCount = parcel.readInt()
            val websites = ArrayList<StoredWebsite>(websiteCount)
            repeat(websiteCount) { websites.add(StoredWebsite.CREATOR.createFromParcel(parcel)) }
            val extraCount = parcel.readInt()
            val extras = LinkedHashMap<String?, StoredExtraField>(extraCount)
            repeat(extraCount) { extras[parcel.readString()] = StoredExtraField.CREATOR.createFromParcel(parcel) }
            val flag = parcel.readInt() != 0
            ContactSnapshot(
                contactId, rawContactId, account, name, accountName, accountType, addresses, emails, events,
                groups, relations, formData, nickname, editableValue, photo, organization, phones, reference,
                ims, note, websites, extras, flag
            )
        }
        // Same layout as kinds 17, 18 and 25.
        27 -> StoredWebsite(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0
        )
        // Unlike kinds 0 to 27, this branch reads a bounded region of tagged fields. Fields may
        // therefore arrive in any order, and ids other than 1 to 4 are passed with their header to
        // a.a_2.k0.
        28 -> {
            // The value returned here is used as the parcel position where this record's region
            // ends. The loop stops once the read position reaches it.
            val end = a.a_2.o0(parcel)
            var pendingIntent: PendingIntent? = null
            // These defaults stand for fields absent from the region: version and status stay 0,
            // while pendingIntent and message stay null.
            var version = 0
            var status = 0
            var message: String? = null
            // If a field id appears twice, it is read twice and the later value wins.
            while (parcel.dataPosition() < end) {
                // For example, a header of 0x00080003 masks to 3 and selects the PendingIntent
                // field. The full header, upper bits included, is passed on to the reader call.
                val header = parcel.readInt()
                // the field id is the low 16 bits of the header
                when (header and 0xFFFF) {
                    1 -> version = a.a_2.e0(parcel, header)
                    2 -> status = a.a_2.e0(parcel, header)
                    // The result of a.a_2.w is cast to PendingIntent?. A non-null result of
                    // another type makes the cast throw ClassCastException.
                    3 -> pendingIntent = a.a_2.w(parcel, header, PendingIntent.CREATOR) as PendingIntent?
                    4 -> message = a.a_2.x(parcel, header)
                    else -> a.a_2.k0(parcel, header)
                }
            }
            // Called with the same end position after the loop finishes and before the record is
            // built.
            a.a_2.D(parcel, end)
            // Arguments are passed as version, status, pendingIntent, message, which matches field
            // ids 1, 2, 3 and 4 in order.
            H5.b_2(version, status, pendingIntent, message)
        }
        else -> {
            // Uses the same region-and-header scheme as kind 28, but with its own set of field
            // ids.
            val end = a.a_2.o0(parcel)
            // The version starts at -1 rather than 0, so a region without field 3 reaches H5.d_2
            // with -1. oldVersion and name default to 0 and null.
            var version = -1L
            var oldVersion = 0
            var name: String? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                // the field id is the low 16 bits of the header
                when (header and 0xFFFF) {
                    // Field ids map as follows: 1 to name, 2 to oldVersion, 3 to version. Only the
                    // Long field goes through f0; the Int field goes through e0.
                    1 -> name = a.a_2.x(parcel, header)
                    2 -> oldVersion = a.a_2.e0(parcel, header)
                    3 -> version = a.a_2.f0(parcel, header)
                    else -> a.a_2.k0(parcel, header)
                }
            }
            // Called with the end position once all fields are read, as in kind 28.
            a.a_2.D(parcel, end)
            // The argument order is oldVersion, version, name, which differs from the field-id
            // order of 2, 3, 1.
            H5.d_2(oldVersion, version, name)
        }
    }

    /**
     * Must map each kind to the same class that createFromParcel builds for it. Any kind outside 0
     * to 28 falls to H5.d_2 here, just as it does above. Each returned array starts filled with
     * null.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<StoredFormData>(size)
        1 -> arrayOfNulls<AddressDraft>(size)
        2 -> arrayOfNulls<BlockNumberRecord>(size)
        3 -> arrayOfNulls<EmailDraft>(size)
        4 -> arrayOfNulls<EventDraft>(size)
        5 -> arrayOfNulls<GroupDraft>(size)
        6 -> arrayOfNulls<RelationDraft>(size)
        7 -> arrayOfNulls<ContactFormData>(size)
        8 -> arrayOfNulls<NicknameDraft>(size)
        9 -> arrayOfNulls<EditableValue>(size)
        10 -> arrayOfNulls<PhotoDraft>(size)
        11 -> arrayOfNulls<OrganizationDraft>(size)
        12 -> arrayOfNulls<PhoneDraft>(size)
        13 -> arrayOfNulls<NewContactState>(size)
        14 -> arrayOfNulls<ImDraft>(size)
        15 -> arrayOfNulls<NoteDraft>(size)
        16 -> arrayOfNulls<WebsiteDraft>(size)
        17 -> arrayOfNulls<StoredNickname>(size)
        18 -> arrayOfNulls<StoredEditableValue>(size)
        19 -> arrayOfNulls<StoredPhoto>(size)
        20 -> arrayOfNulls<StoredOrganization>(size)
        21 -> arrayOfNulls<StoredPhone>(size)
        22 -> arrayOfNulls<StoredReference>(size)
        23 -> arrayOfNulls<ExistingContactState>(size)
        24 -> arrayOfNulls<StoredIm>(size)
        25 -> arrayOfNulls<StoredNote>(size)
        26 -> arrayOfNulls<ContactSnapshot>(size)
        27 -> arrayOfNulls<StoredWebsite>(size)
        28 -> arrayOfNulls<H5.b_2>(size)
        else -> arrayOfNulls<H5.d_2>(size)
    }
}
