/*
 * A function object used as a callback on the language screen, with its behaviour chosen by kind.
 * Kind 0 receives a tapped Language and submits the view model's list for that language's code to
 * the adapter. Any other kind receives a consent flag and, when it is true, wires up the back
 * button, the list, the done button, back-press handling and the adapter's click callback, which
 * is itself a kind-0 instance.
 */
package language

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.language.Language
import callbacks.AdStateObserver
import com.priroro.contact.phonedialer.presentation.features.language.LanguageSelectActivity
import viewutils.CollectionUtils

class LanguageSelectCallback(private val activity: LanguageSelectActivity,  private val kind : Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val language = p1 as Language
                val languages = activity.getLanguageViewModel().getLanguages(language.languageCode).toList()
                activity.languageAdapter.differ.submitList(languages)
            }
            else -> {
                val isConsentAllowed = p1 as Boolean
                // A false flag leaves the screen unwired. Each true value adds another item
                // decoration and another back-press callback, so the setup assumes the flag
                // arrives only once.
                if (isConsentAllowed) {
                    // Setup back button
                    CollectionUtils.setVisible(
                        activity.getBinding().imgBack, !activity.getLanguageViewModel().isFirstLaunch
                    )
                    // On first launch the back button is hidden and gets no listener.
                    if (!activity.getLanguageViewModel().isFirstLaunch) {
                        activity.getBinding().imgBack.setOnClickListener(
                            LanguageClickListener(
                                activity, 0
                            )
                        )
                    }

                    // Setup RecyclerView
                    val recyclerView: RecyclerView = activity.getBinding().rvLanguages
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                    recyclerView.adapter = activity.languageAdapter
                    recyclerView.addItemDecoration(
                        LanguageSpacingDecoration(
                            recyclerView, 0
                        )
                    )

                    // Get language
                    val languages = activity.getLanguageViewModel().languages.toList()
                    activity.languageAdapter.differ.submitList(languages)

                    // Setup click listeners
                    activity.getBinding().btnDone.setOnClickListener(
                        LanguageClickListener(
                            activity, 1
                        )
                    )

                    // Handle back presses
                    activity.onBackPressedDispatcher.addCallback(
                        activity,
                        AdStateObserver(activity, 2)
                    )
                    // This is assigned last, after the initial list is submitted, so later taps
                    // rebuild the list from the tapped language's code.
                    activity.languageAdapter.onLanguageClick =
                        LanguageSelectCallback(activity, 0)
                }
            }

        }

    }
}
