package app.defaults

/**
 * A function that always returns false.
 */
object FalseProvider : () -> Boolean {
    /**
     * Stateless singleton, so every caller shares one instance and always gets false.
     */
    override fun invoke(): Boolean = false
}
