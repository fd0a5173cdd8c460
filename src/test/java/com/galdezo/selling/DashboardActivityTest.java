package com.galdezo.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galdezo.selling.LoginSignup.LoginActivity;
import com.galdezo.selling.PostAds.CategoryActivity;

import app.account.ChatFragment;
import app.account.HomeFragment;
import app.common.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Dashboard's sell button, its tabs, and its dialogs. */
public class DashboardActivityTest extends BackendTestBase {

    @Before
    public void grantLocation() {
        // JUnit runs the base class's @Before first, so this grant comes after the backend starts
        // and before any dashboard is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void sellOpensThePostFormWhenLoggedInAndLoginOtherwise() {
        signIn("asha@example.com", "0");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.btn_sell).performClick();
        assertEquals(CategoryActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // The flag changes after the dashboard already exists, so the second tap shows that login
        // is checked on each click, not once at creation.
        PrefsHelper.putBoolean("isLogin", false);
        dashboard.findViewById(R.id.btn_sell).performClick();
        Intent login = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void chatTabShowsComingSoonInTheChosenLanguage() {
        // Language "2" is Marathi, so the chat placeholder must appear in Marathi.
        signIn("asha@example.com", "2");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.nav_chat).performClick();
        // Fragment transactions commit on the main looper, so it must be idled before the shown
        // fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(dashboard) instanceof ChatFragment);
        assertEquals("चॅट लवकरच येत आहे",
                ((TextView) dashboard.findViewById(R.id.tv_chat_coming_soon)).getText().toString());
        dashboard.findViewById(R.id.nav_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(dashboard) instanceof HomeFragment);
    }

    @Test
    public void locationOffOffersSettingsAndBackAsksToRate() {
        signIn("asha@example.com", "0");
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, setup shows the location dialog that the next lines answer.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // At this point the latest dialog is the location prompt shown during setup.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(dashboard).getNextStartedActivity().getAction());

        // Back opens the rate dialog, which takes the location prompt's place as the latest
        // dialog.
        dashboard.onBackPressed();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.galdezo.selling",
                shadowOf(dashboard).getNextStartedActivity().getDataString());
    }

    private static Fragment shown(DashboardActivity dashboard) {
        // Returns whichever fragment fills frame_container, the container that the tabs swap.
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }
}
