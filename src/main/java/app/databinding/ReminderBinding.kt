package app.databinding

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import com.google.android.material.textview.MaterialTextView

/** Views of layout item_contact_detail, one row of the contact detail list. */
class ReminderBinding(
    val root: LinearLayout,
    val group: Group,
    val imgCall: AppCompatImageView,
    val imgMessage: AppCompatImageView,
    val imgPreview: AppCompatImageView,
    val imgVideoCall: AppCompatImageView,
    val llLine: LinearLayout,
    val tvDescription: MaterialTextView,
    val tvTitle: MaterialTextView,
    val kind: Int,
)
