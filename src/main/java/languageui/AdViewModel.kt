package languageui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The subscription state the language screen's ad frame follows. */
class AdViewModel : ViewModel() {
    val subscriptionState = MutableLiveData<Boolean>()
}
