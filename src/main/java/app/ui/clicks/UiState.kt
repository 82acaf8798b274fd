package app.ui.clicks

/** The state of a screen's pending operation: running, done with its data, or done without any. */
sealed class UiState

class UiStateLoading : UiState()

class UiStateLoaded(val data: Any?) : UiState()

class UiStateEmpty : UiState()
