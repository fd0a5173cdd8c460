/*
 * Shows the splash layout for three seconds, then opens the dashboard when the stored login flag
 * is true and language selection otherwise. It finishes itself so Back does not return to the
 * splash.
 */
package com.galdezo.selling;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.galdezo.selling.Profile.SelectLanguageActivity;

import app.common.PrefsHelper;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Kept as a field so onDestroy can cancel the delayed runnable it posted.
     */
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                if (PrefsHelper.getBoolean("isLogin", Boolean.parseBoolean(""))) {

                    intent = new Intent(getApplicationContext(), DashboardActivity.class);
                } else {
                    intent = new Intent(SplashScreenActivity.this, SelectLanguageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                }
                // setFlags replaces every flag set earlier on the intent, leaving only
                // NO_ANIMATION, which suppresses the transition animation.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                // finish removes the splash from the back stack once the next screen has started.
                finish();
            }
        }, 3000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the splash (Back) within the delay drops the pending next screen.
        handler.removeCallbacksAndMessages(null);
    }
}
