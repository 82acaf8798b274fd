package app.binding;

/** The component ComponentInjector casts DialActivity's generatedComponent() to. */
public interface DialActivityComponent {
}
