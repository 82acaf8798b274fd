/*
 * Draws the contributors label as a single line of Text in the given color, cut with an ellipsis
 * when it is too long.
 */
package app.blocked.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.resources2.PhoneTypeLabels

object ContributorsTextContent : (Color, Composer, Int) -> Unit {
    @Composable
    override fun invoke(color: Color, composer: Composer, changed: Int) {
        val text = com.bumptech.glide.c_2.r0(PhoneTypeLabels.contributors, composer)
        Text(
            text = text,
            modifier = Modifier.padding(start = 28.dp).then(androidx.compose.foundation.layout.c_2.a),
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
