/*
 * Two-state coroutine body whose progress is kept in LabelLabel. Each invoke creates a fresh
 * instance for the continuation in p2, ignoring p1, and starts it. The first step calls
 * source.b(B0_2.Default, this) and passes the suspension marker up if that call suspends. The
 * resumed step only finishes with wb.G_2.INSTANCE.
 */
package app.ui2

import kotlin.coroutines.Continuation

class SuspendCollector(
    source: ba.o_2?,
    continuation: Continuation<*>?,
) : Db.i_2(2, continuation), Kb.d_2 {
    @JvmField
    var LabelLabel: Int = 0

    @JvmField
    val source: U.x1_2? = source

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> {
        return SuspendCollector(source as ba.o_2?, completion)
    }

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val create = create(p1 as Xb.E_2, p2 as Continuation<*>)
        return (create as SuspendCollector).invokeSuspend(wb.G_2.INSTANCE)
    }

    public override fun invokeSuspend(p0: Any?): Any? {
        val suspended = Cb.a_2.COROUTINE_SUSPENDED
        val label = this.LabelLabel
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            gb.e_2.D(p0)
        } else {
            gb.e_2.D(p0)
            // The label is set before the call, so a resume after suspension takes the label 1
            // path; any other label throws.
            this.LabelLabel = 1
            if ((this.source as ba.o_2).b(B0_2.Default, this) === suspended) {
                return suspended
            }
        }
        return wb.G_2.INSTANCE
    }
}
