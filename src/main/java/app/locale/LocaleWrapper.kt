/*
 * Wraps a value so that equality, hashing and string form all use its locale's language tag, so
 * wrappers with the same tag match in sets and maps.
 */
package app.locale

class LocaleWrapper(val locale: ContactsDatabaseCallback) {
    override fun equals(other: Any?): Boolean {
        return when {
            other == null -> false
            other !is LocaleWrapper -> false
            this === other -> true
            this.locale.locale.toLanguageTag() == other.locale.locale.toLanguageTag() -> true
            else -> false
        }
    }

    override fun hashCode(): Int {
        return this.locale.locale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return this.locale.locale.toLanguageTag()
    }

    companion object
}
