/*
 * Only inflates the posted-ads layout; the activity has no fields, listeners or requests of its
 * own.
 */
package com.galdezo.selling.PoastedAds;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galdezo.selling.R;

public class PostedAdsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posted_ads);
    }
}
