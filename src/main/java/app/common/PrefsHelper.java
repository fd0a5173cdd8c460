package app.common;

import android.content.SharedPreferences;

import j.q;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import l.a.h.i_2;
import l.a.h.n;

public final class PrefsHelper {

    /**
     * Must be assigned before any get or put call, or getPreferences throws.
     */
    public static SharedPreferences preferences;

    /**
     * Rejects a null or empty url; a URL that is still malformed after encoding becomes an
     * IllegalArgumentException.
     */
    public static l.a.a_2 connect(String url) {
        l.a.f.c_2 con = new l.a.f.c_2();
        requireNonEmptyWithMessage(url, "Must supply a valid URL");
        l.a.a_2.d_2 request = con.a;
        String encodedUrl;
        try {
            encodedUrl = l.a.f.c_2.a(new URL(url)).toExternalForm();
        } catch (Exception e) {
            // Falls back to the raw URL when it cannot be encoded
            encodedUrl = url;
        }
        try {
            ((l.a.f.c_2.b_2) request).h(new URL(encodedUrl));
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Malformed URL: " + url, e);
        }
        return con;
    }

    // Walks the node tree depth-first, notifying the visitor on entering and leaving each node
    public static void traverse(l.a.j.e_2 visitor, n root) {
        n node = root;
        int depth = 0;

        // Every node gets a() before its children and b() after them; a null root visits nothing.
        while (node != null) {
            visitor.a(node, depth);
            if (node.g() > 0) {
                node = node.f(0);
                ++depth;
            } else {
                // The depth check stops the climb at the starting level.
                while (node.p() == null && depth > 0) {
                    visitor.b(node, depth);
                    node = node.d_5;
                    --depth;
                }

                visitor.b(node, depth);
                // Stopping here means root.p() is never followed.
                if (node == root) {
                    break;
                }

                node = node.p();
            }
        }
    }

    public static l.a.j.c_2 collect(l.a.j.d_2 collector, i_2 root) {
        l.a.j.c_2 elements = new l.a.j.c_2();
        traverse(new l.a.j.a_2(root, elements, collector), root);
        return elements;
    }

    public static boolean getBoolean2(String key, boolean value) {
        SharedPreferences preferences = getPreferences();
        return preferences.getBoolean(key, value);
    }

    /**
     * Primitive classes map to their wrappers, so int.class gives Integer.class; other classes are
     * returned unchanged.
     */
    public static final <T> Class<T> javaObjectType(g.i.b_2<T> kClass) {
        Class clazz = ((g.h.b.b_2) kClass).a();
        if (!clazz.isPrimitive()) {
            return clazz;
        } else {
            String objectType = clazz.getName();
            switch (objectType) {
                case "void":
                    return (Class<T>) Void.class;
                case "int":
                    return (Class<T>) Integer.class;
                case "long":
                    return (Class<T>) Long.class;
                case "short":
                    return (Class<T>) Short.class;
                case "boolean":
                    return (Class<T>) Boolean.class;
                case "double":
                    return (Class<T>) Double.class;
                case "float":
                    return (Class<T>) Float.class;
                case "char":
                    return (Class<T>) Character.class;
                case "byte":
                    return (Class<T>) Byte.class;
                default:
                    return clazz;
            }
        }
    }

    public static SharedPreferences getPreferences() {
        if (preferences != null)
            return preferences;
        else
            throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
    }

    public static String getString2(String key, String value) {
        SharedPreferences preferences = getPreferences();
        return preferences.getString(key, value);
    }

    /**
     * Throws when the expression is true.
     */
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
        // Locale.ENGLISH keeps the mapping independent of the device locale, so "I" does not
        // become a dotless i under Turkish. Null gives "".
        String result = str != null ? str.toLowerCase(Locale.ENGLISH) : "";
        return result;
    }

    // Hash map capacity that holds the expected number of entries without resizing
    public static final int initialCapacity(int expectedSize) {
        // Negative sizes pass through unchanged, and sizes below 3 get one extra slot. For 12 the
        // result is 12 / 0.75 + 1 = 17. From 1073741824 (2^30) up, Integer.MAX_VALUE is returned.
        if (expectedSize < 0) {
            return expectedSize;
        } else if (expectedSize < 3) {
            return expectedSize + 1;
        } else {
            return expectedSize < 1073741824 ? (int) ((float) expectedSize / 0.75F + 1.0F) : Integer.MAX_VALUE;
        }
    }

    /**
     * Lowercases, then trims; null gives "".
     */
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

    /**
     * The comparison is case-sensitive, so only exact "GET" and "HEAD" are refused; a null method
     * throws NullPointerException.
     */
    public static boolean permitsBody(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        // apply() updates memory at once and writes to disk in the background.
        editor.apply();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String urlWithQuery(q url) {
        String path = url.e();
        String query = url.g();
        // If e() is "/a" and g() is "x=1", the result is "/a?x=1"; a null g() gives just "/a".
        return query != null ? path + "?" + query : path;
    }

}
