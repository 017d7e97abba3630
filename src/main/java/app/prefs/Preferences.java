/*
 * Wraps one private SharedPreferences file for the app's settings. The constructor opens the file
 * and keeps one editor. getSettings copies eight string keys into a fresh map, and
 * setThemePosition writes one key. Other classes write through the public editor field and call
 * commit themselves.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class Preferences {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public Context context;

    public Preferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("ROKKERPre", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public HashMap<String, String> getSettings() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // A key that was never stored maps to null, so callers check each value before using it.
        hashMap.put("soundStatus", preferences.getString("soundStatus", null));
        hashMap.put("nightMode", preferences.getString("nightMode", null));
        hashMap.put("vibrate", preferences.getString("vibrate", null));
        hashMap.put("targetValue", preferences.getString("targetValue", null));
        hashMap.put("countValue", preferences.getString("countValue", null));
        hashMap.put("themePosition", preferences.getString("themePosition", null));
        hashMap.put("check", preferences.getString("check", null));
        hashMap.put("speak", preferences.getString("speak", null));
        return (hashMap);
    }

    public void setThemePosition(String themePosition) {
        editor.putString("themePosition", themePosition);
        // commit writes synchronously and returns a success flag, which is dropped here.
        editor.commit();
    }
}
