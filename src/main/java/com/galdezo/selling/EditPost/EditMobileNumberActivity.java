/*
 * Shows a screen for reviewing an edited post and sending the update. onCreate copies the post's
 * values from the launching Intent into public fields. It then sets localized labels from a stored
 * language code and queues a profile request. Pressing the update button captures the shown mobile
 * number and shows a loading dialog. It then queues a post-update request on the shared controller
 * queue and an image upload on a new Volley queue with a long timeout. Each request and listener
 * is constructed with a reference to this activity.
 */
package com.galdezo.selling.EditPost;

import app.locale.LocaleHelper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.galdezo.selling.Helper.MyController;
import com.galdezo.selling.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import app.common.PrefsHelper;

import app.core.ApiConstants;
import app.editpost.network.EditPostRequest;
import app.editpost.network.ErrorToastListener;
import app.editpost.network.ImageUploadResponseListener;
import app.editpost.network.PostImageUploadRequest;
import app.editpost.network.PostResponseListener;
import app.editpost.network.ProfileErrorListener;
import app.editpost.network.ProfileResponseListener;
import app.editpost.network.TimeoutErrorListener;
import app.editpost.network.UserIdRequest;

public class EditMobileNumberActivity extends AppCompatActivity {

    /**
     * mobileNumber starts as an empty string and is overwritten on every update click. The post
     * fields are filled from Intent extras in onCreate and are null when the matching extra is
     * absent.
     */
    public String mobileNumber = "", profileImageUrl, firstName, lastName, title, description, price, state, locality, categoryId, subCategoryId, city;
    public Context context;
    public Resources resources;
    public LinearLayout verifiedLayout;
    public Toolbar toolbar;
    public EditText nameEdit;
    public ImageView profileImage;
    public TextView mobileNumberView, changeView;
    public Button updateButton;
    public RequestQueue requestQueue;
    public ProgressDialog progressDialog;

    /**
     * Field initializers run when the activity object is constructed, before onCreate. The token
     * is therefore read once per instance, with an empty string passed as the fallback, and a
     * token stored later is not seen by this instance.
     */
    public String authToken = PrefsHelper.getString("authtoken", "");

    public String postId, latitude, longitude;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_mobile_number);

        verifiedLayout = findViewById(R.id.lytVarified);

        profileImage = findViewById(R.id.profile_image_edit);
        nameEdit = findViewById(R.id.edtName1);

        updateButton = findViewById(R.id.btn_Update);
        mobileNumberView = findViewById(R.id.tvmob);
        changeView = findViewById(R.id.tv_chnage);
        toolbar = findViewById(R.id.toolbar_editPost);
        // The stored codes "0", "1" and "2" select English, Hindi and Marathi. Each branch builds
        // a localized Context and takes the toolbar title, change label and button text from its
        // Resources. Any other value, including an absent one, leaves the texts from the layout.
        // The stored value can equal only one code, so at most one branch runs.
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("0")) {
            context = LocaleHelper.setLocale(getApplicationContext(), "en");
            resources = context.getResources();

            toolbar.setTitle(resources.getString(R.string.EditPoststrReviewdetails));
            changeView.setText(resources.getString(R.string.stredpostTitle));
            updateButton.setText(resources.getString(R.string.EditPoststrUpdate));


        }
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("1")) {
            context = LocaleHelper.setLocale(getApplicationContext(), "hi");
            resources = context.getResources();
            toolbar.setTitle(resources.getString(R.string.EditPoststrReviewdetails));
            changeView.setText(resources.getString(R.string.stredpostTitle));
            updateButton.setText(resources.getString(R.string.EditPoststrUpdate));
        }
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("2")) {
            context = LocaleHelper.setLocale(getApplicationContext(), "mr");
            resources = context.getResources();
            toolbar.setTitle(resources.getString(R.string.EditPoststrReviewdetails));
            changeView.setText(resources.getString(R.string.stredpostTitle));
            updateButton.setText(resources.getString(R.string.EditPoststrUpdate));
        }
        // The post's values come only from extras set by the caller, and each missing key yields
        // null rather than an error.
        Intent intent = getIntent();
        postId = intent.getStringExtra("postIdet");

        Log.e("postIdet",postId);
        categoryId = intent.getStringExtra("catId");
        subCategoryId = intent.getStringExtra("subCatId");
       title= intent.getStringExtra("title");
      description = intent.getStringExtra("description");
      price= intent.getStringExtra("price");
       city= intent.getStringExtra("city");
        state = intent.getStringExtra("strState");
        intent.getStringExtra("mobileno");
        latitude = intent.getStringExtra("lat");
        longitude = intent.getStringExtra("long");
        intent.getStringExtra("add");
        locality=intent.getStringExtra("locality");



        // The profile request is queued on every onCreate. A recreated activity, for example after
        // rotation, therefore sends it again.
        UserIdRequest userIdRequest = new UserIdRequest(this, Request.Method.POST, ApiConstants.USER_PROFILE_DETAILS, new ProfileResponseListener(this), new ProfileErrorListener(this));
        MyController.getInstance().addToRequestQueue(userIdRequest);

Log.e("aaaaaa",city+state+locality);

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is taken from the view's text at click time, not from the Intent.
                // Whatever the view shows when the button is pressed is the value stored before
                // the requests are built.
                mobileNumber = mobileNumberView.getText().toString();

                try {
                    // The dialog is built and shown only when none exists yet.
                    // setCancelable(false) stops Back or an outside touch from closing it, so it
                    // stays up until code dismisses it.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(EditMobileNumberActivity.this);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Loading...");
                        progressDialog.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The post-details update goes to the controller's shared queue and is built
                // before the image upload below.
                EditPostRequest editPostRequest = new EditPostRequest(EditMobileNumberActivity.this, Request.Method.POST, ApiConstants.UPDATE_POST_DETAILS, new PostResponseListener(EditMobileNumberActivity.this), new ErrorToastListener(EditMobileNumberActivity.this));

                MyController.getInstance().addToRequestQueue(editPostRequest);
                String imgurl= ApiConstants.POST_IMAGES;
                Log.e("imgurl",imgurl);
                PostImageUploadRequest postImageUploadRequest = new PostImageUploadRequest(EditMobileNumberActivity.this, Request.Method.POST, imgurl, new ImageUploadResponseListener(EditMobileNumberActivity.this), new TimeoutErrorListener
                        (EditMobileNumberActivity.this)
                );
                // The timeout is in milliseconds, so 500000 gives the first attempt 500 seconds.
                // With Volley's default retry count of 1 and backoff multiplier of 1, the retry's
                // timeout grows by 500000 × 1 to 1000000 ms, about 16.7 minutes.
                int socketTimeout = 500000;
                DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

                postImageUploadRequest.setRetryPolicy(policy);
                //Adding request to raqest queue
                requestQueue = Volley.newRequestQueue(EditMobileNumberActivity.this);
                // Volley.newRequestQueue creates and starts a fresh queue on each click. The
                // upload therefore runs apart from the update request on the shared queue, and the
                // two may finish in either order.
                requestQueue.add(postImageUploadRequest);



            }
        });

    }


}
