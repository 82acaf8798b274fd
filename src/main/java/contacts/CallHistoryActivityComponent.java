package contacts;

/** The component ComponentInjector casts CallHistoryActivity's generatedComponent() to. */
public interface CallHistoryActivityComponent {
}
