package app.provider

import android.telephony.TelephonyManager
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.binding.CallLogViewModel
import app.calllog2.CallLogAdapter
import app.calls.ContactRepository
import app.calls.ContactRepository2
import app.calls.PermissionChecker
import contacts.CallHistoryViewModel
import app.ui.clicks.PreferenceStore
import com.google.i18n.phonenumbers.PhoneNumberUtil
import contacts.ContactsSource
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Provider

/**
 * The Recents fragment's component, written by hand: its activity's component, the app's
 * ProviderComponent, and the view-model factory (CallLogViewModel).
 */
class CallLogEntryPoint(val activityComponent: ActivityComponentImpl, val fragment: Fragment) :
    FragmentComponent, GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint {
    val singletonComponent: ProviderComponent get() = activityComponent.providerComponent

    override fun getHiltInternalFactoryFactory() = singletonComponent.viewModelFactories()
}

/** The view-model factory of the app's screens: CallLogViewModel, shared by Home and its Recents tab. */
fun ProviderComponent.viewModelFactories(): DefaultViewModelFactories.InternalFactoryFactory =
    DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        mapOf<Class<*>, Boolean>(CallLogViewModel::class.java to true, CallHistoryViewModel::class.java to true), ViewModels(this))

/** Builds the view models of the map with the call-log and contacts repositories. */
private class ViewModels(val singleton: ProviderComponent) : ViewModelComponentBuilder {
    var handle: SavedStateHandle? = null

    override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }

    override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this

    override fun build(): ViewModelComponent = object : ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
            CallLogViewModel::class.java to Provider<ViewModel> {
                CallLogViewModel(singleton.callLogRepository(), singleton.contactRepository(), handle!!)
            },
            CallHistoryViewModel::class.java to Provider<ViewModel> { CallHistoryViewModel(handle!!, singleton.callLogRepository()) })

        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }
}

val ProviderComponent.permissionCheckerProvider: Provider<Any> get() = Provider { PermissionChecker(contextProvider) }

private fun ProviderComponent.callLogRepository() = ContactRepository2(contextProvider, ContactsSource(contextProvider),
    PermissionChecker(contextProvider), PhoneNumberUtil.getInstance(),
    contextProvider.getSystemService(TelephonyManager::class.java), SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()))

private fun ProviderComponent.contactRepository() = ContactRepository(ContactsSource(contextProvider),
    PermissionChecker(contextProvider), PhoneNumberUtil.getInstance(), contextProvider.getSystemService(TelephonyManager::class.java))

/** The Recents list adapter, bound to the fragment's scope; row avatars load in the activity's scope. */
fun CallLogEntryPoint.callLogAdapter() = CallLogAdapter(activityComponent.activity, fragment.lifecycleScope,
    (activityComponent.activity as ComponentActivity).lifecycleScope, singletonComponent.callLogRepository(), PreferenceStore(activityComponent.activity))

/** The call history screen's list adapter (CallHistoryActivity), bound to the activity's scope. */
fun ActivityComponentImpl.activityCallLogAdapter() = CallLogAdapter(activity, (activity as ComponentActivity).lifecycleScope,
    activity.lifecycleScope, providerComponent.callLogRepository(), PreferenceStore(activity))
