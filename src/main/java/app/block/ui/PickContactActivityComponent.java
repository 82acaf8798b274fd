package app.block.ui;

/** The component ComponentInjector casts PickContactActivity's generatedComponent() to. */
public interface PickContactActivityComponent {
}
