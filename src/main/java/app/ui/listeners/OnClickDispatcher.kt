/*
 * Handles clicks for many views with one listener class: the kind picks a branch and that branch
 * casts target to the type it needs, so a kind paired with the wrong target throws
 * ClassCastException. Most branches forward a single action such as toggling an item, clearing
 * search, showing or hiding a password, finishing, going back, dismissing a dialog or opening
 * system settings. Kind 15 assembles a biometric prompt by hand, wiring the hash listener through
 * AuthViewModel into a tagged AuthFragment before showing it or falling back to device credential
 * confirmation. Any kind without its own branch calls target as a plain function.
 */
package app.ui.listeners

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.calls2.ViewActionRunnable
import app.auth.AuthFragment
import app.auth.AuthManager
import app.auth.AuthPrompt
import app.auth.AuthViewModel
import app.auth.FingerprintFeature
import app.auth.SensorFeatures
import app.auth.ShowPromptRunnable
import app.base.HostActivity
import app.ui.permissions.CustomDialogFragment
import app.executors.ClientExecutor
import app.fragments.FragmentOperations
import app.handlers.PromptHandler
import app.platform.AuthContext
import app.prompt.PromptInfo
import app.security.CredentialChecks
import app.ui.binding2.ShapeImageTextsBinding
import app.utils.CollectionUtils
import app.wrappers.AuthCallbackWrapper
import com.bumptech.glide.c_2
import com.priroro.contact.phonedialer.presentation.features.contacts.CallHistoryActivity
import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity
import com.priroro.contact.phonedialer.presentation.features.language.LanguageSelectActivity
import com.priroro.contact.phonedialer.presentation.features.settings.AboutUsActivity
import com.priroro.contact.phonedialer.presentation.features.settings.WebActivity
import com.priroro.contact.phonedialer.presentation.features.splash.GetStartedActivity
import com.google.android.material.datepicker.p_2
import com.simplemobiletools.commons.views.BiometricIdTab
import com.simplemobiletools.commons.views.FingerprintTab
import java.lang.ref.WeakReference

class OnClickDispatcher(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kinds 5, 8 through 13 and any value outside the listed ones fall to the last branch,
        // which requires target to be a () -> Unit.
        when (kind) {
            1 -> (target as ContactItemHolder).toggle()
            0 -> {
                val holder = target as SearchInputHolder
                // Clears the search field and calls the search callback.
                holder.input?.let {
                    it.text?.clear()
                    holder.refreshState()
                }
            }

            2 -> {
                val holder = target as PasswordInputHolder
                // Toggles visibility of the password and styles the text field as such.
                val passwordField = holder.passwordField
                if (passwordField != null) {
                    // Reads the cursor first because replacing the transformation method moves it;
                    // selectionEnd is -1 when there is none, so the restore below is skipped then.
                    val selection = passwordField.selectionEnd
                    // A field showing dots becomes plain text and any other field becomes masked,
                    // so each click flips the state.
                    if (passwordField.transformationMethod is PasswordTransformationMethod) {
                        passwordField.transformationMethod = null
                    } else {
                        passwordField.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selection >= 0) {
                        passwordField.setSelection(selection)
                    }
                    holder.refreshState()
                }
            }

            3 -> {
                val activity = target as HostActivity
                CollectionUtils.hideSystemBars(activity)
                activity.finish()
            }

            4 -> {
                val picker = target as p_2<*>
                picker.O0.isEnabled = picker.c0().a != null
                picker.M0.toggle()
                picker.B0 =
                    if (picker.B0 == 1) 0 else 1
                picker.i0(picker.M0)
                picker.g0()
            }

            6 -> {
                val activity = target as CallHistoryActivity
                activity.dispatcher.onBackPressed()
            }

            7 -> {
                val binding = target as ShapeImageTextsBinding
                // Turns a short click on the binding into a long click on its root layout, so both
                // gestures reach the same long-click handling.
                binding.rootLayout.performLongClick()
            }

            14 -> {
                val dialog = target as CustomDialogFragment
                dialog.dismissInternal(false, false)
            }

            15 -> {
                val biometricIdTab = target as BiometricIdTab

                // Does nothing when the prompt host reports no activity.
                val activity = biometricIdTab.biometricPromptHost.activity
                if (activity != null) {
                    val hashListener = biometricIdTab.hashListener
                    // A bound reference to receivedHash is handed to PromptHandler as its
                    // callback.
                    val hashListenerRef = hashListener::receivedHash

                    val title = activity.getText(app.ui.resources.R.string.authenticate)
                    val cancel = activity.getText(app.ui.resources.R.string.cancel)

                    if (TextUtils.isEmpty(title)) throw IllegalArgumentException("Title must be set and non-empty.")
                    // canUseDeviceCredential decides, for the fixed argument passed, whether
                    // device credential is allowed; with it the cancel text must be empty and
                    // without it non-empty, otherwise one of the checks below throws.
                    val allowDeviceCredential = CredentialChecks.canUseDeviceCredential(255)

                    if (TextUtils.isEmpty(cancel) && !allowDeviceCredential) {
                        throw IllegalArgumentException("Negative text must be set and non-empty.")
                    }

                    if (!TextUtils.isEmpty(cancel) && allowDeviceCredential) {
                        throw IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.")
                    }

                    val promptInfo = PromptInfo(title, cancel)
                    val callbacks = PromptHandler(hashListenerRef, activity, null, 20)
                    val executor = ClientExecutor(5)
                    val callbackViewModel = ViewModelProvider(activity).get(AuthViewModel::class)
                    val callbackWrapper = AuthCallbackWrapper(callbacks, callbackViewModel)
                    val prompt = AuthPrompt()
                    val fragmentManager = activity.supportFragmentManager
                    // For the same activity ViewModelProvider hands back the AuthViewModel fetched
                    // above, so the executor and callback wrapper land in the instance the wrapper
                    // already holds.
                    val viewModel = ViewModelProvider(activity).get(AuthViewModel::class)
                    // hostedInActivity is later stored in the fragment's arguments as
                    // host_activity.
                    prompt.hostedInActivity = true
                    prompt.fragmentManager = fragmentManager
                    viewModel.executor = executor
                    viewModel.callback = callbackWrapper

                    // Labelled so each return@authenticate ends only this block; onClick continues
                    // with the WeakReference line after it.
                    run authenticate@{
                        // Starting is refused with a log line when there is no fragment manager or
                        // its state is already saved, since committing a transaction after
                        // onSaveInstanceState fails.
                        if (fragmentManager == null) {
                            Log.e(
                                "BiometricPromptCompat",
                                "Unable to start authentication. Client fragment manager was null."
                            )
                        } else if (fragmentManager.isStateSaved()) {
                            Log.e(
                                "BiometricPromptCompat",
                                "Unable to start authentication. Called after onSaveInstanceState()."
                            )
                        } else {
                            // Reuses an AuthFragment already added under this tag, so repeated
                            // clicks reach the same fragment instead of stacking new ones.
                            var fragment =
                                fragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment") as AuthFragment?
                            // Adds the prompt fragment once and runs the pending transaction right away.
                            if (fragment == null) {
                                val hostedInActivity = prompt.hostedInActivity
                                fragment = AuthFragment()
                                val bundle = Bundle()
                                bundle.putBoolean("host_activity", hostedInActivity)
                                fragment.setArgs(bundle)
                                val operations = FragmentOperations(fragmentManager)
                                operations.addOperation(0, fragment, "androidx.biometric.BiometricFragment", 1)
                                operations.commit(true)
                                // Executing the transaction at once attaches the fragment, so its
                                // context and view model can be read right below.
                                fragmentManager.runPendingActions(true)
                                fragmentManager.runPostponedTransactions()
                            }
                            val fragmentViewModel = fragment.viewModel
                            // Every click overwrites promptInfo and clears the crypto object, so a
                            // reused fragment gets this prompt without crypto.
                            fragmentViewModel.promptInfo = promptInfo
                            val sdkInt = Build.VERSION.SDK_INT
                            fragmentViewModel.cryptoObject = null
                            // The override is reset to null in the other branch so a reused
                            // fragment does not keep text from an earlier setup.
                            if (fragment.managesCredentialButton()) {
                                fragment.viewModel.negativeTextOverride =
                                    fragment.getString(app.auth.R.string.confirm_device_credential_password)
                            } else {
                                fragment.viewModel.negativeTextOverride = null
                            }
                            val context = fragment.context
                            // On API 29 without any biometric sensor the device credential is confirmed instead.
                            if (sdkInt == 29) {
                                val fingerprintContext = fragment.context
                                // Each sensor flag is read from the fragment arguments, using the
                                // package manager check only as the default when the key is
                                // absent; a missing context counts as no sensor.
                                if (!fragment.args.getBoolean(
                                        "has_fingerprint",
                                        fingerprintContext != null && fingerprintContext.packageManager != null &&
                                            FingerprintFeature.hasFingerprint(fingerprintContext.packageManager)
                                    )
                                ) {
                                    val faceContext = fragment.context
                                    if (!fragment.args.getBoolean(
                                            "has_face",
                                            sdkInt >= 29 && faceContext != null && faceContext.packageManager != null &&
                                                SensorFeatures.hasFace(faceContext.packageManager)
                                        )
                                    ) {
                                        val irisContext = fragment.context
                                        if (!fragment.args.getBoolean(
                                                "has_iris",
                                                sdkInt >= 29 && irisContext != null && irisContext.packageManager != null &&
                                                    SensorFeatures.hasIris(irisContext.packageManager)
                                            )
                                        ) {
                                            fragment.viewModel.awaitingResult = true
                                            fragment.launchCredentialConfirmation()
                                            return@authenticate
                                        }
                                    }
                                }
                            }
                            // When the fragment manages the credential button, any nonzero result
                            // from canAuthenticate sends the user to credential confirmation
                            // rather than the prompt.
                            if (fragment.managesCredentialButton()) {
                                val authContext = AuthContext(context, 5)
                                if (AuthManager(authContext).canAuthenticate() != 0) {
                                    fragment.viewModel.awaitingResult = true
                                    fragment.launchCredentialConfirmation()
                                    return@authenticate
                                }
                            }
                            // A delaying view model defers the prompt by 600 ms through
                            // ShowPromptRunnable posted on the fragment's handler; otherwise it
                            // shows at once.
                            if (fragment.viewModel.delayingPrompt) {
                                fragment.handler.postDelayed(ShowPromptRunnable(fragment), 600L)
                            } else {
                                fragment.showPrompt()
                            }
                        }
                    }
                    WeakReference(prompt)
                }
            }

            16 -> {
                val view = target as FingerprintTab
                // Opens the system Settings main screen through the android.settings.SETTINGS
                // action.
                view.context.startActivity(Intent("android.settings.SETTINGS"))
            }

            else -> (target as () -> Unit).invoke()
        }
    }
}
