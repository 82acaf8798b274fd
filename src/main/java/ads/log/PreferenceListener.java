/*
 * Keeps a CallerEntry's preferenceValue current by recomputing it from the context and a fixed key
 * whenever the SharedPreferences it is registered on report a change.
 */
package ads.log;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final CallerEntry owner;
    public final Context context;
    public final String key;

    public PreferenceListener(CallerEntry owner, Context context, String key) {
        this.owner = owner;
        this.context = context;
        this.key = key;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // The changed key in str is ignored, so any change, even to an unrelated preference,
        // triggers the recompute.
        owner.preferenceValue.set(com.bumptech.glide.c_2.v0(context, key));
    }
}
