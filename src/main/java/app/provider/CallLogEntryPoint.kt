/*
 * Wires the app's screens into Hilt's view-model machinery. CallLogEntryPoint acts as a fragment's
 * component and gives Hilt the factory from viewModelFactories. That factory pairs a map of four
 * view-model classes, each marked true, with a ViewModels builder. The builder must receive
 * savedStateHandle before its built component is asked for a view model, because every provider in
 * it reads the stored handle. callLogAdapter builds the Recents list adapter from the same
 * ProviderComponent's providers.
 */
package app.provider

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import addcontact.ContactViewModel
import app.binding.CallLogViewModel
import app.calllog2.CallLogAdapter
import app.calls.AccountRepository
import app.calls.ContactRepository
import app.calls.ContactRepository2
import app.contactdetail.ContactDetailViewModel
import contacts.CallHistoryViewModel
import app.ui.clicks.PreferenceStore
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The Recents fragment's component, written by hand: its activity's component, the app's
 * ProviderComponent, and the view-model factory (CallLogViewModel).
 */
class CallLogEntryPoint(val activityComponent: ActivityComponentImpl, val fragment: Fragment) :
    FragmentComponent, GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint {
    /**
     * Each read goes through activityComponent, so the fragment uses its activity's
     * ProviderComponent rather than holding one of its own.
     */
    val singletonComponent: ProviderComponent get() = activityComponent.providerComponent

    /**
     * The factory is built anew from viewModelFactories on every call, so the fragment sees the
     * same class map as every other screen.
     */
    override fun getHiltInternalFactoryFactory() = singletonComponent.viewModelFactories()
}

/** The view-model factory of the app's screens: CallLogViewModel (Home and its Recents tab), ContactDetailViewModel, CallHistoryViewModel, ContactViewModel. */
fun ProviderComponent.viewModelFactories(): DefaultViewModelFactories.InternalFactoryFactory =
    DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        mapOf<Class<*>, Boolean>(CallLogViewModel::class.java to true, ContactDetailViewModel::class.java to true,
            CallHistoryViewModel::class.java to true, ContactViewModel::class.java to true), ViewModels(this))

/** Builds the view models of the map with the call-log and contacts repositories. */
private class ViewModels(val singleton: ProviderComponent) : ViewModelComponentBuilder {
    // Stays null until savedStateHandle is called. Each provider below dereferences it with !!, so
    // asking for a view model before a handle is set throws NullPointerException. Only the latest
    // handle is kept.
    var handle: SavedStateHandle? = null

    // apply returns this builder, so the calls can be chained.
    override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }

    // The lifecycle is dropped because the built component never uses it.
    override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this

    // The component captures this builder, so its providers read handle when they run, not when
    // build is called.
    override fun build(): ViewModelComponent = object : ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        // Each call makes a new map, and each Provider.get constructs a fresh view model. The
        // repositories come from ProviderComponent's DoubleCheck-wrapped providers, so every view
        // model shares the same repository instances.
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
            CallLogViewModel::class.java to Provider<ViewModel> {
                // The casts are needed because ProviderComponent types its providers as
                // Provider<Object>. A provider that yields another type throws ClassCastException
                // here.
                CallLogViewModel(singleton.callLogRepositoryProvider.get() as ContactRepository2,
                    singleton.contactRepositoryProvider.get() as ContactRepository, handle!!)
            },
            ContactDetailViewModel::class.java to Provider<ViewModel> {
                ContactDetailViewModel(handle!!, singleton.contactRepositoryProvider.get() as ContactRepository)
            },
            CallHistoryViewModel::class.java to Provider<ViewModel> {
                CallHistoryViewModel(handle!!, singleton.callLogRepositoryProvider.get() as ContactRepository2)
            },
            ContactViewModel::class.java to Provider<ViewModel> {
                ContactViewModel(handle!!, singleton.contactRepositoryProvider.get() as ContactRepository,
                    singleton.accountRepositoryProvider.get() as AccountRepository)
            })

        // None of these view models use assisted injection, so the assisted map stays empty.
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }
}

/** The Recents list adapter: rows and avatars (views and Glide's into()) in main scopes. */
fun ActivityComponentImpl.callLogAdapter() = CallLogAdapter(activity, CoroutineScope(Dispatchers.Main),
    CoroutineScope(Dispatchers.Main), providerComponent.callLogRepositoryProvider.get() as ContactRepository2,
    providerComponent.preferenceStoreProvider.get() as PreferenceStore)
