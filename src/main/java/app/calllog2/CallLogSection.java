/*
 * Serializable group of call-log entries under a name; the raw entries list has no element type.
 */
package app.calllog2;

import java.io.Serializable;
import java.util.List;

public final class CallLogSection implements Serializable {
    public List entries;
    public String name;

    public CallLogSection() {}
}
