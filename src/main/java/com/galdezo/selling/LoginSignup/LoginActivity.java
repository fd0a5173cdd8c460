/*
 * Handles Google sign-in. A tap starts the sign-in intent under RC_SIGN_IN; on return the
 * account's email, id and id token are copied into public fields, the last known coordinates are
 * read, and GoogleLoginRequest is queued while a non-cancelable progress dialog shows. The request
 * and its listeners receive this activity and read its public fields, so those fields must be set
 * before sendLogin. Location permission and provider state are checked on create and only affect
 * whether coordinates are available.
 */
package com.galdezo.selling.LoginSignup;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.galdezo.selling.Helper.MyController;
import com.galdezo.selling.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.core.ApiConstants;
import app.login.GoogleLoginRequest;
import app.login.LocationSettingsClickListener;
import app.login.LoginCompleteListener;
import app.login.LoginErrorListener;
import app.login.LoginResponseListener;

/**
 * Google sign-in: the account's email, id and id token, with the last known location, are sent
 * to the login endpoint; the reply is handled by LoginResponseListener.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Ties the sign-in intent to its result in onActivityResult.
     */
    public static final int RC_SIGN_IN = 100;

    public String email;
    public String userId;
    public String idToken;
    /**
     * These are not assigned in this class; they are public so the listeners handed this activity
     * can use them.
     */
    public String usersId;
    public String authToken;
    /**
     * Boxed, so "no fix" stays null rather than becoming 0.0, which is a real coordinate.
     */
    public Double latitude;
    public Double longitude;
    public boolean isLogin;
    public ProgressDialog progressDialog;
    public GoogleSignInClient googleSignInClient;
    public LocationManager locationManager;
    public Button signInButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        signInButton = findViewById(R.id.btn_google_sign_in);

        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, options);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Uses request code 0; no permission-result callback is overridden here, so the answer
            // only matters when readLastLocation checks the permission again.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, the user is offered the system location settings.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            new AlertDialog.Builder(this)
                    .setMessage("Location is off. Turn it on to see ads near you.")
                    .setPositiveButton("Settings", new LocationSettingsClickListener(this))
                    .setNegativeButton("Cancel", null)
                    .show();
        }

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // The account is read from the returned intent; a null account skips the login call
            // entirely.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult();
            if (account != null) {
                email = account.getEmail();
                userId = account.getId();
                idToken = account.getIdToken();
                // Coordinates are read before sendLogin, so the request can see them.
                readLastLocation();
                sendLogin();
                // The Google account is signed out again, so the next login offers the account
                // choice anew.
                googleSignInClient.signOut().addOnCompleteListener(this, new LoginCompleteListener(this));
            }
        }
    }

    /**
     * Takes the last known fix, network first, when location permission is granted; else the
     * coordinates stay null.
     */
    public void readLastLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // GPS is consulted only when the network provider has no cached fix; if both are null, any
        // earlier coordinates are kept as they were.
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    public void sendLogin() {
        // One dialog per activity, created on the first login and reused on later attempts.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(LoginActivity.this);
            // Not cancelable, so the user cannot dismiss it; hiding it is left to the response
            // listeners.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
        }
        progressDialog.show();
        GoogleLoginRequest request = new GoogleLoginRequest(this, Request.Method.POST, ApiConstants.USER_LOGIN,
                new LoginResponseListener(this), new LoginErrorListener(this));
        // The reply reaches LoginResponseListener or LoginErrorListener, both holding this
        // activity.
        MyController.getInstance().addToRequestQueue(request);
    }
}
