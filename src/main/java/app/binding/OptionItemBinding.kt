package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.priroro.contact.phonedialer.R

/** One preset-reply row (layout item_quick_option). */
class OptionItemBinding(val optionLayout: LinearLayout, val checkIcon: ImageView, val optionText: TextView, val sendIcon: ImageView) {
    companion object {
        @JvmStatic
        fun bind(view: View) = OptionItemBinding(
            view as LinearLayout, view.findViewById(R.id.checkIcon), view.findViewById(R.id.optionText), view.findViewById(R.id.sendIcon)
        )
    }
}
