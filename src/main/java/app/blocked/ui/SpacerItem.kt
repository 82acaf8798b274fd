/*
 * Lazy-list item that ignores its scope and changed arguments and draws ContactsUtils.spacer with
 * a Modifier adding 8 dp of bottom padding.
 */
package app.blocked.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.contacts2.ContactsUtils

object SpacerItem : (LazyItemScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        ContactsUtils.spacer(Modifier.padding(bottom = 8.dp))
    }
}
