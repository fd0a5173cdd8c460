/*
 * Checks the refusals and failures of LoginActivity and its offer to open the location settings.
 * Location permission is granted before each test. signInWith plays the Google sign-in by taking
 * the intent the button starts and handing back a RESULT_OK result with the email, id and token
 * the test chose. A failed login must dismiss the progress dialog, stay on the screen, start
 * nothing, leave isLogin false and log no token.
 */
package com.galdezo.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.galdezo.selling.LoginSignup.LoginActivity;

import app.common.PrefsHelper;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The login screen's refusals, errors and location-off offer. */
public class LoginActivityTest extends BackendTestBase {

    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void refusedOrFailedLoginShowsWhyStaysOnTheScreenAndLogsNoToken() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An address without an at sign comes back with a refusal toast.
        signInWith(login, "not-an-email");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please sign in with a valid email", ShadowToast.getTextOfLatestToast());
        assertFalse(login.progressDialog.isShowing());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(PrefsHelper.getBoolean("isLogin", false));
        // Checks the token text "tok-42" never appears in any log line.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("tok-42")));

        ShadowToast.reset();
        // Binds a free port and releases it when the block ends, so nothing listens on the port
        // written into http.proxyPort.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        signInWith(login, "asha@example.com");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast only has to contain "Error"; its full text is not fixed here.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Error"));
        assertFalse(login.progressDialog.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // No user was created, so the login request never completed against the backend.
        assertTrue(backend.users.isEmpty());
    }

    @Test
    public void locationOffOffersTheLocationSettings() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // With both the GPS and the network provider off, the dialog shows while the activity
        // starts.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts the system location settings screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(login).getNextStartedActivity().getAction());
    }

    /** Taps the sign-in button and hands back the account the Google sign-in picked. */
    private static void signInWith(LoginActivity login, String email) {
        login.findViewById(R.id.btn_google_sign_in).performClick();
        Intent signIn = shadowOf(login).getNextStartedActivity();
        // The result data is built here, so the test picks the email that is checked.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra("email", email).putExtra("id", "g-42").putExtra("idToken", "tok-42"));
    }
}
