package app.contactdetail;

/** The component ComponentInjector casts NumberPreviewActivity's generatedComponent() to. */
public interface NumberPreviewActivityComponent {
}
