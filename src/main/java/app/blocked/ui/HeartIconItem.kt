/*
 * Lazy-list item that passes ContributorsComposables.heartLabel, the heart vector drawable and a
 * tint taken from the current MaterialTheme color scheme on to c_2.H. It ignores its scope and
 * changed arguments.
 */
package app.blocked.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.resources2.DrawableResources

object HeartIconItem : (LazyItemScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        val icon = DrawableResources.ic_heart_vector
        val tint = MaterialTheme.colorScheme.b()
        com.bumptech.glide.c_2.H(null, ContributorsComposables.heartLabel, icon, false, null, tint, composer, 48)
    }
}
