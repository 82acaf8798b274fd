/*
 * A shared zero-argument function that does nothing when invoked.
 */
package vectorgraphics

import kotlin.jvm.internal.Lambda

object EmptyLambda : Lambda<Unit>(0), Function0<Unit> {
  override fun invoke() {}
}
