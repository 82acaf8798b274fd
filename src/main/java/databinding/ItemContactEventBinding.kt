/*
 * Gives typed access to one inflated event row: bind casts the row's root to ConstraintLayout, so
 * any other root type throws, and finds the date field (id et_event), type dropdown and remove
 * icon by id.
 */
package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ViewIds
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText

/** Binding of a row of the add-contact form: its field, type dropdown and remove button. */
class ItemContactEventBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val etDate: TextInputEditText,
    @JvmField val dropdownType: MaterialAutoCompleteTextView,
    @JvmField val imgRemove: AppCompatImageView,
) {
    companion object {
        /**
         * Each lookup searches only this row's subtree, so the shared img_remove id finds this
         * row's own icon.
         */
        @JvmStatic
        fun bind(view: View) = ItemContactEventBinding(view as ConstraintLayout, view.findViewById(ViewIds.et_event), view.findViewById(ViewIds.et_event_type),
            view.findViewById(ViewIds.img_remove))
    }
}
