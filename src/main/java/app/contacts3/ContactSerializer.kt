/*
 * Converts a RawContact to and from any kotlinx.serialization format as a structure of 28 indexed
 * elements, with index 0 for id through index 27 for anniversaries. The descriptor fixes each
 * element's name, index and whether it may be left out, and childSerializers gives the serializer
 * for each index in the same order. deserialize reads elements in whatever order the decoder
 * yields them, keeps each in a local, and records the indexes it read as a bitmask that goes to
 * the RawContact constructor. serialize writes the elements in index order and leaves out an
 * optional element when its value equals its default, unless the format asks for defaults. The
 * file-level suppression lets the code use internal library members such as IntSerializer and
 * EMPTY_SERIALIZER_ARRAY.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contacts3

import android.graphics.Bitmap
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * The opt-in is needed because the descriptor class, the serializer interface and the empty-array
 * constant all belong to the library's internal serialization API.
 */
@OptIn(InternalSerializationApi::class)
object ContactSerializer : GeneratedSerializer<RawContact> {
    /**
     * The descriptor is passed this serializer, so it gets its element descriptors from
     * childSerializers(); the element count of 28 must match the number of addElement calls and
     * the array that childSerializers returns.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.simplemobiletools.commons.models.contacts.Contact", this, 28).apply {
            // The false flag marks id as required, and serialize writes it unconditionally.
            addElement("id", false)
            addElement("prefix", true)
            addElement("firstName", true)
            addElement("middleName", true)
            addElement("surname", true)
            addElement("suffix", true)
            addElement("nickname", true)
            addElement("photoUri", true)
            addElement("phoneNumbers", true)
            addElement("emails", true)
            addElement("addresses", true)
            addElement("events", true)
            addElement("source", true)
            addElement("starred", true)
            // contactId is the only element besides id that is marked required, and serialize
            // writes it without a default check.
            addElement("contactId", false)
            addElement("thumbnailUri", true)
            addElement("photo", true)
            addElement("notes", true)
            addElement("groups", true)
            addElement("organization", true)
            addElement("websites", true)
            addElement("IMs", true)
            addElement("mimetype", true)
            addElement("ringtone", true)
            addElement("rawId", true)
            addElement("name", true)
            addElement("birthdays", true)
            addElement("anniversaries", true)
        }

    /**
     * Each entry here must sit at the same index as its element in the descriptor and deserialize;
     * a shift would pair a name with the wrong serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // The cast lets the nullable extension be applied to entries whose element type is not
        // known statically.
        @Suppress("UNCHECKED_CAST")
        val serializers = RawContact.childSerializers as Array<KSerializer<Any>>
        val stringSerializer = StringSerializer
        val p8 = serializers[8]
        val p9 = serializers[9]
        val p10 = serializers[10]
        val p11 = serializers[11]
        // Photo may be null, so its element serializer is wrapped as nullable to match its decode
        // and encode calls.
        val p16 = serializers[16].nullable
        val p18 = serializers[18]
        val p20 = serializers[20]
        val p21 = serializers[21]
        // Ringtone is typed as a nullable string, unlike the plain string elements, because
        // serialize can write a null ringtone.
        val ringtone: KSerializer<String?> = stringSerializer.nullable
        val p26 = serializers[26]
        val p27 = serializers[27]
        val intSerializer = IntSerializer
        // Ints sit at indexes 0, 13, 14 and 24, the organization serializer sits at 19, and most
        // of the remaining slots come from the RawContact table at the same index.
        return arrayOf(
            intSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            p8,
            p9,
            p10,
            p11,
            stringSerializer,
            intSerializer,
            intSerializer,
            stringSerializer,
            p16,
            stringSerializer,
            p18,
            ContactNameInfoSerializer,
            p20,
            p21,
            stringSerializer,
            ringtone,
            intSerializer,
            stringSerializer,
            p26,
            p27
        )
    }

    /**
     * Fails with UnknownFieldException on any index outside 0 to 27; elements that never appear
     * keep their initial local value, and their bits stay clear in the mask.
     */
    override fun deserialize(decoder: Decoder): RawContact {
        val descriptor = descriptor
        val dec = decoder.beginStructure(descriptor)
        // These are the same per-index serializers that serialize uses, so an element written with
        // one entry is read back with that entry.
        val serializers = RawContact.childSerializers
        var prefix: String? = null
        var firstName: String? = null
        var middleName: String? = null
        var surname: String? = null
        var suffix: String? = null
        var nickname: String? = null
        var photoUri: String? = null
        var phoneNumbers: ArrayList<String>? = null
        var emails: ArrayList<String>? = null
        var addresses: ArrayList<String>? = null
        var events: ArrayList<CallActivityCompanion>? = null
        var source: String? = null
        // Int elements start at 0 and object elements start at null; these values are used only
        // when an element is absent, and the mask then tells the constructor so.
        var starred = 0
        var thumbnailUri: String? = null
        var photo: Bitmap? = null
        var notes: String? = null
        var groups: ArrayList<String>? = null
        var organization: ContactNameInfo? = null
        var websites: ArrayList<String>? = null
        var ims: ArrayList<String>? = null
        var mimetype: String? = null
        var ringtone: String? = null
        var name: String? = null
        var birthdays: ArrayList<CallActivityCompanion>? = null
        var anniversaries: ArrayList<CallActivityCompanion>? = null
        var id = 0
        var contactId = 0
        var rawId = 0
        // Bit n is set once element n has been read
        var seen = 0
        var isDone = false
        while (!isDone) {
            // The decoder picks the order of indexes, so the loop does not depend on elements
            // arriving in descriptor order.
            when (val i = dec.decodeElementIndex(descriptor)) {
                -1 -> isDone = true
                0 -> {
                    id = dec.decodeIntElement(descriptor, 0)
                    // Each mask value is 1 shifted left by the element index; here that is 1 shl
                    // 0.
                    seen = seen or 0x1
                }

                1 -> {
                    prefix = dec.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }

                2 -> {
                    firstName = dec.decodeStringElement(descriptor, 2)
                    seen = seen or 0x4
                }

                3 -> {
                    middleName = dec.decodeStringElement(descriptor, 3)
                    seen = seen or 0x8
                }

                4 -> {
                    surname = dec.decodeStringElement(descriptor, 4)
                    seen = seen or 0x10
                }

                5 -> {
                    suffix = dec.decodeStringElement(descriptor, 5)
                    seen = seen or 0x20
                }

                6 -> {
                    nickname = dec.decodeStringElement(descriptor, 6)
                    seen = seen or 0x40
                }

                7 -> {
                    photoUri = dec.decodeStringElement(descriptor, 7)
                    seen = seen or 0x80
                }

                8 -> {
                    phoneNumbers =
                        dec.decodeSerializableElement(descriptor, 8, serializers[8], phoneNumbers) as ArrayList<String>?
                    seen = seen or 0x100
                }

                9 -> {
                    emails = dec.decodeSerializableElement(descriptor, 9, serializers[9], emails) as ArrayList<String>?
                    seen = seen or 0x200
                }

                10 -> {
                    addresses =
                        dec.decodeSerializableElement(descriptor, 10, serializers[10], addresses) as ArrayList<String>?
                    seen = seen or 0x400
                }

                11 -> {
                    events =
                        dec.decodeSerializableElement(descriptor, 11, serializers[11], events) as ArrayList<CallActivityCompanion>?
                    seen = seen or 0x800
                }

                12 -> {
                    source = dec.decodeStringElement(descriptor, 12)
                    seen = seen or 0x1000
                }

                13 -> {
                    starred = dec.decodeIntElement(descriptor, 13)
                    seen = seen or 0x2000
                }

                // Element 14 sets 0x4000, which is 1 shl 14.
                14 -> {
                    contactId = dec.decodeIntElement(descriptor, 14)
                    seen = seen or 0x4000
                }

                15 -> {
                    thumbnailUri = dec.decodeStringElement(descriptor, 15)
                    seen = seen or 0x8000
                }

                16 -> {
                    // The nullable decode call lets an explicit null in the input reach the
                    // constructor as a null photo.
                    photo = dec.decodeNullableSerializableElement(descriptor, 16, serializers[16], photo) as Bitmap?
                    seen = seen or 0x10000
                }

                17 -> {
                    notes = dec.decodeStringElement(descriptor, 17)
                    seen = seen or 0x20000
                }

                18 -> {
                    groups =
                        dec.decodeSerializableElement(descriptor, 18, serializers[18], groups) as ArrayList<String>?
                    seen = seen or 0x40000
                }

                19 -> {
                    // Organization uses the dedicated ContactNameInfo serializer instead of an
                    // entry from the RawContact table, matching slot 19 in childSerializers.
                    organization = dec.decodeSerializableElement(
                        descriptor,
                        19,
                        ContactNameInfoSerializer,
                        organization
                    ) as ContactNameInfo?
                    seen = seen or 0x80000
                }

                20 -> {
                    websites =
                        dec.decodeSerializableElement(descriptor, 20, serializers[20], websites) as ArrayList<String>?
                    seen = seen or 0x100000
                }

                21 -> {
                    ims = dec.decodeSerializableElement(descriptor, 21, serializers[21], ims) as ArrayList<String>?
                    seen = seen or 0x200000
                }

                22 -> {
                    mimetype = dec.decodeStringElement(descriptor, 22)
                    seen = seen or 0x400000
                }

                23 -> {
                    // Decoded as a nullable string so that a null written by serialize reads back
                    // as null.
                    ringtone =
                        dec.decodeNullableSerializableElement(descriptor, 23, StringSerializer, ringtone) as String?
                    seen = seen or 0x800000
                }

                24 -> {
                    rawId = dec.decodeIntElement(descriptor, 24)
                    seen = seen or 0x1000000
                }

                25 -> {
                    name = dec.decodeStringElement(descriptor, 25)
                    seen = seen or 0x2000000
                }

                26 -> {
                    birthdays =
                        dec.decodeSerializableElement(descriptor, 26, serializers[26], birthdays) as ArrayList<CallActivityCompanion>?
                    seen = seen or 0x4000000
                }

                // Index 27 sets 0x8000000, the highest bit this loop uses.
                27 -> {
                    anniversaries =
                        dec.decodeSerializableElement(descriptor, 27, serializers[27], anniversaries) as ArrayList<CallActivityCompanion>?
                    seen = seen or 0x8000000
                }

                else -> throw UnknownFieldException(i)
            }
        }
        // endStructure must follow the last decodeElementIndex call so that the decoder can finish
        // the structure it opened.
        dec.endStructure(descriptor)
        // The seen mask lets the constructor fill in defaults for absent elements
        return RawContact(
            seen,
            id,
            prefix,
            firstName,
            middleName,
            surname,
            suffix,
            nickname,
            photoUri,
            phoneNumbers,
            emails,
            addresses,
            events,
            source,
            starred,
            contactId,
            thumbnailUri,
            photo,
            notes,
            groups,
            organization,
            websites,
            ims,
            mimetype,
            ringtone,
            rawId,
            name,
            birthdays,
            anniversaries
        )
    }

    /**
     * Every element is written in ascending index order between beginStructure and endStructure;
     * each optional element is written only when the format asks for defaults or the value differs
     * from the default tested on its line.
     */
    override fun serialize(encoder: Encoder, value: RawContact) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        @Suppress("UNCHECKED_CAST")
        val serializers = RawContact.childSerializers as Array<KSerializer<Any?>>
        // id has no default check, so it is always present in the output.
        compositeEncoder.encodeIntElement(descriptor, 0, value.id)
        // For strings the default is the empty string, so a contact whose prefix is empty writes
        // no prefix element unless the format asks for defaults.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.prefix != "")
            compositeEncoder.encodeStringElement(descriptor, 1, value.prefix)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.firstName != "")
            compositeEncoder.encodeStringElement(descriptor, 2, value.firstName)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.middleName != "")
            compositeEncoder.encodeStringElement(descriptor, 3, value.middleName)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.surname != "")
            compositeEncoder.encodeStringElement(descriptor, 4, value.surname)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.suffix != "")
            compositeEncoder.encodeStringElement(descriptor, 5, value.suffix)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.nickname != "")
            compositeEncoder.encodeStringElement(descriptor, 6, value.nickname)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.photoUri != "")
            compositeEncoder.encodeStringElement(descriptor, 7, value.photoUri)
        // List equality compares contents, so a fresh empty list stands for any empty phone list,
        // and any non-empty list is written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || value.phoneNumbers != arrayListOf<String>())
            compositeEncoder.encodeSerializableElement(descriptor, 8, serializers[8], value.phoneNumbers)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || value.emails != arrayListOf<String>())
            compositeEncoder.encodeSerializableElement(descriptor, 9, serializers[9], value.emails)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) || value.addresses != arrayListOf<String>())
            compositeEncoder.encodeSerializableElement(descriptor, 10, serializers[10], value.addresses)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 11) || value.events != arrayListOf<CallActivityCompanion>())
            compositeEncoder.encodeSerializableElement(descriptor, 11, serializers[11], value.events)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 12) || value.source != "") {
            compositeEncoder.encodeStringElement(descriptor, 12, value.source)
        }
        // Starred is skipped when it is 0; any other value, negative ones included, is written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 13) || value.starred != 0) {
            compositeEncoder.encodeIntElement(descriptor, 13, value.starred)
        }
        // contactId is always written, just like id.
        compositeEncoder.encodeIntElement(descriptor, 14, value.contactId)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 15) || value.thumbnailUri != "") {
            compositeEncoder.encodeStringElement(descriptor, 15, value.thumbnailUri)
        }
        // A photo is written only when one is present or defaults are requested.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 16) || value.photo != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 16, serializers[16], value.photo)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 17) || value.notes != "") {
            compositeEncoder.encodeStringElement(descriptor, 17, value.notes)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 18) || value.groups != arrayListOf<String>()) {
            compositeEncoder.encodeSerializableElement(descriptor, 18, serializers[18], value.groups)
        }
        // An organization equal to ContactNameInfo with two empty strings counts as the default
        // and is left out.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 19) || value.organization != ContactNameInfo("", ""))
            compositeEncoder.encodeSerializableElement(
                descriptor, 19, ContactNameInfoSerializer, value.organization
            )
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 20) || value.websites != arrayListOf<String>()) {
            compositeEncoder.encodeSerializableElement(descriptor, 20, serializers[20], value.websites)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 21) || value.ims != arrayListOf<String>()) {
            compositeEncoder.encodeSerializableElement(descriptor, 21, serializers[21], value.ims)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 22) || value.mimetype != "") {
            compositeEncoder.encodeStringElement(descriptor, 22, value.mimetype)
        }
        // The test is against the empty string, not null, so a null ringtone is written as an
        // explicit null and an empty ringtone is left out.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 23) || value.ringtone != "") {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 23, StringSerializer, value.ringtone)
        }
        // The default for rawId is the contact's own id: with id 5, a rawId of 5 is skipped and a
        // rawId of 7 is written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 24) || value.rawId != value.id) {
            compositeEncoder.encodeIntElement(descriptor, 24, value.rawId)
        }
        // The default for name is whatever defaultName() returns for this contact, so name is
        // written only when it differs from that result.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 25) || value.name != value.defaultName()) {
            compositeEncoder.encodeStringElement(descriptor, 25, value.name)
        }
        // Birthdays default to the values of the events of type 3
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 26) || value.birthdays != value.events.filter { it.type == 3 }
                .map { it.value }.toMutableList()) {
            // For example, events of types 3, 1 and 3 with values a, b and c give the list a, c,
            // so birthdays is left out only when it holds exactly a and c in that order.
            compositeEncoder.encodeSerializableElement(descriptor, 26, serializers[26], value.birthdays)
        }
        // Anniversaries default to the values of the events of type 1
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 27) || value.anniversaries != value.events.filter { it.type == 1 }
                .map { it.value }.toMutableList()) {
            // With the same events, anniversaries is left out only when it holds exactly b, since
            // only the event of type 1 contributes.
            compositeEncoder.encodeSerializableElement(descriptor, 27, serializers[27], value.anniversaries)
        }
        // endStructure closes the structure opened at the start of this method, after the last
        // element has been written.
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * RawContact takes no type parameters, so no type-argument serializers are needed and an empty
     * array is returned.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        EMPTY_SERIALIZER_ARRAY
}
