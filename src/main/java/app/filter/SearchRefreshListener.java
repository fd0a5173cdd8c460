/*
 * Swipe-to-refresh callback that reloads the search screen by calling the activity's
 * loadSubCategories; it does not stop the refresh spinner itself.
 */
package app.filter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdezo.selling.SearchFilter.SearchFilterActivity;

public class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SearchFilterActivity activity;

    public SearchRefreshListener(SearchFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        activity.loadSubCategories();
    }
}
