/*
 * Final step of posting an ad: confirms the seller's mobile number, then submits the ad. onCreate
 * copies the ad fields from the launching intent, picks coordinates from preferences, localises
 * the labels and queues a profile request whose listeners receive this activity. Pressing save
 * either accepts an already verified number or checks the typed number and OTP; on success it
 * calls submitPost, which POSTs the ad on its own Volley queue. The send-OTP button requests a
 * code for the typed number. The public fields are the state that the separate listener and
 * request classes are handed access to.
 */
package com.galdezo.selling.PostAds;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.galdezo.selling.Helper.MyController;
import com.galdezo.selling.R;

import app.core.ApiConstants;
import app.locale.LocaleHelper;
import app.postad.MobileNumberRequest;
import app.postad.MobileVerifyErrorListener;
import app.postad.MobileVerifyRequest;
import app.postad.MobileVerifyResponseListener;
import app.postad.ErrorMessageListener;
import app.postad.ErrorToastListener;
import app.postad.OtpResponseListener;
import app.postad.PostAdRequest;
import app.postad.ProfileRequest;
import app.postad.StatusResponseListener;
import app.postad.TimeoutErrorListener;
import app.postad.VerifyResponseListener;
import app.common.PrefsHelper;

public class PostMobileVerificationActivity extends AppCompatActivity implements LocationListener {

    public EditText nameEdit;
    public EditText firstNameEdit;
    public EditText otpEdit;
    public TextView mobileText;
    public TextView noteText;
    /**
     * Not set to true anywhere in this class. When true, save skips all input checks and posts the
     * number shown in mobileText.
     */
    public boolean isAlreadyVerified = false;
    public EditText mobileEdit;
    public Button saveButton;
    public Button sendOtpButton;
    public LinearLayout verifiedLayout;
    public LinearLayout notVerifiedLayout;
    /**
     * Filled by onLocationChanged; null until a location update arrives.
     */
    public Double longitude, latitude;
    public ImageView profileImage;
    /**
     * Read once when the activity object is built; it is an empty string when no token is stored.
     */
    public String authToken = PrefsHelper.getString("authtoken", "");
    public String subCategoryId;
    public String categoryId;
    /**
     * Ad details passed in by the previous screen's intent; any missing extra is null.
     */
    public String adTitle, adDescription, adPrice, stateName, cityName, localityName;
    /**
     * Recomputed on every save press from the branch taken; only a true value leads to submitPost.
     */
    public boolean otpVerified = false;
    public Context context;
    public TextView verifyToolbarText;
    public Resources resources;
    /**
     * The number chosen at save time: the text of mobileText when already verified, the typed
     * number otherwise.
     */
    public String mobileToPost = "";
    public String languageName = "";
    public String postLatitude, postLongitude;
    /**
     * Starts empty, and an empty OTP field is rejected earlier in the save checks, so no OTP can
     * pass until this field and otpMobile are assigned.
     */
    public String expectedOtp = "";
    /** The number expectedOtp was sent for; the OTP verifies only that number. */
    public String otpMobile = "";
    public RequestQueue requestQueue;
    public TextView verifiedText;
    public ProgressDialog progressDialog;
    public String profileName;
    public String profileLastName;
    public String profileImagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_verification_post);
        firstNameEdit = (EditText) findViewById(R.id.edtFnm);
        mobileEdit = (EditText) findViewById(R.id.edtMobNo);
        otpEdit = (EditText) findViewById(R.id.edtOTP);
        saveButton = (Button) findViewById(R.id.btnSave);
        sendOtpButton = (Button) findViewById(R.id.btnSendOTP);

        verifiedLayout = (LinearLayout) findViewById(R.id.lytVarified);
        notVerifiedLayout = (LinearLayout) findViewById(R.id.lytNotVarified);

        profileImage = (ImageView) findViewById(R.id.profile_image_edit);

        nameEdit = (EditText) findViewById(R.id.edtName1);

        mobileText = (TextView) findViewById(R.id.tvmob);

        verifyToolbarText = (TextView) findViewById(R.id.tvVerifyMobileTool);

        noteText = (TextView) findViewById(R.id.tvNote);

        verifiedText = (TextView) findViewById(R.id.tv_verified);


        categoryId = getIntent().getStringExtra("catId");
        subCategoryId = getIntent().getStringExtra("subcatId");
        adTitle = getIntent().getStringExtra("title");
        adDescription = getIntent().getStringExtra("desc");
        adPrice = getIntent().getStringExtra("price");
        stateName = getIntent().getStringExtra("state");
        cityName = getIntent().getStringExtra("city");
        localityName = getIntent().getStringExtra("locality");
        getIntent().getStringExtra("add");

        // Coordinates come from the PostLatitude and PostLongitude preferences. When PostLatitude
        // is empty, both fall back to the latitude and longitude preferences, even if
        // PostLongitude was set.
        postLatitude = PrefsHelper.getString("PostLatitude", "");
        postLongitude = PrefsHelper.getString("PostLongitude", "");
        if (PrefsHelper.getString("PostLatitude", "") != null) {
            if (PrefsHelper.getString("PostLatitude", "").equals("")) {
                postLatitude = PrefsHelper.getString("latitude", "");
                postLongitude = PrefsHelper.getString("longitude", "");
            }
        }
        Log.d("TAG", "onCreate: -----------" + postLatitude + "----" + postLongitude);


        Log.e("aaaaaa", cityName + stateName + localityName);


        // Sets languageName and localises the title, hints and button texts for "0", "1" or "2".
        // With another code no block runs and languageName stays empty.
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("0")) {
            languageName = "English";
            context = LocaleHelper.setLocale(getApplicationContext(), "en");
            resources = context.getResources();

            verifyToolbarText.setText(resources.getString(R.string.strTitle));
            verifiedText.setText(resources.getString(R.string.stredpostTitle));
            firstNameEdit.setHint(resources.getString(R.string.strFName));
            mobileEdit.setHint(resources.getString(R.string.strMob));
            sendOtpButton.setText(resources.getString(R.string.strOTPbtn));
            noteText.setText(resources.getString(R.string.strvarificationWarning));
            saveButton.setText(resources.getString(R.string.strPost));
            otpEdit.setHint(resources.getString(R.string.strOTP));

        }

        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("1")) {
            languageName = "Hindi";
            context = LocaleHelper.setLocale(getApplicationContext(), "hi");
            resources = context.getResources();

            verifyToolbarText.setText(resources.getString(R.string.strTitle));
            verifiedText.setText(resources.getString(R.string.stredpostTitle));
            firstNameEdit.setHint(resources.getString(R.string.strFName));
            mobileEdit.setHint(resources.getString(R.string.strMob));
            sendOtpButton.setText(resources.getString(R.string.strOTPbtn));
            noteText.setText(resources.getString(R.string.strvarificationWarning));
            saveButton.setText(resources.getString(R.string.strPost));
            otpEdit.setHint(resources.getString(R.string.strOTP));
        }

        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("2")) {
            languageName = "Marathi";
            context = LocaleHelper.setLocale(getApplicationContext(), "mr");
            resources = context.getResources();

            verifyToolbarText.setText(resources.getString(R.string.strTitle));
            verifiedText.setText(resources.getString(R.string.stredpostTitle));
            firstNameEdit.setHint(resources.getString(R.string.strFName));
            mobileEdit.setHint(resources.getString(R.string.strMob));
            sendOtpButton.setText(resources.getString(R.string.strOTPbtn));
            noteText.setText(resources.getString(R.string.strvarificationWarning));
            saveButton.setText(resources.getString(R.string.strPost));
            otpEdit.setHint(resources.getString(R.string.strOTP));
        }

        // The first-name field is shown but cannot be edited or clicked.
        firstNameEdit.setEnabled(false);

        firstNameEdit.setClickable(false);

        // Queued on the shared MyController queue as soon as the screen opens, independent of any
        // button press.
        ProfileRequest profileRequest = new ProfileRequest(PostMobileVerificationActivity.this, Request.Method.POST, ApiConstants.USER_PROFILE_DETAILS, new VerifyResponseListener(PostMobileVerificationActivity.this), new ErrorMessageListener(PostMobileVerificationActivity.this));
        MyController.getInstance().addToRequestQueue(profileRequest);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order and the first failure wins: empty number, length not 10,
                // empty OTP, then a match of both OTP and number. Example: typing 9876543210 with
                // the code that expectedOtp holds passes only if otpMobile is also 9876543210.
                // Editing the number after requesting the code makes the last check fail.
                if (isAlreadyVerified == false) {
                    if (mobileEdit.getText().toString().equals("")) {
                        otpVerified = false;
                        mobileEdit.requestFocus();
                        Toast.makeText(getApplicationContext(), "Please enter mobile number", Toast.LENGTH_SHORT).show();
                    } else if (mobileEdit.getText().toString().length() != 10) {
                        otpVerified = false;
                        mobileEdit.requestFocus();
                        Toast.makeText(getApplicationContext(), "Please enter 10 digit mobile number", Toast.LENGTH_SHORT).show();
                    } else if (otpEdit.getText().toString().equals("")) {
                        otpVerified = false;
                        otpEdit.requestFocus();
                        Toast.makeText(getApplicationContext(), "Please enter OTP", Toast.LENGTH_SHORT).show();
                    } else if (otpEdit.getText().toString().equals(expectedOtp) && mobileEdit.getText().toString().equals(otpMobile)) {
                        otpVerified = true;
                    } else {
                        otpVerified = false;
                        otpEdit.requestFocus();
                        Toast.makeText(getApplicationContext(), "Please enter valid OTP", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    otpVerified = true;
                }
                if (otpVerified) {
                    if (isAlreadyVerified) {
                        mobileToPost = mobileText.getText().toString();
                    } else {
                        mobileToPost = mobileEdit.getText().toString();

                        // The update-mobile request is queued and submitPost runs straight after
                        // without waiting for its reply, so both requests are in flight together.
                        MobileVerifyRequest mobileVerifyRequest = new MobileVerifyRequest(PostMobileVerificationActivity.this,Request.Method.POST, ApiConstants.UPDATE_MOBILE_NUMBER, new StatusResponseListener(PostMobileVerificationActivity.this), new MobileVerifyErrorListener(PostMobileVerificationActivity.this));
                        MyController.getInstance().addToRequestQueue(mobileVerifyRequest);
                    }
                    // Runs for both branches, so an already verified number goes straight to the
                    // ad submission.
                    submitPost(PostMobileVerificationActivity.this);
                }
            }
        });
        sendOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number must be non-empty and exactly 10 characters before a code is
                // requested. The same typed string is given both to the request and to
                // OtpResponseListener.
                if (!mobileEdit.getText().toString().equalsIgnoreCase("")) {
                    if (mobileEdit.getText().toString().length() == 10) {
                        // Sent on the shared MyController queue, unlike the ad submission.
                        MobileNumberRequest otpRequest = new MobileNumberRequest(PostMobileVerificationActivity.this, Request.Method.POST, ApiConstants.SEND_OTP, new OtpResponseListener(PostMobileVerificationActivity.this, mobileEdit.getText().toString()), new ErrorToastListener(PostMobileVerificationActivity.this), mobileEdit.getText().toString());
                        MyController.getInstance().addToRequestQueue(otpRequest);
                    } else {
                        Toast.makeText(PostMobileVerificationActivity.this, "Please enter 10 digit mobile no.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PostMobileVerificationActivity.this, "Please enter mobile number.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        // Called with each new fix while this activity is registered as a location listener; the
        // values are only stored and logged here.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        Log.e("Longitude:", "" + longitude);
        Log.e("Longitude>>>Latitude:", "" + latitude);
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {
        // When a provider is turned off and fine-location permission is missing, the permission is
        // requested with request code 0.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }
    }

    /**
     * Static helper that takes the activity explicitly. It stores a new non-cancelable progress
     * dialog on activity.progressDialog, replacing any earlier one, so code holding the activity
     * can reach it.
     */
    public static void submitPost(PostMobileVerificationActivity activity) {
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.setMessage("Loading...");
        activity.progressDialog.show();
        String url =  ApiConstants.INSERT_POST;

        Log.e("imgurl", url);
        PostAdRequest postAdRequest = new PostAdRequest(activity, Request.Method.POST, url, new MobileVerifyResponseListener(activity), new TimeoutErrorListener(activity));
        // A single attempt may wait 500000 ms (500 seconds) before timing out; the backoff
        // multiplier is 1.0.
        postAdRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 0, 1.0f));  // no retry: a second insertpost would post the ad twice
        // A new queue is created by Volley.newRequestQueue on each call instead of using the
        // shared MyController queue, and it is kept in activity.requestQueue.
        activity.requestQueue = Volley.newRequestQueue(activity);
        activity.requestQueue.add(postAdRequest);


    }

}
