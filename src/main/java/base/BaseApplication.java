package base;

import android.app.Application;

import app.provider.ProviderComponent;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/** Base of the Application: holds the app's ProviderComponent, which the activities reach. */
public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new ProviderComponent(this));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }
}
