package lazy

/** A value made by its initializer on first use (kotlin's synchronized lazy). */
class LazyValue<T>(initializer: () -> T) : Lazy<T> by lazy(initializer)
