package com.galdezo.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.selling.LoginSignup.LoginActivity;
import com.galdezo.selling.Profile.SelectLanguageActivity;
import com.galdezo.selling.Settings.SettingsActivity;

import app.account.HomeFragment;
import app.common.PrefsHelper;
import app.core.WelcomePrefs;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** From the README's start: splash, language, intro, Google sign-in, Dashboard, then its account tab and Settings. */
public class StartPathTest extends BackendTestBase {

    @Test
    public void freshLaunchWalksLanguageIntroAndLoginToTheDashboardAndSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // With the permission and a last known fix, login records 18.52 and 73.85 in the user, as
        // strings.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        // The ad count ends up in the "count" preference once the dashboard loads.
        backend.adCount = "7";

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        SelectLanguageActivity language = next(splash, SelectLanguageActivity.class);

        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 switches the screen's text at once, before the choice is confirmed and saved as
        // "1".
        shadowOf(choice).clickOnItem(1);
        assertEquals("स्वागत है", text(language, R.id.text1));
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", PrefsHelper.getString("lang", ""));

        AppIntroActivity intro = next(language, AppIntroActivity.class);
        assertEquals("देखें", text(intro, R.id.tv_title_1));
        Button nextButton = intro.findViewById(R.id.btn_next);
        nextButton.performClick();
        // Two clicks reach the third and last slide, where the button reads "start" in Hindi.
        nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("शुरू करें", nextButton.getText().toString());
        LinearLayout dots = intro.findViewById(R.id.layoutDots);
        // The current dot takes the dark colour and the others the light one.
        assertEquals(0xFF3F51B5, ((TextView) dots.getChildAt(2)).getCurrentTextColor());
        assertEquals(0xFFC5CAE9, ((TextView) dots.getChildAt(0)).getCurrentTextColor());
        // On the last slide, the click ends the intro and clears the first-launch flag.
        nextButton.performClick();
        assertFalse(new WelcomePrefs(app).preferences.getBoolean("IsFirstTimeLaunch", true));

        LoginActivity login = next(intro, LoginActivity.class);
        login.findViewById(R.id.btn_google_sign_in).performClick();
        Intent signIn = shadowOf(login).getNextStartedActivity();
        // The Google result's id and idToken become the user's first and last name, as checked
        // below.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra("email", "asha@example.com").putExtra("id", "g-42").putExtra("idToken", "tok-42"));
        // Login waits for the backend before starting the dashboard.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Map<String, String> user;
        synchronized (backend) {
            // Exactly one user was created.
            assertEquals(1, backend.users.size());
            user = backend.users.values().iterator().next();
        }
        assertEquals("asha@example.com", user.get("email"));
        assertEquals("g-42", user.get("firstname"));
        assertEquals("tok-42", user.get("lastname"));
        assertEquals("18.52", user.get("latitude"));
        assertEquals("73.85", user.get("longitude"));
        assertTrue(PrefsHelper.getBoolean("isLogin", false));
        assertEquals(user.get("authtoken"), PrefsHelper.getString("authtoken", ""));
        assertTrue(login.isFinishing());

        DashboardActivity dashboard = next(login, DashboardActivity.class);
        // The count arrives from a separate request after the dashboard opens.
        waitFor(() -> PrefsHelper.getString("count", "").equals("7"));
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragment);

        dashboard.findViewById(R.id.nav_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = dashboard.findViewById(R.id.tvName);
        waitFor(() -> name.getText().toString().equals("g-42 tok-42"));
        dashboard.findViewById(R.id.lytSetting).performClick();
        SettingsActivity settings = next(dashboard, SettingsActivity.class);
        // Language "1" gives this Hindi title, which differs from the Marathi one in
        // SettingsActivityTest.
        assertEquals("सेटिंग्स", text(settings, R.id.tv_settings_title));
    }

    @Test
    public void introWithNoLanguageSavedIsInEnglish() {
        AppIntroActivity intro = Robolectric.buildActivity(AppIntroActivity.class).setup().get();
        // With no saved language, the intro falls back to English.
        assertEquals("Skip", text(intro, R.id.btn_skip));
        assertEquals("Browse", text(intro, R.id.tv_title_1));
    }

    @Test
    public void laterLaunchesSkipTheIntroAndALoggedInLaunchOpensTheDashboard() {
        // commit() writes synchronously, so the flag is set before the activity reads it.
        new WelcomePrefs(RuntimeEnvironment.getApplication()).editor.putBoolean("IsFirstTimeLaunch", false).commit();
        SelectLanguageActivity language = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        // Confirming without picking keeps the preselected item, which is saved as "0".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", PrefsHelper.getString("lang", ""));
        // Once the intro has been seen, the language screen goes straight to login.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(language).getNextStartedActivity().getComponent().getClassName());

        // A signed-in user makes the splash open the Dashboard instead.
        signIn("asha@example.com", "0");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
