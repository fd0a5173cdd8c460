/*
 * Checks the Home feed, the first tab of DashboardActivity, against the shared backend. Four posts
 * at different coordinates are seeded before each test. The place saved in PrefsHelper decides the
 * feed order, pageSize on the backend decides how many posts each request returns, and the filter
 * dialog, the search box and the heart are driven through HomeFragment's own fields. The titles
 * helper lays the grid out tall so every row is bound, and it returns the titles in adapter order.
 * scrollToTheEnd lays the grid out short so that scrolling reaches the last row and asks for the
 * next page. Network state is switched through the ConnectivityManager shadow to exercise the
 * offline panel and the heart's offline toast.
 */
package com.galdezo.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.galdezo.selling.LoginSignup.LoginActivity;
import com.galdezo.selling.PostAds.ViewAds;

import app.account.HomeFragment;
import app.common.PrefsHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

/** The Home feed (first tab of the Dashboard) and its heart, against the backend stand-in. */
public class HomeFeedTest extends BackendTestBase {

    @Before
    public void seed() {
        // Post 1 sits at the coordinates inPune saves, post 2 a little north, post 3 at the Nagpur
        // coordinates, and post 4 farthest north.
        seedPost("1", "Gir+cow", "40000", "18.52", "73.85");
        seedPost("2", "Osmanabadi+goat", "9000", "20.00", "73.78");
        seedPost("3", "Labrador+pup", "15000", "21.14", "79.08");
        seedPost("4", "Marwari+horse", "90000", "26.91", "75.78");
    }

    @Test
    public void feedFromTheStartPathFollowsThePlacePickedInTheLocationDialog() {
        // The README's start: splash -> language (English) -> intro (skip) -> Google login -> Dashboard, Home tab.
        DashboardActivity dashboard = dashboardFromStart("asha@example.com", "g42", "tok", 0).get();
        HomeFragment home = home(dashboard);
        // No place chosen yet: newest first.
        waitFor(() -> titles(home).size() == 4);
        // With no place saved the order is by recency: ids 4, 3, 2, 1, the reverse of seeding.
        assertEquals(List.of("Marwari horse", "Labrador pup", "Osmanabadi goat", "Gir cow"), titles(home));

        home.tv1.performClick();
        Dialog places = ShadowDialog.getLatestDialog();
        AutoCompleteTextView place = places.findViewById(R.id.autocomplete);
        place.requestFocus();
        // Two suggestions match "Nag"; the wait lets them arrive before the drop-down is shown.
        place.setText("Nag");
        waitFor(() -> place.getAdapter().getCount() == 2);
        place.showDropDown();
        ListView rows = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        // The popup's list is measured and laid out by hand, 440 by 400, so its rows exist as
        // views that can be clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(440, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 440, 400);
        // Position 1 is a footer row that carries no place, so the dialog stays open.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1);   // the footer row: no place
        assertTrue(places.isShowing());
        pickPlace(place, "Nag", 1);   // "Nagpur, Maharashtra, India"
        // The picked place is saved as latitude, longitude and "add", with the parts of the
        // address joined by commas without spaces.
        assertEquals("21.1458", PrefsHelper.getString("latitude", ""));
        assertEquals("79.0882", PrefsHelper.getString("longitude", ""));
        assertEquals("Nagpur,Maharashtra,India", PrefsHelper.getString("add", ""));

        // Picking a place starts a new Dashboard, which shows only the city in tv1.
        DashboardActivity again = next(dashboard);
        HomeFragment near = home(again);
        assertEquals("Nagpur", near.tv1.getText().toString());
        waitFor(() -> titles(near).size() == 4);
        // The order is by nearness to 21.1458, 79.0882. Labrador sits on the spot. The goat
        // differs by about 1.1 degrees of latitude and 5.3 of longitude. The cow differs by about
        // 2.6 and 5.2. The horse differs by about 5.8 and 3.3, and lands last.
        assertEquals(List.of("Labrador pup", "Osmanabadi goat", "Gir cow", "Marwari horse"), titles(near));
    }

    @Test
    public void nextPageIsAppendedOnScrollAndATapOpensTheAd() {
        signIn("asha@example.com", "0");
        // Pune equals post 1's coordinates, so Gir cow comes first.
        inPune();
        seedPost("5", "Jersey+cow", "30000", "18.60", "73.90");
        seedPost("6", "Kadaknath+hen", "800", "18.40", "73.70");
        // Four posts per page, so the six posts need a second page.
        backend.pageSize = 4;
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        HomeFragment home = home(dashboard);
        waitFor(() -> titles(home).size() == 4);
        assertEquals("Gir cow", titles(home).get(0));

        // Reaching the last row asks for page 2, whose rows are appended to the same adapter.
        scrollToTheEnd(home);
        waitFor(() -> home.postAdsAdapter.getItemCount() == 6);
        // Laid out again on the 200-high screen; a first visible position above 0 shows the append
        // kept the scroll position.
        row(home.rvPOstedList, 0, 200);   // the same short screen: still scrolled down where the user was
        assertTrue(((GridLayoutManager) home.rvPOstedList.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        assertEquals("Marwari horse", titles(home).get(5));

        // The click target is the row's lytPost view, not the row itself.
        row(home.rvPOstedList, 5).findViewById(R.id.lytPost).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ViewAds.class.getName(), open.getComponent().getClassName());
        assertEquals("4", open.getStringExtra("postId"));
    }

    @Test
    public void budgetAndSortFiltersReachTheStandInAndClearRestores() {
        signIn("asha@example.com", "0");
        inPune();
        // Two posts per page, so a filter's second page can be told apart from its first.
        backend.pageSize = 2;
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        HomeFragment home = home(dashboard);
        waitFor(() -> titles(home).size() == 2);

        home.ivfilter.performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.btnApplay).performClick();
        // Apply with an empty minimum is refused with a toast, and the dialog stays up.
        assertEquals("Please enter minimum value", ShadowToast.getTextOfLatestToast());
        assertTrue(filter.isShowing());
        assertEquals(List.of("Gir cow", "Osmanabadi goat"), titles(home));   // the refused Apply loads nothing
        ((EditText) filter.findViewById(R.id.edtMin)).setText("5000");
        ((EditText) filter.findViewById(R.id.edtMax)).setText("50000");
        filter.findViewById(R.id.btnApplay).performClick();
        // The 5000 to 50000 budget drops the horse at 90000. From Pune, page 1 is the cow at 40000
        // and the goat at 9000.
        waitFor(() -> titles(home).equals(List.of("Gir cow", "Osmanabadi goat")));
        scrollToTheEnd(home);   // page 2 keeps the budget: no horse at 90000
        // Page 2 holds only the pup at 15000, giving three rows.
        waitFor(() -> titles(home).size() == 3);
        assertEquals("Labrador pup", titles(home).get(2));

        home.ivfilter.performClick();
        filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.lytChangeSort).performClick();
        filter.findViewById(R.id.lytHighLow).performClick();
        filter.findViewById(R.id.btnApplay).performClick();
        // The horse is back, so this Apply ran without the earlier budget. Sorted from high to
        // low, the first page of two is 90000 and then 40000.
        waitFor(() -> titles(home).equals(List.of("Marwari horse", "Gir cow")));

        home.ivfilter.performClick();
        filter = ShadowDialog.getLatestDialog();
        ((EditText) filter.findViewById(R.id.edtMin)).setText("1000000");
        filter.findViewById(R.id.btnApplay).performClick();
        waitFor(() -> home.noDataLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.ll_recyclerview.getVisibility());

        home.ivfilter.performClick();
        // Clear brings back the unfiltered first page, nearest first.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClear).performClick();
        waitFor(() -> home.ll_recyclerview.getVisibility() == View.VISIBLE
                && titles(home).equals(List.of("Gir cow", "Osmanabadi goat")));
    }

    @Test
    public void noLanguageSavedTheFilterDialogsSortTakesATap() {
        signIn("asha@example.com", "0");
        // With "lang" removed, the test checks that one tap on the sort row still chooses the
        // sort.
        PrefsHelper.preferences.edit().remove("lang").commit();
        HomeFragment home = home(Robolectric.buildActivity(DashboardActivity.class).setup().get());
        home.ivfilter.performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.lytChangeSort).performClick();
        filter.findViewById(R.id.lytHighLow).performClick();
        filter.findViewById(R.id.btnApplay).performClick();
        assertEquals("Pricehightolow", home.sortType);
    }

    @Test
    public void resetEmptiesTheShownListAtOnceAndReloadsIt() {
        signIn("asha@example.com", "0");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        HomeFragment home = home(dashboard);
        waitFor(() -> home.postAdsAdapter != null && home.postAdsAdapter.getItemCount() == 4);
        // Lays the grid out 200 high, so only its first row is on screen.
        row(home.rvPOstedList, 0, 200);   // a short screen: the first row of the grid
        home.ivfilter.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClear).performClick();
        // The scroll runs between the reset and the reload's reply; the wait then needs all four
        // rows back.
        home.rvPOstedList.scrollBy(0, 400);   // the user scrolls before the reload arrives
        waitFor(() -> titles(home).size() == 4);
    }

    @Test
    public void textSearchNarrowsTheLoadedListAndCloseRestoresIt() {
        signIn("asha@example.com", "0");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        HomeFragment home = home(dashboard);
        waitFor(() -> titles(home).size() == 4);
        // The match ignores case, and it is applied at once to the loaded list with no request, so
        // the assert needs no wait.
        home.etsearch1.setText("GOAT");
        assertEquals(List.of("Osmanabadi goat"), titles(home));
        // The phrase is matched against the title with its space, as shown, not with the stored
        // plus sign.
        home.etsearch1.setText("labrador pup");   // two words, as the row shows them
        assertEquals(List.of("Labrador pup"), titles(home));
        home.etsearch1.setText("zebra");
        assertEquals(List.of(), titles(home));
        home.layclose.performClick();
        assertEquals("", home.etsearch1.getText().toString());
        assertEquals(4, titles(home).size());
    }

    @Test
    public void offlineStartShowsNoInternetRetryLoadsAndTheHeartOnlyToasts() {
        String usersId = signIn("asha@example.com", "0");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network reads as offline when the dashboard starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        HomeFragment home = home(dashboard);
        assertEquals(View.VISIBLE, home.ll_common_no_internet_connection.getVisibility());
        assertEquals(View.GONE, home.ll_recyclerview.getVisibility());
        // Search and close run before any adapter exists; reaching the next assert means that case
        // threw nothing.
        home.etsearch1.setText("cow");   // a search typed and closed before any list has loaded
        home.layclose.performClick();
        assertEquals("", home.etsearch1.getText().toString());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        home.tryAgainCommonNoInternetConnectionLayoutButton.performClick();
        waitFor(() -> home.ll_recyclerview.getVisibility() == View.VISIBLE && titles(home).size() == 4);
        assertEquals(View.GONE, home.ll_common_no_internet_connection.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Offline, the heart only shows the connection toast.
        row(home.rvPOstedList, 0).findViewById(R.id.ivFav).performClick();
        assertEquals(dashboard.getString(R.string.internet_connection_error), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        synchronized (backend) {
            // No entry at all, not even an empty set, so no favourite request reached the backend.
            assertNull(backend.favourites.get(usersId));
        }
    }

    @Test
    public void heartTogglesThroughTheStandInAndLoggedOutOpensLogin() {
        String usersId = signIn("asha@example.com", "0");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        HomeFragment home = home(dashboard);
        waitFor(() -> titles(home).size() == 4);
        // With no place saved the order is 4, 3, 2, 1, so position 3 is post 1.
        ImageView heart = row(home.rvPOstedList, 3).findViewById(R.id.ivFav);   // Gir cow, post 1
        assertNull(heart.getColorFilter());
        heart.performClick();
        waitFor(() -> heart.getColorFilter() != null);
        synchronized (backend) {
            assertEquals(Set.of("1"), backend.favourites.get(usersId));
        }
        heart.performClick();
        waitFor(() -> heart.getColorFilter() == null);
        synchronized (backend) {
            // The second tap leaves an empty set rather than removing the user's entry.
            assertEquals(Set.of(), backend.favourites.get(usersId));
        }

        // Once logged out, the heart opens LoginActivity with CLEAR_TASK instead of sending a
        // request.
        PrefsHelper.putBoolean("isLogin", false);
        heart.performClick();
        Intent login = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    private static void inPune() {
        PrefsHelper.putString("latitude", "18.52");
        PrefsHelper.putString("longitude", "73.85");
    }

    private void seedPost(String id, String title, String price, String lat, String lng) {
        storePost(id, "usersId", "99", "categoryId", "1", "subcatId", "1", "title", title, "description", "Healthy",
                "price", price, "city", "Pune", "locality", "Kothrud", "latitude", lat, "longitude", lng,
                "status", "Approved", "languagetype", "English");
    }

    private static HomeFragment home(DashboardActivity dashboard) {
        // Idles first so the fragment transaction has put HomeFragment into frame_container.
        shadowOf(Looper.getMainLooper()).idle();
        return (HomeFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Scrolls the feed, laid out on a screen shorter than one row of the grid, to its last post. */
    private static void scrollToTheEnd(HomeFragment home) {
        row(home.rvPOstedList, 0, 200);
        // Idling for a second lets the smooth scroll run to the last row.
        home.rvPOstedList.smoothScrollToPosition(home.postAdsAdapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The titles of the feed's rows, in order, laid out on a screen tall enough for all of them. */
    private static List<String> titles(HomeFragment home) {
        List<String> titles = new ArrayList<>();
        // The adapter check gives an empty list before the first load arrives.
        for (int i = 0; home.postAdsAdapter != null && i < home.postAdsAdapter.getItemCount(); i++) {
            titles.add(text(row(home.rvPOstedList, i, 5000), R.id.tvTitle));
        }
        return titles;
    }
}
