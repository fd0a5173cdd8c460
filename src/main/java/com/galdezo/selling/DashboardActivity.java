/*
 * Wires the four tabs to fragment swaps inside frame_container and the sell button to
 * DashboardLoginClickListener. Each create then queues the ad-count POST on the shared Volley
 * queue and checks whether both location providers are off. Every tab tap builds a fresh fragment
 * instance, so a tab keeps no state across switches. Back first pops any fragment back-stack
 * entry, and only on an empty stack shows the rate-or-exit dialog.
 */
package com.galdezo.selling;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.galdezo.selling.Helper.MyController;

import app.account.ChatFragment;
import app.account.HomeFragment;
import app.account.MyAccountFragment;
import app.core.ApiConstants;
import app.postad.FavouritesFragment;
import app.ui.posts.DashboardCountListener;
import app.ui.posts.DashboardErrorListener;
import app.ui.posts.DashboardLocationSettingsListener;
import app.ui.posts.DashboardLoginClickListener;
import app.ui.posts.DashboardRateClickListener;

/**
 * Main screen: hosts the home, favourites, chat and account tabs in frame_container, with a sell
 * button between them. On create it asks for the ad count and offers the location settings when
 * location is off; Back on a tab asks to rate the app.
 */
public class DashboardActivity extends AppCompatActivity {

    public TextView homeTab;
    public TextView favouritesTab;
    public TextView chatTab;
    public TextView accountTab;
    public Button sellButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        homeTab = findViewById(R.id.nav_home);
        favouritesTab = findViewById(R.id.nav_favourites);
        chatTab = findViewById(R.id.nav_chat);
        accountTab = findViewById(R.id.nav_account);
        sellButton = findViewById(R.id.btn_sell);

        View.OnClickListener tabListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Views are compared by identity, and any click not from home, favourites or chat
                // loads the account tab, so this listener belongs only on the four tabs.
                if (v == homeTab) {
                    loadFragment(new HomeFragment());
                } else if (v == favouritesTab) {
                    loadFragment(new FavouritesFragment());
                } else if (v == chatTab) {
                    loadFragment(new ChatFragment());
                } else {
                    loadFragment(new MyAccountFragment());
                }
            }
        };
        homeTab.setOnClickListener(tabListener);
        favouritesTab.setOnClickListener(tabListener);
        chatTab.setOnClickListener(tabListener);
        accountTab.setOnClickListener(tabListener);
        sellButton.setOnClickListener(new DashboardLoginClickListener(this));

        // On recreation the fragment manager restores the tab that was shown; loading home again
        // here would replace it.
        if (savedInstanceState == null) {
            loadFragment(new HomeFragment());
        }

        // The reply's "count" is stored for ViewAdsClickListener.
        StringRequest countRequest = new StringRequest(Request.Method.POST, ApiConstants.AD_COUNT,
                new DashboardCountListener(this), new DashboardErrorListener(this));
        // Queued on every create, including after a rotation, so the count can be requested more
        // than once.
        MyController.getInstance().addToRequestQueue(countRequest);

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The dialog appears only when neither GPS nor network location is enabled; either
        // provider being on suppresses it.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            new AlertDialog.Builder(this)
                    .setMessage("Location is off. Turn it on to see ads near you.")
                    .setPositiveButton("Settings", new DashboardLocationSettingsListener(this))
                    .setNegativeButton("Cancel", null)
                    .show();
        }
    }

    /**
     * Shows the given tab in frame_container, replacing the one shown before.
     */
    public void loadFragment(Fragment fragment) {
        // replace() is called without addToBackStack, so tab switches never add back-stack
        // entries, and Back from a tab goes straight to the rate dialog.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, fragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // Screens pushed on the back stack (my ads, home from favourites) are left first.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("Enjoying the app? Rate it on the store.")
                .setPositiveButton("Rate", new DashboardRateClickListener(this))
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Exit finishes the activity; the Rate choice is left to
                        // DashboardRateClickListener.
                        finish();
                    }
                })
                .show();
    }
}
