package app.scope;

/** Supplies the coroutine scopes built over CoroutineModule's dispatchers. */
public final class ScopeModule {
}
