/*
 * Holds content tagged either as a string (type 0, text set) or as a byte array (type 1, text
 * null).
 */
package app.content;

import java.util.Objects;

public final class TypedContent
{

    public static final int TYPE_ARRAY_BUFFER = 1;
    public static final int TYPE_STRING = 0;

    public final String text;
    public final int type;

    public TypedContent(final String text) {
        super();
        this.text = text;
        this.type = TYPE_STRING;
    }

    public TypedContent(final byte[] data) {
        super();
        this.text = null;
        this.type = TYPE_ARRAY_BUFFER;

        // A null array throws NullPointerException here, after the fields have already been
        // assigned.
        Objects.requireNonNull(data);
    }

}
