/*
 * Lets the user pick the app language from a dialog, then moves on to the next screen. The dialog
 * can only be closed with OK and starts on the stored "lang" code. Each tap previews the welcome
 * text in that locale but keeps the choice only in selectedLanguage. OK saves the code under
 * "lang", then opens the intro on first launch, otherwise the dashboard when logged in or the
 * login screen, and finishes.
 */
package com.galdezo.selling.Profile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galdezo.selling.AppIntroActivity;
import com.galdezo.selling.DashboardActivity;
import com.galdezo.selling.LoginSignup.LoginActivity;
import com.galdezo.selling.R;

import app.core.WelcomePrefs;
import app.locale.LocaleHelper;
import app.common.PrefsHelper;

public class SelectLanguageActivity extends AppCompatActivity {
    public TextView dialogLanguageText;
    public TextView welcomeText;
    /**
     * Pending language code, "0", "1" or "2". It is written to PrefsHelper only when OK is
     * pressed, so taps alone change nothing stored.
     */
    public String selectedLanguage = "0";
    public Context localizedContext;
    public Resources resources;
    public WelcomePrefs preferenceHelper;
    /**
     * Position preselected in the dialog. It stays 0 (ENGLISH) when the stored code is none of the
     * three.
     */
    public int selectedLanguageIndex = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this screen by default. The dashboard is then started
        // without a transition animation.
        Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        this.dialogLanguageText = findViewById(R.id.dialog_language);
        this.welcomeText = findViewById(R.id.text1);
        final String[] languageString = {"ENGLISH", "हिन्दी", "मराठी"};
        // With nothing stored the default is "0", so pressing OK straight away saves English.
        selectedLanguage = PrefsHelper.getString("lang", "0");
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("0")) {
            selectedLanguageIndex = 0;
        } else if (PrefsHelper.getString("lang", "").equalsIgnoreCase("1")) {
            selectedLanguageIndex = 1;
        } else if (PrefsHelper.getString("lang", "").equalsIgnoreCase("2")) {
            selectedLanguageIndex = 2;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // setCancelable(false) stops Back and outside taps from closing the dialog, so OK is the
        // only way out.
        builder.setTitle(R.string.strsel33).setCancelable(false).setSingleChoiceItems(languageString, selectedLanguageIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                SelectLanguageActivity.this.dialogLanguageText.setText(languageString[which]);
                // The branches match on the label text rather than on which, so these literals
                // must equal the entries of languageString.
                if (languageString[which].equals("ENGLISH")) {
                    SelectLanguageActivity.this.selectedLanguage = "0";
                    SelectLanguageActivity.this.localizedContext = LocaleHelper.setLocale(SelectLanguageActivity.this, "en");
                    SelectLanguageActivity.this.resources = SelectLanguageActivity.this.localizedContext.getResources();
                    SelectLanguageActivity.this.welcomeText.setText(SelectLanguageActivity.this.resources.getString(R.string.welcome));
                }
                if (languageString[which].equals("हिन्दी")) {
                    SelectLanguageActivity.this.selectedLanguage = "1";
                    SelectLanguageActivity.this.localizedContext = LocaleHelper.setLocale(SelectLanguageActivity.this, "hi");
                    SelectLanguageActivity.this.resources = SelectLanguageActivity.this.localizedContext.getResources();
                    SelectLanguageActivity.this.welcomeText.setText(SelectLanguageActivity.this.resources.getString(R.string.welcome));
                }
                if (languageString[which].equals("मराठी")) {
                    SelectLanguageActivity.this.selectedLanguage = "2";
                    SelectLanguageActivity.this.localizedContext = LocaleHelper.setLocale(SelectLanguageActivity.this, "mr");
                    SelectLanguageActivity.this.resources = SelectLanguageActivity.this.localizedContext.getResources();
                    SelectLanguageActivity.this.welcomeText.setText(SelectLanguageActivity.this.resources.getString(R.string.welcome));
                }
            }
        }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                Intent intent;
                PrefsHelper.putString("lang", SelectLanguageActivity.this.selectedLanguage);
                SelectLanguageActivity.this.preferenceHelper = new WelcomePrefs(SelectLanguageActivity.this);
                // A missing IsFirstTimeLaunch flag reads as true, so a fresh install goes to the
                // intro.
                if (SelectLanguageActivity.this.preferenceHelper.preferences.getBoolean("IsFirstTimeLaunch", true)) {
                    intent = new Intent(SelectLanguageActivity.this.getApplicationContext(), AppIntroActivity.class);
                } else {
                    // The default here evaluates to false, so an absent isLogin sends the user to
                    // the login screen.
                    if (PrefsHelper.getBoolean("isLogin", Boolean.parseBoolean(""))) {
                        intent = new Intent(SelectLanguageActivity.this, DashboardActivity.class);
                    } else {
                        intent = new Intent(SelectLanguageActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // Both non-intro targets start with no transition animation. The intro intent
                    // gets no flags.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                }
                SelectLanguageActivity.this.startActivity(intent);
                SelectLanguageActivity.this.finish();
            }
        });
        builder.create().show();
    }
}
