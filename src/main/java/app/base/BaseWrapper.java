/*
 * Subclass of LibraryBase that only forwards both constructor arguments unchanged.
 */
package app.base;

import library.LibraryBase;

public abstract class BaseWrapper extends LibraryBase {
    public BaseWrapper(int flags, Object o) {
        super(flags, o);
    }

}
