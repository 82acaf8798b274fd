/*
 * Named option whose identity is its non-empty key alone. It carries a default value and an
 * updater that Options uses to write the key bytes and a value into a digest. Equality and hashing
 * ignore the value and the updater.
 */
package image.transform;

import A.p_2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.analytics.cache.y_2;

public final class Option {
    public static final y_2 DEFAULT_POOL = new y_2(26);

    public final String key;

    public final Object value;

    public final ColorPickerAdapter updater;

    /**
     * UTF-8 bytes of key, filled on first use; volatile makes a filled array visible to other
     * threads.
     */
    public volatile byte[] keyBytes;

    public Option(String key, Object value, ColorPickerAdapter updater) {
        // isEmpty is true for null as well as for "", so both throw.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;

        this.updater = updater;
    }

    @NonNull
    public static Option of(Object value, String key) {
        return new Option(key, value, DEFAULT_POOL);
    }


    @Override
    public final boolean equals(Object o) {
        if (o instanceof Option) {
            Option other = (Option) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        return p_2.o(new StringBuilder("Option{key='"), key, "'}");
    }
}
