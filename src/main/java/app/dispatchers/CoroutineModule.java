package app.dispatchers;

/** Supplies the IO and main dispatchers to ProviderComponent's users. */
public final class CoroutineModule {
}
