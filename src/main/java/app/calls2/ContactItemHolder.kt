package app.calls2

import android.view.View

/** Click listener that the shrinker merged under this name; kind 1 (after-call call-info rows) takes the tap and opens nothing. */
class ContactItemHolder(val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
