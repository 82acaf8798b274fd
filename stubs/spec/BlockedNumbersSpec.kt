// Stands in for the contacts library's description of the blocked-numbers table.
package spec

import android.net.Uri
import android.provider.BlockedNumberContract

object BlockedNumbersSpec {
    class Table(val uri: Uri)

    val table = Table(BlockedNumberContract.BlockedNumbers.CONTENT_URI)
}
