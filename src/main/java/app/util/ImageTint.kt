/*
 * Tints an image view; SRC_IN keeps the picture's shape but replaces its colours.
 */
package app.util

import android.graphics.PorterDuff
import android.widget.ImageView

        fun ImageView.tintImage(color: Int) {
            this.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
