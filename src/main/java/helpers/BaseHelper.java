package helpers;

import android.content.Context;

/** Base of the app's context helpers. */
public class BaseHelper {
    public BaseHelper(Context context) {
    }
}
