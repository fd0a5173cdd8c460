/*
 * Shows an ad's details with an image slider and a call button. onCreate takes the post id from
 * the Intent, shows a loading dialog and asks for any missing permissions. It then immediately
 * queues a details request whose listeners are built with this activity. The static bindDetails
 * and setupImageSlider receive an activity instance, copy its public fields into its views and
 * build the slider from its images list. That makes those fields the shared state between the
 * request side and the screen. The static pager and counters belong to the class, not to one
 * screen, and are replaced each time a slider is set up.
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
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import com.galdezo.selling.Helper.MyController;
import com.galdezo.selling.LoginSignup.LoginActivity;
import com.viewpagerindicator.CirclePageIndicator;

import app.ui.posts.ViewDetailsErrorListener;
import app.ui.posts.ViewDetailsRequest;
import app.ui.posts.ViewDetailsResponseListener;
import app.ui.posts.ViewPageChangeListener;
import app.ads.adapters.ImagePagerAdapter;
import app.core.ApiConstants;
import app.model.CategoryItem;

import com.android.volley.Request;
import app.common.PrefsHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class view1 extends AppCompatActivity {

    /**
     * sliderPageCount holds the number of images in the last slider built. As statics, both values
     * outlive any single activity instance.
     */
    public static int sliderIndex, sliderPageCount;
    public static ViewPager viewPager;
    /**
     * A null or empty phoneNumber makes the call button ignore clicks from logged-in users.
     */
    public String imagePath, postId, subCategory, title, price, description, category, location, date, phoneNumber;
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Created in onCreate just after the request is queued. Volley posts responses to the main
     * thread, which is busy with onCreate until it returns.
     */
    public ArrayList<CategoryItem> images;
    public TextView priceView, descriptionView, locationView, dateView, titleView, categoryView, subCategoryView;
    public Button callButton;
    public ProgressDialog progressDialog = null;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_ads);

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

        // The progress dialog cannot be cancelled by the user and is shown each time the activity
        // is created.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(view1.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");

        }
        progressDialog.show();


        // INTERNET and both network-state permissions are install-time normal permissions on
        // Android 6 and later. A prompt here in practice comes from CALL_PHONE or
        // READ_PHONE_STATE.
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
        // The prompt is shown if any of the five checks fails. Four permissions, the call
        // permission among them, are requested, with request code 1.
        if (!hasCallPermission || !hasInternetPermission || !hasNetworkStatePermission || !haschangeNetworkStatePermission || !hasPhoneStatePermission) {
            ActivityCompat.requestPermissions(view1.this,
                    new String[]{Manifest.permission.INTERNET,
                            Manifest.permission.ACCESS_NETWORK_STATE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.CALL_PHONE
                    },
                    1);
        }

        // The permission prompt does not block, so the fetch starts whether the user grants,
        // denies or has not yet answered.
        fetchAdDetails();
        images = new ArrayList<>();

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1;
                // The stored login flag decides between placing a call and opening login.
                if (PrefsHelper.getBoolean("isLogin", Boolean.parseBoolean("")) == true) {

                    if (phoneNumber == null || phoneNumber.equalsIgnoreCase("")) {
                        return;
                    }

                    // ACTION_CALL places the call directly and requires the CALL_PHONE grant.
                    intent1 = new Intent(Intent.ACTION_CALL);
                    intent1.setData(Uri.parse("tel:" + phoneNumber));
                    // If the grant is missing, the click simply ends. Nothing is shown, and no new
                    // request for the permission is made.
                    if (ContextCompat.checkSelfPermission(view1.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                } else {
                    // CLEAR_TASK with NEW_TASK clears the task before login opens. This screen is
                    // not on the back stack afterwards.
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
     * Both listeners receive this activity, which is how the response can reach this instance's
     * fields and views.
     */
    public final void fetchAdDetails() {
        ViewDetailsRequest viewDetailsRequest = new ViewDetailsRequest(this, Request.Method.POST, ApiConstants.POST_DETAILS, new ViewDetailsResponseListener(this), new ViewDetailsErrorListener(this));
        MyController.getInstance().addToRequestQueue(viewDetailsRequest);
    }

    /**
     * The title, description and location are decoded as UTF-8 URL encoding, where "+" becomes a
     * space and "%41" becomes "A". Price and date go in unchanged. The catch exists only because
     * the checked exception must be handled, and UTF-8 is always available in Java.
     */
    public static void bindDetails(view1 viewActivity) {
        try {
            // Title, description and location arrive URL-encoded, as ViewAds shows them decoded.
            viewActivity.titleView.setText(URLDecoder.decode(viewActivity.title, "utf-8"));

            viewActivity.priceView.setText(viewActivity.price);

            viewActivity.descriptionView.setText(URLDecoder.decode(viewActivity.description, "utf-8"));

            viewActivity.locationView.setText(URLDecoder.decode(viewActivity.location, "utf-8"));

            viewActivity.dateView.setText(viewActivity.date);

            // The labels are fixed English strings with three spaces before the value and are not
            // localized.
            viewActivity.categoryView.setText("Category:   " + viewActivity.category);

            viewActivity.subCategoryView.setText("Sub Category:   " + viewActivity.subCategory);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * The pager's adapter must be set before the indicator is attached, because
     * CirclePageIndicator reads it when attached.
     */
    public static void setupImageSlider(view1 viewActivity) {
        // Set up image slider
        viewPager = viewActivity.findViewById(R.id.Viewpagerimgslide);
        CirclePageIndicator indicator = viewActivity.findViewById(R.id.indicator123);
        ImagePagerAdapter imagePagerAdapter = null;
        imagePagerAdapter = new ImagePagerAdapter(viewActivity,viewActivity.images);
        viewPager.setAdapter(imagePagerAdapter);
        indicator.setViewPager(viewPager);
        // A 5 dp radius is scaled by screen density, so a density of 3.0 gives 15 px circles.
        final float density = viewActivity.getResources().getDisplayMetrics().density;
        //Set circle indicator radius
        indicator.setRadius(5 * density);
        sliderPageCount = viewActivity.images.size();
        final Handler handler = new Handler();
        // setViewPager makes the indicator the pager's own listener. Page changes therefore reach
        // ViewPageChangeListener through the indicator.
        indicator.setOnPageChangeListener(new ViewPageChangeListener(viewActivity));
    }
}
