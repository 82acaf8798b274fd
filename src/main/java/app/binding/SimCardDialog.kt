/*
 * A bottom-anchored dialog that lists the accounts reported by callCapablePhoneAccounts as
 * tappable rows, each showing the account label and an icon stamped with its position number. The
 * host activity is captured in onAttach, possibly replaced in onCreate, and used by onCreateView.
 * onCreateView gathers SIMAccount entries, inflates item_sim_card once per account into
 * binding.value.linearContainer, and returns binding.value.rootLayout. Each row's tap goes to
 * SimChoiceClickListener with that row's account, and the binding's image is given
 * SimDialogCloseListener. simCardCallback is not read by any method in this class; both listeners
 * receive the dialog itself.
 */
package app.binding

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import app.callbacks.ClickCallback
import app.calllog.SIMAccount
import androidx.core.content.ContextCompat as ColorLoader
import androidx.appcompat.content.res.AppCompatResources as ResourceLoader
import app.dialogs.ConfirmDialog
import androidx.core.content.res.ResourcesCompat as FontLoader
import androidx.fragment.app.FragmentActivity as HostActivity
import androidx.appcompat.widget.LinearLayoutCompat.LayoutParams as ItemLayoutParams
import app.resource.ColorRes
import app.resource.DrawableRes
import app.resource.FontRes
import app.resource.LayoutIds
import app.resource.StringIds
import app.resource.StyleIds
import app.resource.ViewIds
import app.resources3.SdpDimens
import com.intuit.ssp.R.dimen as SspDimens
import app.ui.binding2.ImageLinearBinding
import app.ui.listeners.SimDialogCloseListener
import app.ui.listeners2.SimChoiceClickListener
import lazy.LazyValue
import app.views.CollectionUtils
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

@Suppress("unused")
class SimCardDialog(val simCardCallback: ClickCallback?) : ConfirmDialog() {

    /**
     * Passes a null callback. The framework recreates fragments through a no-argument constructor,
     * so a recreated dialog has no callback.
     */
    constructor() : this(null)

    /**
     * Set in onAttach and possibly onCreate. Reading it before onAttach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentActivity: HostActivity
    val binding: LazyValue<ImageLinearBinding> =
        com.bumptech.glide.d_2.r0(SimDialogBindingFactory(this))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the attaching context is not a FragmentActivity.
        fragmentActivity = context as HostActivity
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Replaces the reference only when getHostActivity() returns non-null; otherwise the
        // onAttach value stays.
        getHostActivity()?.let { fragmentActivity = it }
        setStyle(0, StyleIds.custom_dialog)
    }

    @SuppressLint("MissingPermission")
    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ): View? {
        // verticalMargin is a fraction of the container height, so 0.02 lifts the bottom-anchored
        // window by 2 percent; a dim amount of 0.6 darkens what lies behind it.
        dialog?.run {
            window?.run {
                setGravity(Gravity.BOTTOM)
                setDimAmount(0.6f)
                attributes?.verticalMargin = 0.02f
            }
        }

        // Stays empty when the READ_PHONE_STATE call to c_2.M returns false, which leaves the
        // dialog with no rows.
        val list = mutableListOf<SIMAccount>()
        try {
            if (com.bumptech.glide.c_2.M(fragmentActivity, "android.permission.READ_PHONE_STATE")) {
                val telecomManager = com.bumptech.glide.c_2.Z(fragmentActivity)
                val callCapablePhoneAccounts = telecomManager.callCapablePhoneAccounts
                // ids are 1-based: the first account gets 1 and the second gets 2. This number is
                // what gets drawn on the icon.
                for ((i, next) in callCapablePhoneAccounts.withIndex()) {
                    val phoneAccount = telecomManager.getPhoneAccount(next)
                    val string = phoneAccount.label.toString()
                    val phoneNumber = phoneAccount.address.toString()
                    val accountHandle = phoneAccount.accountHandle
                    // An address such as tel:123 is stored as 123. Without a tel: prefix,
                    // substringAfter returns the whole string unchanged.
                    list.add(
                        SIMAccount(
                            i + 1,
                            accountHandle,
                            string,
                            phoneNumber.substringAfter("tel:", phoneNumber),
                        ),
                    )
                }
            }
        } catch (exc: Exception) {
            // Any exception during collection lands here. c_2.p0 receives the activity and the
            // common error string, and the dialog is dismissed. Accounts added before the
            // exception stay in list, and the row loop below still runs over them.
            com.bumptech.glide.c_2.p0(
                fragmentActivity,
                fragmentActivity.getString(StringIds.common_error_message),
            )
            dismissInternal(false, false)
        }
        for (sIMAccount in list) {
            // Inflated without a parent, so the row has no layout params until it is added to
            // linearContainer; that is why its margins are adjusted after addView.
            val view = getLayoutInflater().inflate(LayoutIds.item_sim_card, null, false)
            val imageView = ViewBindings.findChildViewById<ShapeableImageView>(view, ViewIds.img_sim)
            if (imageView != null) {
                val imageView2 = ViewBindings.findChildViewById<AppCompatImageView>(view, ViewIds.img_sim_selection_indicator)
                if (imageView2 != null) {
                    val textView = ViewBindings.findChildViewById<MaterialTextView>(view, ViewIds.tv_sim_card_label)
                    if (textView != null) {
                        binding.value.linearContainer.addView(view as LinearLayoutCompat)
                        view.layoutParams?.let {
                            var layoutParams: ItemLayoutParams?
                            layoutParams = it as? ItemLayoutParams
                            // Margins apply only when the container produced
                            // LinearLayoutCompat.LayoutParams. Each row then gets 15sdp on the
                            // left, top and right and 0 at the bottom, so consecutive rows are
                            // separated by the top margin alone.
                            if (layoutParams != null) {
                                val dimension =
                                    getResources().getDimension(SdpDimens._15sdp).toInt()
                                layoutParams.setMargins(dimension, dimension, dimension, 0)
                                view.layoutParams = layoutParams
                            }
                        }

                        // Draws the SIM slot number onto an enlarged copy of the SIM icon.
                        val context: Context = fragmentActivity
                        val text = sIMAccount.id.toString()
                        // getDimensionPixelSize rounds the ssp dimension to whole pixels.
                        val textSize = getResources().getDimensionPixelSize(SspDimens._12ssp).toFloat()
                        val drawable = ResourceLoader.getDrawable(context, DrawableRes.ic_sim_1)
                        var simDrawable: BitmapDrawable? = null
                        // A null drawable leaves simDrawable null, so the row keeps whatever icon
                        // its layout declares.
                        if (drawable != null) {
                            val intrinsicWidth = drawable.intrinsicWidth
                            val intrinsicHeight = drawable.intrinsicHeight
                            val bitmap: Bitmap?
                            if (drawable is BitmapDrawable) {
                                // A BitmapDrawable without a bitmap aborts the whole onCreateView
                                // with this exception.
                                if (drawable.bitmap == null) {
                                    throw IllegalArgumentException("bitmap is null")
                                }
                                // Reuses the drawable's own bitmap when it already matches the
                                // intrinsic size, for example a 48x48 drawable over a 48x48
                                // bitmap; otherwise it copies the bitmap scaled to that size.
                                bitmap = if (intrinsicWidth == drawable.bitmap.width &&
                                    intrinsicHeight == drawable.bitmap.height
                                ) {
                                    drawable.bitmap
                                } else {
                                    Bitmap.createScaledBitmap(drawable.bitmap, intrinsicWidth, intrinsicHeight, true)
                                }
                            } else {
                                // Other drawables are rendered into a new ARGB_8888 bitmap. The
                                // bounds are saved, set to 0..intrinsic size for the draw, and
                                // then restored, which leaves the drawable as it was. createBitmap
                                // needs a positive intrinsic width and height.
                                val bounds = drawable.bounds
                                val left = bounds.left
                                val top = bounds.top
                                val right = bounds.right
                                val bottom = bounds.bottom
                                val created = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
                                drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                                drawable.draw(Canvas(created))
                                drawable.setBounds(left, top, right, bottom)
                                bitmap = created
                            }
                            if (bitmap != null) {
                                // Enlarges by 10 percent and truncates the result: a 48 px side
                                // becomes 52, since 52.8 is truncated.
                                val scaled = Bitmap.createScaledBitmap(
                                    bitmap,
                                    (bitmap.width * 1.1f).toInt(),
                                    (bitmap.height * 1.1f).toInt(),
                                    true,
                                )
                                if (scaled !== bitmap && !bitmap.isRecycled) {
                                    bitmap.recycle()
                                }
                                val paint = Paint()
                                paint.style = Paint.Style.FILL
                                paint.color = ColorLoader.getColor(context, ColorRes.light_green)
                                paint.textSize = textSize
                                val typeface = FontLoader.getFont(context, FontRes.rubik_medium)
                                paint.typeface = Typeface.create(typeface, Typeface.NORMAL)
                                val canvas = Canvas(scaled)
                                val rect = Rect()
                                paint.getTextBounds(text, 0, text.length, rect)
                                // x centers the measured text width. y is a baseline, so adding
                                // the text height to the bitmap height and halving it puts the
                                // glyph box near the middle. For a 52x52 bitmap and 14x20 text
                                // bounds, x = 19 and y = 36.
                                val x = (scaled.width - rect.width()) / 2f
                                val y = (rect.height() + scaled.height) / 2f
                                canvas.drawText(text, x, y, paint)
                                // Wrapped with the context's resources so the bitmap is scaled for
                                // the screen density.
                                simDrawable = BitmapDrawable(context.resources, scaled)
                            }
                        }
                        if (simDrawable != null) {
                            imageView.setImageDrawable(simDrawable)
                        }
                        textView.text = sIMAccount.label
                        // The selection indicator of every new row is passed to
                        // CollectionUtils.hide.
                        CollectionUtils.hide(imageView2)
                        // SimChoiceClickListener with this row's account. The close image uses
                        // SimDialogCloseListener.
                        view.setOnClickListener(
                            SimChoiceClickListener(
                                this,
                                sIMAccount,
                            ),
                        )
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(view.resources.getResourceName(ViewIds.tv_sim_card_label)),
                        )
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(ViewIds.img_sim_selection_indicator)),
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(ViewIds.img_sim)),
                )
            }
        }
        // Attached after all rows, and also when no account was found and the list is empty.
        binding.value.image.setOnClickListener(SimDialogCloseListener(this))
        return binding.value.rootLayout
    }

    companion object
}
