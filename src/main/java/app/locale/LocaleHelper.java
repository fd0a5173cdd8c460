/*
 * Resolves the app's saved language into a localized Context and uses it to fill texts, toasts and
 * retry labels, alongside a click fade and a connectivity check. getLocalizedContext reads the
 * "lang" preference through PrefsHelper on each call, so a changed choice applies the next time a
 * text is set, with no restart. PrefsHelper.preferences is assigned in MyController.onCreate.
 */
package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.galdezo.selling.R;

import java.util.Locale;

import app.common.PrefsHelper;

/**
 * Language and small UI helpers shared by every screen.
 */
public class LocaleHelper {

    /**
     * A context whose resources answer in the given language ("en", "hi" or "mr").
     */
    public static Context setLocale(Context context, String language) {
        // Copying the current configuration keeps every other setting and changes only the locale;
        // the passed context itself is left unchanged.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(new Locale(language));
        return context.createConfigurationContext(config);
    }

    /**
     * A context in the language saved under the pref "lang": "1" Hindi, "2" Marathi, else English.
     */
    public static Context getLocalizedContext(Context context) {
        String lang = PrefsHelper.getString("lang", "");
        // Any value other than "1" or "2", including the "" default, falls back to "en".
        return setLocale(context, lang.equals("1") ? "hi" : lang.equals("2") ? "mr" : "en");
    }

    public static void setNoDataText(Context context, TextView view, int resId) {
        view.setText(getLocalizedContext(context).getString(resId));
    }

    public static void showInternetError(Context context, TextView message, TextView retryButton) {
        Context localized = getLocalizedContext(context);
        message.setText(localized.getString(R.string.internet_connection_error));
        retryButton.setText(localized.getString(R.string.try_again));
    }

    public static void animateClick(Context context, View view) {
        // The view fades from 30% opacity back to full over 300 ms as click feedback.
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which is reported as offline.
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, getLocalizedContext(context).getString(resId), Toast.LENGTH_SHORT).show();
    }
}
