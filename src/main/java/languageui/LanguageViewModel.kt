package languageui

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.language.Language
import app.ui.clicks.PreferenceStore
import com.priroro.contact.phonedialer.R

/**
 * The language screen's state: the listed languages, the one picked, how the screen was opened.
 * Setting selectedLanguage applies it as the app's locale.
 */
class LanguageViewModel(application: Application, handle: SavedStateHandle) : AndroidViewModel(application) {
    /** The consent result the list waits for. */
    val changes = MutableLiveData<Boolean>()

    /** Opened from Settings ("is_from_setting"), not from onboarding. */
    val isFromCallDetails: Boolean = handle.get<Boolean>("is_from_setting") ?: false
    val isFirstLaunch: Boolean = !isFromCallDetails

    private var code: String = PreferenceStore(application).language

    var selectedLanguage: String
        get() = code
        set(value) {
            code = value
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(value))
        }

    val languages: List<Language>
        get() = getLanguages(code)

    /** The list with code marked, which becomes the picked language. */
    fun getLanguages(code: String): List<Language> {
        this.code = code
        val res = getApplication<Application>().resources
        val nativeNames = res.getStringArray(R.array.language_native_names)
        val names = res.getStringArray(R.array.language_names)
        val codes = res.getStringArray(R.array.language_codes)
        return codes.indices.map { Language(nativeNames[it], names[it], codes[it], codes[it] == code) }
    }
}
