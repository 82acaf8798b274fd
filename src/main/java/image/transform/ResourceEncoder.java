/*
 * Extends FileEncoder with a choice of EncodeStrategy computed from the given options.
 */
package image.transform;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;

public interface ResourceEncoder extends FileEncoder {
    @NonNull
    EncodeStrategy getEncoder(@NonNull Options options);
}
