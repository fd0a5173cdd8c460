/*
 * Shows one ad in detail: an image slider, price and text fields, a favourite toggle, and buttons
 * to call, text or chat with the seller. onCreate binds the views, sets localized labels from the
 * lang preference, asks for call permission, wires the buttons and then calls loadAdDetails.
 * loadAdDetails queues a POST whose reply goes to PostDetailsResponseListener or
 * PostDetailsErrorListener objects built from this activity. showAdDetails and setupImageSlider
 * are static and act on a passed instance, reading its public fields, so those fields must be
 * filled before they run. The slider state sits in static fields shared by every instance.
 * Favouriting and the offer button's call both need the isLogin preference.
 */
package com.galdezo.selling.PostAds;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.galdezo.selling.Helper.MyController;
import com.galdezo.selling.LoginSignup.LoginActivity;
import com.galdezo.selling.R;
import app.ads.adapters.ImagePagerAdapter;
import app.core.ApiConstants;
import app.model.CategoryItem;
import app.postad.FavouriteRequest;
import app.postad.FavouriteStatusListener;
import app.postad.ImageClickListener;
import app.postad.ImagePageChangeListener;
import app.postad.NoOpErrorListener;
import app.postad.PostDetailsErrorListener;
import app.postad.PostDetailsResponseListener;
import app.postad.PostIdRequest;
import com.squareup.picasso.Picasso;
import app.common.PrefsHelper;
import app.locale.LocaleHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class ViewAds extends AppCompatActivity implements View.OnClickListener {

    public TextView priceText, sellerNameText, descriptionText, locationText, dateText, categoryText, titleText, subCategoryText, infoLabel1, infoLabel2, infoLabel3, infoLabel4;
    public ImageView mainImage, favoriteIcon;
    public Button messageButton, callButton, whatsAppButton, callSellerButton, retryButton;
    /**
     * Static, so the pager last set up by setupImageSlider is shared by every ViewAds instance.
     */
    public static ViewPager viewPager;
    public LinearLayout noInternetLayout;
    public TextView errorMsgText;
    /**
     * Static page index shared across instances, starting at 0.
     */
    public static int currentPage = 0;
    /**
     * Static image list. onCreate replaces it with an empty list and setupImageSlider hands it to
     * the pager adapter, so opening another ad replaces the previous ad's list.
     */
    public static ArrayList<CategoryItem> imageList;
    /**
     * Set to the size of imageList each time setupImageSlider runs.
     */
    public static int imageCount = 0;
    public ArrayList<String> imageUrls = new ArrayList<>();
    public ShimmerFrameLayout shimmerLayout;
    public CoordinatorLayout coordinatorLayout;
    /**
     * Created once in onCreate, and loadAdDetails shows it before each request.
     */
    public ProgressDialog progressDialog = null;

    /**
     * Ad data read by showAdDetails and the contact buttons. onCreate itself sets only postId,
     * from the "postId" extra.
     */
    public String phoneNumber, title, price, location, date, description, category, imagePath, subCategory, postId, sellerName, likeStatus, currentImageUrl;
    public Context context;
    public Resources resources;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_ads);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.cl_post_details_view);

        shimmerLayout = (ShimmerFrameLayout) findViewById(R.id.shimmer_layout_view_post_activity);
        // The shimmer acts as a placeholder while details load, and it stays visible when offline
        // too.
        shimmerLayout.startShimmerAnimation();
        shimmerLayout.setVisibility(View.VISIBLE);

        Intent in=getIntent();
        postId=in.getStringExtra("postId");

        final ImageView profilePicture = (ImageView) findViewById(R.id.ivprofileDetails);

        priceText = (TextView) findViewById(R.id.tv_price);
        descriptionText = (TextView) findViewById(R.id.tv_decription);
        locationText = (TextView) findViewById(R.id.tv_location);
        dateText = (TextView) findViewById(R.id.tv_date);
        titleText = (TextView) findViewById(R.id.tvTitle);
        categoryText = (TextView) findViewById(R.id.tv_cat);
        subCategoryText = (TextView) findViewById(R.id.tv_scat);
        callSellerButton = (Button) findViewById(R.id.btnCall);
        sellerNameText = (TextView) findViewById(R.id.tv_sellernm);
        infoLabel1 = (TextView) findViewById(R.id.tv1);
        infoLabel2 = (TextView) findViewById(R.id.tv2);
        infoLabel3 = (TextView) findViewById(R.id.tv3);
        infoLabel4 = (TextView) findViewById(R.id.tv4);

        mainImage = (ImageView) findViewById(R.id.iv1);
        favoriteIcon=(ImageView) findViewById(R.id.iv_addfav);
        favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocaleHelper.animateClick(ViewAds.this,favoriteIcon);
                // Boolean.parseBoolean("") is false, so a user with no saved isLogin counts as
                // logged out and is sent to login instead of favouriting.
                if (PrefsHelper.getBoolean("isLogin", Boolean.parseBoolean(""))) {
                    String id=postId;
                    adFavourite(id);
                } else {
                    // NEW_TASK with CLEAR_TASK makes the login screen the root of a fresh task, so
                    // back from it does not return to this ad.
                    Intent login = new Intent(getApplicationContext(), LoginActivity.class);
                    login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(login);
                }

            }
        });

        // This first localization pass uses the application context for the offer button and the
        // four info labels. The three lang checks are independent, and a value other than 0, 1 or
        // 2 leaves the layout's own text.
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("0")) {
            context=LocaleHelper.setLocale(getApplicationContext(),"en");
            resources = context.getResources();

            callSellerButton.setText(resources.getString(R.string.strMakeOffer));
            infoLabel1.setText(resources.getString(R.string.strclbl));
            infoLabel2.setText(resources.getString(R.string.strclbl1));
            infoLabel3.setText(resources.getString(R.string.strclbl2));
            infoLabel4.setText(resources.getString(R.string.strclbl3));
        }
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("1")) {
            context=LocaleHelper.setLocale(getApplicationContext(),"hi");
            resources = context.getResources();

            infoLabel1.setText(resources.getString(R.string.strclbl));
            infoLabel2.setText(resources.getString(R.string.strclbl1));
            infoLabel3.setText(resources.getString(R.string.strclbl2));
            infoLabel4.setText(resources.getString(R.string.strclbl3));

            callSellerButton.setText(resources.getString(R.string.strMakeOffer));
        }
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("2")){
            context=LocaleHelper.setLocale(getApplicationContext(),"mr");
            resources = context.getResources();

            infoLabel1.setText(resources.getString(R.string.strclbl));
            infoLabel2.setText(resources.getString(R.string.strclbl1));
            infoLabel3.setText(resources.getString(R.string.strclbl2));
            infoLabel4.setText(resources.getString(R.string.strclbl3));
            callSellerButton.setText(resources.getString(R.string.strMakeOffer));
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
        }

        imageList = new ArrayList<CategoryItem>();

        // Asks for CALL_PHONE up front with request code 0. Both call buttons check the permission
        // again when pressed.
        try {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    android.Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        0);
            }
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }
        callSellerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // When logged in, a call is placed only if phoneNumber is non-empty and CALL_PHONE
                // is granted, and otherwise the tap returns without asking again. When logged out,
                // it goes to login with the task cleared.
                if (PrefsHelper.getBoolean("isLogin", Boolean.parseBoolean(""))) {
                    if (phoneNumber != null && !phoneNumber.equalsIgnoreCase("")) {
                        intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phoneNumber));
                        if (ContextCompat.checkSelfPermission(ViewAds.this,
                                android.Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    intent = new Intent(getApplicationContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }

                startActivity(intent);
            }
        });

        callButton = (Button) findViewById(R.id.btn_call);
        callButton.setOnClickListener(this);
        messageButton = (Button) findViewById(R.id.btn_msg);
        messageButton.setOnClickListener(this);

        whatsAppButton = (Button) findViewById(R.id.btn_whats_app);
        whatsAppButton.setOnClickListener(this);

        // This uses the activity as the base context rather than the application context.
        // No saved lang counts as "0"; resources stays null for any other value than "0", "1" or
        // "2", and then the setText calls below throw.
        if (PrefsHelper.getString("lang", "0").equalsIgnoreCase("0")) {
            context=LocaleHelper.setLocale(ViewAds.this,"en");
            resources = context.getResources();
        }
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("1")) {
            context=LocaleHelper.setLocale(ViewAds.this,"hi");
            resources = context.getResources();
        }
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("2")){
            context=LocaleHelper.setLocale(ViewAds.this,"mr");
            resources = context.getResources();
        }

        callButton.setText(resources.getString(R.string.call));
        messageButton.setText(resources.getString(R.string.message));
        whatsAppButton.setText(resources.getString(R.string.whatsapp));

        noInternetLayout = (LinearLayout) findViewById(R.id.ll_common_no_internet_connection);
        errorMsgText = (TextView) findViewById(R.id.tv_internet_error_msg);

        noInternetLayout.setVisibility(View.GONE);
        retryButton = (Button) findViewById(R.id.btn_try_again_common_no_internet_connection_layout);

        LocaleHelper.showInternetError(getApplicationContext(),errorMsgText,retryButton);

            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is disabled for 2000 ms against repeated taps, and the shimmer
                    // restarts as the placeholder for the reload.
                    retryButton.setClickable(false);
                    LocaleHelper.animateClick(ViewAds.this,retryButton);
                    noInternetLayout.setVisibility(View.GONE);
                    shimmerLayout.setVisibility(View.VISIBLE);
                    shimmerLayout.startShimmerAnimation();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            retryButton.setClickable(true);
                        }
                    }, 2000);
                    loadAdDetails();
                }

            });

            // First load; the retry listener above calls the same method again.
            loadAdDetails();

    }

    public final void loadAdDetails() {

        // When offline, the shimmer stays and the offline panel appears with it, and no request is
        // sent.
        if (LocaleHelper.isNetworkAvailable(ViewAds.this)) {
            progressDialog.show();

            // The request and both listeners are given this activity, and the reply is handled by
            // those listener objects rather than by code in this class.
            FavouriteRequest sr = new FavouriteRequest(ViewAds.this, Request.Method.POST,
                    ApiConstants.POST_DETAILS, new PostDetailsResponseListener(ViewAds.this), new PostDetailsErrorListener(ViewAds.this));

            MyController.getInstance().addToRequestQueue(sr);
        }
        else {
            shimmerLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    // Shows the loaded post details and marks the post as favourite when it is liked
    public static void showAdDetails(ViewAds ads) {
        try {
            // URLDecoder turns "+" into a space and %XX escapes into characters, so "Red%20Bike+2"
            // shows as "Red Bike 2". These three fields must be non-null here. If decoding throws,
            // the remaining ones of the three are skipped, but price and date are still set.
            ads.titleText.setText(URLDecoder.decode(ads.title, "utf-8"));
            ads.descriptionText.setText(URLDecoder.decode(ads.description, "utf-8"));
            ads.locationText.setText(URLDecoder.decode(ads.location, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        ads.priceText.setText(ads.price);
        ads.dateText.setText(ads.date);
        // Any likeStatus other than "no" in any case, such as "yes", marks the post as liked:
        // Picasso loads the like drawable and it is tinted with colorPrimary. For "no" the icon is
        // left as it is. likeStatus must be non-null.
        if (!ads.likeStatus.equalsIgnoreCase("no")) {
            Picasso.with(ads.context).load(R.drawable.like).into(ads.favoriteIcon, null);
            ads.favoriteIcon.setColorFilter(ContextCompat.getColor(ads.context, R.color.colorPrimary));
        }
    }

    public static void setupImageSlider(final ViewAds ad) {
        // Looks up the views on the passed activity, binds the shared imageList to a new pager
        // adapter and links the dot indicator to the pager.
        viewPager = (ViewPager) ad.findViewById(R.id.Viewpagerimgslide);
        CircleIndicator indicator = (CircleIndicator)ad.findViewById(R.id.indicator123);

        ImagePagerAdapter adapter = new ImagePagerAdapter(ad, imageList);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        final float density = ad.getResources().getDisplayMetrics().density;
        // imageCount reflects the list size at setup time, so items added to imageList later are
        // not counted.
        imageCount = imageList.size();
        final Handler handler = new Handler();

        // The indicator reports page changes to an ImagePageChangeListener built from the
        // activity.
        indicator.setOnPageChangeListener(new ImagePageChangeListener(ad));

        // Taps on the main image go to an ImageClickListener built from the activity.
        ad.mainImage.setOnClickListener(new ImageClickListener(ad));
    }

    @Override
    public void onPause() {
        // Stops the shimmer only if it is running, so pausing after it was already stopped does
        // nothing here.
        if (shimmerLayout != null && shimmerLayout.isAnimationStarted()) {
            shimmerLayout.stopShimmerAnimation();
        }
        super.onPause();
    }

    public void onBackPressed() {
        super.onBackPressed();

    }

    public void onClick(View v) {
        // One handler serves the call, message and chat buttons, chosen by view id, and all three
        // use phoneNumber as it stands.
        switch (v.getId()) {
            case R.id.btn_call:
                LocaleHelper.animateClick(ViewAds.this,callButton);
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                // Without CALL_PHONE it requests the permission with code 1219 and does not call,
                // so the user must tap again once it is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1219);
                } else {
                    startActivity(callIntent);
                }
                break;
            case R.id.btn_msg:
                LocaleHelper.animateClick(ViewAds.this,messageButton);
                // smsto: with ACTION_SENDTO opens an SMS app addressed to the seller, with an
                // empty body.
                Uri uri = Uri.parse("smsto:" + phoneNumber);
                Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                i.putExtra("sms_body", "");
                startActivity(i);
                break;
            case R.id.btn_whats_app:
                LocaleHelper.animateClick(ViewAds.this,whatsAppButton);
                // Builds the chat send URL with the literal "91" in front of the number and empty
                // text: phoneNumber "9876543210" gives phone=919876543210. ACTION_VIEW lets the
                // system pick the app or browser that opens it.
                String url = "https://api.whatsapp.com/send?phone=" + "91" + phoneNumber + "&text=";
                Intent whatsapp = new Intent(Intent.ACTION_VIEW);
                whatsapp.setData(Uri.parse(url));
                startActivity(whatsapp);
                break;
        }
    }

    private void adFavourite(String postId) {
        // When offline it shows a toast. When online it POSTs postId to ADD_FAVORITE_POST, with
        // the reply going to FavouriteStatusListener and errors to NoOpErrorListener.
        if(LocaleHelper.isNetworkAvailable(ViewAds.this)) {
            PostIdRequest sr = new PostIdRequest(this, Request.Method.POST, ApiConstants.ADD_FAVORITE_POST, new FavouriteStatusListener(ViewAds.this), new NoOpErrorListener(ViewAds.this), postId);
            MyController.getInstance().addToRequestQueue(sr);
        }
        else
        {
            LocaleHelper.showToast(ViewAds.this, R.string.internet_connection_error);
        }
    }
}
