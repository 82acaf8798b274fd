package app.calllog2;

/** The component ComponentInjector casts RecentCallDetailActivity's generatedComponent() to. */
public interface RecentCallDetailActivityComponent {
}
