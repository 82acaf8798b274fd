package base;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the app's screens. ComponentInjector reads {@code injected} and casts
 * {@code generatedComponent()} to the screen's component.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public boolean injected = false;
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();

    @Override
    public Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final OnBackPressedDispatcher getDispatcher() {
        return getOnBackPressedDispatcher();
    }
}
