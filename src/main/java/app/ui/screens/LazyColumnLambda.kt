package app.ui.screens

class LazyColumnLambda(
    val content: (I.g_2, H.q0_2) -> Unit,
    val paddingValues: H.q0_2,
    val mode: Int,
) : (I.g_2) -> Unit {
    override fun invoke(scope: I.g_2) {
        // Both modes make the same call, so mode does not change behaviour.
        when (mode) {
            0 -> content(scope, paddingValues)
            else -> content(scope, paddingValues)
        }
    }
}
