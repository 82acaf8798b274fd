// Stands in for the contacts library's helper that gives an entity's redacted copy when the raw
// contact it joins is redacted; the stand-in entities are never redacted, so the entity itself.
package contactdata

object ContactDataUtils {
    @JvmStatic
    fun <T> bindTo(entity: T, redacted: Boolean): T = entity
}
