/*
 * Holds one activity and the application's ProviderComponent, and implements each listed activity
 * component interface, so the same object can be cast to whichever one an injection site needs.
 * ViewModel factories and the call-log adapter are built from it through CallLogEntryPointKt
 * helpers. Fragments get a CallLogEntryPoint built from this object and the fragment handed to the
 * builder.
 */
package app.provider;

import android.app.Activity;

import addcontact.AddContactActivityComponent;
import app.binding.DialActivityComponent;
import app.binding.HomeActivityComponent;
import app.block.ui.BlockedNumberActivityComponent;
import app.block.ui.PickContactActivityComponent;
import app.calllog2.RecentCallDetailActivityComponent;
import app.contactdetail.NumberPreviewActivityComponent;
import app.permission.PermissionActivityComponent;
import app.ui.permissions.GetStartedActivityComponent;
import app.ui.permissions.SplashActivityComponent;
import contacts.CallHistoryActivityComponent;
import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import language.LanguageActivityComponent;

/** One activity's component: the activity and the application's ProviderComponent. */
public final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent,
        AddContactActivityComponent, BlockedNumberActivityComponent, PickContactActivityComponent,
        CallHistoryActivityComponent, DialActivityComponent, HomeActivityComponent,
        LanguageActivityComponent, NumberPreviewActivityComponent, PermissionActivityComponent,
        RecentCallDetailActivityComponent, GetStartedActivityComponent, SplashActivityComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, DefaultViewModelFactories.ActivityEntryPoint {
    /**
     * Application-level component shared by every activity component; the activity field ties this
     * instance to one activity.
     */
    public final ProviderComponent providerComponent;
    public final Activity activity;

    public ActivityComponentImpl(ProviderComponent providerComponent, Activity activity) {
        this.providerComponent = providerComponent;
        this.activity = activity;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The helper is given only the application-level component, not the activity.
        return CallLogEntryPointKt.viewModelFactories(providerComponent);
    }

    /** A new Recents list adapter each call (ComponentInjector gives one to each call-log screen). */
    public app.calllog2.CallLogAdapter getAdapter() {
        return CallLogEntryPointKt.callLogAdapter(this);
    }

    /** Builds a fragment's component (the Recents fragment's CallLogEntryPoint). */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // A fresh builder each call; fragment() must be called before build(), or the entry point
        // receives a null fragment.
        return new FragmentComponentBuilder() {
            Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public FragmentComponent build() {
                // Passing the outer instance links the fragment component to this activity's
                // component and, through it, the ProviderComponent.
                return new CallLogEntryPoint(ActivityComponentImpl.this, fragment);
            }
        };
    }
}
