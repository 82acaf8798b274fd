package blocked

import androidx.lifecycle.ViewModel

/** The pick-contact screen's view model; the screen holds it but reads nothing from it. */
class PickContactViewModel : ViewModel()
