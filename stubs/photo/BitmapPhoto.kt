// Stands in for the contacts library's photo change that sets a raw contact's photo from a bitmap.
package photo

import android.graphics.Bitmap

class BitmapPhoto(val bitmap: () -> Bitmap)
