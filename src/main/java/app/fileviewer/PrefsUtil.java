/*
 * Thin helpers over one private shared preferences file, the same one CameraController uses. Each
 * call fetches the file, and every writer uses apply, so it returns at once while the disk write
 * happens later. getPrefInt returns 0 for a missing key, and putPrefInt takes the value before the
 * key, unlike the boolean and float writers.
 */
package app.fileviewer;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsUtil {
    public static int getPrefInt(Context context, String key) {
        return context.getSharedPreferences("Telescope", Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void putPrefBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("Telescope", Context.MODE_PRIVATE).edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public static void putPrefFloat(Context context, String key, float value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("Telescope", Context.MODE_PRIVATE).edit();
        edit.putFloat(key, value);
        edit.apply();
    }

    public static void putPrefInt(Context context, int value, String key) {
        SharedPreferences.Editor edit = context.getSharedPreferences("Telescope", Context.MODE_PRIVATE).edit();
        edit.putInt(key, value);
        edit.apply();
    }
}
