/*
 * Holds the application-wide services as providers and gives Hilt the builders that lead from the
 * application to each activity's component. Hilt asks for an ActivityRetainedComponentBuilder,
 * which ignores the saved-state holder and builds a RetainedComponent over this component. That
 * component then builds an ActivityComponentImpl for whatever activity was passed to activity().
 * Every level points back to this one ProviderComponent, so each DoubleCheck-wrapped provider
 * yields a single shared instance across activities.
 */
package app.provider;

import android.app.Activity;
import android.app.Application;

import java.util.Collections;
import java.util.Set;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import app.dispatchers.CoroutineModule;
import app.scope.ScopeModule;

/**
 * The application's component, written by hand. Hilt's ActivityComponentManager reaches each
 * activity's ActivityComponentImpl through it.
 */
public final class ProviderComponent implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    /**
     * Field initializers below run before the constructor body assigns this field. So it is still
     * null while each ServiceProvider receives this, and nothing in those initializers may rely on
     * it.
     */
    public final Application contextProvider;
    public final CoroutineModule coroutineModule = new CoroutineModule();
    public final ScopeModule scopeModule = new ScopeModule();
    /**
     * DoubleCheck calls the wrapped ServiceProvider only on the first get, caches that result and
     * returns it on every later get, with locking for concurrent callers. Each provider passes
     * ServiceProvider a different integer.
     */
    public final Provider<Object> preferenceStoreProvider = DoubleCheck.provider(new ServiceProvider(this, 0));
    public final Provider<Object> contactsSourceProvider = DoubleCheck.provider(new ServiceProvider(this, 1));
    public final Provider<Object> permissionCheckerProvider = DoubleCheck.provider(new ServiceProvider(this, 2));
    public final Provider<Object> blockedNumberRepositoryProvider = DoubleCheck.provider(new ServiceProvider(this, 3));
    public final Provider<Object> phoneNumberParser = DoubleCheck.provider(new ServiceProvider(this, 4));
    public final Provider<Object> telephonyManager = DoubleCheck.provider(new ServiceProvider(this, 5));
    public final Provider<Object> callLogRepositoryProvider = DoubleCheck.provider(new ServiceProvider(this, 6));
    /**
     * Unlike its neighbours, this one is not wrapped in DoubleCheck, so every get calls
     * ServiceProvider again and may return a new object.
     */
    public final Provider<Object> dateFormat = new ServiceProvider(this, 7);
    public final Provider<Object> adsConsentManagerProvider = DoubleCheck.provider(new ServiceProvider(this, 8));
    public final Provider<Object> settingsHolderProvider = DoubleCheck.provider(new ServiceProvider(this, 9));
    public final Provider<Object> contactRepositoryProvider = DoubleCheck.provider(new ServiceProvider(this, 10));
    public final Provider<Object> accountRepositoryProvider = DoubleCheck.provider(new ServiceProvider(this, 11));

    public ProviderComponent(Application contextProvider) {
        this.contextProvider = contextProvider;
    }

    /** No flag set: fragments keep Hilt's default getContext() behaviour. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A new stateless builder is returned on each call.
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The holder is discarded; the retained component built below takes nothing from
                // it.
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // Each build makes a new RetainedComponent with its own lifecycle, all sharing
                // this one ProviderComponent.
                return new RetainedComponent(ProviderComponent.this);
            }
        };
    }

    /** Lives as long as the activity's view-model store; builds its activity components. */
    static final class RetainedComponent implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        final ProviderComponent providerComponent;
        /**
         * Created with the component and handed to Hilt through getActivityRetainedLifecycle, so
         * no two retained components share one.
         */
        final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        RetainedComponent(ProviderComponent providerComponent) {
            this.providerComponent = providerComponent;
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                // Null until activity() is called. build passes whatever it holds, so calling
                // build first gives ActivityComponentImpl a null activity.
                Activity activity;

                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    this.activity = activity;
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    // Each build creates a new activity component, and this retained component
                    // keeps no reference to it.
                    return new ActivityComponentImpl(providerComponent, activity);
                }
            };
        }
    }
}
