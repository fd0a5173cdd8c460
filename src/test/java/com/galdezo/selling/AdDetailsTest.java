/*
 * Robolectric tests for the ad detail screens ViewAds, MActivity2 and view1, run against the
 * backend that BackendTestBase serves. Each test seeds a post and its images, opens a screen with
 * the "postId" extra and waits for the title, because loading is asynchronous. The tests check
 * labels chosen by the post's language type, the favourite toggle as seen in the backend's
 * favourites map, and the intents from the call, SMS and chat buttons. They also cover the offline
 * retry path and the login redirect when signed out. signIn, storePost, storePhoto, waitFor, text
 * and backend come from the base class.
 */
package com.galdezo.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.galdezo.selling.LoginSignup.LoginActivity;
import com.galdezo.selling.PostAds.ImageBigViewActivity;
import com.galdezo.selling.PostAds.ViewAds;

import app.common.PrefsHelper;

import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** ViewAds and MActivity2/view1: one post's details from the stand-in, favourite, contact buttons. */
public class AdDetailsTest extends BackendTestBase {

    @Test
    public void viewAdsShowsThePostInItsLanguageAndTheHeartTogglesThroughTheStandIn() {
        signIn("asha@example.com", "0");
        seedPost("1", "Hindi", 2);
        ViewAds ad = open(ViewAds.class, "1");
        assertEquals("Gir cow", text(ad, R.id.tvTitle));
        assertEquals("Milks 12 litres", text(ad, R.id.tv_decription));
        assertEquals("40000", text(ad, R.id.tv_price));
        assertEquals("मवेशी", text(ad, R.id.tv_cat));
        assertEquals("गाय", text(ad, R.id.tv_scat));
        assertEquals(2, ((ViewPager) ad.findViewById(R.id.Viewpagerimgslide)).getAdapter().getCount());

        ImageView heart = ad.findViewById(R.id.iv_addfav);
        heart.performClick();
        // The heart's colour filter is the visible favourite state, so waiting for it means the
        // backend reply was handled.
        waitFor(() -> heart.getColorFilter() != null);
        // The backend is locked while being read, because its requests are answered on another
        // thread.
        synchronized (backend) {
            // The favourite set now holds exactly post "1".
            assertEquals(Set.of("1"), backend.favourites.get("1"));
        }
        heart.performClick();
        waitFor(() -> heart.getColorFilter() == null);
        synchronized (backend) {
            assertTrue(backend.favourites.get("1").isEmpty());
        }

        // iv1 on the details screen opens the big image view; iv1 on that view finishes it.
        ad.findViewById(R.id.iv1).performClick();
        ImageBigViewActivity big = Robolectric.buildActivity(ImageBigViewActivity.class,
                shadowOf(ad).getNextStartedActivity()).setup().get();
        assertEquals(2, ((ViewPager) big.findViewById(R.id.Viewpager_big)).getAdapter().getCount());
        big.findViewById(R.id.iv1).performClick();
        assertTrue(big.isFinishing());
    }

    @Test
    public void callSmsAndWhatsAppStartTheirIntents() {
        signIn("asha@example.com", "0");
        // CALL_PHONE is granted before the clicks, so the screen can start ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        seedPost("1", "English", 1);
        ViewAds ad = open(ViewAds.class, "1");
        assertEquals("Cattle", text(ad, R.id.tv_cat));
        ad.findViewById(R.id.btn_call).performClick();
        assertStarted(ad, Intent.ACTION_CALL, "tel:9876543210");
        ad.findViewById(R.id.btnCall).performClick();
        assertStarted(ad, Intent.ACTION_CALL, "tel:9876543210");
        ad.findViewById(R.id.btn_msg).performClick();
        assertStarted(ad, Intent.ACTION_SENDTO, "smsto:9876543210");
        ad.findViewById(R.id.btn_whats_app).performClick();
        assertStarted(ad, Intent.ACTION_VIEW, "https://api.whatsapp.com/send?phone=919876543210&text=");
    }

    @Test
    public void loggedOutTheHeartAndTheOfferOpenLogin() {
        // With lang "0" and no signIn, the screen is logged out: both the heart and the offer
        // button open login, and nothing reaches favourites.
        PrefsHelper.putString("lang", "0");
        seedPost("1", "English", 1);
        ViewAds ad = open(ViewAds.class, "1");
        ad.findViewById(R.id.iv_addfav).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        ad.findViewById(R.id.btnCall).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        synchronized (backend) {
            assertTrue(backend.favourites.isEmpty());
        }
    }

    @Test
    public void noLanguageSavedShowsTheContactButtonsInEnglish() {
        signIn("asha@example.com", "0");
        // Removing the key exercises the "" default, which falls back to English.
        PrefsHelper.preferences.edit().remove("lang").commit();
        seedPost("1", "English", 1);
        assertEquals("Call", text(open(ViewAds.class, "1"), R.id.btn_call));
    }

    @Test
    public void offlineShowsRetryAndAnUnknownPostItsMessage() {
        signIn("asha@example.com", "0");
        seedPost("1", "English", 1);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the screen report offline before any request is made.
        shadowOf(cm).setActiveNetworkInfo(null);
        ViewAds ad = Robolectric.buildActivity(ViewAds.class, new Intent().putExtra("postId", "1")).setup().get();
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ll_common_no_internet_connection).getVisibility());
        // Restoring the saved network info lets Try again load the post; after that, both the
        // offline layout and the shimmer are hidden.
        shadowOf(cm).setActiveNetworkInfo(online);
        ad.findViewById(R.id.btn_try_again_common_no_internet_connection_layout).performClick();
        waitFor(() -> text(ad, R.id.tvTitle).equals("Gir cow"));
        assertEquals(View.GONE, ad.findViewById(R.id.ll_common_no_internet_connection).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.shimmer_layout_view_post_activity).getVisibility());

        // An id the backend does not know produces the "Post not found" toast.
        Robolectric.buildActivity(ViewAds.class, new Intent().putExtra("postId", "404")).setup();
        waitFor(() -> "Post not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void mActivity2AndView1ShowTheSamePostAndCall() {
        signIn("asha@example.com", "0");
        seedPost("1", "English", 3);
        // Both detail screens run the same checks; unlike ViewAds, they prefix the category
        // labels.
        for (Class<? extends Activity> screen : java.util.List.of(MActivity2.class, view1.class)) {
            Activity details = open(screen, "1");
            // The screen asks for the call permission; the user grants it.
            assertTrue(java.util.Arrays.asList(shadowOf(details).getLastRequestedPermission().requestedPermissions)
                    .contains(Manifest.permission.CALL_PHONE));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
            assertEquals("Gir cow", text(details, R.id.tvTitle));   // decoded, as ViewAds shows it
            assertEquals("40000", text(details, R.id.tv_price));
            assertEquals("Milks 12 litres", text(details, R.id.tv_decription));
            assertEquals("Category:   Cattle", text(details, R.id.tv_cat));
            assertEquals("Sub Category:   Cow", text(details, R.id.tv_scat));
            details.findViewById(R.id.btnCall).performClick();
            assertStarted(details, Intent.ACTION_CALL, "tel:9876543210");

            // A tap on a slide opens the big view with this screen's 3 images.
            ViewPager pager = details.findViewById(R.id.Viewpagerimgslide);
            // The pager creates its page views only after measure and layout, so its first child
            // can then be clicked.
            pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 480, 300);
            pager.getChildAt(0).findViewById(R.id.image).performClick();
            ImageBigViewActivity big = Robolectric.buildActivity(ImageBigViewActivity.class,
                    shadowOf(details).getNextStartedActivity()).setup().get();
            assertEquals(3, ((ViewPager) big.findViewById(R.id.Viewpager_big)).getAdapter().getCount());
        }
    }

    @Test
    public void mActivity2LoggedOutShowsTheRefusalAndItsCallOpensLogin() {
        // With no signIn, the backend refuses the token: the screen toasts the server message and
        // leaves the title empty.
        seedPost("1", "English", 1);
        MActivity2 details = Robolectric.buildActivity(MActivity2.class, new Intent().putExtra("postId", "1")).setup().get();
        // The progress dialog closing marks the reply as handled.
        waitFor(() -> !details.progressDialog.isShowing());
        assertEquals("Invalid authtoken, please login again", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(details, R.id.tvTitle));
        details.findViewById(R.id.btnCall).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Waits for a title starting with "Gir", the seeded title, so callers always get a loaded
     * screen.
     */
    private <T extends Activity> T open(Class<T> screen, String postId) {
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("postId", postId)).setup().get();
        waitFor(() -> text(activity, R.id.tvTitle).startsWith("Gir"));
        return activity;
    }

    private static void assertStarted(Activity from, String action, String data) {
        // Takes the next started intent from the queue, so successive calls check the clicks in
        // order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
    }

    /** A post by another seller with the given number of images, served by the stand-in. */
    private void seedPost(String id, String language, int imageCount) {
        // Title and description are stored URL-encoded with + for spaces, which is why the screens
        // must decode them.
        storePost(id, "usersId", "99", "categoryId", "1", "subcatId", "1", "title", "Gir+cow",
                "description", "Milks+12+litres", "city", "Pune", "price", "40000", "name", "Ravi",
                "mobileno", "9876543210", "languagetype", language, "status", "Approved");
        for (int i = 1; i <= imageCount; i++) {
            // Photo ids are the post id followed by the index, so post "1" with two images gets
            // "11" and "12".
            storePhoto(id + i, id, "cow" + i + ".png");
        }
    }
}
