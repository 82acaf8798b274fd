/*
 * Contract for values that feed their identity into a MessageDigest and compare by equals and
 * hashCode.
 */
package image.transform;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {
    String STRING_CHARSET_NAME = "UTF-8";
    /**
     * UTF-8 charset used to turn string keys into digest bytes, as Options does.
     */
    Charset CHARSET = Charset.forName(STRING_CHARSET_NAME);

    void updateDigest(@NonNull MessageDigest messageDigest);

    boolean equals(Object o);

    int hashCode();
}
