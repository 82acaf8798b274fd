package app.util

// Moved out of CommonUtils (kept out of the build): the null check on a provided value.
fun Any?.requireNonNullProvided() {
    if (this == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
