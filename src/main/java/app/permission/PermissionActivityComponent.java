package app.permission;

/** The component ComponentInjector casts PermissionActivity's generatedComponent() to. */
public interface PermissionActivityComponent {
}
