/*
 * Shows one post's details, an image slider and a call button. onCreate reads the post id, shows a
 * loading dialog and requests runtime permissions if any is missing. Without waiting for the
 * permission answer, it queues a details request built with this activity and its listeners. The
 * static bindDetails and setupImageSlider take an activity instance. They copy its text fields
 * into its views and build the slider from its images list, so they need those fields filled
 * first. The static viewPager and slider counters are shared by every instance of this class, and
 * each setupImageSlider call overwrites them.
 */
package com.galdezo.selling;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galdezo.selling.Helper.MyController;
import com.galdezo.selling.LoginSignup.LoginActivity;
import com.viewpagerindicator.CirclePageIndicator;

import app.ui.posts.PostDetailsErrorListener;
import app.ui.posts.PostDetailsRequest;
import app.ui.posts.PostDetailsResponseListener;
import app.ui.posts.PostPageChangeListener;
import app.ads.adapters.ImagePagerAdapter;
import app.core.ApiConstants;
import app.model.CategoryItem;

import com.android.volley.Request;
import app.common.PrefsHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class MActivity2 extends AppCompatActivity {

    /**
     * The static field keeps the pager of whichever instance ran setupImageSlider last, even after
     * that activity is gone.
     */
    public static ViewPager viewPager;
    /**
     * sliderPageCount is set to the size of the images list when the slider is built.
     */
    public static int sliderIndex, sliderPageCount;
    /**
     * phoneNumber decides what the call button does: when it is null or empty, a logged-in user's
     * click does nothing.
     */
    public String imagePath, postId, subCategory, title, price, description, category, location, date, phoneNumber;
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Assigned in onCreate after the request is queued. Volley delivers responses on the main
     * thread, so no response callback can run before onCreate returns and the list exists.
     */
    public ArrayList<CategoryItem> images;
    public TextView priceView, descriptionView, locationView, dateView, titleView, categoryView, subCategoryView;
    public Button callButton;
    public ProgressDialog progressDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m2);

        Intent intent = getIntent();
        postId = intent.getStringExtra("postId");

        ImageView imgView = findViewById(R.id.ivprofileDetails);
        priceView = findViewById(R.id.tv_price);
        descriptionView = findViewById(R.id.tv_decription);
        locationView = findViewById(R.id.tv_location);
        dateView = findViewById(R.id.tv_date);
        titleView = findViewById(R.id.tvTitle);
        categoryView = findViewById(R.id.tv_cat);
        subCategoryView = findViewById(R.id.tv_scat);
        callButton = findViewById(R.id.btnCall);

        // The dialog is non-cancellable and shown on every onCreate, so Back cannot close it while
        // loading.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(MActivity2.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");

        }
        progressDialog.show();


        // INTERNET, ACCESS_NETWORK_STATE and CHANGE_NETWORK_STATE are normal permissions granted
        // at install on Android 6 and later. In practice, only CALL_PHONE and READ_PHONE_STATE can
        // be missing here and trigger the prompt.
        boolean hasInternetPermission = ContextCompat.checkSelfPermission(getBaseContext(),
                Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
        boolean hasNetworkStatePermission = ContextCompat.checkSelfPermission(getBaseContext(),
                Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;

        boolean hasCallPermission = ContextCompat.checkSelfPermission(getBaseContext(),
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        boolean haschangeNetworkStatePermission = ContextCompat.checkSelfPermission(getBaseContext(),
                Manifest.permission.CHANGE_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;
        boolean hasPhoneStatePermission = ContextCompat.checkSelfPermission(getBaseContext(),
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        // The prompt is shown if any of the five checks fails. The array asks for four of them,
        // the call permission among them, and request code 1 identifies the result.
        if (!hasCallPermission || !hasInternetPermission || !hasNetworkStatePermission || !haschangeNetworkStatePermission || !hasPhoneStatePermission) {
            ActivityCompat.requestPermissions(MActivity2.this,
                    new String[]{Manifest.permission.INTERNET,
                            Manifest.permission.ACCESS_NETWORK_STATE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.CALL_PHONE
                    },
                    1);
        }

        // requestPermissions is asynchronous, so the details are fetched right away, whether or
        // not the user answers the prompt.
        fetchPostDetails();
        images = new ArrayList<>();

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1;
                // A logged-in user gets a direct call intent. Anyone else is sent to the login
                // screen.
                if (PrefsHelper.getBoolean("isLogin", Boolean.parseBoolean("")) == true) {

                    if (phoneNumber == null || phoneNumber.equalsIgnoreCase("")) {
                        return;
                    }

                    // ACTION_CALL dials at once without a dialer confirmation and needs CALL_PHONE
                    // to be granted.
                    intent1 = new Intent(Intent.ACTION_CALL);
                    intent1.setData(Uri.parse("tel:" + phoneNumber));
                    // Without the grant, the click returns silently. No call is placed, and no new
                    // permission prompt is shown here.
                    if (ContextCompat.checkSelfPermission(MActivity2.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                } else {
                    // NEW_TASK together with CLEAR_TASK empties the current task before login
                    // starts. Back from the login screen therefore does not return to this post.
                    intent1 = new Intent(getApplicationContext(), LoginActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                }
                startActivity(intent1);
            }
        });
    }

    /**
     * The request is given this activity and listeners built from it, which is how a result can
     * reach this instance.
     */
    public final void fetchPostDetails() {
        PostDetailsRequest postDetailsRequest = new PostDetailsRequest(this, Request.Method.POST, ApiConstants.POST_DETAILS, new PostDetailsResponseListener(this), new PostDetailsErrorListener(this));
        MyController.getInstance().addToRequestQueue(postDetailsRequest);
    }

    /**
     * URLDecoder turns "+" into a space and "%XX" sequences into UTF-8 bytes, so "Red%20Bike+2"
     * shows as "Red Bike 2". Price and date are shown exactly as stored. The checked exception
     * forces the catch, but UTF-8 support is required of every Java platform.
     */
    public static void bindDetails(MActivity2 detailsActivity) {
        try {
            // Title, description and location arrive URL-encoded, as ViewAds shows them decoded.
            detailsActivity.titleView.setText(URLDecoder.decode(detailsActivity.title, "utf-8"));

            detailsActivity.priceView.setText(detailsActivity.price);

            detailsActivity.descriptionView.setText(URLDecoder.decode(detailsActivity.description, "utf-8"));

            detailsActivity.locationView.setText(URLDecoder.decode(detailsActivity.location, "utf-8"));

            detailsActivity.dateView.setText(detailsActivity.date);

            // Category and subcategory get a fixed English label prefix followed by three spaces,
            // whatever the chosen locale.
            detailsActivity.categoryView.setText("Category:   " + detailsActivity.category);

            detailsActivity.subCategoryView.setText("Sub Category:   " + detailsActivity.subCategory);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * The adapter is set before the indicator is attached because CirclePageIndicator needs the
     * pager's adapter when it is attached.
     */
    public static void setupImageSlider(MActivity2 detailsActivity) {
        // Set up image slider
        viewPager = detailsActivity.findViewById(R.id.Viewpagerimgslide);
        CirclePageIndicator indicator = detailsActivity.findViewById(R.id.indicator123);
        ImagePagerAdapter imagePagerAdapter = null;
        imagePagerAdapter = new ImagePagerAdapter(detailsActivity,detailsActivity.images);
        viewPager.setAdapter(imagePagerAdapter);
        indicator.setViewPager(viewPager);
        // The 5 is in density-independent units. At a density of 2.0, the indicator's circles get
        // a 10 px radius.
        final float density = detailsActivity.getResources().getDisplayMetrics().density;
        //Set circle indicator radius
        indicator.setRadius(5 * density);
        sliderPageCount = detailsActivity.images.size();
        final Handler handler = new Handler();
        // The listener is set on the indicator, not the pager, because setViewPager makes the
        // indicator the pager's listener and the indicator passes page events on to this one.
        indicator.setOnPageChangeListener(new PostPageChangeListener(detailsActivity));
    }
}
