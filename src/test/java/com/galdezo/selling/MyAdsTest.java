/*
 * Checks Account, then My ads, in DashboardActivity: tabs for Approved, Pending and Rejected ads,
 * delete with confirmation, the empty panel and the way on to EditPostActivity. openMyAds reaches
 * the fragment through the account tab and the lytMyAds row, idling after each tap. list takes a
 * page's recycler from the pager adapter's fragments, indexed by tab. Posts are seeded for the
 * signed-in user with a chosen status and a description in URL encoding. Deletes are confirmed
 * through the latest AlertDialog, and both the rows and backend.posts are checked afterwards.
 */
package com.galdezo.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdezo.selling.EditPost.EditPostActivity;
import com.galdezo.selling.Helper.MyController;
import com.galdezo.selling.LoginSignup.LoginActivity;
import com.galdezo.selling.PostAds.CategoryActivity;
import com.google.android.material.tabs.TabLayout;

import app.account.AdsFragment;
import app.account.ApprovedAdsFragment;
import app.account.MyAdsFragment;
import app.account.PendingAdsFragment;
import app.common.PrefsHelper;
import app.core.ApiConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Account -> My ads in the Dashboard (tabs Approved / Pending / Rejected, delete), and on to Edit. */
public class MyAdsTest extends BackendTestBase {

    @Test
    public void eachTabListsTheAdsOfItsStatusAndDeleteRemovesOne() {
        String me = signIn("asha@example.com", "0");
        // One ad per status, so each tab has exactly one row.
        seedPost("1", me, "Approved", "Gir+cow+for+sale");
        seedPost("2", me, "Pending", "Young+buffalo");
        seedPost("3", me, "Rejected", "Old+bull");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        MyAdsFragment myAds = openMyAds(dashboard);

        TabLayout tabs = dashboard.findViewById(R.id.tablayoutADS);
        String[] titles = {"Approved", "Pending", "Rejected"};
        String[] names = {"Gir cow for sale", "Young buffalo", "Old bull"};
        for (int tab = 0; tab < 3; tab++) {
            assertEquals(titles[tab], tabs.getTabAt(tab).getText().toString());
            tabs.getTabAt(tab).select();
            shadowOf(Looper.getMainLooper()).idle();
            // Each tab owns its own page and recycler, so the list is fetched again for each tab.
            RecyclerView list = list(myAds, tab);
            waitFor(() -> row(list, 0) != null);
            assertEquals(1, list.getAdapter().getItemCount());
            // The row's name shows the description, decoded, not the title.
            assertEquals(names[tab], text(row(list, 0), R.id.myadstName));
            assertEquals("40000", text(row(list, 0), R.id.tv_AdsPrice));
            assertEquals(titles[tab], text(row(list, 0), R.id.tvStatus));
        }

        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView approved = list(myAds, 0);
        waitFor(() -> row(approved, 0) != null);
        row(approved, 0).findViewById(R.id.btn_DeleteAds).performClick();
        // The positive button confirms the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> approved.getAdapter().getItemCount() == 0);
        assertEquals("Post deleted successfully", ShadowToast.getTextOfLatestToast());
        synchronized (backend) {
            assertEquals(java.util.Set.of("2", "3"), backend.posts.keySet());
        }
    }

    @Test
    public void twoDeletesInARowRemoveTheirOwnRows() {
        String me = signIn("asha@example.com", "0");
        seedPost("1", me, "Approved", "Gir+cow");
        seedPost("2", me, "Approved", "Young+buffalo");
        // Rows run newest first: 3, 2, 1.
        seedPost("3", me, "Approved", "Old+bull");          // listed newest first: 3, 2, 1
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView approved = list(openMyAds(dashboard), 0);
        waitFor(() -> row(approved, 1) != null);
        // Both buttons are captured before any delete, so the second keeps the view of post 2's
        // row.
        View first = row(approved, 0).findViewById(R.id.btn_DeleteAds);
        View second = row(approved, 1).findViewById(R.id.btn_DeleteAds);

        first.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> approved.getAdapter().getItemCount() == 2);
        // After post 3 goes, the rows are [2, 1] and this button's row is at position 0. Deleting
        // by the stale position 1 would remove post 1, while the asserts expect only post 1 to
        // remain.
        second.performClick();                              // its row as shown before the list moved up
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> approved.getAdapter().getItemCount() == 1);
        // "Gir cow" is post 1's description.
        assertEquals("Gir cow", text(row(approved, 0), R.id.myadstName));
        synchronized (backend) {
            assertEquals(java.util.Set.of("1"), backend.posts.keySet());
        }
    }

    @Test
    public void anAdWithoutPhotoShowsThePlaceholderInAReusedRow() {
        String me = signIn("asha@example.com", "0");
        // Post 1 is the oldest, so it is listed last, and it has no photo.
        seedPost("1", me, "Approved", "Old+bull");              // no photo, listed last
        for (String id : new String[] {"2", "3"}) {
            seedPost(id, me, "Approved", "Gir+cow");
            storePhoto(id, id, "cow" + id + ".png");
        }
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView approved = list(openMyAds(dashboard), 0);
        // With no view cache, a row scrolled off goes straight to the recycled pool and is the one
        // bound next.
        approved.setItemViewCacheSize(0);                       // a row scrolled off is reused at once
        // On a 200-high screen one row is visible at a time.
        waitFor(() -> row(approved, 0, 200) != null);
        ImageView photo = row(approved, 0, 200).findViewById(R.id.rowads_imageView1);
        // Position 0 is post 3, whose photo finishes downloading.
        waitFor(() -> photo.getDrawable() != null);             // the downloaded photo

        for (int i = 0; i < 2; i++) approved.scrollBy(0, row(approved, i, 200).getHeight());
        // The same ImageView now shows post 1, so binding it must replace the earlier photo.
        assertTrue(row(approved, 2, 200).findViewById(R.id.rowads_imageView1) == photo);
        // The view shows the placeholder resource instead of post 3's photo.
        assertEquals(R.drawable.ic_image_placeholder, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void noAdsShowsThePanelWhosePostButtonOpensSellingOrLogin() {
        // With this sign-in the texts come out in Hindi, as the asserts below show.
        signIn("asha@example.com", "1");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        MyAdsFragment myAds = openMyAds(dashboard);
        // Fragment 0 of the pager adapter is the Approved page.
        View page = myAds.pagerAdapter.fragments.get(0).getView();
        View panel = page.findViewById(R.id.lyt_fragmentAds);
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("यहाँ अभी कोई विज्ञापन नहीं है", text(page, R.id.tvTextNoData));
        assertEquals("स्वीकृत", ((TabLayout) dashboard.findViewById(R.id.tablayoutADS)).getTabAt(0).getText().toString());

        // While logged in, the panel's post button opens CategoryActivity.
        page.findViewById(R.id.btnAdspost).performClick();
        assertEquals(CategoryActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        PrefsHelper.putBoolean("isLogin", false);
        // Once logged out, the same button opens LoginActivity with CLEAR_TASK.
        page.findViewById(R.id.btnAdspost).performClick();
        Intent login = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void cancelledOrRefusedDeleteKeepsTheRow() {
        String me = signIn("asha@example.com", "1");
        seedPost("1", me, "Approved", "Gir+cow");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView approved = list(openMyAds(dashboard), 0);
        waitFor(() -> row(approved, 0) != null);
        assertEquals("स्वीकृत", text(row(approved, 0), R.id.tvStatus));
        assertEquals("हटाएं", text(row(approved, 0), R.id.btn_DeleteAds));

        row(approved, 0).findViewById(R.id.btn_DeleteAds).performClick();
        // The negative button only shows a "Delete Cancel" toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Delete Cancel", ShadowToast.getTextOfLatestToast());

        synchronized (backend) {
            // The post is removed under the lock, so the next delete reaches a backend without it.
            backend.posts.remove("1");      // gone meanwhile, e.g. deleted on another phone
        }
        row(approved, 0).findViewById(R.id.btn_DeleteAds).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Post not found".equals(ShadowToast.getTextOfLatestToast()));
        // A "Post not found" reply leaves the row in place.
        assertEquals(1, approved.getAdapter().getItemCount());
    }

    @Test
    public void leavingMyAdsBeforeARefreshFailsShowsNothing() {
        signIn("asha@example.com", "0");
        // A one-element array serves as a counter the listener lambda can change.
        int[] lists = {0};
        MyController.getInstance().getRequestQueue().addRequestFinishedListener(r -> {
            // Counts only finished My ads list requests, whether they succeeded or failed.
            if (r.getUrl().equals(ApiConstants.MY_POST_LIST)) lists[0]++;
        });
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        MyAdsFragment myAds = openMyAds(dashboard);
        ((TabLayout) dashboard.findViewById(R.id.tablayoutADS)).getTabAt(2).select();
        waitFor(() -> lists[0] == 3);

        // From here every request fails.
        backend.stop();                                 // offline from here; each tab is pulled to refresh
        ((ApprovedAdsFragment) myAds.pagerAdapter.fragments.get(0)).loadAds();
        ((PendingAdsFragment) myAds.pagerAdapter.fragments.get(1)).loadAds();
        ((AdsFragment) myAds.pagerAdapter.fragments.get(2)).loadAds();
        // Leaves My ads before the three failed replies are delivered.
        dashboard.onBackPressed();                      // back to Account before the failures arrive
        // Six means the three initial loads plus the three failed refreshes.
        waitFor(() -> lists[0] == 6);
        // The page is detached when its failure arrives; reaching this line means nothing threw.
        assertNull(myAds.pagerAdapter.fragments.get(0).getActivity());
    }

    @Test
    public void startPathReachesMyAdsAndTheEditScreen() {
        DashboardActivity dashboard = dashboardFromStart("asha@example.com", "g42", "tok", 0).get();
        // Seeded after the start path so the ad belongs to the saved usersId.
        seedPost("1", PrefsHelper.getString("usersId", ""), "Approved", "Gir+cow");   // the ad posted

        RecyclerView approved = list(openMyAds(dashboard), 0);
        waitFor(() -> row(approved, 0) != null);
        row(approved, 0).findViewById(R.id.btn_editAds).performClick();
        EditPostActivity edit = next(dashboard);
        assertEquals("1", edit.postId);
        // The edit screen fills its title field from the post it loads.
        waitFor(() -> ((EditText) edit.findViewById(R.id.edtTitle)).getText().toString().equals("Gir cow"));
    }

    private MyAdsFragment openMyAds(DashboardActivity dashboard) {
        dashboard.findViewById(R.id.nav_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.lytMyAds).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (MyAdsFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static RecyclerView list(MyAdsFragment myAds, int tab) {
        return myAds.pagerAdapter.fragments.get(tab).getView().findViewById(R.id.recyclerview_Adspost);
    }

    /** A post as insertpost stores it: the text fields URL-encoded as the app sends them. */
    private void seedPost(String id, String usersId, String status, String description) {
        // Every post has title "Gir+cow" and price 40000; only the id, the owner, the status and
        // the description vary.
        storePost(id, "usersId", usersId, "categoryId", "1", "subcatId", "1", "title", "Gir+cow", "description", description,
                "price", "40000", "status", status);
    }
}
