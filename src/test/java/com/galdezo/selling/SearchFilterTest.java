package com.galdezo.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.HomeFragment;
import com.galdezo.selling.SearchFilter.CategoryActivityFilter;
import com.galdezo.selling.SearchFilter.SearchFilterActivity;
import com.galdezo.selling.SearchFilter.SubCategoryActivityFilter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Search (SearchFilterActivity) and category filter (CategoryActivityFilter -> SubCategoryActivityFilter),
 * both opened from the Home tab and both handing their pick to Home's feed. A tall screen keeps every row in view.
 */
@Config(qualifiers = "h1000dp")
public class SearchFilterTest extends BackendTestBase {

    /** From the README's start: Home's search field lists all sub-categories, typing narrows, a pick filters Home. */
    @Test
    public void searchFromHomeListsNarrowsAndFiltersTheFeed() {
        // Titles are stored form-encoded. The feed shows "+" as a space, so "Strong+bull" appears
        // as "Strong bull".
        seedPost("1", "1", "1", "Gir+cow");
        seedPost("2", "1", "3", "Strong+bull");
        ActivityController<DashboardActivity> dash = dashboardFromStart("asha@example.com", "g-1", "tok", 0);
        waitFor(() -> feedTitles(dash.get()).size() == 2);

        dash.get().findViewById(R.id.edtSearch).performClick();
        // performClick only records the intent, so the activity is built from it. Pausing the
        // dashboard matches it going to the background.
        SearchFilterActivity search = Robolectric.buildActivity(SearchFilterActivity.class, startedBy(dash.get(), SearchFilterActivity.class)).setup().get();
        dash.pause().stop();
        // All nine sub-categories of every category are listed, in the backend's order.
        waitFor(() -> rowTexts(search.resultsList).size() == 9);
        assertEquals(List.of("Cow", "Buffalo", "Bull", "Goat", "Sheep", "Labrador", "German Shepherd", "Parrot", "Hen"), rowTexts(search.resultsList));

        ((EditText) search.findViewById(R.id.edt_search)).setText("bU");
        idle();
        assertEquals(List.of("Buffalo", "Bull"), rowTexts(search.resultsList));

        // Position 1 is Bull (sub-category 3), which matches only post 2.
        tap(search.resultsList, 1);
        assertTrue(search.isFinishing());
        dash.restart().start().resume();
        idle();
        // Resuming Home shows a dialog, and it must be continued past before the feed is
        // refreshed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();
        // The pick takes effect when the feed reloads, which here is triggered by a pull.
        pullToRefresh(dash.get().findViewById(R.id.srl_home_post_list));
        waitFor(() -> feedTitles(dash.get()).equals(List.of("Strong bull")));
    }

    /** Pull-to-refresh asks again; with no sub-categories left the list empties and the spinner stops. */
    @Test
    public void searchRefreshEmptiesTheListWhenNoSubCategoriesAreLeft() {
        SearchFilterActivity search = Robolectric.buildActivity(SearchFilterActivity.class).setup().get();
        waitFor(() -> rowTexts(search.resultsList).size() == 9);
        synchronized (backend) {
            backend.subcategories.clear();
        }
        pullToRefresh(search.findViewById(R.id.refreshView));
        // The spinner must stop even when the answer is empty.
        waitFor(() -> !search.refreshLayout.isRefreshing());
        assertEquals(List.of(), rowTexts(search.resultsList));
    }

    /** The filter dialog Category -> categories in the chosen language -> sub-categories -> Home sends both ids. */
    @Test
    public void categoryThenSubCategoryFiltersTheFeed() {
        signIn("asha@example.com", "1");
        seedPost("1", "1", "1", "Gir+cow");
        seedPost("2", "1", "2", "Murrah+buffalo");
        // A post in another category gives the filter something to exclude.
        seedPost("3", "3", "6", "Lab+puppy");
        ActivityController<DashboardActivity> dash = Robolectric.buildActivity(DashboardActivity.class).setup();
        waitFor(() -> feedTitles(dash.get()).size() == 3);

        dash.get().findViewById(R.id.ivFilter).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.lytSelectCat).performClick();
        CategoryActivityFilter categories = Robolectric.buildActivity(CategoryActivityFilter.class, startedBy(dash.get(), CategoryActivityFilter.class)).setup().get();
        dash.pause().stop();
        // The list is built by an asynchronous load, so poll until all five rows are laid out.
        waitFor(() -> rowTexts(categories.recyclerView).size() == 5);
        assertFalse(categories.progressDialog.isShowing());
        assertEquals(List.of("मवेशी", "बकरी और भेड़", "कुत्ते", "पक्षी", "घोड़े"), rowTexts(categories.recyclerView));

        tap(categories.recyclerView, 0);
        assertTrue(categories.isFinishing());
        SubCategoryActivityFilter subs = Robolectric.buildActivity(SubCategoryActivityFilter.class, startedBy(categories, SubCategoryActivityFilter.class)).setup().get();
        waitFor(() -> rowTexts(subs.recyclerView).size() == 3);
        assertFalse(subs.progressDialog.isShowing());
        assertEquals(List.of("गाय", "भैंस", "बैल"), rowTexts(subs.recyclerView));

        // Position 1 is the buffalo sub-category (id 2), which matches only post 2.
        tap(subs.recyclerView, 1);
        assertTrue(subs.isFinishing());
        dash.restart().start().resume();
        idle();
        // Dismissing the dialog shown on resume brings back the filter dialog with the pick shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_goback).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        assertEquals("Catagory : भैंस", ((TextView) filter.findViewById(R.id.tvSelected)).getText().toString());
        filter.findViewById(R.id.btnApplay).performClick();
        waitFor(() -> feedTitles(dash.get()).equals(List.of("Murrah buffalo")));
    }

    /** A category without sub-categories: the dialog closes and Home is set to the whole category. */
    @Test
    public void categoryWithoutSubCategoriesFallsBackToTheCategory() {
        signIn("asha@example.com", "0");
        CategoryActivityFilter categories = Robolectric.buildActivity(CategoryActivityFilter.class).setup().get();
        waitFor(() -> rowTexts(categories.recyclerView).size() == 5);
        // Position 4 is category "5", which has no sub-categories.
        tap(categories.recyclerView, 4);
        SubCategoryActivityFilter subs = Robolectric.buildActivity(SubCategoryActivityFilter.class, startedBy(categories, SubCategoryActivityFilter.class)).setup().get();
        // The sub-category screen finishes by itself, with no tap.
        waitFor(subs::isFinishing);
        assertFalse(subs.progressDialog.isShowing());
        // These HomeFragment fields are static, so they outlive both activities. An empty
        // sub-category id means the whole category.
        assertEquals(List.of("5", "", "Horses"), List.of(HomeFragment.category_id, HomeFragment.subcategory_id, HomeFragment.selectedCatagory));
    }

    /** A refused category list and an unreachable server both close the progress dialog and say why. */
    @Test
    public void failedLoadsCloseTheProgressDialog() {
        signIn("asha@example.com", "0");
        synchronized (backend) {
            // With no categories, the backend answers with a refusal rather than an empty list.
            backend.categories.clear();
        }
        CategoryActivityFilter categories = Robolectric.buildActivity(CategoryActivityFilter.class).setup().get();
        waitFor(() -> !categories.progressDialog.isShowing());
        assertEquals("No category found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, categories.recyclerView.getChildCount());

        // A stopped backend makes the request fail at the network, which gives the generic "Error"
        // toast.
        backend.stop();
        SubCategoryActivityFilter subs = Robolectric.buildActivity(SubCategoryActivityFilter.class,
                new Intent().putExtra("CategoryId", "1").putExtra("nm", "Cattle")).setup().get();
        waitFor(() -> !subs.progressDialog.isShowing());
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertFalse(subs.isFinishing());
    }

    /** A finger pulling the list down from its top; the screen draws frames until the spinner's animation ends. */
    private static void pullToRefresh(View layout) {
        // Real animations let the refresh spinner run. The finally block restores the default for
        // later tests.
        ShadowView.setUseRealViewAnimations(true);
        try {
            float x = layout.getWidth() / 2f;
            long now = SystemClock.uptimeMillis();
            // Start 10 px from the top so the layout treats the gesture as a pull from its top
            // edge.
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
            // Thirty 20 px moves drag 600 px, well past the distance SwipeRefreshLayout needs to
            // start refreshing.
            for (int y = 30; y <= 610; y += 20) {
                layout.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, x, y, 0));
            }
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 700, MotionEvent.ACTION_UP, x, 610, 0));
            // Drawing the root view into this off-screen canvas is what advances the spinner's
            // animation.
            Canvas screen = new Canvas(Bitmap.createBitmap(layout.getRootView().getWidth(), layout.getRootView().getHeight(), Bitmap.Config.ARGB_8888));
            for (int frame = 0; frame < 30; frame++) {
                // Thirty frames of 50 ms advance the clock by 1.5 s.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                // Views read animation time from mDrawingTime. Setting it to the advanced clock
                // lets draw-driven animations progress.
                ReflectionHelpers.setField(ReflectionHelpers.getField(layout, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
                layout.getRootView().draw(screen);
            }
        } finally {
            ShadowView.setUseRealViewAnimations(false);
        }
    }

    private void seedPost(String id, String categoryId, String subcatId, String title) {
        // Every post belongs to user 1 in the same place. Only the ids and the title differ.
        storePost(id, "usersId", "1", "categoryId", categoryId, "subcatId", subcatId, "title", title, "description", title,
                "price", "40000", "city", "Pune", "locality", "Kothrud", "status", "Approved");
    }

    private static List<String> feedTitles(Activity dashboard) {
        List<String> titles = new ArrayList<>();
        RecyclerView feed = dashboard.findViewById(R.id.rvPostedList);
        // A hidden feed counts as empty, so a wait cannot pass on rows that are not on screen.
        for (int i = 0; feed.isShown() && i < feed.getChildCount(); i++) {
            titles.add(text(feed.getChildAt(i), R.id.tvTitle));
        }
        return titles;
    }

    private static List<String> rowTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Only laid-out rows are read, which is why the screen is tall.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), R.id.tvPets));
        }
        return texts;
    }

    /** A finger tap on a row, as RecyclerClickListener's gesture detector sees it. */
    private static void tap(RecyclerView list, int position) {
        // The position is a child index, which matches the adapter position only while every row
        // is laid out.
        View row = list.getChildAt(position);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // An UP 50 ms after DOWN at the same point is a single tap, well short of a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
