package app.fileviewer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String preferences kept one file a key: save(key, value) writes value under key in the file
 * named key. sharedPreferences is left for callers to fill.
 */
public class PreferenceHelper {
    public final Context context;
    public SharedPreferences sharedPreferences;

    public PreferenceHelper(Context context) {
        this.context = context;
    }

    public void save(String key, String value) {
        SharedPreferences.Editor edit = context.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        edit.apply();
    }
}
