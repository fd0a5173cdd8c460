/*
 * Lets the user change their profile photo and see a verified mobile number. onCreate sets labels
 * from the stored "lang" code, asks for ten runtime permissions when any is missing, queues a
 * profile-details request whose listeners receive this activity, and fills the read-only mobile
 * field from the "mobno" extra. The photo dialog hands control to PhotoSourceListener, and
 * onActivityResult keeps the picked or captured image in selectedBitmap and shows it. Save passes
 * that bitmap, or else the displayed one, to uploadProfileImage. The verification row opens
 * MobileVerificationActivity, which comes back here with "mobno" set.
 */
package com.galdezo.selling.Profile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import app.common.PrefsHelper;
import app.profile.EditProfileRequest;
import app.profile.PhotoSourceListener;
import app.profile.ProfileImageRequest;
import app.profile.ProfileLoadErrorListener;
import app.profile.ProfileLoadListener;
import app.profile.ProfileSaveErrorListener;
import app.profile.ProfileSaveListener;

import java.io.IOException;

public class EditProfileActivity extends AppCompatActivity {
    public EditText firstNameField;
    public EditText lastNameField;
    public EditText aboutField;
    public EditText mobileField;
    public ImageView profileImage;
    public ImageView editImageButton;
    public Button saveButton;
    public LinearLayout mobileVerificationLayout;
    public String profileImageUrl;
    public String firstName;
    public String lastName;
    public String mobileNumber;
    /**
     * Built on the first upload and reused afterwards. It is not cancelable, so the user cannot
     * dismiss it by hand while an upload is pending.
     */
    public ProgressDialog progressDialog = null;
    public Context localizedContext;
    public Resources resources;
    public String about;
    /**
     * Null until onActivityResult stores a gallery or camera image. Once it is set, Save uploads
     * it in preference to the displayed drawable.
     */
    public Bitmap selectedBitmap;
    public TextView titleText, infoText, info1Text;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Private queue that uploadProfileImage creates lazily. The profile load in onCreate goes
     * through the MyController queue instead.
     */
    public RequestQueue requestQueue;
    public LinearLayout verificationLayout;

    /**
     * Static, so the activity is passed in. It shows the shared progress dialog, then posts the
     * bitmap to UPDATE_PROFILE_DETAILS. ProfileSaveListener and ProfileSaveErrorListener are built
     * with the same activity, so they hold a reference to its public dialog and views when the
     * response or error arrives.
     */
    public static void uploadProfileImage(EditProfileActivity activity, Bitmap bitmap) {
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.setMessage("Loading...");
        }
        activity.progressDialog.show();
        ProfileImageRequest profileImageRequest = new ProfileImageRequest(activity, Request.Method.POST, ApiConstants.UPDATE_PROFILE_DETAILS, new ProfileSaveListener(activity), new ProfileSaveErrorListener(activity), bitmap);
        // The Volley policy arguments are an initial timeout of 0 ms, one retry and a backoff
        // multiplier of 1.0. Each retry adds the timeout times the multiplier, so 0 + 0 × 1.0
        // keeps the retry timeout at 0 ms.
        profileImageRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        if (activity.requestQueue == null) {
            activity.requestQueue = Volley.newRequestQueue(activity);
        }
        activity.requestQueue.add(profileImageRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        this.profileImage = findViewById(R.id.profile_image_edit);
        this.firstNameField = findViewById(R.id.edtFnm);
        this.lastNameField = findViewById(R.id.edtLnm);
        this.aboutField = findViewById(R.id.edtAbout);
        this.saveButton = findViewById(R.id.btnSave);
        this.mobileVerificationLayout = findViewById(R.id.lytMobileNoVarification);
        this.mobileField = findViewById(R.id.edtMobNo);
        this.titleText = findViewById(R.id.tv1);
        this.infoText = findViewById(R.id.tv2);
        this.info1Text = findViewById(R.id.tv3);
        this.verificationLayout = findViewById(R.id.lytVerification);
        this.editImageButton = findViewById(R.id.edit);
        // Codes "0", "1" and "2" map to locales en, hi and mr. Each branch reloads resources
        // through LocaleHelper's context and rewrites the same eight labels. Any other value,
        // including the default when nothing is stored, leaves the layout's own strings.
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("0")) {
            this.localizedContext = LocaleHelper.setLocale(getApplicationContext(), "en");
            this.resources = this.localizedContext.getResources();
            this.titleText.setText(this.resources.getString(R.string.strEditTitl));
            this.infoText.setText(this.resources.getString(R.string.strInfo));
            this.info1Text.setText(this.resources.getString(R.string.strInfo1));
            this.firstNameField.setHint(this.resources.getString(R.string.strFName));
            this.lastNameField.setHint(this.resources.getString(R.string.strLName));
            this.aboutField.setHint(this.resources.getString(R.string.strabout));
            this.mobileField.setHint(this.resources.getString(R.string.strMob));
            this.saveButton.setText(this.resources.getString(R.string.strEditbtn));
        }
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("1")) {
            this.localizedContext = LocaleHelper.setLocale(getApplicationContext(), "hi");
            this.resources = this.localizedContext.getResources();
            this.titleText.setText(this.resources.getString(R.string.strEditTitl));
            this.infoText.setText(this.resources.getString(R.string.strInfo));
            this.info1Text.setText(this.resources.getString(R.string.strInfo1));
            this.firstNameField.setHint(this.resources.getString(R.string.strFName));
            this.lastNameField.setHint(this.resources.getString(R.string.strLName));
            this.aboutField.setHint(this.resources.getString(R.string.strabout));
            this.mobileField.setHint(this.resources.getString(R.string.strMob));
            this.saveButton.setText(this.resources.getString(R.string.strEditbtn));
        }
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("2")) {
            this.localizedContext = LocaleHelper.setLocale(getApplicationContext(), "mr");
            this.resources = this.localizedContext.getResources();
            this.titleText.setText(this.resources.getString(R.string.strEditTitl));
            this.infoText.setText(this.resources.getString(R.string.strInfo));
            this.info1Text.setText(this.resources.getString(R.string.strInfo1));
            this.firstNameField.setHint(this.resources.getString(R.string.strFName));
            this.lastNameField.setHint(this.resources.getString(R.string.strLName));
            this.aboutField.setHint(this.resources.getString(R.string.strabout));
            this.mobileField.setHint(this.resources.getString(R.string.strMob));
            this.saveButton.setText(this.resources.getString(R.string.strEditbtn));
        }
        boolean hasReadStorage = false;
        // checkSelfPermission returns 0 (PackageManager.PERMISSION_GRANTED) for a held permission,
        // so each flag is true only when that permission is granted.
        boolean hasInternet = ContextCompat.checkSelfPermission(getBaseContext(), "android.permission.INTERNET") == 0;
        boolean hasNetworkState = ContextCompat.checkSelfPermission(getBaseContext(), "android.permission.ACCESS_NETWORK_STATE") == 0;
        boolean hasCamera = ContextCompat.checkSelfPermission(getBaseContext(), "android.permission.CAMERA") == 0;
        boolean hasChangeNetworkState = ContextCompat.checkSelfPermission(getBaseContext(), "android.permission.CHANGE_NETWORK_STATE") == 0;
        boolean hasAudioSettings = ContextCompat.checkSelfPermission(getBaseContext(), "android.permission.MODIFY_AUDIO_SETTINGS") == 0;
        boolean hasRecordAudio = ContextCompat.checkSelfPermission(getBaseContext(), "android.permission.RECORD_AUDIO") == 0;
        boolean hasBluetooth = ContextCompat.checkSelfPermission(getBaseContext(), "android.permission.BLUETOOTH") == 0;
        boolean hasWriteStorage = ContextCompat.checkSelfPermission(getBaseContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
        boolean hasPhoneState = ContextCompat.checkSelfPermission(getBaseContext(), "android.permission.READ_PHONE_STATE") == 0;
        if (ContextCompat.checkSelfPermission(getBaseContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            hasReadStorage = true;
        }
        // All ten flags must be true to skip the prompt. If even one is missing, all ten are
        // requested together under request code 1, including ones already held.
        if (!(hasInternet && hasCamera && hasChangeNetworkState && hasAudioSettings && hasRecordAudio && hasBluetooth && hasWriteStorage && hasPhoneState && hasReadStorage && hasNetworkState)) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.CHANGE_NETWORK_STATE", "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH", "android.permission.INTERNET", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_NETWORK_STATE", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
        }
        // Profile details are loaded on each onCreate through the app-wide MyController queue.
        // ProfileLoadListener and ProfileLoadErrorListener get this activity to act on the reply.
        EditProfileRequest editProfileRequest = new EditProfileRequest(this, Request.Method.POST, ApiConstants.USER_PROFILE_DETAILS, new ProfileLoadListener(this), new ProfileLoadErrorListener(this));
        MyController.getInstance().addToRequestQueue(editProfileRequest);
        // The "mobno" extra is present when MobileVerificationActivity reopens this screen after a
        // matching OTP. If the launch has extras but lacks that key, getStringExtra yields null
        // and the field shows no text.
        if (getIntent().getExtras() != null) {
            this.mobileField.setText(getIntent().getStringExtra("mobno"));
        }
        // The number is display-only here. It changes only by going through the verification row
        // below.
        this.mobileField.setEnabled(false);
        this.mobileField.setClickable(false);
        this.saveButton.setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View view) {
                // A freshly picked image wins. Otherwise the bitmap already shown in the ImageView
                // is sent again, so saving without a new photo still uploads. If that drawable
                // yields no bitmap, nothing is sent and no dialog appears.
                if (EditProfileActivity.this.selectedBitmap != null) {
                    EditProfileActivity.uploadProfileImage(EditProfileActivity.this, EditProfileActivity.this.selectedBitmap);
                } else {
                    Bitmap bitmap = ((BitmapDrawable) EditProfileActivity.this.profileImage.getDrawable()).getBitmap();
                    if (bitmap != null) {
                        EditProfileActivity.uploadProfileImage(EditProfileActivity.this, bitmap);
                    }
                }
            }
        });
        this.editImageButton.setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View view) {
                // The same array is passed to PhotoSourceListener. The dialog calls that listener
                // with the tapped position in this array, so position 0 is "Take Photo" and 2 is
                // "Cancel".
                final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(EditProfileActivity.this);
                builder.setTitle("Add Photo!");
                builder.setItems(options, new PhotoSourceListener(EditProfileActivity.this, options));
                builder.show();
            }
        });
        this.mobileVerificationLayout.setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View view) {
                Intent intent = new Intent(EditProfileActivity.this.getApplicationContext(), MobileVerificationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The next screen shows this as a read-only name. firstName and lastName are
                // joined with one space, so "First" and "Last" give "First Last".
                intent.putExtra("name", firstName + " " + EditProfileActivity.this.lastName);
                EditProfileActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera leaves the image untouched. Request code 1 is handled as a
        // gallery pick and 0 as a camera capture, and data must be non-null for either branch to
        // run.
        if (resultCode != RESULT_CANCELED) {
            // Image picked from the gallery
            if (requestCode == 1 && data != null) {
                Uri uri = data.getData();
                try {
                    // Decodes the full-size image behind the content Uri. On IOException the toast
                    // appears and selectedBitmap keeps its previous value.
                    this.selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    this.profileImage.setImageBitmap(this.selectedBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
            // Thumbnail returned by the camera
            if (requestCode == 0 && data != null) {
                data.getData();
                // The camera returns its picture as a Bitmap in the "data" extra. It replaces any
                // earlier pick and becomes what Save uploads.
                this.selectedBitmap = (Bitmap) data.getExtras().get("data");
                this.profileImage.setImageBitmap(this.selectedBitmap);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
