/*
 * Accepts any B0.f0_2 and does nothing with it.
 */
package app.ui2

object NoopSink : Function1<B0.f0_2, Unit> {
    override fun invoke(p1: B0.f0_2) = Unit
}
