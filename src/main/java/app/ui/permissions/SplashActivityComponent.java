package app.ui.permissions;

/** The component ComponentInjector casts SplashActivity's generatedComponent() to. */
public interface SplashActivityComponent {
}
