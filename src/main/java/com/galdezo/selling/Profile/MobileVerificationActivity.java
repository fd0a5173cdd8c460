/*
 * Checks a mobile number by one-time code before handing it back to the edit screen. The name from
 * the "name" extra is shown read-only, and the labels follow the stored "lang" code. Send OTP
 * validates the number and queues a request to SEND_OTP whose listeners receive this activity and
 * the number. Next validates the input, then requires the typed code to equal expectedOtp and the
 * typed number to equal otpMobile. Only then does it start EditProfileActivity with the number in
 * "mobno" and close.
 */
package com.galdezo.selling.Profile;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.galdezo.selling.Helper.MyController;
import com.galdezo.selling.R;

import app.core.ApiConstants;
import app.locale.LocaleHelper;
import app.common.PrefsHelper;
import app.profile.OtpRequest;
import app.profile.OtpSendErrorListener;
import app.profile.OtpSendListener;

public class MobileVerificationActivity extends AppCompatActivity {
    public EditText nameField;
    public EditText mobileField;
    public EditText otpField;
    public Button nextButton;
    public Button sendOtpButton;
    /**
     * This is the code the typed OTP is compared with on Next. This class only reads it and
     * otpMobile, and both start empty.
     */
    public String expectedOtp = "";
    /** The number expectedOtp was sent for; the OTP verifies only that number. */
    public String otpMobile = "";
    public String name;
    public TextView titleText;
    public TextView warningText;
    /**
     * Means only that the three input checks passed on the latest Next tap. Each tap recomputes it
     * before the code comparison.
     */
    public boolean otpVerified = false;
    public Context localizedContext;
    public Resources resources;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_verification);
        this.nameField = findViewById(R.id.edtFnm);
        this.mobileField = findViewById(R.id.edtMobNo);
        this.otpField = findViewById(R.id.edtOTP);
        this.nextButton = findViewById(R.id.btnSave);
        this.sendOtpButton = findViewById(R.id.btnSendOTP1);
        this.titleText = findViewById(R.id.tv1);
        this.warningText = findViewById(R.id.tvinfo);
        // EditProfileActivity sends the name as first and last name joined by a space. It is
        // locked so it cannot be changed here.
        this.name = getIntent().getStringExtra("name");
        this.nameField.setText(this.name);
        this.nameField.setEnabled(false);
        this.nameField.setClickable(false);
        // Same mapping as the edit screen: "0" is en, "1" is hi and "2" is mr. Any other value
        // keeps the layout text.
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("0")) {
            this.localizedContext = LocaleHelper.setLocale(getApplicationContext(), "en");
            this.resources = this.localizedContext.getResources();
            this.titleText.setText(this.resources.getString(R.string.strTitle));
            this.warningText.setText(this.resources.getString(R.string.strvarificationWarning));
            this.nextButton.setText(this.resources.getString(R.string.strNext));
            this.sendOtpButton.setText(this.resources.getString(R.string.strOTPbtn));
            this.nameField.setHint(this.resources.getString(R.string.strFName));
            this.mobileField.setHint(this.resources.getString(R.string.strMob));
            this.otpField.setHint(this.resources.getString(R.string.strOTP));
        }
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("1")) {
            this.localizedContext = LocaleHelper.setLocale(getApplicationContext(), "hi");
            this.resources = this.localizedContext.getResources();
            this.titleText.setText(this.resources.getString(R.string.strTitle));
            this.warningText.setText(this.resources.getString(R.string.strvarificationWarning));
            this.nextButton.setText(this.resources.getString(R.string.strNext));
            this.sendOtpButton.setText(this.resources.getString(R.string.strOTPbtn));
            this.nameField.setHint(this.resources.getString(R.string.strFName));
            this.mobileField.setHint(this.resources.getString(R.string.strMob));
            this.otpField.setHint(this.resources.getString(R.string.strOTP));
        }
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("2")) {
            this.localizedContext = LocaleHelper.setLocale(getApplicationContext(), "mr");
            this.resources = this.localizedContext.getResources();
            this.titleText.setText(this.resources.getString(R.string.strTitle));
            this.warningText.setText(this.resources.getString(R.string.strvarificationWarning));
            this.nextButton.setText(this.resources.getString(R.string.strNext));
            this.sendOtpButton.setText(this.resources.getString(R.string.strOTPbtn));
            this.nameField.setHint(this.resources.getString(R.string.strFName));
            this.mobileField.setHint(this.resources.getString(R.string.strMob));
            this.otpField.setHint(this.resources.getString(R.string.strOTP));
        }

        this.nextButton.setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View view) {
                // The checks run in order and stop at the first failure: an empty number, then a
                // length other than 10 characters, then an empty OTP. For example, a 7-character
                // number hits the second toast, and the OTP field is not looked at.
                if (MobileVerificationActivity.this.mobileField.getText().toString().equals("")) {
                    MobileVerificationActivity.this.otpVerified = false;
                    MobileVerificationActivity.this.mobileField.requestFocus();
                    Toast.makeText(MobileVerificationActivity.this.getApplicationContext(), "Please enter mobile number", Toast.LENGTH_SHORT).show();
                } else if (MobileVerificationActivity.this.mobileField.getText().toString().length() != 10) {
                    MobileVerificationActivity.this.otpVerified = false;
                    MobileVerificationActivity.this.mobileField.requestFocus();
                    Toast.makeText(MobileVerificationActivity.this.getApplicationContext(), "Please enter 10 digit mobile number", Toast.LENGTH_SHORT).show();
                } else if (!MobileVerificationActivity.this.otpField.getText().toString().equals("")) {
                    MobileVerificationActivity.this.otpVerified = true;
                } else {
                    MobileVerificationActivity.this.otpVerified = false;
                    MobileVerificationActivity.this.otpField.requestFocus();
                    Toast.makeText(MobileVerificationActivity.this.getApplicationContext(), "Please enter OTP", Toast.LENGTH_SHORT).show();
                }
                if (MobileVerificationActivity.this.otpVerified) {
                    // Both tests must pass, so a code only verifies the number it was sent for.
                    // Example: a code is sent for 1234567890 and the number is then edited to
                    // 1234567899. The second test fails and shows "Please enter valid OTP", even
                    // though the code is right.
                    if (!MobileVerificationActivity.this.otpField.getText().toString().equals(MobileVerificationActivity.this.expectedOtp)
                            || !MobileVerificationActivity.this.mobileField.getText().toString().equals(MobileVerificationActivity.this.otpMobile)) {
                        MobileVerificationActivity.this.otpField.requestFocus();
                        Toast.makeText(MobileVerificationActivity.this.getApplicationContext(), "Please enter valid OTP", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(MobileVerificationActivity.this.getApplicationContext(), EditProfileActivity.class);
                    // the edit screen that opened this one gives way to one with the verified number
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // EditProfileActivity reads this extra in onCreate to fill its locked mobile
                    // field.
                    intent.putExtra("mobno", MobileVerificationActivity.this.mobileField.getText().toString());
                    MobileVerificationActivity.this.startActivity(intent);
                    // Closing this screen stops Back from returning to the OTP form after a
                    // successful check.
                    MobileVerificationActivity.this.finish();
                }
            }
        });
        this.sendOtpButton.setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View view) {
                // Same presence and 10-character checks as Next. The validated number is given to
                // both OtpRequest and OtpSendListener, so the listener knows which number the
                // request was for.
                if (!MobileVerificationActivity.this.mobileField.getText().toString().equalsIgnoreCase("")) {
                    if (MobileVerificationActivity.this.mobileField.getText().toString().length() == 10) {
                        String mobileNumber = MobileVerificationActivity.this.mobileField.getText().toString();
                        OtpRequest otpRequest = new OtpRequest(MobileVerificationActivity.this, Request.Method.POST, ApiConstants.SEND_OTP, new OtpSendListener(MobileVerificationActivity.this, mobileNumber), new OtpSendErrorListener(MobileVerificationActivity.this), mobileNumber);
                        MyController.getInstance().addToRequestQueue(otpRequest);
                        return;
                    } else {
                        Toast.makeText(MobileVerificationActivity.this, "Please enter 10 digit mobile no.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Reached only when the field is empty, because both inner branches return.
                Toast.makeText(MobileVerificationActivity.this, "Please enter mobile number.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
