/*
 * Serializes PhoneNumber with kotlinx.serialization as five indexed elements. Decoding reads
 * elements in whatever order the format supplies and keeps each one in a local. It also records
 * which elements arrived in a bit mask, then builds the object through PhoneNumber's serialization
 * constructor. Encoding hands the work to PhoneNumber's write$Self inside one structure. The
 * descriptor, childSerializers and the when branches in deserialize all use the same index order.
 */
package app.models

import com.simplemobiletools.commons.models.PhoneNumber
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.KSerializer

object PhoneNumberSerializer : GeneratedSerializer<PhoneNumber> {
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.simplemobiletools.commons.models.PhoneNumber", this, 5).apply {
        addElement("value", false)
        addElement("type", false)
        addElement("label", false)
        addElement("normalizedNumber", false)
        addElement("isPrimary", true)
    }

    /**
     * The serializer at position i handles descriptor element i, so reordering one list without
     * the other pairs fields with the wrong types.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        IntSerializer,
        StringSerializer,
        StringSerializer,
        BooleanSerializer,
    )

    override fun deserialize(decoder: Decoder): PhoneNumber {
        // Bit i is set once element i is decoded. Input with every field except isPrimary yields
        // 0x0F, which is 15, and that value is passed on as seen1.
        var bitMask0 = 0
        var value: String? = null
        // When their elements are absent, type stays 0, isPrimary stays false and the three
        // strings stay null.
        var type: Int = 0
        var label: String? = null
        var normalizedNumber: String? = null
        var isPrimary: Boolean = false
        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                // A repeated element overwrites the earlier value and leaves its bit set. Any
                // index outside 0 to 4 throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        break@loop
                    }

                    0 -> {
                        value = decodeStringElement(descriptor, index)
                        bitMask0 = bitMask0 or 0x00000001
                    }

                    1 -> {
                        type = decodeIntElement(descriptor, index)
                        bitMask0 = bitMask0 or 0x00000002
                    }

                    2 -> {
                        label = decodeStringElement(descriptor, index)
                        bitMask0 = bitMask0 or 0x00000004
                    }

                    3 -> {
                        normalizedNumber = decodeStringElement(descriptor, index)
                        bitMask0 = bitMask0 or 0x00000008
                    }

                    4 -> {
                        isPrimary = decodeBooleanElement(descriptor, index)
                        bitMask0 = bitMask0 or 0x00000010
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        return PhoneNumber(
            seen1 = bitMask0,
            value = value,
            type = type,
            label = label,
            normalizedNumber = normalizedNumber,
            isPrimary = isPrimary,
            serializationConstructorMarker = null,
        )
    }

    override fun serialize(encoder: Encoder, value: PhoneNumber) = encoder.encodeStructure(descriptor) {
        PhoneNumber.`write$Self`(value, this, descriptor)
    }

    /**
     * PhoneNumber is used without type arguments, so there are no parameter serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
