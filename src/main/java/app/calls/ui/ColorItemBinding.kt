package app.calls.ui

import android.view.View

/** Views of a reminder colour row (list_item_reminder_color_new): root, swatch, frame, selection mark. */
class ColorItemBinding(val first: View, val second: View, val third: View, val fourth: View, val kind: Int)
