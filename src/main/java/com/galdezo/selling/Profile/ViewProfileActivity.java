/*
 * Shows the user's name, about text and photo without letting them be edited. onCreate wires the
 * edit button to EditProfileClickListener, queues a POST to USER_PROFILE_DETAILS on the shared
 * MyController queue with listeners that receive this activity, then sets labels from the stored
 * "lang" code. showProfile copies firstName, lastName, about and profileImageUrl into the views.
 * This class never sets those fields, so they must be filled before showProfile runs.
 */
package com.galdezo.selling.Profile;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.galdezo.selling.Helper.MyController;
import com.galdezo.selling.R;
import com.squareup.picasso.Picasso;

import app.core.ApiConstants;
import app.locale.LocaleHelper;
import app.common.PrefsHelper;
import app.profile.EditProfileClickListener;
import app.profile.ViewProfileErrorListener;
import app.profile.ViewProfileLoadListener;
import app.profile.ViewProfileRequest;

public class ViewProfileActivity extends AppCompatActivity {
    public Button editProfileButton;
    public TextView nameText;
    public TextView aboutText;
    public ImageView profileImage;
    public String firstName;
    public String lastName;
    public String about;
    public String profileImageUrl;
    public TextView titleText;
    public TextView profileTitleText;
    public Context localizedContext;
    public Resources resources;

    /**
     * The name is first and last joined by one space. The photo is fetched only for a non-empty
     * URL, otherwise the layout's image stays. profileImageUrl must be non-null, because
     * equalsIgnoreCase is called on it.
     */
    public void showProfile() {
        this.nameText.setText(this.firstName + " " + this.lastName);
        this.aboutText.setText(this.about);
        if (!this.profileImageUrl.equalsIgnoreCase("")) {
            // Picasso loads the image in the background and sets it on the ImageView. The null
            // callback means success or failure is not reported back here.
            Picasso.with(getApplicationContext()).load(this.profileImageUrl).into(this.profileImage, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_profile);
        this.editProfileButton = findViewById(R.id.btnEditProf);
        this.nameText = findViewById(R.id.tvName);
        this.aboutText = findViewById(R.id.tvAbout);
        this.profileImage = findViewById(R.id.profile_image);
        this.titleText = findViewById(R.id.tv1);
        this.profileTitleText = findViewById(R.id.tv2);
        this.editProfileButton.setOnClickListener(new EditProfileClickListener(this));
        // This is the same endpoint the edit screen loads from, but it uses the ViewProfile
        // listener pair.
        ViewProfileRequest viewProfileRequest = new ViewProfileRequest(this, Request.Method.POST, ApiConstants.USER_PROFILE_DETAILS, new ViewProfileLoadListener(this), new ViewProfileErrorListener(this));
        MyController.getInstance().addToRequestQueue(viewProfileRequest);
        // Codes "0", "1" and "2" select en, hi and mr for the three labels. Any other value keeps
        // the layout strings.
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("0")) {
            this.localizedContext = LocaleHelper.setLocale(getApplicationContext(), "en");
            this.resources = this.localizedContext.getResources();
            this.titleText.setText(this.resources.getString(R.string.strappbartitle));
            this.profileTitleText.setText(this.resources.getString(R.string.strproftitle));
            this.editProfileButton.setText(this.resources.getString(R.string.strbtnTitle));
        }
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("1")) {
            this.localizedContext = LocaleHelper.setLocale(getApplicationContext(), "hi");
            this.resources = this.localizedContext.getResources();
            this.titleText.setText(this.resources.getString(R.string.strappbartitle));
            this.profileTitleText.setText(this.resources.getString(R.string.strproftitle));
            this.editProfileButton.setText(this.resources.getString(R.string.strbtnTitle));
        }
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("2")) {
            this.localizedContext = LocaleHelper.setLocale(getApplicationContext(), "mr");
            this.resources = this.localizedContext.getResources();
            this.titleText.setText(this.resources.getString(R.string.strappbartitle));
            this.profileTitleText.setText(this.resources.getString(R.string.strproftitle));
            this.editProfileButton.setText(this.resources.getString(R.string.strbtnTitle));
        }
    }
}
