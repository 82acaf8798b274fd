/*
 * One function type with two behaviours, chosen by arg. With 0 it treats the input as a gesture
 * event, arms state and runs onDone. Any other value renders state's renderer inside a saved and
 * transformed scope.
 */
package vectorgraphics

import app.calls2.TaggedDelegate
import geometry.AnimationClock
import kotlin.jvm.internal.Lambda
import render.ScopeHolder

class GroupTransformLambda(private val state: GroupState, private val arg: Int) :
    Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        if(arg == 0) {
            // A wrong input type for the chosen branch throws a ClassCastException.
            p1 as GestureEvent
            state.armed = true
            state.onDone.invoke()

        }else{

            p1 as ScopeHolder

            // Render with the state's transform about the origin, then restore the canvas and size
            val now = AnimationClock.origin

            val scope = p1.scope()
            val c = scope.saveState()
            scope.layerStack().push()
            ((scope.delegate
                    as TaggedDelegate).transformAt(state.startX, state.startY, now))

            state.renderer.render(p1)


            scope.layerStack().pop()
            scope.restoreState(c)
        }

    }

}
