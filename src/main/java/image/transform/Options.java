/*
 * Set of Option values that acts as a cache Key: updateDigest writes every stored entry through
 * its option's updater, and get falls back to the option's default. Equality and hashing delegate
 * to the stored map.
 */
package image.transform;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public final class Options implements Key {
    public final L3.c_2 values = new L3.c_2(0);

    @Override
    public final void updateDigest(@NonNull MessageDigest messageDigest) {
        // Entries are walked by index from 0 up to values.c, each giving an Option key via g and
        // its stored value via k.
        for (int i = 0; i < values.c; i++) {
            Option option = (Option) values.g(i);
            Object value = values.k(i);
            ColorPickerAdapter updater = option.updater;
            // Key bytes are computed once and cached on the option.
            byte[] keyBytes = option.keyBytes;
            // Two threads may both compute the bytes; each gets identical content, and the last
            // write stays.
            if (keyBytes == null) {
                keyBytes = option.key.getBytes(Key.CHARSET);
                option.keyBytes = keyBytes;
            }
            updater.update(keyBytes, value, messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public final Object get(@NonNull Option option) {
        // containsKey is checked instead of testing for null, so an explicitly stored null is
        // returned rather than replaced by the default.
        Object value = values.containsKey(option) ? values.get(option) : option.value;
        return (Object) value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + values + "}";
    }
}
