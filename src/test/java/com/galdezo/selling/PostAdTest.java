/*
 * Walks the ad-posting flow through Robolectric activities against the backend held by
 * BackendTestBase, checking both the screens and what the backend stored. Before each test, a
 * setup method signs a user in, gives that user's record empty profile fields, stores a device
 * latitude and longitude in PrefsHelper, grants permissions and registers the Photos content
 * provider under the "photos.test" authority, which every photo pick here relies on. Some tests
 * walk the whole chain from the dashboard; others build one activity directly with the intent
 * extras it reads. Helpers wait for list replies, fill the form, answer the photo chooser, request
 * an OTP and make raw HTTP calls to the backend, and every read of the backend's maps holds its
 * monitor.
 */
package com.galdezo.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdezo.selling.PostAds.AdGoLiveActivity;
import com.galdezo.selling.PostAds.CategoryActivity;
import com.galdezo.selling.PostAds.PostAdsActivity;
import com.galdezo.selling.PostAds.PostMobileVerificationActivity;
import com.galdezo.selling.PostAds.SubCategoryActivity;

import app.common.PrefsHelper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Post an ad, from the Dashboard's sell button to the go-live screen, against the stand-in. */
public class PostAdTest extends BackendTestBase {

    /**
     * Runs before every test. The empty mobilenumber, aboutyou and profile fields give the user
     * the same keys the app reads, and the empty mobilenumber is why sendOtp expects the
     * not-verified layout and why the OTP-failure test still finds "" afterwards.
     */
    @Before
    public void signedInWithAFix() {
        String usersId = signIn("asha@example.com", "0");
        // Edits to the backend's maps hold its monitor, the same as every read of them in these
        // tests.
        synchronized (backend) {  // the fields a Google login gives a new user
            backend.users.get(usersId).putAll(Map.of("mobilenumber", "", "aboutyou", "", "profile", ""));
        }
        // These are the coordinates that the kept-place test expects to be posted: 18.52 and
        // 73.85.
        PrefsHelper.putString("latitude", "18.52");   // the device's fix, in Pune
        PrefsHelper.putString("longitude", "73.85");
        // ACCESS_FINE_LOCATION is not granted here. Only the test that checks location listeners
        // grants it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH,
                Manifest.permission.CHANGE_NETWORK_STATE, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE);
        Robolectric.setupContentProvider(Photos.class, "photos.test");
    }

    @Test
    public void sellPostsAnAdThatTheStandInServes() throws Exception {
        // setup() runs the activity through its lifecycle up to resume, so the sell button is live
        // before it is clicked.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.btn_sell).performClick();
        CategoryActivity categories = next(dashboard, CategoryActivity.class);
        // This waits until the category list holds exactly 5 rows, then taps position 0. The post
        // is later expected to carry categoryId "1".
        row(categories, R.id.rvCategory, 5, 0).performClick();                       // Cattle
        SubCategoryActivity subs = next(categories, SubCategoryActivity.class);
        assertEquals("Cattle", ((TextView) subs.findViewById(R.id.idSubCatToolbar)).getText().toString());
        // The sub-category list must hold 3 rows. Tapping the first gives the subcatId "1"
        // asserted at the end.
        row(subs, R.id.rvSubCategory, 3, 0).performClick();                          // Cow
        PostAdsActivity form = next(subs, PostAdsActivity.class);

        fill(form, "Gir cow", "Healthy cow, 12 litres a day", "40000");
        // Suggestion index 1 supplies the city and the coordinates 16.705 and 74.2433 that are
        // checked on the stored post.
        pickPlace(form.findViewById(R.id.autocomplete), "Kolh", 1);   // "Kolhapur, Maharashtra, India"
        pickPhoto(form);
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.rv_newimages)).getAdapter().getItemCount());
        form.findViewById(R.id.btnNext).performClick();
        PostMobileVerificationActivity verify = next(form, PostMobileVerificationActivity.class);
        // sendOtp stops only once the backend has answered with the OTP toast, so the code is in
        // backend.otps when it is read below.
        sendOtp(verify);
        String otp;
        // The code is read from the backend's map, keyed by number, so the test never needs to
        // know how it is generated.
        synchronized (backend) {
            otp = backend.otps.get("9876543210");
        }
        ((EditText) verify.findViewById(R.id.edtOTP)).setText(otp);
        verify.findViewById(R.id.btnSave).performClick();
        // Posting finishes off the main thread, so waitFor polls until the success toast appears.
        waitFor(() -> "Your ad is posted".equals(ShadowToast.getTextOfLatestToast()));
        // Verifying while posting also writes the number onto the user's profile. User "1" is the
        // user signed in during setup.
        waitFor(() -> {
            synchronized (backend) {  // the verified number went to the profile too
                return "9876543210".equals(backend.users.get("1").get("mobilenumber"));
            }
        });
        AdGoLiveActivity live = next(verify, AdGoLiveActivity.class);
        // The preview button leads back to the dashboard, which is checked through the intent it
        // started.
        live.findViewById(R.id.btn_PreViewAd).performClick();
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(live).getNextStartedActivity().getComponent().getClassName());

        // This POSTs the form body "postId=1" to postdetails, because this test's ad is the first
        // post stored. The reply wraps the post in a postdetails array.
        JSONObject post = new JSONObject(call("postdetails", "postId=1")).getJSONArray("postdetails").getJSONObject(0);
        // The title comes back URL-encoded, so it is decoded before the comparison.
        assertEquals("Gir cow", URLDecoder.decode(post.getString("title"), "UTF-8"));
        assertEquals("40000", post.getString("price"));
        assertEquals("1", post.getString("categoryId"));
        assertEquals("1", post.getString("subcatId"));
        assertEquals("Kolhapur", post.getString("city"));
        assertEquals("16.705", post.getString("latitude"));
        assertEquals("74.2433", post.getString("longitude"));
        assertEquals("9876543210", post.getString("mobileno"));
        assertEquals(1, post.getJSONArray("imagelist").length());
        // The image path is a full URL. With a null body, call rewrites its host to the backend's
        // loopback port and GETs it, and a non-empty reply shows that the uploaded bytes were
        // stored.
        assertTrue(call(post.getJSONArray("imagelist").getJSONObject(0).getString("path"), null).length() > 0);
    }

    @Test
    public void formStopsOnShortTitleLowPriceRemovedPhotoAndUnknownPlace() throws Exception {
        // The form is built directly with the category extras, skipping the list screens.
        PostAdsActivity form = Robolectric.buildActivity(PostAdsActivity.class, new Intent()
                .putExtra("CategoryId", "1").putExtra("SubCategoryId", "1")).setup().get();
        // "Cow" is 3 characters, short of the 5-character minimum that the toast states.
        fill(form, "Cow", "Healthy cow, 12 litres a day", "40000");
        form.findViewById(R.id.btnNext).performClick();
        assertEquals("Title should be minimum 5 character", ShadowToast.getTextOfLatestToast());

        fill(form, "Gir cow", "Healthy cow, 12 litres a day", "40");
        // A price of 40 shows the toolPrice hint while the form is being filled.
        assertEquals(View.VISIBLE, form.findViewById(R.id.toolPrice).getVisibility());
        int toasts = ShadowToast.shownToastCount();
        form.findViewById(R.id.btnNext).performClick();
        // An unchanged toast count shows that Next was refused without any new message.
        assertEquals(toasts, ShadowToast.shownToastCount());

        ((EditText) form.findViewById(R.id.edtPrice)).setText("40000");
        // Raising the price hides the hint again.
        assertEquals(View.GONE, form.findViewById(R.id.toolPrice).getVisibility());
        pickPhoto(form);
        // Tapping the close button on the only photo row leaves the list empty, which triggers the
        // missing-image toast.
        row(form, R.id.rv_newimages, 1, 0).findViewById(R.id.closeButton).performClick();
        form.findViewById(R.id.btnNext).performClick();
        assertEquals("Please select image.", ShadowToast.getTextOfLatestToast());

        pickPhoto(form);
        AutoCompleteTextView place = form.findViewById(R.id.autocomplete);
        place.setText("Kol");
        // With "Kol", two entries must arrive first, which shows that lookups run before the
        // unmatched text is tried.
        waitFor(() -> place.getAdapter().getCount() == 2);
        place.setText("Xyz");   // no town starts so: nothing to pick
        // This advances the main looper past the form's 600 ms debounce, so the lookup for "Xyz"
        // actually fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));   // past the form's debounce
        waitFor(() -> place.getAdapter().getCount() == 0);
        form.findViewById(R.id.btnNext).performClick();
        assertEquals("Please select correct location from list", ShadowToast.getTextOfLatestToast());
        // Running pending main-thread work lets any late activity start show up. None must appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void keptPlaceIsPostedAtTheDeviceFixNotAtAPlacePickedForAnEarlierAd() {
        // "add" holds a saved address, while PostLatitude and PostLongitude hold a different,
        // earlier pick.
        PrefsHelper.putString("add", "Pune, Maharashtra, India");
        PrefsHelper.putString("PostLatitude", "16.705");   // Kolhapur, picked for the last ad
        PrefsHelper.putString("PostLongitude", "74.2433");
        PostAdsActivity form = Robolectric.buildActivity(PostAdsActivity.class, new Intent()
                .putExtra("CategoryId", "1").putExtra("SubCategoryId", "1")).setup().get();
        fill(form, "Gir cow", "Healthy cow, 12 litres a day", "40000");
        pickPhoto(form);
        // No place is picked on this form, so the saved address is what Next carries forward.
        form.findViewById(R.id.btnNext).performClick();
        PostMobileVerificationActivity verify = next(form, PostMobileVerificationActivity.class);
        // The city is expected to be "Pune", the part of "Pune, Maharashtra, India" before the
        // first comma. The coordinates are the device fix from setup, not 16.705 and 74.2433.
        assertEquals("Pune", verify.cityName);
        assertEquals("18.52", verify.postLatitude);
        assertEquals("73.85", verify.postLongitude);
    }

    @Test
    public void photoWithoutAPathIsTakenTheFooterIsNoPlaceAndClosingEndsTheLookups() throws Exception {
        // With fine location granted, the form registers itself with the LocationManager, which
        // this test checks further down.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<PostAdsActivity> controller = Robolectric.buildActivity(PostAdsActivity.class, new Intent()
                .putExtra("CategoryId", "1").putExtra("SubCategoryId", "1")).setup();
        PostAdsActivity form = controller.get();
        fill(form, "Gir cow", "Healthy cow, 12 litres a day", "40000");
        // Under /shared, Photos returns only a _display_name column with no _data path, yet the
        // photo must still be added.
        pickPhoto(form, "content://photos.test/shared/cow.png");   // a provider row with no file path
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.rv_newimages)).getAdapter().getItemCount());

        AutoCompleteTextView place = form.findViewById(R.id.autocomplete);
        place.requestFocus();
        place.setText("Kolh");
        // The two entries counted here include the footer row that is clicked below.
        waitFor(() -> place.getAdapter().getCount() == 2);
        place.showDropDown();
        ListPopupWindow dropDown = ShadowListPopupWindow.getLatestListPopupWindow();
        // The list must be measured and laid out (440×400 here) to have child views, otherwise
        // performItemClick(1) has no row to click.
        dropDown.getListView().measure(View.MeasureSpec.makeMeasureSpec(440, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        dropDown.getListView().layout(0, 0, 440, 400);
        // Tapping the footer selects no place, so Next reports the location error.
        dropDown.performItemClick(1);   // the footer row
        form.findViewById(R.id.btnNext).performClick();
        assertEquals("Please select correct location from list", ShadowToast.getTextOfLatestToast());

        LocationManager locations = (LocationManager) form.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(locations).getLocationUpdateListeners().contains(form));
        // Pausing, stopping and destroying must unregister the form as a location listener and end
        // its handler thread.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        // Waits up to 5 s for the thread to finish before checking that it is no longer alive.
        form.handlerThread.join(5000);
        assertFalse(form.handlerThread.isAlive());
    }

    @Test
    public void wrongOtpOrAnotherNumberPostsNothing() throws Exception {
        // The verification screen is built directly with the extras a form would pass, so no form
        // or photo is involved.
        PostMobileVerificationActivity verify = Robolectric.buildActivity(PostMobileVerificationActivity.class,
                new Intent().putExtra("catId", "1").putExtra("subcatId", "1").putExtra("title", "Gir cow")
                        .putExtra("price", "40000")).setup().get();
        sendOtp(verify);
        String otp;
        synchronized (backend) {
            otp = backend.otps.get("9876543210");
        }
        ((EditText) verify.findViewById(R.id.edtOTP)).setText(otp.equals("0000") ? "1111" : "0000");
        verify.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter valid OTP", ShadowToast.getTextOfLatestToast());
        // The right code, but the number was changed after it was sent.
        int toasts = ShadowToast.shownToastCount();
        ((EditText) verify.findViewById(R.id.edtOTP)).setText(otp);
        ((EditText) verify.findViewById(R.id.edtMobNo)).setText("9123456789");
        // The right code for a different number is still refused.
        verify.findViewById(R.id.btnSave).performClick();
        // Exactly one new toast appears, and it is the invalid-OTP message.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Please enter valid OTP", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(verify).getNextStartedActivity());
        // Neither refused attempt stored a post or wrote a number onto the user's profile.
        synchronized (backend) {
            assertTrue(backend.posts.isEmpty());
            assertEquals("", backend.users.get("1").get("mobilenumber"));
        }
    }

    @Test
    public void categoryWithoutSubCategoriesOpensTheFormWithAnEmptyOne() throws Exception {
        // The backend has no sub-categories for category 5, so this screen forwards straight to
        // the form.
        SubCategoryActivity subs = Robolectric.buildActivity(SubCategoryActivity.class,
                new Intent().putExtra("CategoryId", "5").putExtra("nm", "Horses")).setup().get();
        // Forwarding happens only after the list reply arrives, so the test polls for a started
        // activity.
        waitFor(() -> shadowOf(subs).peekNextStartedActivity() != null);
        assertTrue(subs.isFinishing());
        Intent toForm = shadowOf(subs).getNextStartedActivity();
        assertEquals(PostAdsActivity.class.getName(), toForm.getComponent().getClassName());
        assertEquals("5", toForm.getStringExtra("CategoryId"));
        // The forwarded sub-category id is an empty string, not a missing extra.
        assertEquals("", toForm.getStringExtra("SubCategoryId"));
        // The form must set up with the empty sub-category id without throwing.
        Robolectric.buildActivity(PostAdsActivity.class, toForm).setup();
    }

    @Test
    public void offlineCategoriesShowRetryWhichLoadsThemOnceOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so that it can be restored for the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A disconnected Wi-Fi network makes the screen take its offline branch: the retry layout
        // is shown and the list is hidden.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, categories.findViewById(R.id.ll_common_no_internet_connection).getVisibility());
        assertEquals(View.GONE, categories.findViewById(R.id.rvCategory).getVisibility());

        // Restoring the network before the retry click lets the reload reach the backend.
        shadowOf(cm).setActiveNetworkInfo(online);
        categories.findViewById(R.id.btn_try_again_common_no_internet_connection_layout).performClick();
        // tvPets is the view in each category row that holds the category name.
        TextView first = (TextView) row(categories, R.id.rvCategory, 5, 0).findViewById(R.id.tvPets);
        assertEquals("Cattle", first.getText().toString());
        assertEquals(View.GONE, categories.findViewById(R.id.ll_common_no_internet_connection).getVisibility());
    }

    @Test
    public void categoryListItCannotReadClosesTheDialogAndSaysSo() {
        // With lang "1", the list reads categoryHindi. Removing that key from category 1 leaves a
        // reply the screen cannot read.
        PrefsHelper.putString("lang", "1");
        synchronized (backend) {
            backend.categories.get("1").remove("categoryHindi");
        }
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        // The failed read must still dismiss the progress dialog before the "Error" toast is
        // checked.
        waitFor(() -> !categories.progressDialog.isShowing());
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the list's reply, lays the list out and returns the row at the position. */
    private static View row(Activity activity, int listId, int count, int position) {
        RecyclerView list = activity.findViewById(listId);
        // The list fills from an asynchronous reply. Waiting for the exact count avoids tapping a
        // list that is only partly loaded.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return row(list, position);
    }

    private static void fill(PostAdsActivity form, String title, String description, String price) {
        ((EditText) form.findViewById(R.id.edtTitle)).setText(title);
        ((EditText) form.findViewById(R.id.edtDiscription)).setText(description);
        ((EditText) form.findViewById(R.id.edtPrice)).setText(price);
    }

    /**
     * This default URI lies outside /shared, so Photos returns a _data file path.
     */
    private static void pickPhoto(PostAdsActivity form) {
        pickPhoto(form, "content://photos.test/cow.png");
    }

    /** Taps upload and answers the picker with one photo from the test's content provider. */
    private static void pickPhoto(PostAdsActivity form, String uri) {
        // Tapping the upload image starts a chooser rather than the picker itself, which the
        // assertion checks.
        form.findViewById(R.id.profile_image).performClick();
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // The picker's answer is fed back with the photo URI as its data, just as a gallery result
        // would be.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse(uri)));
        // Runs the main-thread work queued while the result was handled, so the photo list is
        // updated before callers count it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the profile, types the number and asks the stand-in for an OTP. */
    private static void sendOtp(PostMobileVerificationActivity verify) {
        EditText name = verify.findViewById(R.id.edtFnm);
        // The name is filled in from the profile request. Waiting for it ensures the profile has
        // loaded before the number is typed.
        waitFor(() -> name.getText().toString().equals("Asha Patil"));
        assertEquals(View.VISIBLE, verify.findViewById(R.id.lytNotVarified).getVisibility());
        ((EditText) verify.findViewById(R.id.edtMobNo)).setText("9876543210");
        verify.findViewById(R.id.btnSendOTP).performClick();
        waitFor(() -> "OTP will sent on your mobile no".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A POST of the form body to the stand-in's endpoint, or a GET of a URL it served; the reply as text. */
    private String call(String endpoint, String body) throws Exception {
        URL url = new URL(body == null ? endpoint.replaceFirst("^http://[^/]+", "http://127.0.0.1:" + backend.port())
                : "http://127.0.0.1:" + backend.port() + "/OLXAnimalAPI/" + endpoint);
        // NO_PROXY keeps any system proxy setting from intercepting the loopback request.
        HttpURLConnection c = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        if (body != null) {
            // Enabling output makes HttpURLConnection send a POST.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // For a 4xx or 5xx reply, getInputStream throws an IOException, so a failed request fails
        // the test rather than returning a body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The gallery: one PNG photo with its file path in the _data column, none under shared/. */
    public static class Photos extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The one column is _display_name for paths under /shared and _data otherwise. The
            // single row holds the same path either way.
            MatrixCursor cursor = new MatrixCursor(new String[] {uri.getPath().startsWith("/shared") ? "_display_name" : "_data"});
            cursor.addRow(new Object[] {"/sdcard/DCIM/cow.png"});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                // Each open writes an 8×8 RGB image as PNG to a new temp file, which is deleted
                // when the JVM exits.
                BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                File file = File.createTempFile("cow", ".png");
                file.deleteOnExit();
                Files.write(file.toPath(), png.toByteArray());
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (Exception e) {
                // Checked I/O errors are rethrown as an AssertionError, so a broken fixture fails
                // the test at once.
                throw new AssertionError(e);
            }
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports image/png, whatever its path.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert stores nothing and returns null, while delete and
            // update report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
