package app.calllog2

import android.content.Context
import android.widget.Toast

/** A short toast with [message]. */
fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
