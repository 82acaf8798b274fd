package language;

/** The component ComponentInjector casts LanguageSelectActivity's generatedComponent() to. */
public interface LanguageActivityComponent {
}
