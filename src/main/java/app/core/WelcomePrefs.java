/*
 * Opens a private SharedPreferences file for the welcome screen and keeps one Editor on it;
 * callers must commit or apply that editor for changes to persist.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared preferences class for the welcome screen
 */
public class WelcomePrefs {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public Context context;

    public WelcomePrefs(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("androidhive-welcome", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
