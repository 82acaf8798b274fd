/*
 * Shows the settings screen, wires each row to a click handler and keeps the language, theme and
 * SIM labels in step with shared preferences. The host activity is captured in onAttach so that
 * onCreateView can use it for system services and permission checks. onCreateView registers the
 * fragment as a preference listener and onDestroyView removes it; in between, each change to a
 * watched key relabels just that row. Most row clicks go to SettingsItemClickListener or
 * SettingsClickAction, each built with this fragment and an integer index, while the delete-all
 * dialog and the two web links are handled inline. onResume refreshes the premium row from the
 * purchase state each time the screen returns.
 */
package app.settings

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.calllog.ContactData
import app.calls.ContactRepository
import app.calls.PermissionChecker
import com.google.i18n.phonenumbers.PhoneNumberUtil
import contacts.ContactsSource
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import android.widget.PopupWindow
import app.billing.PurchaseHelper
import extensions.hide
import app.extensions.setSafeOnClickListener
import app.extensions.setVisible
import app.resource.ViewIds
import app.ui.clicks.PreferenceStore
import app.ui.binding2.SettingsBinding
import ads.AdsConsentManager
import com.bumptech.glide.c_2
import com.google.android.ump.ConsentInformation.ConsentStatus
import com.priroro.contact.phonedialer.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SettingsFragment : Fragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Hilt injects this during attach, so it is ready when onCreateView reads its prefs for the
     * labels and registers the listener.
     */
    @Inject
    lateinit var config: PreferenceStore
    /**
     * Inflated on first access and then kept for the fragment's life; the first access is the
     * label update early in onCreateView.
     */
    private val binding by lazy { SettingsBinding.inflate(layoutInflater) }
    @Inject
    lateinit var adsConsentManager: AdsConsentManager
    /**
     * Set in onAttach, which runs before onCreate and onCreateView, so it is initialised whenever
     * onCreateView reads it; onCreate assigns it again from activity when that is non-null.
     */
    lateinit var fragmentActivity: FragmentActivity
    /** The SIM and theme popups, built on first use. */
    val lazyFirst: Lazy<PopupWindow> = lazy { SettingsViewInflater(this, 1)() as PopupWindow }
    /**
     * Works like lazyFirst but with index 2; both cast the inflater's result to PopupWindow, so
     * any other result type throws ClassCastException on first access.
     */
    val lazySecond: Lazy<PopupWindow> = lazy { SettingsViewInflater(this, 2)() as PopupWindow }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { fragmentActivity=it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Kept paired with the unregister in onDestroyView, so labels follow preference edits only
        // while a view exists.
        config.prefs.registerOnSharedPreferenceChangeListener(this)
        // The three updates fill in the current values once, because the listener fires only on
        // later changes.
        updateLanguageLabel()
        updateThemeLabel()
        updateSimLabel()

        val tm = fragmentActivity.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        val sm = fragmentActivity.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        // The SIM row needs both READ_PHONE_STATE and CALL_PHONE; if either is missing, the row is
        // hidden without querying subscriptions.
        if (ActivityCompat.checkSelfPermission(
                fragmentActivity,
                Manifest.permission.READ_PHONE_STATE
            ) == PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                fragmentActivity,
                Manifest.permission.CALL_PHONE
            ) == PERMISSION_GRANTED
        ) { // Get the list of active subscription infos
            @SuppressLint("MissingPermission") val subscriptionInfoList: List<SubscriptionInfo>? =
                sm.activeSubscriptionInfoList
            @SuppressLint("MissingPermission") val phoneAccounts: List<PhoneAccountHandle>? =
                tm.callCapablePhoneAccounts

            // Check if the lists are not null and not empty
            if (!subscriptionInfoList.isNullOrEmpty() && !phoneAccounts.isNullOrEmpty()) {
                // With one active subscription the row is hidden, and with two it is shown; the
                // phone account list is checked only for being empty.
                if (subscriptionInfoList.size == 1) {
                    // You have only one SIM card
                    binding.sim.visibility = View.GONE
                } else {
                    // There are multiple SIM cards
                    binding.sim.visibility = View.VISIBLE
                }
            } else {
                // No active SIM cards
                binding.sim.visibility = View.GONE
            }
        } else {
            // Permission not granted
            binding.sim.visibility = View.GONE
        }

        // Each row gets a listener with its own index, and premium and persmium both use 9, so
        // they behave the same.
        binding.changeLanguage.setOnClickListener(SettingsItemClickListener(this, 0))

        binding.appTheme.setOnClickListener(SettingsItemClickListener(this, 2))

        binding.sim.setOnClickListener(SettingsItemClickListener(this, 1))

        binding.otherSettings.setOnClickListener(SettingsItemClickListener(this, 3))

        binding.blockedNumbers.setOnClickListener(SettingsItemClickListener(this, 4))

        binding.aboutUs.setOnClickListener(SettingsItemClickListener(this, 8))

        binding.deleteAllContacts.setOnClickListener {
            MaterialAlertDialogBuilder(
                requireContext()
            )
                .setTitle("All contacts will be deleted")
                .setMessage("this action will delete all contacts from your contact list and cannot be undone. Are you sure you want to proceed with deleting all your contacts?")
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Ok") { _, _ ->
                    val context = requireContext()
                    // A new repository is built on each confirmation from the dialog's context
                    // rather than injected.
                    val repository = ContactRepository(ContactsSource(context), PermissionChecker(context),
                        PhoneNumberUtil.getInstance(), context.getSystemService(TelephonyManager::class.java))
                    lifecycleScope.launch {
                        // Only the first list the contacts flow emits is used, and items that are
                        // not ContactData are dropped before their ids are taken.
                        val ids = repository.getContacts().first().filterIsInstance<ContactData>().map { it.id }
                        // collect() consumes the deletion flow inside lifecycleScope, so the work
                        // is cancelled if the fragment is destroyed first.
                        repository.deleteContacts(ids.toLongArray()).collect()
                    }
                }.show()
        }

        binding.feedback.setOnClickListener(SettingsItemClickListener(this, 5))

        binding.privacyPolicy.setOnClickListener {
            // WebLauncher may return without opening anything, depending on its own check.
            WebLauncher.openWebPage(
                requireContext(),
                getString(R.string.privacy_policy_url),
                getString(R.string.privacy_policy)
            )
        }

        binding.termsOfUse.setOnClickListener {
            WebLauncher.openWebPage(
                requireContext(),
                getString(R.string.term_condition_url),
                getString(R.string.term_conditions)
            )
        }

        //About
        binding.tvShareApp.setSafeOnClickListener(SettingsClickAction(this, 2))

        // The share, rate and consent rows use setSafeOnClickListener with SettingsClickAction
        // indices 2, 0 and 1.
        binding.tvRateUs.setSafeOnClickListener(SettingsClickAction(this, 0))

        // The privacy options entry is only offered online and when the consent form requires it
        binding.clAdsConsent.setVisible(
            c_2.b0(fragmentActivity, false) &&
                    adsConsentManager.consentInformation.consentStatus == ConsentStatus.REQUIRED
        )
        // Visibility is computed once per onCreateView, so a later change in consent status shows
        // up only when the view is rebuilt.
        binding.clAdsConsent.setSafeOnClickListener(SettingsClickAction(this, 1))
        binding.premium.setOnClickListener(SettingsItemClickListener(this, 9))

        binding.persmium.setOnClickListener(SettingsItemClickListener(this, 9))


        return binding.root
    }


    override fun onDestroyView() {
        // Unregistering before super keeps preference changes from updating a view that is being
        // torn down.
        config.prefs.unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Hides the activity's view with ViewIds.llPremium when it is present, and the safe call
        // skips it when absent.
        requireActivity().findViewById<View>(ViewIds.llPremium)?.hide()
         // The purchase is rechecked on every resume, so a purchase completed on another screen
         // hides the premium row when the user returns.
         if (!PurchaseHelper.isPurchased(requireActivity(), "call_launcher_subscription")) {
             binding.premium.visibility = View.VISIBLE

         } else {
             binding.premium.visibility = View.GONE
         }

    }

    private fun updateLanguageLabel() {
        // Any code not listed, including a missing one, falls back to English, the same as "en".
        binding.language.text = when (config.language) {
            "en" -> "English"
            "zh" -> "Chinese"
            "hi" -> "Hindi "
            "es" -> "Spanish "
            "fr" -> "French"
            "ar" -> "Arabic"
            "bn" -> "Bengali"
            "ru" -> "Russian"
            "pt" -> "Portuguese"
            "ur" -> "Urdu"
            "de" -> "German"
            "ja" -> "Japanese"
            "ms" -> "Malaysian"
            "fa" -> "Persian"
            "it" -> "Italian"
            else -> "English"
        }
    }

    private fun updateSimLabel() {
        // A missing or null value counts as sim1, and any value other than sim1 or sim2 shows
        // always ask.
        binding.selectedSim.text = when (config.prefs.getString("selected_sim", "sim1") ?: "sim1") {
            "sim1" -> getString(R.string.sim_1)
            "sim2" -> getString(R.string.sim_2)
            else -> getString(R.string.always_ask)
        }
    }

    private fun updateThemeLabel() {
        // The default -1 applies when nothing is stored, so an unset theme shows system default;
        // only 1 and 2 name a theme.
        binding.themeTv.text = when (config.prefs.getInt("app_theme_type", -1)) {
            1 -> getString(R.string.light_theme)
            2 -> getString(R.string.dark_theme)
            else -> getString(R.string.system_default)
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Any other key, or a null key, matches no branch and changes nothing.
        when (key) {
            "selected_language" -> {
                updateLanguageLabel()
            }

            "app_theme_type" -> {
                updateThemeLabel()
            }

            "selected_sim" -> {
                updateSimLabel()
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires the host context to be a FragmentActivity; any other host throws
        // ClassCastException here.
        fragmentActivity = context as FragmentActivity
    }
}
