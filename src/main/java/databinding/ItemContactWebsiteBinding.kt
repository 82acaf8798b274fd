package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ViewIds
import com.google.android.material.textfield.TextInputEditText

/** Binding of a row of the add-contact form: its field and remove button. */
class ItemContactWebsiteBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val etUrl: TextInputEditText,
    @JvmField val imgRemove: AppCompatImageView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ItemContactWebsiteBinding(view as ConstraintLayout, view.findViewById(ViewIds.et_website),
            view.findViewById(ViewIds.img_remove))
    }
}
