/*
 * Exposes the private constructor only through one taking an ignored DefaultConstructorMarker.
 */
package app.marker

import kotlin.jvm.internal.DefaultConstructorMarker

class PrivateCtorMarker private constructor() {
    @Suppress("UNUSED_PARAMETER")
    constructor(marker: DefaultConstructorMarker?) : this()
}
