/*
 * Fills one call-log row's avatar, title, number line and contact action icon from a CallLogData
 * item. load() chooses one of three avatars: a loaded photo, a generic user icon on a random
 * account color, or a colored initial. It then sets the title text and its direction, the
 * secondary number line, and an info or add-contact icon depending on whether the number is saved.
 * The adapter's accountColors, config and context are read on each call, and load() keeps no state
 * of its own.
 */
package app.calllog2

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.calllog.CallLogData
import app.calllog.CallLogItem
import app.resource.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.internal.ads.Jj
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

class ContactAvatarLoader(private val callLogItem: CallLogItem,
                          private val views: Jj,
                          private val presenter: CallLogAdapter
) {
    fun load() {
        val ivImgContact = views.g as ShapeableImageView
        val tvInitialsName = views.k as RelativeLayout
        // A photoUri exactly equal to the text "null" is treated as having no photo.
        val isEmpty = (callLogItem as CallLogData).photoUri.equals("null", false)

        //loadImages
        if (isEmpty) {
            // When the name is just the number there are no initials to show, so a generic user
            // icon is drawn over a random account color.
            val nameIsPhone = callLogItem.name.equals(callLogItem.number, false)
            val icon = DrawableRes.ic_user
            if (nameIsPhone){
                // accountColors must be non-empty for random() to return a value, and a new color
                // is picked on every bind.
                ivImgContact.background = ColorDrawable(presenter.accountColors.random())
                Glide
                    .with(ivImgContact.context.applicationContext)
                    .load(icon)
                    .into(ivImgContact)
                tvInitialsName.visibility = View.GONE
                ivImgContact.visibility = View.VISIBLE
            } else {
                ivImgContact.visibility = View.GONE
                tvInitialsName.visibility = View.VISIBLE
                tvInitialsName.backgroundTintList =
                    ColorStateList.valueOf(
                        presenter.accountColors.random())
                // With a null or empty name the initials text is cleared.
                if (!callLogItem.name.isNullOrEmpty()){
                    // Only the first character is used, uppercased, so a name starting with "m"
                    // shows "M".
                    val firstLetter = callLogItem.name!![0].toString()
                    (views.l as TextView).text = firstLetter.uppercase()
                } else {
                    (views.l as TextView).text = ""
                }
            }
        } else {
            tvInitialsName.visibility = View.GONE
            ivImgContact.visibility = View.VISIBLE
            // Each visibility is set in every branch, so a recycled row never shows both the image
            // and the initials.
            Glide
                .with(ivImgContact.context.applicationContext)
                .load(callLogItem.photoUri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .circleCrop()
                .dontAnimate()
                .into(ivImgContact)
        }

        // RTL for Arabic, Urdu and Persian, else LTR
        val direction = when (presenter.config.language) {
            "ur", "ar", "fa" -> View.TEXT_DIRECTION_RTL
            else -> View.TEXT_DIRECTION_LTR
        }

        (views.p as MaterialTextView).apply {
            // The text direction comes from config.language and is set together with the title
            // text.
            textDirection = direction
            // The title is the name, or the number when the name is exactly empty, followed by
            // "(n)" when position is above 1; for example, position 3 adds "(3)".
            text = "${if (callLogItem.name.equals("", false)) callLogItem.number else callLogItem.name} ${if (callLogItem.position > 1) "("+callLogItem.position+")" else ""}"
        }
        (views.n as MaterialTextView).apply {
            // The number line is hidden when the name equals the number, so the number is not
            // shown twice.
            if (callLogItem.name.equals(callLogItem.number, false)) {
                visibility = View.GONE
            } else {
                text = "Mobile "+callLogItem.number
                // Otherwise the number is shown with the fixed "Mobile " prefix.
                visibility = View.VISIBLE
            }
        }
        (views.d as AppCompatImageView).setImageDrawable(
            ContextCompat.getDrawable(
                presenter.context,
                if ((callLogItem as CallLogData).isNumberSaved) DrawableRes.ic_info else DrawableRes.ic_add_contact_from_call
            )
        )
    }
}
