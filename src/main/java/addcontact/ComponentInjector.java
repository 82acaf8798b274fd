/*
 * Fills an activity's dependency fields from its generated component, with an int kind choosing
 * which activity type the target is and which fields it gets. onContextAvailable dispatches on
 * that kind; most branches check and then set the activity's injected flag before reading any
 * provider, so later calls do nothing. Objects come from provider fields of ProviderComponent, and
 * adapters are built from the ActivityComponentImpl's activity. For kinds 2 and 6 it also creates
 * the screen's tab fragments and registers itself as the FragmentManager's attach listener, so
 * onAttachFragment can fill tabs that arrive without fields and keep the screen's tab fields
 * pointing at the attached instances.
 */
package addcontact;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import app.binding.DialActivityComponent;
import app.binding.HomeActivityComponent;
import app.binding.HomePagerAdapter;
import app.binding.SearchResultsAdapter;
import app.block.ui.BlockedContactsAdapter;
import app.block.ui.BlockedNumberActivityComponent;
import app.block.ui.PickContactActivityComponent;
import app.calllog2.CallLogFragment;
import app.calllog2.RecentCallDetailActivityComponent;
import app.calls.BlockedNumberRepository;
import app.calls.PermissionChecker;
import app.contactdetail.ContactDetailAdapter;
import app.contactdetail.NumberPreviewActivityComponent;
import app.contacts.ui.FavoriteContactAdapter;
import app.contacts.ui.FavoritesFragment;
import contacts.ContactsSource;
import app.dispatchers.CoroutineModule;
import app.permission.PermissionActivityComponent;
import app.provider.ActivityComponentImpl;
import app.provider.ProviderComponent;
import app.scope.ScopeModule;
import app.settings.SettingsFragment;
import app.ui.clicks.PreferenceStore;
import app.ui.permissions.GetStartedActivityComponent;
import app.ui.permissions.SplashActivityComponent;

import ads.AdsConsentManager;
import ads.SettingsHolder;
import base.BaseActivity;

import com.priroro.contact.phonedialer.presentation.features.add_contact.AddContactActivity;
import com.priroro.contact.phonedialer.presentation.features.block.BlockedNumberActivity;
import com.priroro.contact.phonedialer.presentation.features.block.PickContactActivity;
import com.priroro.contact.phonedialer.presentation.features.contacts.CallHistoryActivity;
import com.priroro.contact.phonedialer.presentation.features.home.DialActivity;
import com.priroro.contact.phonedialer.presentation.features.home.HomeActivity;
import com.priroro.contact.phonedialer.presentation.features.language.LanguageSelectActivity;
import com.priroro.contact.phonedialer.presentation.features.numberdetail.NumberPreviewActivity;
import com.priroro.contact.phonedialer.presentation.features.permission.PermissionActivity;
import com.priroro.contact.phonedialer.presentation.features.recentcalls.RecentCallDetailActivity;
import com.priroro.contact.phonedialer.presentation.features.splash.GetStartedActivity;
import com.priroro.contact.phonedialer.presentation.features.splash.SplashActivity;

import contacts.CallHistoryActivityComponent;
import contacts.ContactsAdapter;
import contacts.ContactsFragment;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import language.BaseLanguageActivity;
import language.LanguageActivityComponent;
import language.LanguageAdapter;

/* Injects the activity dependencies, or sets up the AppCompat delegate, once a context is available;
 * gives Home's and the pick screen's tabs their fields as they attach. */
public final class ComponentInjector implements OnContextAvailableListener, FragmentOnAttachListener {
    /**
     * Chooses the branch in onContextAvailable, and in onAttachFragment whether the target is
     * handled as the pick screen (2) or as Home (any other value).
     */
    public final int kind;
    /**
     * Each branch casts this to the activity type its kind expects, so pairing a kind with another
     * activity fails with ClassCastException.
     */
    public final AppCompatActivity target;

    public ComponentInjector(AppCompatActivity appCompatActivity, int i) {
        this.kind = i;
        this.target = appCompatActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        // Kinds 0 to 11 each have their own branch; any other value, negatives included, falls to
        // the splash branch at the end.
        switch (this.kind) {
            case 0:
                AddContactActivity addContactActivity = (AddContactActivity) this.target;
                // The flag makes injection happen once per activity instance; it is set before any
                // provider is read, so if a provider throws, a later call does not retry.
                if (addContactActivity.injected) {
                    return;
                }
                addContactActivity.injected = true;
                // The generated component is cast to the screen's component interface and then to
                // ActivityComponentImpl to reach providerComponent; this works only when
                // ActivityComponentImpl is the object behind that interface.
                ProviderComponent providerComponent = ((ActivityComponentImpl) ((AddContactActivityComponent) addContactActivity.generatedComponent())).providerComponent;
                ContactsSource contactsSource = (ContactsSource) providerComponent.contactsSourceProvider.get();
                // The add-contact screen's inputState field receives the PermissionChecker from
                // the shared provider.
                addContactActivity.inputState = (PermissionChecker) providerComponent.permissionCheckerProvider.get();
                return;
            case 1:
                BlockedNumberActivity blockedNumberActivity = (BlockedNumberActivity) this.target;
                if (blockedNumberActivity.injected) {
                    return;
                }
                blockedNumberActivity.injected = true;
                // The blocked-number screen needs both the component's activity and its providers,
                // so the component is kept in a local rather than read once.
                ActivityComponentImpl activityComponentImpl = (ActivityComponentImpl) ((BlockedNumberActivityComponent) blockedNumberActivity.generatedComponent());
                ProviderComponent providerComponent2 = activityComponentImpl.providerComponent;
                blockedNumberActivity.config = (PreferenceStore) providerComponent2.preferenceStoreProvider.get();
                CoroutineModule coroutineModule = providerComponent2.coroutineModule;
                coroutineModule.getClass();
                // Preconditions.checkNotNullFromProvides throws NullPointerException if the IO
                // dispatcher is null, the same check applied to values coming from a provides
                // method.
                CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                Preconditions.checkNotNullFromProvides(ioDispatcher);
                ScopeModule scopeModule = providerComponent2.scopeModule;
                scopeModule.getClass();
                // Two new scopes, one on the IO dispatcher and one on the main dispatcher, are
                // built here rather than taken from a provider, so each activity instance's
                // adapter gets scopes of its own.
                CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(ioDispatcher);
                coroutineModule.getClass();
                // MainDispatcherLoader.dispatcher is the main dispatcher that kotlinx.coroutines
                // loaded; it gets the same non-null check as the IO dispatcher.
                MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
                Preconditions.checkNotNullFromProvides(mainDispatcher);
                scopeModule.getClass();
                CoroutineScope coroutineScope2 = CoroutineScopeKt.CoroutineScope(mainDispatcher);
                BlockedNumberRepository blockedNumberRepository = (BlockedNumberRepository) providerComponent2.blockedNumberRepositoryProvider.get();
                PreferenceStore preferenceStore = (PreferenceStore) providerComponent2.preferenceStoreProvider.get();
                Activity activity = activityComponentImpl.activity;
                // The adapter takes the activity, the IO scope, the main scope, the repository and
                // the preference store, in that order.
                blockedNumberActivity.blockedNumberAdapter = new BlockedContactsAdapter(activity, coroutineScope, coroutineScope2, blockedNumberRepository, preferenceStore);
                // subscriptionHelper receives a PermissionChecker from the same provider that
                // other screens use for permissionManager.
                blockedNumberActivity.subscriptionHelper = (PermissionChecker) providerComponent2.permissionCheckerProvider.get();
                return;
            case 2:
                PickContactActivity pickContactActivity = (PickContactActivity) this.target;
                if (pickContactActivity.injected) {
                    return;
                }
                pickContactActivity.injected = true;
                // The listener is added before the tabs are created, so any tab attached to this
                // FragmentManager from here on passes through onAttachFragment.
                pickContactActivity.getSupportFragmentManager().addFragmentOnAttachListener(this);
                ActivityComponentImpl activityComponentImpl2 = (ActivityComponentImpl) ((PickContactActivityComponent) pickContactActivity.generatedComponent());
                Activity activity2 = activityComponentImpl2.activity;
                // The pager adapter is built from the component's activity, not from this.target
                // directly.
                pickContactActivity.pagerAdapter = new HomePagerAdapter(activity2);
                // These tab instances are created fresh on every injection; when the
                // FragmentManager attaches other instances instead, onAttachFragment writes those
                // into the same fields.
                CallLogFragment callLogFragment = new CallLogFragment();
                // getAdapter is called on the component for each screen that needs it; the call
                // log tab here, and the call history screen in kind 3, each get the result of
                // their own call.
                callLogFragment.callLogAdapter = activityComponentImpl2.getAdapter();
                ProviderComponent providerComponent3 = activityComponentImpl2.providerComponent;
                callLogFragment.permissionManager = (PermissionChecker) providerComponent3.permissionCheckerProvider.get();
                pickContactActivity.callLogFragment = callLogFragment;
                ContactsFragment contactsFragment = new ContactsFragment();
                PreferenceStore preferenceStore2 = (PreferenceStore) providerComponent3.preferenceStoreProvider.get();
                Activity activity3 = activityComponentImpl2.activity;
                // Each ContactsFragment gets its own ContactsAdapter, built from the component's
                // activity and the preference store.
                contactsFragment.contactsAdapter = new ContactsAdapter(activity3, preferenceStore2);
                contactsFragment.permissionManager = (PermissionChecker) providerComponent3.permissionCheckerProvider.get();
                pickContactActivity.contactsFragment = contactsFragment;
                return;
            case 3:
                CallHistoryActivity callHistoryActivity = (CallHistoryActivity) this.target;
                if (callHistoryActivity.injected) {
                    return;
                }
                callHistoryActivity.injected = true;
                ActivityComponentImpl activityComponentImpl3 = (ActivityComponentImpl) ((CallHistoryActivityComponent) callHistoryActivity.generatedComponent());
                // The call history adapter comes from the same getAdapter call that supplies the
                // call log tabs' adapter.
                callHistoryActivity.callHistoryAdapter = activityComponentImpl3.getAdapter();
                ProviderComponent providerComponent4 = activityComponentImpl3.providerComponent;
                callHistoryActivity.permissionManager = (PermissionChecker) providerComponent4.permissionCheckerProvider.get();
                ContactsSource contactsSource2 = (ContactsSource) providerComponent4.contactsSourceProvider.get();
                return;
            case 4:
                // Kind 4 has no injected flag: it sets up the AppCompat delegate for any
                // AppCompatActivity, and runs again on each context availability.
                AppCompatActivity appCompatActivity = this.target;
                AppCompatDelegate delegate = appCompatActivity.getDelegate();
                // installViewFactory comes before delegate.onCreate so that the delegate's view
                // factory is in place before any layout is inflated.
                delegate.installViewFactory();
                // consumeRestoredStateForKey returns null on a fresh start and drops the bundle
                // once read, so a second call for the same key gets null.
                Bundle restoredState = appCompatActivity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
                delegate.onCreate(restoredState);
                return;
            case 5:
                DialActivity dialActivity = (DialActivity) this.target;
                if (dialActivity.injected) {
                    return;
                }
                dialActivity.injected = true;
                ActivityComponentImpl activityComponentImpl4 = (ActivityComponentImpl) ((DialActivityComponent) dialActivity.generatedComponent());
                ProviderComponent providerComponent5 = activityComponentImpl4.providerComponent;
                // Two separate get calls supply the screen's permissionManager and the search
                // adapter's checker; whether they are the same object depends on how the provider
                // is scoped.
                dialActivity.permissionManager = (PermissionChecker) providerComponent5.permissionCheckerProvider.get();
                ContactsSource contactsSource3 = (ContactsSource) providerComponent5.contactsSourceProvider.get();
                PermissionChecker permissionChecker = (PermissionChecker) providerComponent5.permissionCheckerProvider.get();
                ContactsSource contactsSource4 = (ContactsSource) providerComponent5.contactsSourceProvider.get();
                Activity activity4 = activityComponentImpl4.activity;
                // The search adapter takes the activity, a PermissionChecker and a ContactsSource,
                // each fetched just above.
                dialActivity.searchResultAdapter = new SearchResultsAdapter(activity4, permissionChecker, contactsSource4);
                return;
            case 6:
                HomeActivity homeActivity = (HomeActivity) this.target;
                if (homeActivity.injected) {
                    return;
                }
                homeActivity.injected = true;
                // As in kind 2, the attach listener is registered before the tabs exist, here
                // covering four tab types instead of two.
                homeActivity.getSupportFragmentManager().addFragmentOnAttachListener(this);
                ActivityComponentImpl activityComponentImpl5 = (ActivityComponentImpl) ((HomeActivityComponent) homeActivity.generatedComponent());
                Activity activity5 = activityComponentImpl5.activity;
                // Home builds the same call log and contacts tabs as the pick screen, then also a
                // favorites tab and a settings tab.
                homeActivity.pagerAdapter = new HomePagerAdapter(activity5);
                CallLogFragment callLogFragment2 = new CallLogFragment();
                callLogFragment2.callLogAdapter = activityComponentImpl5.getAdapter();
                ProviderComponent providerComponent6 = activityComponentImpl5.providerComponent;
                callLogFragment2.permissionManager = (PermissionChecker) providerComponent6.permissionCheckerProvider.get();
                homeActivity.callLogFragment = callLogFragment2;
                ContactsFragment contactsFragment2 = new ContactsFragment();
                PreferenceStore preferenceStore3 = (PreferenceStore) providerComponent6.preferenceStoreProvider.get();
                Activity activity6 = activityComponentImpl5.activity;
                contactsFragment2.contactsAdapter = new ContactsAdapter(activity6, preferenceStore3);
                contactsFragment2.permissionManager = (PermissionChecker) providerComponent6.permissionCheckerProvider.get();
                homeActivity.contactsFragment = contactsFragment2;
                FavoritesFragment favoritesFragment = new FavoritesFragment();
                PreferenceStore preferenceStore4 = (PreferenceStore) providerComponent6.preferenceStoreProvider.get();
                // The favorites adapter reuses the activity read for the contacts adapter; both
                // come from the same component.
                favoritesFragment.favoriteContactAdapter = new FavoriteContactAdapter(activity6, preferenceStore4);
                // favoritesFragment.config receives a separate get from the preference provider
                // than the one passed to its adapter.
                favoritesFragment.config = (PreferenceStore) providerComponent6.preferenceStoreProvider.get();
                favoritesFragment.permissionManager = (PermissionChecker) providerComponent6.permissionCheckerProvider.get();
                ContactsSource contactsSource5 = (ContactsSource) providerComponent6.contactsSourceProvider.get();
                homeActivity.favoritesFragment = favoritesFragment;
                SettingsFragment settingsFragment = new SettingsFragment();
                settingsFragment.config = (PreferenceStore) providerComponent6.preferenceStoreProvider.get();
                // The settings tab needs both the preference store and the consent manager;
                // onAttachFragment fills the same two fields on a settings tab that attaches
                // without them.
                settingsFragment.adsConsentManager = (AdsConsentManager) providerComponent6.adsConsentManagerProvider.get();
                homeActivity.settingsFragment = settingsFragment;
                homeActivity.permissionManager = (PermissionChecker) providerComponent6.permissionCheckerProvider.get();
                ContactsSource contactsSource6 = (ContactsSource) providerComponent6.contactsSourceProvider.get();
                // The admobAdManager field is filled from the settingsHolderProvider, as the
                // language and number-preview screens also do.
                homeActivity.admobAdManager = (SettingsHolder) providerComponent6.settingsHolderProvider.get();
                return;
            case 7:
                BaseLanguageActivity baseLanguageActivity = (BaseLanguageActivity) this.target;
                if (baseLanguageActivity.injected) {
                    return;
                }
                baseLanguageActivity.injected = true;
                LanguageActivityComponent languageActivityComponent = (LanguageActivityComponent) baseLanguageActivity.generatedComponent();
                // The flag is read through BaseLanguageActivity but the fields belong to
                // LanguageSelectActivity, so kind 7 needs a target of that subclass.
                LanguageSelectActivity languageSelectActivity = (LanguageSelectActivity) baseLanguageActivity;
                ActivityComponentImpl activityComponentImpl6 = (ActivityComponentImpl) languageActivityComponent;
                Activity activity7 = activityComponentImpl6.activity;
                // The language adapter is built only from the component's activity.
                languageSelectActivity.languageAdapter = new LanguageAdapter(activity7);
                ProviderComponent providerComponent7 = activityComponentImpl6.providerComponent;
                languageSelectActivity.config = (PreferenceStore) providerComponent7.preferenceStoreProvider.get();
                PermissionChecker permissionChecker2 = (PermissionChecker) providerComponent7.permissionCheckerProvider.get();
                // The language screen's ad field is filled from the same settings holder provider
                // used by Home.
                languageSelectActivity.admobAdManager = (SettingsHolder) providerComponent7.settingsHolderProvider.get();
                return;
            case 8:
                NumberPreviewActivity numberPreviewActivity = (NumberPreviewActivity) this.target;
                if (numberPreviewActivity.injected) {
                    return;
                }
                numberPreviewActivity.injected = true;
                ActivityComponentImpl activityComponentImpl7 = (ActivityComponentImpl) ((NumberPreviewActivityComponent) numberPreviewActivity.generatedComponent());
                Activity activity8 = activityComponentImpl7.activity;
                // The contact detail adapter is built from the component's activity alone, before
                // the providers are read.
                numberPreviewActivity.contactDetailsAdapter = new ContactDetailAdapter(activity8);
                ProviderComponent providerComponent8 = activityComponentImpl7.providerComponent;
                numberPreviewActivity.permissionManager = (PermissionChecker) providerComponent8.permissionCheckerProvider.get();
                ContactsSource contactsSource7 = (ContactsSource) providerComponent8.contactsSourceProvider.get();
                numberPreviewActivity.admobAdManager = (SettingsHolder) providerComponent8.settingsHolderProvider.get();
                return;
            case 9:
                PermissionActivity permissionActivity = (PermissionActivity) this.target;
                if (permissionActivity.injected) {
                    return;
                }
                permissionActivity.injected = true;
                ProviderComponent providerComponent9 = ((ActivityComponentImpl) ((PermissionActivityComponent) permissionActivity.generatedComponent())).providerComponent;
                permissionActivity.permissionManager = (PermissionChecker) providerComponent9.permissionCheckerProvider.get();
                // The permission screen gets only a PermissionChecker and a PreferenceStore, and
                // no adapter.
                permissionActivity.config = (PreferenceStore) providerComponent9.preferenceStoreProvider.get();
                return;
            case 10:
                BaseLanguageActivity baseLanguageActivity2 = (BaseLanguageActivity) this.target;
                if (baseLanguageActivity2.injected) {
                    return;
                }
                baseLanguageActivity2.injected = true;
                RecentCallDetailActivityComponent recentCallDetailActivityComponent = (RecentCallDetailActivityComponent) baseLanguageActivity2.generatedComponent();
                // As in kind 7, the flag lives on BaseLanguageActivity while the field set here
                // belongs to RecentCallDetailActivity, so kind 10 needs a target of that type.
                RecentCallDetailActivity recentCallDetailActivity = (RecentCallDetailActivity) baseLanguageActivity2;
                ProviderComponent providerComponent10 = ((ActivityComponentImpl) recentCallDetailActivityComponent).providerComponent;
                PermissionChecker permissionChecker3 = (PermissionChecker) providerComponent10.permissionCheckerProvider.get();
                // Only adManager is assigned on the recent call detail screen.
                recentCallDetailActivity.adManager = (SettingsHolder) providerComponent10.settingsHolderProvider.get();
                return;
            case 11:
                GetStartedActivity getStartedActivity = (GetStartedActivity) this.target;
                if (getStartedActivity.injected) {
                    return;
                }
                getStartedActivity.injected = true;
                // The get-started screen receives only the consent manager.
                getStartedActivity.adsConsentManager = (AdsConsentManager) ((ActivityComponentImpl) ((GetStartedActivityComponent) getStartedActivity.generatedComponent())).providerComponent.adsConsentManagerProvider.get();
                return;
            default:
                // The fallback for every kind outside 0 to 11; it sets the flag and asks for the
                // component but assigns no fields.
                SplashActivity splashActivity = (SplashActivity) this.target;
                if (splashActivity.injected) {
                    return;
                }
                splashActivity.injected = true;
                ((SplashActivityComponent) splashActivity.generatedComponent()).getClass();
                return;
        }
    }

    /**
     * A tab attaching to Home (kind 6) or the pick screen (kind 2). One that the FragmentManager
     * restored on recreation gets its fields here as the ones built above do, and the screen's field
     * points at the tab the pager shows.
     */
    @Override // androidx.fragment.app.FragmentOnAttachListener
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        // The target is cast to BaseActivity here, so both Home and the pick screen must extend it
        // for attach callbacks to work.
        ActivityComponentImpl component = (ActivityComponentImpl) ((BaseActivity) this.target).generatedComponent();
        ProviderComponent providers = component.providerComponent;
        // A null permissionManager marks a ContactsFragment that onContextAvailable did not build;
        // tabs built there already have one, so their adapter is kept and not replaced.
        if (fragment instanceof ContactsFragment && ((ContactsFragment) fragment).permissionManager == null) {
            ((ContactsFragment) fragment).contactsAdapter = new ContactsAdapter(component.activity, (PreferenceStore) providers.preferenceStoreProvider.get());
            ((ContactsFragment) fragment).permissionManager = (PermissionChecker) providers.permissionCheckerProvider.get();
        }
        // A null config marks a SettingsFragment that still needs its preference store and consent
        // manager; these two checks run for both kinds before the branch below.
        if (fragment instanceof SettingsFragment && ((SettingsFragment) fragment).config == null) {
            ((SettingsFragment) fragment).config = (PreferenceStore) providers.preferenceStoreProvider.get();
            ((SettingsFragment) fragment).adsConsentManager = (AdsConsentManager) providers.adsConsentManagerProvider.get();
        }
        // For the pick screen only call log and contacts tabs are stored; any other kind goes to
        // the Home handling below.
        if (this.kind == 2) {
            PickContactActivity pickContactActivity = (PickContactActivity) this.target;
            if (fragment instanceof CallLogFragment) {
                pickContactActivity.callLogFragment = (CallLogFragment) fragment;
            }
            if (fragment instanceof ContactsFragment) {
                pickContactActivity.contactsFragment = (ContactsFragment) fragment;
            }
            return;
        }
        HomeActivity homeActivity = (HomeActivity) this.target;
        // Each type check is separate; a fragment matching none of them leaves every field of the
        // screen as it was.
        if (fragment instanceof CallLogFragment) {
            homeActivity.callLogFragment = (CallLogFragment) fragment;
        }
        if (fragment instanceof ContactsFragment) {
            homeActivity.contactsFragment = (ContactsFragment) fragment;
        }
        if (fragment instanceof FavoritesFragment) {
            homeActivity.favoritesFragment = (FavoritesFragment) fragment;
        }
        if (fragment instanceof SettingsFragment) {
            homeActivity.settingsFragment = (SettingsFragment) fragment;
        }
    }
}
