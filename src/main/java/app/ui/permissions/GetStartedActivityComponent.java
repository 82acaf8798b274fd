package app.ui.permissions;

/** The component ComponentInjector casts GetStartedActivity's generatedComponent() to. */
public interface GetStartedActivityComponent {
}
