/*
 * Holds one option row's container, icon and title together, so callers look the child views up
 * once.
 */
package app.views

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.priroro.contact.phonedialer.R

/** One contact-option row (layout item_more_option). */
class OptionBinding(val container: LinearLayout, val icon: ImageView, val title: TextView) {
    companion object {
        /**
         * A root that is not a LinearLayout throws ClassCastException, and children are found by
         * the ids icon and title.
         */
        @JvmStatic
        fun bind(view: View) = OptionBinding(view as LinearLayout, view.findViewById(R.id.icon), view.findViewById(R.id.title))
    }
}
