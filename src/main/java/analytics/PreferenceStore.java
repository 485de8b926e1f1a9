/*
 * Static helpers that read and write typed values in one private shared-preferences file of the
 * app context. Every key is namespaced by the same fixed package-style prefix, so callers pass
 * short names such as invalid.payload.count and get the same stored key on every read and write.
 */
package analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public final class PreferenceStore {
  public static void putLong(String shared, long def){
    SharedPreferences preferences = AppContext.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    // Locale.US keeps the key formatting independent of the device locale.
    String format = String.format(Locale.US, "com.flurry.sdk.%s", shared);
    editor.putLong(format, def);
    // apply updates the in-memory preferences at once and writes to disk in the background, so a
    // failed write is not reported to the caller.
    editor.apply();
  }
  public static void putString(String shared, String def){SharedPreferences preferences = AppContext.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    String format = String.format(Locale.US, "com.flurry.sdk.%s", shared);
    editor.putString(format, def);
    editor.apply();
  }
  public static void remove(String shared){
    // Removing an absent key has no effect.
    AppContext.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().remove(String.format(Locale.US, "com.flurry.sdk.%s", shared)).apply();
  }
  public static void putInt(String shared, int def)
  {
    SharedPreferences preferences = AppContext.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    String format = String.format(Locale.US, "com.flurry.sdk.%s", shared);
    editor.putInt(format, def);
    editor.apply();
  }
  public static int getInt(String shared, int def)
  {
    SharedPreferences preferences = AppContext.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE);
    String format = String.format(Locale.US, "com.flurry.sdk.%s", shared);
    // Returns def when the key is absent; a stored value of another type makes getInt throw
    // ClassCastException.
    return preferences.getInt(format, def);
  }
  public static long getLong(String shared, long def){
    SharedPreferences preferences = AppContext.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE);
    String format = String.format(Locale.US, "com.flurry.sdk.%s", shared);
    return preferences.getLong(format, def);
  }
  public static String getString(String shared, String def)
  {
    SharedPreferences preferences = AppContext.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE);
    String format = String.format(Locale.US, "com.flurry.sdk.%s", shared);
    return preferences.getString(format, def);
  }
}
