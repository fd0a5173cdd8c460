/*
 * Wraps one process-wide SharedPreferences instance in static getters and setters, alongside
 * unrelated argument checks and string helpers. Every preference read or write goes through
 * getPreferences, so the static field must be assigned before the first such call or a
 * RuntimeException is thrown. Reads return the caller's default for absent keys, and writes commit
 * with apply. The require methods throw IllegalArgumentException when a check fails.
 */
package app.common;

import android.content.SharedPreferences;

import java.util.Locale;

public final class PrefsHelper {

    /**
     * Assigned from outside this class and null until then; every get or put fails while it is
     * null.
     */
    public static SharedPreferences preferences;

    public static boolean getBoolean(String key, boolean value) {
        SharedPreferences preferences = getPreferences();
        return preferences.getBoolean(key, value);
    }

    /**
     * Throws a RuntimeException with a setup message, so callers never dereference an unassigned
     * field.
     */
    public static SharedPreferences getPreferences() {
        if (preferences != null)
            return preferences;
        else
            throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
    }

    public static String getString(String key, String value) {
        SharedPreferences preferences = getPreferences();
        return preferences.getString(key, value);
    }

    public static void requireFalse(boolean expression, String errorMessage) {
        if (expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static void requireTrue(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException("Must be true");
        }
    }

    public static void requireTrueWithMessage(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static String toLowerCaseOrEmpty(String str) {
        // Locale.ENGLISH keeps the result independent of the device locale, and null yields an
        // empty string instead of throwing.
        String result = str != null ? str.toLowerCase(Locale.ENGLISH) : "";
        return result;
    }

    // Hash map capacity that holds the expected number of entries without resizing
    public static final int initialCapacity(int expectedSize) {
        // Negative sizes are returned unchanged, and sizes under 3 get one extra slot. Larger
        // sizes are divided by the 0.75 load factor plus one, so 12 gives 12 / 0.75 + 1 = 17.
        // Anything from 2^30 up returns Integer.MAX_VALUE, which keeps the int from overflowing.
        if (expectedSize < 0) {
            return expectedSize;
        } else if (expectedSize < 3) {
            return expectedSize + 1;
        } else {
            return expectedSize < 1073741824 ? (int) ((float) expectedSize / 0.75F + 1.0F) : Integer.MAX_VALUE;
        }
    }

    public static String normalize(String str) {
        return toLowerCaseOrEmpty(str).trim();
    }

    public static void requireNonEmpty(String string) {
        if (string == null || string.length() == 0) {
            throw new IllegalArgumentException("String must not be empty");
        }
    }

    public static void requireNonEmptyWithMessage(String string, String errorMessage) {
        if (string == null || string.length() == 0) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static void requireNonNull(Object o) {
        if (o == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }

    public static void requireNonNullWithMessage(Object o, String errorMessage) {
        if (o == null) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static boolean permitsBody(String method) {
        // The check is case-sensitive, so only upper-case GET and HEAD are refused; a null method
        // throws NullPointerException.
        return !method.equals("GET") && !method.equals("HEAD");
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        // apply updates the in-memory values at once and writes them to disk in the background
        // without reporting failure.
        editor.apply();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

}
