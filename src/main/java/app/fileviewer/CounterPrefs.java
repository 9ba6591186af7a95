/*
 * Reads and writes one int counter under a fixed key in the private "sp" SharedPreferences file;
 * loadCounter returns 0 until a value has been saved.
 */
package app.fileviewer;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Utility for persisting and retrieving a simple counter in SharedPreferences.
 */
public final class CounterPrefs {
    private static final String PREFS = "sp";
    private static final String KEY_COUNT = "Dora";

    public static int loadCounter(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getInt(KEY_COUNT, 0);
    }

    public static void saveCounter(AppCompatActivity activity, int value) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_COUNT, value);
        // commit() writes synchronously on the calling thread before it returns.
        editor.commit();
    }
}
