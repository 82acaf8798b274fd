/*
 * Wraps a modifier, a content callback and stored flags into a callback that takes a composer and
 * a changed value. The stored kind picks one of four bodies. Three of them hand the stored flags,
 * with the low bit set, to a layout, audio-routing or common helper. The fourth builds an l1_2
 * call around a ContentSlot that holds the content.
 */
package app.ui

import U.l1_2
import W.e_2
import W.o_2
import W.t_2
import app.util.CommonUtils
import audio.AudioRoutingUtils
import callbacks.BiCallback
import e0.a_2
import e0.b_2
import i0.p_2
import kotlin.jvm.internal.Lambda
import ui.compose.ContentSlot

// kind selects which composable body runs; the stored changed flags are used, not the call's.
class ComposeContentLambda(
    val modifier: p_2,
    val content: BiCallback,
    val changed: Int,
    val kind: Int,
) : Lambda<Any?>(2), BiCallback {
    override operator fun invoke(composer: Any?, changed: Any?): Any {
        val composer = composer as o_2
        val changed = (changed as Number).toInt()
        when (kind) {
            0 -> {
                // The low bit of the stored flags is set before they go to e_2.O. For example,
                // stored 4 becomes 5, and stored 5 stays 5.
                val flags = e_2.O(this.changed or 1)
                LayoutNodeUtil.layoutContent(modifier, content, composer, flags)
                return Unit
            }

            1 -> {
                val flags = e_2.O(this.changed or 1)
                AudioRoutingUtils.routingContent(modifier, content, composer, flags)
                return Unit
            }

            2 -> {
                // The call's changed value is masked with 11. Values such as 2 or 6 give 2, so C()
                // is consulted and may lead to S() instead of the body. A value of 3 gives 3, so
                // the body always runs.
                if ((changed and 11) != 2 || !(composer as t_2).C()) {
                    val fillMaxSize =
                        modifier.d(androidx.compose.foundation.layout.c_2.c)
                    // The content must be an a_2 here, or the cast throws ClassCastException. The
                    // ContentSlot takes the stored flags, not the call's changed value.
                    l1_2.a(
                        fillMaxSize,
                        null,
                        0L,
                        0L,
                        0.0f,
                        0.0f,
                        b_2.b(
                            composer,
                            144775215,
                            ContentSlot(content as a_2, this.changed, 2)
                        ),
                        composer,
                        12582912,
                        126
                    )
                } else {
                    (composer as t_2).S()
                }
                return Unit
            }

            else -> {
                // Unlike kinds 0 and 1, this body casts the content to a_2, so any other
                // BiCallback type throws at the cast.
                val flags = e_2.O(this.changed or 1)
                val handler20 = content as a_2
                CommonUtils.bindComposeContent(modifier, handler20, composer, flags)
                return Unit
            }
        }
    }
}
