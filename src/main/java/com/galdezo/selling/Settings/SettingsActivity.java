/*
 * Shows a localized title and logout row, both texts taken from the saved language. The logout
 * click goes to LogoutClickListener, which receives the activity. The public fields are what that
 * listener can read and set; isLogin starts false on each creation.
 */
package com.galdezo.selling.Settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galdezo.selling.R;

import app.locale.LocaleHelper;
import app.settings.logout.LogoutClickListener;

/**
 * Settings screen with a logout row; LogoutClickListener asks to confirm and stores isLogin, which
 * stays false here.
 */
public class SettingsActivity extends AppCompatActivity {

    public boolean isLogin = false;
    public Context localizedContext;
    public Resources localizedResources;
    /**
     * Starts null, since no dialog is built in this class.
     */
    public AlertDialog alertDialog;
    public TextView settingsTitle;
    public LinearLayout logoutLayout;
    public TextView logoutText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        settingsTitle = findViewById(R.id.tv_settings_title);
        logoutLayout = findViewById(R.id.lytLogout);
        logoutText = findViewById(R.id.tv_settings_logout);

        // Localized once on create, so a language change shows only after the screen is recreated.
        localizedContext = LocaleHelper.getLocalizedContext(this);
        localizedResources = localizedContext.getResources();
        settingsTitle.setText(localizedResources.getString(R.string.strSetting));
        logoutText.setText(localizedResources.getString(R.string.strLogout));

        logoutLayout.setOnClickListener(new LogoutClickListener(this));
    }
}
