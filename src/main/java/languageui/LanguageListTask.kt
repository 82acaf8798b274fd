package languageui

import com.priroro.contact.phonedialer.presentation.features.language.LanguageSelectActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Started on the main thread by the language screen: lets the list be set up. */
class LanguageListTask(
    private val activity: LanguageSelectActivity,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.getLanguageViewModel().changes.value = true
    }
}
