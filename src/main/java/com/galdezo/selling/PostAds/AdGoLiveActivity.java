/*
 * Shows the confirmation screen after an ad is posted. onCreate looks up the labels and buttons
 * and rewrites three texts in the language stored under the "lang" preference. It then hands this
 * activity to the two button listeners, and back navigation ends on the dashboard.
 */
package com.galdezo.selling.PostAds;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galdezo.selling.DashboardActivity;
import com.galdezo.selling.R;

import app.locale.LocaleHelper;
import app.postad.DashboardNavListener;
import app.postad.GoLiveClickListener;
import app.common.PrefsHelper;

public class AdGoLiveActivity extends AppCompatActivity {

    public TextView congratulationsText;
    public TextView adLiveText;
    public Context context;
    public Resources resources;
    public Button sellFastButton;
    public Button previewAdButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_go_live);

        sellFastButton = (Button) findViewById(R.id.btn_sellFast);
        previewAdButton = (Button) findViewById(R.id.btn_PreViewAd);
        congratulationsText = (TextView) findViewById(R.id.tv_congratulatios);
        adLiveText = (TextView) findViewById(R.id.tv_AdLive);


        // Codes "0", "1" and "2" select English, Hindi and Marathi. Each block resolves its
        // strings through the Resources of the context returned by LocaleHelper.setLocale, not
        // through the activity's own. With any other code no block runs, the layout's texts stay,
        // and context and resources remain null.
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("0")) {
            context = LocaleHelper.setLocale(getApplicationContext(),"en");
            resources = context.getResources();

            congratulationsText.setText(resources.getString(R.string.strcongratulations));
            adLiveText.setText(resources.getString(R.string.adpostmsg));
            // The preview button is labelled with the back string, which matches the
            // DashboardNavListener it gets below.
            previewAdButton.setText(resources.getString(R.string.strBack));
        }

        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("1")) {
            context = LocaleHelper.setLocale(getApplicationContext(), "hi");
            resources = context.getResources();

            congratulationsText.setText(resources.getString(R.string.strcongratulations));
            adLiveText.setText(resources.getString(R.string.adpostmsg));
            previewAdButton.setText(resources.getString(R.string.strBack));
        }

        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("2")) {
            context = LocaleHelper.setLocale(getApplicationContext(), "mr");
            resources = context.getResources();

            congratulationsText.setText(resources.getString(R.string.strcongratulations));
            adLiveText.setText(resources.getString(R.string.adpostmsg));
            previewAdButton.setText(resources.getString(R.string.strBack));
        }

        // Both listeners get this activity itself rather than a separate context.
        sellFastButton.setOnClickListener(new GoLiveClickListener(AdGoLiveActivity.this));
        previewAdButton.setOnClickListener(new DashboardNavListener(AdGoLiveActivity.this));
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then DashboardActivity is started so it becomes
        // the next screen shown.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
    }
}
