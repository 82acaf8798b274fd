package library;

/**
 * Base of BaseWrapper: keeps the flags and the object it is built with.
 */
public abstract class LibraryBase {
    public final int flags;
    public final Object value;

    public LibraryBase(int flags, Object value) {
        this.flags = flags;
        this.value = value;
    }
}
