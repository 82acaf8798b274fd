/*
 * Loads a contact photo from its URI through the content resolver and masks it to a circle with
 * toCircle; a missing URI or any load failure yields null.
 */
package app.telecom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.Uri
import android.provider.MediaStore
import android.util.Size
import com.priroro.contact.phonedialer.R.dimen as Dimens
import model.AvatarSource
import util.DeviceVersion

class AvatarLoader constructor(val context: Context) {

    fun loadAvatar(avatar : AvatarSource?): Bitmap? {
        return avatar?.let {
            val avatarUri = avatar.photoUri
            if (avatarUri?.isNotEmpty() == true) {
                try {
                    val contentUri = Uri.parse(avatarUri)
                    val contentResolver = context.contentResolver
                    // Android Q and later load a thumbnail sized to the list avatar dimension;
                    // older versions decode the full image.
                    val bitmap: Bitmap = if (DeviceVersion.isQPlus()) {
                        val thumbnailPx = context.getResources().getDimension(Dimens.list_avatar_size)
                        contentResolver.loadThumbnail(
                            contentUri,
                            Size(thumbnailPx.toInt(), thumbnailPx.toInt()), null
                        )
                    } else {
                        MediaStore.Images.Media.getBitmap(contentResolver, contentUri)
                    }
                    toCircle(bitmap)
                } catch (_: Exception) {
                    // Any parse, load or decode exception is treated as no avatar.
                    null
                }
            } else null
        }
    }

    companion object {
        fun toCircle(bitmap: Bitmap): Bitmap {
            // Output is width by width, circle radius width/2; e.g. a 96-pixel-wide image gives a
            // 96x96 result, radius 48.
            val output = Bitmap.createBitmap(bitmap.width, bitmap.width, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val paint = Paint()
            val rect = Rect(0, 0, bitmap.width, bitmap.height)
            val radius = bitmap.width / 2f

            paint.isAntiAlias = true
            canvas.drawARGB(0, 0, 0, 0)
            canvas.drawCircle(radius, radius, radius, paint)
            // The circle drawn first is the mask: SRC_IN keeps bitmap pixels only where it is
            // opaque, leaving the corners transparent.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(bitmap, rect, rect, paint)
            return output
        }
    }
}
