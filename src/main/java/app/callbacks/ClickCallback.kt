package app.callbacks

/** A dialog's choice callback: receives the chosen item. */
fun interface ClickCallback {
    operator fun invoke(value: Any?)
}
