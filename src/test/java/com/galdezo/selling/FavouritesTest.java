/*
 * Drives the Favourites tab of DashboardActivity and checks both what it shows and what the shared
 * backend holds. The backend's favourites map goes from a user id to an ordered set of post ids,
 * and the tests seed or read it directly. Every such access is wrapped in synchronized(backend).
 * Each test gets a signed-in dashboard, either from the start path or from signIn plus a directly
 * built activity. It then opens the tab through nav_favourites and idles the main looper so the
 * fragment swap has run. After that it acts on rows of recyclerview_Favpost and waits for the
 * adapter or the backend to change.
 */
package com.galdezo.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdezo.selling.Helper.MyController;
import com.galdezo.selling.PostAds.ViewAds;

import app.account.HomeFragment;
import app.ads.adapters.FavAdapter;
import app.core.ApiConstants;
import app.postad.FavouritesFragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The Favourites tab of the Dashboard, fed by favourites made in ViewAds. */
public class FavouritesTest extends BackendTestBase {

    @Test
    public void adFavouritedFromTheFeedAppearsInTheTabAndOpensAgain() {
        // The post is stored before the start path runs, so the feed's first load already contains
        // it.
        seedPost("1");
        DashboardActivity dashboard = dashboardFromStart("asha@example.com", "g42", "tok", 0).get();

        RecyclerView feed = dashboard.findViewById(R.id.rvPostedList);
        waitFor(() -> row(feed, 0) != null);
        row(feed, 0).performClick();
        ViewAds ad = next(dashboard);
        // The stored title is "Gir+cow" and the screen shows "Gir cow", so the wait also proves
        // the plus signs were turned into spaces.
        waitFor(() -> text(ad, R.id.tvTitle).equals("Gir cow"));
        ad.findViewById(R.id.iv_addfav).performClick();
        // A colour filter on the heart is how a favourited ad is drawn; it is null while the ad is
        // not a favourite.
        waitFor(() -> ((ImageView) ad.findViewById(R.id.iv_addfav)).getColorFilter() != null);
        synchronized (backend) {
            // The map key "1" is the id of the user created by the start path, and its set holds
            // post "1".
            assertEquals(Set.of("1"), backend.favourites.get("1"));
        }

        dashboard.findViewById(R.id.nav_favourites).performClick();
        // Runs the fragment transaction queued by the tab click, so the Favourites recycler exists
        // when it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView favs = dashboard.findViewById(R.id.recyclerview_Favpost);
        waitFor(() -> row(favs, 0) != null);
        assertEquals("Gir cow", text(row(favs, 0), R.id.tvTitle));
        assertEquals("Milks 12 litres", text(row(favs, 0), R.id.tvDesc));
        assertEquals("40000", text(row(favs, 0), R.id.tv_price1));
        row(favs, 0).performClick();
        // The row tap starts ViewAds through the dashboard, so the intent is read from the
        // dashboard's shadow, with the post id carried as the string extra "postId".
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ViewAds.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("postId"));
    }

    @Test
    public void removingTheLastFavouriteEmptiesTheTabAndDiscoverGoesHome() {
        // signIn hands back the user id, which is the key into backend.favourites.
        String me = signIn("asha@example.com", "0");
        seedPost("1");
        synchronized (backend) {
            // The set is a LinkedHashSet rather than the immutable Set.of, because the removal
            // later empties this very set.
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

        // Clicking the tab again reloads it from the now-empty backend; that reload is what shows
        // the empty panel instead of the list.
        dashboard.findViewById(R.id.nav_favourites).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View empty = dashboard.findViewById(R.id.lytFav);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dashboard.findViewById(R.id.recyclerview_Favpost).getVisibility());
        assertEquals("No ads here yet", text(dashboard, R.id.tv_AdsPost));
        // The button on the empty panel replaces the tab with HomeFragment in frame_container.
        dashboard.findViewById(R.id.btnFavourite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragment);
    }

    @Test
    public void aFavouriteWithoutPhotoIsListed() {
        String me = signIn("asha@example.com", "0");
        seedPost("1");
        synchronized (backend) {
            // Clearing images drops every stored photo, so post "1" has none.
            backend.images.clear();                         // e.g. all its photos closed while editing it
            backend.favourites.put(me, new LinkedHashSet<>(Set.of("1")));
        }
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.nav_favourites).performClick();
        idle();
        RecyclerView favs = dashboard.findViewById(R.id.recyclerview_Favpost);
        // Only the adapter is waited for: once it exists, the row must already carry its title
        // even though no photo URL came back.
        waitFor(() -> favs.getAdapter() != null);
        assertEquals("Gir cow", text(row(favs, 0), R.id.tvTitle));
    }

    @Test
    public void twoRemovesInARowRemoveTheirOwnRows() {
        String me = signIn("asha@example.com", "0");
        seedPost("1");
        seedPost("2");
        seedPost("3");
        synchronized (backend) {
            // List.of keeps the order 1, 2, 3 in the LinkedHashSet, and the rows follow it.
            backend.favourites.put(me, new LinkedHashSet<>(List.of("1", "2", "3")));
        }
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.nav_favourites).performClick();
        idle();
        RecyclerView favs = dashboard.findViewById(R.id.recyclerview_Favpost);
        waitFor(() -> row(favs, 1) != null);
        // The second row's remove button is captured now. After row 0 goes, the same button sits
        // at position 0 but still belongs to post "2". Rows [1,2,3] become [2,3]. Removing by the
        // stale position 1 would drop "3" and leave {2}, while the asserts below expect {3}.
        View second = row(favs, 1).findViewById(R.id.ivRemoveFav);

        row(favs, 0).findViewById(R.id.ivRemoveFav).performClick();
        waitFor(() -> favs.getAdapter().getItemCount() == 2);
        second.performClick();                              // its row as shown before the list moved up
        waitFor(() -> favs.getAdapter().getItemCount() == 1);
        synchronized (backend) {
            assertEquals(Set.of("3"), backend.favourites.get(me));
        }
        assertEquals("3", ((FavAdapter) favs.getAdapter()).items.get(0).postId);
    }

    @Test
    public void leavingTheTabBeforeARefreshFailsShowsNothing() {
        signIn("asha@example.com", "0");
        List<String> finished = new ArrayList<>();
        // Records the URL of every request the app's queue finishes, whether it succeeded or
        // failed.
        MyController.getInstance().getRequestQueue().addRequestFinishedListener(r -> finished.add(r.getUrl()));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.nav_favourites).performClick();
        // The first load sends both FAVORITE_DETAILS and ALL_POST_LIST; both are awaited so that
        // neither reply can land after the clear below.
        waitFor(() -> finished.contains(ApiConstants.FAVORITE_DETAILS) && finished.contains(ApiConstants.ALL_POST_LIST));
        FavouritesFragment favourites = (FavouritesFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // Emptied so the wait below can only be met by the refresh's own request.
        finished.clear();

        backend.stop();                                 // offline from here; the tab is pulled to refresh
        favourites.loadFavourites();
        dashboard.findViewById(R.id.nav_chat).performClick();
        // Runs the navigation at once, so the fragment is already detached when the failed reply
        // is delivered.
        dashboard.getSupportFragmentManager().executePendingTransactions();   // left before the failure arrives
        waitFor(() -> finished.contains(ApiConstants.FAVORITE_DETAILS));
        // A null activity confirms the failure callback ran on a detached fragment; reaching this
        // line means that callback threw nothing.
        assertNull(favourites.getActivity());
    }

    /**
     * Every seeded post has the same text; only the id and its photo name vary, for example
     * "cow1.png" for id "1".
     */
    private void seedPost(String id) {
        storePost(id, "usersId", "99", "categoryId", "1", "subcatId", "1", "title", "Gir+cow", "description", "Milks+12+litres",
                "city", "Pune", "price", "40000", "name", "Ravi", "mobileno", "9876543210", "languagetype", "English",
                "status", "Approved", "timestamp", "2024-05-01 10:00:00");
        storePhoto(id, id, "cow" + id + ".png");
    }
}
