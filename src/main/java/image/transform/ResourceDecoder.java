package image.transform;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import r3.B_2;

public interface ResourceDecoder<T> {
    /**
     * Asked before decode whether this decoder accepts the source.
     */
    boolean handles(@NonNull T source, @NonNull Options options) throws IOException;

    /**
     * May return null.
     */
    @Nullable
    B_2 decode(@NonNull T source, int width, int height, @NonNull Options options)
            throws IOException;
}
