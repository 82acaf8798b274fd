package image.transform;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * One step of a MultiTransformation: turns a resource into another and adds itself to the digest.
 */
public interface Transformation extends Key {
    @NonNull
    Resource transform(@NonNull Context context, @NonNull Resource resource, int width, int height);
}
