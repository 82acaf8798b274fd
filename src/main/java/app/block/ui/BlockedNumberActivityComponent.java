package app.block.ui;

/** The component ComponentInjector casts BlockedNumberActivity's generatedComponent() to. */
public interface BlockedNumberActivityComponent {
}
