package addcontact;

/** The component ComponentInjector casts AddContactActivity's generatedComponent() to. */
public interface AddContactActivityComponent {
}
