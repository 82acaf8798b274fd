/*
 * Opens a URL in WebActivity, passing the URL and title as intent extras, but only when c_2.b0
 * returns true for the context.
 */
package app.settings

import android.content.Context
import android.content.Intent
import com.bumptech.glide.c_2
import com.priroro.contact.phonedialer.presentation.features.settings.WebActivity

object WebLauncher {

	fun openWebPage(context: Context, webUrl: String?, webTitle: String?) {
		if (!c_2.b0(context, true)) return
		val intent = Intent(context, WebActivity::class.java)
		intent.putExtra("web_url", webUrl)
		intent.putExtra("web_title", webTitle)
		context.startActivity(intent)
	}

}
