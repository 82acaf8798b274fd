package app.provider;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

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
import app.di.FragmentComponentImpl;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import language.LanguageActivityComponent;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * One activity's component: the activity and the application's ProviderComponent. It builds the
 * components of the activity's fragments and of its view models.
 */
public final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, DefaultViewModelFactories.ActivityEntryPoint,
        AddContactActivityComponent, BlockedNumberActivityComponent, PickContactActivityComponent,
        CallHistoryActivityComponent, DialActivityComponent, HomeActivityComponent,
        LanguageActivityComponent, NumberPreviewActivityComponent, PermissionActivityComponent,
        RecentCallDetailActivityComponent, GetStartedActivityComponent, SplashActivityComponent {
    public final ProviderComponent providerComponent;
    public final Activity activity;

    public ActivityComponentImpl(ProviderComponent providerComponent, Activity activity) {
        this.providerComponent = providerComponent;
        this.activity = activity;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public FragmentComponent build() {
                return new FragmentComponentImpl(ActivityComponentImpl.this, fragment);
            }
        };
    }

    /** No view model is built by the component yet, so the default factory builds them all. */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                Collections.emptyMap(), new ViewModelComponentBuilder() {
                    @Override
                    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                        return this;
                    }

                    @Override
                    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                        return this;
                    }

                    @Override
                    public ViewModelComponent build() {
                        return new ViewModels();
                    }
                });
    }

    static final class ViewModels implements ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            return Collections.emptyMap();
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return Collections.emptyMap();
        }
    }
}
