package com.galdezo.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galdezo.selling.LoginSignup.LoginActivity;
import com.galdezo.selling.Profile.SelectLanguageActivity;
import com.galdezo.selling.Profile.ViewProfileActivity;

import app.account.MyAccountFragment;
import app.account.MyAdsFragment;
import app.common.PrefsHelper;
import app.core.WelcomePrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The Dashboard's account tab, its rows and its logout. */
public class MyAccountFragmentTest extends BackendTestBase {

    private DashboardActivity dashboard;

    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void accountTabShowsTheUserAndOpensItsRows() {
        new WelcomePrefs(RuntimeEnvironment.getApplication()).editor.putBoolean("IsFirstTimeLaunch", false).commit();
        signIn("asha@example.com", "1");
        openAccountTab();
        waitFor(() -> text(R.id.tvName).equals("Asha Patil"));
        assertEquals("asha@example.com", text(R.id.tvEmail));
        assertEquals("v1.0", text(R.id.tv_app_version));
        // The language row shows the saved language's own name.
        assertEquals("हिन्दी", text(R.id.tv_selected_language_account));

        dashboard.findViewById(R.id.tvEditProfile).performClick();
        assertEquals(ViewProfileActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        dashboard.findViewById(R.id.lytMyAds).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof MyAdsFragment);
        // Back pops My Ads and shows the account tab again.
        dashboard.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof MyAccountFragment);

        dashboard.findViewById(R.id.lytLang).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SelectLanguageActivity.class.getName(), intent.getComponent().getClassName());
        SelectLanguageActivity language = Robolectric.buildActivity(SelectLanguageActivity.class, intent).setup().get();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 saves lang "2", and confirming restarts the Dashboard.
        shadowOf(choice).clickOnItem(2);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", PrefsHelper.getString("lang", ""));
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(language).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutAsksFirstThenClearsTheLoginAndOpensLogin() {
        signIn("asha@example.com", "1");
        openAccountTab();
        dashboard.findViewById(R.id.lytLog).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The question is asked in the saved language.
        assertEquals("क्या आप लॉग आउट करना चाहते हैं?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling keeps the login.
        assertFalse(dialog.isShowing());
        assertTrue(PrefsHelper.getBoolean("isLogin", false));

        dashboard.findViewById(R.id.lytLog).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Clearing the task means back cannot return to the signed-in Dashboard.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The default is true, so this passes only if false was written, not if the key is
        // missing.
        assertFalse(PrefsHelper.getBoolean("isLogin", true));
    }

    @Test
    public void noLanguageSavedShowsTheTabAndItsLogoutInEnglish() {
        signIn("asha@example.com", "0");
        // With no lang saved, the tab and its dialog fall back to English.
        PrefsHelper.preferences.edit().remove("lang").commit();
        openAccountTab();
        assertEquals("English", text(R.id.tv_selected_language_account));
        assertEquals("View and edit profile", text(R.id.tvEditProfile));
        dashboard.findViewById(R.id.lytLog).performClick();
        assertEquals("Do you want to log out?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aStaleSessionShowsTheServersMessage() {
        signIn("asha@example.com", "0");
        // The server rejects this token. Its message is shown as a toast and the profile stays
        // blank.
        PrefsHelper.putString("authtoken", "expired");
        openAccountTab();
        waitFor(() -> ShadowToast.showedToast("Invalid authtoken, please login again"));
        assertEquals("", text(R.id.tvName));
    }

    private void openAccountTab() {
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.nav_account).performClick();
        // Idling commits the tab's fragment before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private String text(int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }
}
