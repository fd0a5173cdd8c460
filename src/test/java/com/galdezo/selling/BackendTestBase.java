package com.galdezo.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdezo.selling.LoginSignup.LoginActivity;
import com.galdezo.selling.Profile.SelectLanguageActivity;

import app.account.HomeFragment;
import app.common.PrefsHelper;
import app.core.ApiConstants;
import backend.Backend;

import java.time.Duration;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

/**
 * Starts the backend stand-in on a free loopback port for each test and points the app's http:// URLs at it
 * through the JVM's proxy settings, as the README's start does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {

    protected Backend backend;

    @Before
    public void startBackend() {
        // Each test is a fresh start of the app's process, so its static state starts as a new process has it.
        HomeFragment.category_id = "";
        HomeFragment.subcategory_id = "";
        HomeFragment.selectedCatagory = "";
        // Cleared along with the static ids, so items left by an earlier test don't show in this
        // one.
        ApiConstants.itemList.clear();
        // The proxy port is set after the start because every test gets a new port.
        backend = Backend.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper, where Volley delivers its answers, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // Thirty seconds at most; past that the test fails with "timed out waiting".
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The pause lets the network threads move on between runs of the looper instead of
                // spinning.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A user the stand-in knows, signed in on the device in the given language ("0", "1", "2"). */
    protected String signIn(String email, String lang) {
        // Ids count from 1: the first user of a test is "1" and the next is "2". Tests use "99"
        // for a user who isn't signed in.
        String usersId = String.valueOf(backend.users.size() + 1);
        Map<String, String> user = new HashMap<>();
        user.put("email", email);
        user.put("firstname", "Asha");
        user.put("lastname", "Patil");
        user.put("authtoken", "token-" + usersId);
        user.put("mobilenumber", "");
        user.put("aboutyou", "");
        user.put("profile", "");
        synchronized (backend) {
            backend.users.put(usersId, user);
        }
        PrefsHelper.putString("usersId", usersId);
        PrefsHelper.putString("authtoken", "token-" + usersId);
        PrefsHelper.putBoolean("isLogin", true);
        PrefsHelper.putString("lang", lang);
        return usersId;
    }

    /** A 1x1 PNG, the photo the stand-in serves for seeded posts. */
    protected static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** A post as insertpost stores it; the fields are name, value pairs (text URL-encoded as the app sends it). */
    protected void storePost(String id, String... fields) {
        Map<String, String> post = new HashMap<>();
        // Fields go in name, value pairs; ("title", "Gir+cow") stores title = Gir+cow. An odd
        // count throws on the last name.
        for (int i = 0; i < fields.length; i += 2) post.put(fields[i], fields[i + 1]);
        synchronized (backend) {
            backend.posts.put(id, post);
        }
    }

    /** A photo of the post, stored as a PNG file that the stand-in serves under uploads/. */
    protected void storePhoto(String imageId, String postId, String file) {
        synchronized (backend) {
            backend.files.put(file, PNG);
            backend.images.put(imageId, Map.of("postId", postId, "path", "http://backend.example/OLXAnimalAPI/uploads/" + file));
        }
    }

    /**
     * The README's start on a fresh install: splash -> language (the item chosen: 0 English, 1 Hindi, 2 Marathi) ->
     * intro (skip) -> Google sign-in with the given account -> the Dashboard, set up as the system would.
     */
    protected static ActivityController<DashboardActivity> dashboardFromStart(String email, String googleId, String idToken,
            int language) {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The splash's 3 s delay, as in AppStart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity languageScreen = next(splash, SelectLanguageActivity.class);
        AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
        // The item only selects the language; the positive button confirms it.
        shadowOf(languages).clickOnItem(language);
        languages.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity intro = next(languageScreen, AppIntroActivity.class);
        intro.findViewById(R.id.btn_skip).performClick();
        LoginActivity login = next(intro, LoginActivity.class);
        login.findViewById(R.id.btn_google_sign_in).performClick();
        // The sign-in result is handed back to the login screen with email, id and idToken extras,
        // in place of the account picker.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("email", email).putExtra("id", googleId).putExtra("idToken", idToken));
        waitFor(login::isFinishing);
        idle();
        ActivityController<DashboardActivity> dashboard =
                Robolectric.buildActivity(DashboardActivity.class, startedBy(login, DashboardActivity.class)).setup();
        idle();
        return dashboard;
    }

    /** The activity that {@code from} started, set up as the system would, with the main looper idle before and after. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        idle();
        // Peeked, not taken, so next(from, cls) can still take the intent and check its class.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertNotNull(intent);
        try {
            return next(from, (Class<T>) Class.forName(intent.getComponent().getClassName()));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** As {@link #next(Activity)}, checked to be of the class. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        idle();
        T activity = Robolectric.buildActivity(cls, startedBy(from, cls)).setup().get();
        idle();
        return activity;
    }

    /** The intent of the activity that {@code activity} started, checked to be for the class. */
    protected static Intent startedBy(Activity activity, Class<?> expected) {
        // This takes the intent off the list. When nothing was started it is null, and the next
        // line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Lays the list out on a 480 x 800 px screen and gives the row view at that position, if shown. */
    protected static View row(RecyclerView list, int position) {
        return row(list, position, 800);
    }

    /** Lays the list out 480 px wide and that high and gives the row view at that position, if shown. */
    protected static View row(RecyclerView list, int position, int height) {
        // RecyclerView creates holders only for rows inside the laid-out height, so a row below it
        // gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Types into a place box, waits for the geocoder's suggestions (plus the footer row) and taps the first. */
    protected static void pickPlace(AutoCompleteTextView place, String typed, int suggestions) {
        place.requestFocus();
        place.setText(typed);
        // The adapter counts the footer row as well: 3 suggestions make a count of 4.
        waitFor(() -> place.getAdapter().getCount() == suggestions + 1);
        place.showDropDown();   // shown as the user types; Robolectric's windows never get focus
        ListPopupWindow dropDown = ShadowListPopupWindow.getLatestListPopupWindow();
        // The list has no rows until it is measured and laid out, and the click on row 0 needs
        // one.
        dropDown.getListView().measure(View.MeasureSpec.makeMeasureSpec(440, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        dropDown.getListView().layout(0, 0, 440, 400);
        dropDown.performItemClick(0);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
