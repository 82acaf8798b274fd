/*
 * Fills the caller area of the call screen: one mode writes the number line and the other sets the
 * caller avatar. Both modes read an AvatarSource and CallActivity state such as onHold,
 * photoNeedsUpdate and currentPhotoUri. The constructor used to build the runnable fixes the mode.
 * The avatar mode shows a placeholder image for empty names and for names that start with a digit,
 * a symbol or an emoji; otherwise it draws a letter tile through TileBuilder.
 */
package app.calls2

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.text.TextPaint
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import app.avatar.TileBuilder
import app.avatar.TileStyle
import model.AvatarSource
import app.ui.binding2.DialerCallBinding
import com.priroro.contact.phonedialer.R
import com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities.CallActivity
import java.util.Locale
import java.util.Random
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The constructor that takes binding first gives mode 0, which writes the number; the one that
 * takes contact first gives mode 1, which sets the avatar.
 */
class CallerInfoRunnable private constructor(private val mode: Int, private val binding: DialerCallBinding, private val activity: CallActivity, private val contact: AvatarSource) : Runnable {

    constructor(binding: DialerCallBinding,activity: CallActivity, contact: AvatarSource): this(0, binding, activity, contact)

    constructor(contact: AvatarSource,binding: DialerCallBinding,activity: CallActivity): this(1, binding, activity, contact)

    override fun run() {
        when (mode) {
            0 -> {

                val numberText = binding.callerNumber

                val number = contact.number

                // Without a label the line is the bare number, or, while the call is on hold, the
                // number followed by the on_hold string.
                numberText.text = if (!activity.onHold) {
                    number
                } else {
                    "$number - ${activity.getString(R.string.on_hold)}"
                }

                // label must not be null, or !! throws.
                var formatNumber = contact.label!!

                // A non-empty label replaces the text set above. For example, label "mobile" and
                // number "555" give "Mobile 555"; on hold the label is dropped and the text
                // becomes "555 - " followed by the on_hold string.
                if (formatNumber.isNotEmpty()) {
                    formatNumber =
                        if (!activity.onHold) {
                            if (formatNumber.isNotEmpty()) {
                                // Only the first character is upper-cased, using Locale.ROOT so
                                // the result does not depend on the device locale.
                                formatNumber =
                                    formatNumber[0].toString().uppercase(Locale.ROOT) + formatNumber.substring(1)
                            }

                            "$formatNumber ${contact.number}"
                        } else {

                            "${contact.number} - ${activity.getString(R.string.on_hold)}"
                        }

                    numberText.text = formatNumber
                }
            }

            else -> {
                // name must not be null, or !! throws.
                val avatarName = contact.name!!

                val imageView = binding.callerAvatar

                if (avatarName.isNotEmpty()) {

                    val displayName = contact.name

                    val symbolPattern = "[\$&+,:;=\\\\?@#|/'<>.^*()\\[\\]%!-]".toPattern()

                    val firstChar = displayName!!.first()

                    // Names starting with a digit or a symbol get no letter tile
                    val matcher = Character.isDigit(firstChar) || (symbolPattern.matcher(firstChar.toString()).find())

                    if (matcher) {
                        imageView.setImageResource(R.drawable.img_user_placeholder)
                    } else {

                        // Emoji outside the Basic Multilingual Plane take two UTF-16 chars, so the
                        // first two chars are tested against the emoji pattern; one-character
                        // names skip this check.
                        if (displayName.length >= 2) {
                            val substring = displayName.substring(0, 2)

                            val emojiCompile = "(?:[\ud83c\udf00-\ud83d\uddff]|[\ud83e\udd00-\ud83e\uddff]|[\ud83d\ude00-\ud83d\ude4f]|[\ud83d\ude80-\ud83d\udeff]|[\u2600-\u26ff]\ufe0f?|[\u2700-\u27bf]\ufe0f?|\u24c2\ufe0f?|[\ud83c\udde6-\ud83c\uddff]{1,2}|[\ud83c\udd70\ud83c\udd71\ud83c\udd7e\ud83c\udd7f\ud83c\udd8e\ud83c\udd91-\ud83c\udd9a]\ufe0f?|[#*0-9]\ufe0f?\u20e3|[\u2194-\u2199\u21a9-\u21aa]\ufe0f?|[\u2b05-\u2b07\u2b1b\u2b1c\u2b50\u2b55]\ufe0f?|[\u2934\u2935]\ufe0f?|[\u3030\u303d]\ufe0f?|[\u3297\u3299]\ufe0f?|[\ud83c\ude01\ud83c\ude02\ud83c\ude1a\ud83c\ude2f\ud83c\ude32-\ud83c\ude3a\ud83c\ude50\ud83c\ude51]\ufe0f?|[\u203c\u2049]\ufe0f?|[\u25aa\u25ab\u25b6\u25c0\u25fb-\u25fe]\ufe0f?|[\u00a9\u00ae]\ufe0f?|[\u2122\u2139]\ufe0f?|\ud83c\udc04\ufe0f?|\ud83c\udccf\ufe0f?|[\u231a\u231b\u2328\u23cf\u23e9-\u23f3\u23f8-\u23fa]\ufe0f?)+".toPattern()

                            // matches() requires the whole two-char prefix to match, not just part
                            // of it.
                            val matcher1 = emojiCompile.matcher(substring).matches()

                            // Names starting with an emoji get the placeholder as well
                            if (matcher1) {
                                imageView.setImageResource(R.drawable.img_user_placeholder)

                                return
                            }
                        }

                        // The tile is drawn only while the activity is alive and flagged for a
                        // photo update; otherwise the avatar keeps its current image.
                        if (!activity.isDestroyed && activity.photoNeedsUpdate) {
                            // The flag stays set only when the activity's current photo URI equals
                            // the contact's photo URI; photoUri must not be null.
                            activity.photoNeedsUpdate = activity.currentPhotoUri == Uri.parse(contact.photoUri!!)

                            val tileBuilder = TileBuilder.getInstance(activity)

                            // The tile size is 500 dp converted to pixels with the system display
                            // metrics, for example 1000 px at a density of 2.
                            tileBuilder.size = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                500f,
                                Resources.getSystem().displayMetrics
                            ).roundToInt()

                            val paint: Paint = TextPaint()

                            Rect()

                            Canvas()

                            Random()

                            TileStyle()

                            val resources = activity.resources

                            paint.typeface = ResourcesCompat.getFont(activity, R.font.roboto_medium)

                            paint.color = Color.WHITE

                            paint.textAlign = Paint.Align.CENTER

                            paint.isAntiAlias = true

                            paint.style = Paint.Style.FILL

                            val colors = resources.obtainTypedArray(R.array.letter_tile_colors)

                            resources.getDimensionPixelSize(R.dimen.tile_letter_font_size)

                            BitmapFactory.decodeResource(resources, R.drawable.ic_contact)

                            resources.getDimensionPixelSize(R.dimen.letter_tile_size)

                            resources.getDimensionPixelSize(R.dimen.letter_tile_size)

                            abs(displayName.hashCode())

                            // finally recycles the TypedArray even if parsing throws; the
                            // background color itself is a fixed value.
                            val backgroundColor = try {

                                Color.parseColor("#2196f3")

                            } finally {

                                colors.recycle()

                            }

                            tileBuilder.backgroundColor = backgroundColor

                            imageView.setImageBitmap(tileBuilder.getLetterTile(displayName.first().toString()))
                        }
                    }
                } else {

                    imageView.setImageResource(R.drawable.img_user_placeholder)
                }
            }
        }
    }
}
