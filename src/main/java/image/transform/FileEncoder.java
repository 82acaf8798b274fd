/*
 * Contract for writing a data object to a file using Glide options and reporting the outcome as a
 * boolean.
 */
package image.transform;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;

import java.io.File;

public interface FileEncoder {
    boolean encode(@NonNull Object data, @NonNull File file, @NonNull Options options);
}
