/*
 * A no-argument function object that returns owner.f() when kind is 0, and owner.u() otherwise.
 */
package app.contactdetail

import app.ui.dispatch2.m_2

internal class DelegateFunction(private val owner: m_2, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> owner.f()
            else -> owner.u()
        }
}
