/*
 * Contract for reading an image's type and orientation from either a stream or a byte buffer.
 * Orientation reads also take an ArrayPool for temporary arrays.
 */
package image.transform;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {
    /**
     * Value for an orientation that cannot be determined.
     */
    int UNKNOWN_ORIENTATION = -1;

    @NonNull
    ImageType getType(@NonNull InputStream is) throws IOException;

    @NonNull
    ImageType getType(@NonNull ByteBuffer byteBuffer) throws IOException;

    int getOrientation(@NonNull InputStream is, @NonNull ArrayPool byteArrayPool) throws IOException;

    int getOrientation(@NonNull ByteBuffer byteBuffer, @NonNull ArrayPool byteArrayPool) throws IOException;
}
