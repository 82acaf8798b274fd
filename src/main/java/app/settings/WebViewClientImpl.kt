package app.settings

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.priroro.contact.phonedialer.presentation.features.settings.WebActivity

// Both modes hide the progress bar when a page finishes loading (the activity sets mode 1
// last, and a WebView keeps only its last client); mode 1 keeps https links in the WebView and hands other links to other apps.
internal class WebViewClientImpl(private val activity: WebActivity, private val mode: Int) : WebViewClient() {
	override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
		// Any mode other than 1 keeps the default WebView handling.
		if (mode != 1) {
			return super.shouldOverrideUrlLoading(view, request)
		}
		val url: String = request.url.toString()
		// Only https stays in the WebView. Other schemes go to ACTION_VIEW, and a missing handler
		// is only logged.
		if (url.startsWith("https://")) {
			view.loadUrl(url)
		} else {
			try {
				val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
				activity.startActivity(intent)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}

		// The load is always handled here in mode 1, whichever branch ran.
		return true
	}


	override fun onPageFinished(view: WebView?, url: String?) {
		super.onPageFinished(view, url)
		activity.getBinding().progressBar.visibility = View.GONE
	}
}
