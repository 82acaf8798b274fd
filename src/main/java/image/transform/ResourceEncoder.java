package image.transform;

import androidx.annotation.NonNull;

public interface ResourceEncoder extends FileEncoder {
    /**
     * Returns the encoder choice for the given options.
     */
    @NonNull
    SQLiteConnectionWrapper getEncoder(@NonNull Options options);
}
