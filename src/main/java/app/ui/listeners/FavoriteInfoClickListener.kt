package app.ui.listeners

import android.view.View
import app.ui.binding2.ShapeImageTextsBinding

// The favourite row's info-icon branch (kind 7) of the shared click dispatcher, in a class of its own.
class FavoriteInfoClickListener(val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
                val binding = target as ShapeImageTextsBinding
                binding.rootLayout.performLongClick()
    }
}
