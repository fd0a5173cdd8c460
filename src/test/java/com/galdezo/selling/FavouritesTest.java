package com.galdezo.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdezo.selling.LoginSignup.LoginActivity;
import com.galdezo.selling.PostAds.ViewAds;

import app.account.HomeFragment;

import java.time.Duration;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** J12: the Favourites tab of the Dashboard, fed by favourites made in ViewAds (J9). */
public class FavouritesTest extends BackendTestBase {

    @Test
    public void adFavouritedFromTheFeedAppearsInTheTabAndOpensAgain() {
        seedPost("1");
        // The README's start: splash -> language (English) -> intro (skip) -> Google login -> Dashboard.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity language = next(splash);
        AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
        languages.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity intro = next(language);
        intro.findViewById(R.id.btn_skip).performClick();
        LoginActivity login = next(intro);
        login.findViewById(R.id.btn_google_sign_in).performClick();
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("email", "asha@example.com").putExtra("id", "g42").putExtra("idToken", "tok"));
        waitFor(login::isFinishing);
        DashboardActivity dashboard = next(login);

        RecyclerView feed = dashboard.findViewById(R.id.rvPostedList);
        waitFor(() -> row(feed, 0) != null);
        row(feed, 0).performClick();
        ViewAds ad = next(dashboard);
        waitFor(() -> text(ad, R.id.tvTitle).equals("Gir cow"));
        ad.findViewById(R.id.iv_addfav).performClick();
        waitFor(() -> ((ImageView) ad.findViewById(R.id.iv_addfav)).getColorFilter() != null);
        synchronized (backend) {
            assertEquals(Set.of("1"), backend.favourites.get("1"));
        }

        dashboard.findViewById(R.id.nav_favourites).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView favs = dashboard.findViewById(R.id.recyclerview_Favpost);
        waitFor(() -> row(favs, 0) != null);
        assertEquals("Gir cow", ((TextView) row(favs, 0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Milks 12 litres", ((TextView) row(favs, 0).findViewById(R.id.tvDesc)).getText().toString());
        assertEquals("40000", ((TextView) row(favs, 0).findViewById(R.id.tv_price1)).getText().toString());
        row(favs, 0).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ViewAds.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("postId"));
    }

    @Test
    public void removingTheLastFavouriteEmptiesTheTabAndDiscoverGoesHome() {
        String me = signIn("asha@example.com", "0");
        seedPost("1");
        synchronized (backend) {
            backend.favourites.put(me, new LinkedHashSet<>(Set.of("1")));
        }
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.nav_favourites).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView favs = dashboard.findViewById(R.id.recyclerview_Favpost);
        waitFor(() -> row(favs, 0) != null);
        row(favs, 0).findViewById(R.id.ivRemoveFav).performClick();
        waitFor(() -> favs.getAdapter().getItemCount() == 0);
        synchronized (backend) {
            assertTrue(backend.favourites.get(me).isEmpty());
        }

        dashboard.findViewById(R.id.nav_favourites).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View empty = dashboard.findViewById(R.id.lytFav);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dashboard.findViewById(R.id.recyclerview_Favpost).getVisibility());
        dashboard.findViewById(R.id.btnFavourite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragment);
    }

    private View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void seedPost(String id) {
        Map<String, String> post = new HashMap<>();
        String[] fields = {"usersId", "99", "categoryId", "1", "subcatId", "1", "title", "Gir+cow", "description", "Milks+12+litres",
                "city", "Pune", "price", "40000", "name", "Ravi", "mobileno", "9876543210", "languagetype", "English",
                "status", "Approved", "timestamp", "2024-05-01 10:00:00"};
        for (int i = 0; i < fields.length; i += 2) post.put(fields[i], fields[i + 1]);
        synchronized (backend) {
            backend.posts.put(id, post);
            backend.files.put("cow" + id + ".png", PNG);
            backend.images.put(id, Map.of("postId", id, "path", "http://backend.example/OLXAnimalAPI/uploads/cow" + id + ".png"));
        }
    }

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            T activity = (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
