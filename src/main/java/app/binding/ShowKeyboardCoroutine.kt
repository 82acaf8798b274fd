package app.binding

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.database.nobackup.ShowKeyboardRunnable
import com.priroro.contact.phonedialer.presentation.features.home.DialActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ShowKeyboardCoroutine(private val activity: DialActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * Waits briefly, then focuses the search field and shows the soft keyboard
     * for it after a further delay.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(200L)
        val searchField: View = activity.binding.etSearch
        // The field takes focus before the keyboard task is posted, so the keyboard opens for this
        // field.
        searchField.requestFocus()
        val systemService = activity.getSystemService("input_method")
        val manager = systemService as InputMethodManager
        // Runs on the view's queue 200 ms later, about 400 ms after this coroutine starts.
        searchField.postDelayed(ShowKeyboardRunnable(manager, searchField), 200L)
    }
}
