package app.compose

/** The compiler's outlined tail of a result's toString: the flag, then the closing text. */
object RecomposeHelpers {
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, flag: Boolean, tail: String): String = builder.append(flag).append(tail).toString()
}
