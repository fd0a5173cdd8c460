/*
 * Shows the screen for one posted ad: it takes the post id from the launching intent and wires the
 * delete button to a DeleteClickListener holding this activity. At creation it queues a POST
 * profile request on the shared MyController queue, and that request's response and error
 * listeners also receive this activity. The public fields are how those listener classes can reach
 * the views and the id.
 */
package com.galdezo.selling.PoastedAds;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.galdezo.selling.Helper.MyController;
import com.galdezo.selling.R;

import app.core.ApiConstants;
import app.postad.edit.DeleteClickListener;
import app.postad.edit.ProfileErrorListener;
import app.postad.edit.ProfileResponseListener;
import app.postad.edit.UserProfileRequest;

public class EditNowActivity extends AppCompatActivity {

    public TextView userNameText;
    public String postId;
    public Button deleteAdButton;

    /**
     * Read once when the activity object is built, before onCreate runs; it is an empty string
     * when no token is stored.
     */
    public String token = app.common.PrefsHelper.getString("authtoken", "");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_now);

        deleteAdButton = (Button) findViewById(R.id.btn_DeleteAd);
        Button updateButton = (Button) findViewById(R.id.btn_EditAd);

        deleteAdButton.setOnClickListener(new DeleteClickListener(EditNowActivity.this));

        postId = getIntent().getStringExtra("postId");

        userNameText = (TextView) findViewById(R.id.tv_UserName);

        UserProfileRequest profileRequest = new UserProfileRequest(EditNowActivity.this, Request.Method.POST, ApiConstants.USER_PROFILE_DETAILS, new ProfileResponseListener(EditNowActivity.this), new ProfileErrorListener(EditNowActivity.this));
        MyController.getInstance().addToRequestQueue(profileRequest);

    }


}
