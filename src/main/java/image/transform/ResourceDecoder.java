/*
 * Contract for decoding a source of type T into a Resource at a target width and height. handles
 * reports whether the source fits the options, and decode may return null.
 */
package image.transform;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T> {
    boolean handles(@NonNull T source, @NonNull Options options) throws IOException;

    @Nullable
    Resource decode(@NonNull T source, int width, int height, @NonNull Options options)
            throws IOException;
}
