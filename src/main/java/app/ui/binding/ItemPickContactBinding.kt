package app.ui.binding

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView

/** Binding of item_contact_pick: a number of the contact picker with its type and dial button. */
class ItemPickContactBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val dial: AppCompatImageView,
    @JvmField val number: MaterialTextView,
    @JvmField val type: MaterialTextView
)
