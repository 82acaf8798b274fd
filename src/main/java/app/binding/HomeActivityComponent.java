package app.binding;

/** The component ComponentInjector casts HomeActivity's generatedComponent() to. */
public interface HomeActivityComponent {
}
