/*
 * Chains several Transformations into one: transform feeds each step's output to the next in list
 * order and returns the last result. updateDigest, equals and hashCode follow the same ordered
 * list, so the combined identity depends on the order of the steps.
 */
package image.transform;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

public final class MultiTransformation implements Transformation {
    public final List<? extends Transformation> transformations;

    public MultiTransformation(Transformation... transformations) {
        // An empty chain is rejected; with one element, transform simply returns that step's
        // result.
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        this.transformations = Arrays.asList(transformations);
    }

    @Override
    @NonNull
    public final Resource transform(@NonNull Context context, @NonNull Resource resource, int width, int height) {
        Resource previous = resource;
        // Example with steps A then B on input R0: A returns R1 and R0 is kept because it is the
        // input; B returns R2, so R1 is recycled and R2 is returned. If B returned R1 itself, R1
        // would survive.
        for (Transformation transformation : transformations) {
            Resource transformed = transformation.transform(context, previous, width, height);
            // Recycle intermediate results that are neither the input nor the new output.
            if (previous != null
                    && !previous.equals(resource)
                    && !previous.equals(transformed)) {
                previous.recycle();
            }
            previous = transformed;
        }
        return previous;
    }

    @Override
    public final void updateDigest(@NonNull MessageDigest messageDigest) {
        // Each step writes to the digest in list order, so the same steps in a different order can
        // digest differently.
        for (Transformation transformation : transformations) {
            transformation.updateDigest(messageDigest);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            MultiTransformation other = (MultiTransformation) o;
            // List equality compares elements pairwise in order, so the same steps reordered are
            // not equal.
            return transformations.equals(other.transformations);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return transformations.hashCode();
    }
}
