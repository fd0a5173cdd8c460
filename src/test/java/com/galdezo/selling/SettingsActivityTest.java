package com.galdezo.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galdezo.selling.LoginSignup.LoginActivity;
import com.galdezo.selling.Settings.SettingsActivity;

import app.common.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings and its logout (StartPathTest reaches Settings from the account tab). */
public class SettingsActivityTest extends BackendTestBase {

    @Test
    public void logoutAsksFirstThenClearsTheLoginAndOpensLogin() {
        // This user's language gives the Marathi title and dialog text checked below.
        signIn("asha@example.com", "2");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("सेटिंग्ज", ((TextView) settings.findViewById(R.id.tv_settings_title)).getText().toString());

        settings.findViewById(R.id.lytLogout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("तुम्हाला लॉग आउट करायचे आहे का?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The default here is false, so true proves the login flag was kept.
        assertTrue(PrefsHelper.getBoolean("isLogin", false));

        settings.findViewById(R.id.lytLogout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Clearing the task leaves no signed-in screen to go back to.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The default here is true, so false proves the flag was written.
        assertFalse(PrefsHelper.getBoolean("isLogin", true));
    }
}
