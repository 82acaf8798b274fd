/*
 * Gives typed access to one inflated email row: bind casts the row's root to ConstraintLayout, so
 * any other root type throws, and finds the field, type dropdown and remove icon under it by id.
 */
package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ViewIds
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText

/** Binding of a row of the add-contact form: its field, type dropdown and remove button. */
class ItemContactEmailBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val etEmail: TextInputEditText,
    @JvmField val dropdownType: MaterialAutoCompleteTextView,
    @JvmField val imgRemove: AppCompatImageView,
) {
    companion object {
        /**
         * Each lookup searches only this row's subtree, so the shared img_remove id finds this
         * row's own icon.
         */
        @JvmStatic
        fun bind(view: View) = ItemContactEmailBinding(view as ConstraintLayout, view.findViewById(ViewIds.et_email), view.findViewById(ViewIds.et_email_type),
            view.findViewById(ViewIds.img_remove))
    }
}
