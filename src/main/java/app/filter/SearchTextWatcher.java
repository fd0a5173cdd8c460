/*
 * After each edit the whole text is taken as the query. The matches go into a new list, which is
 * shown through a new EmptyAdapter that also replaces activity.adapter.
 */
package app.filter;

import android.text.Editable;
import android.text.TextWatcher;

import com.galdezo.selling.SearchFilter.SearchFilterActivity;

import java.util.ArrayList;

/**
 * Filters activity.subCategories by a case-insensitive substring match on name and shows the matches.
 */
public class SearchTextWatcher implements TextWatcher {
    public final SearchFilterActivity activity;

    public SearchTextWatcher(SearchFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An empty query matches every item, since any string contains "". For example, the query
        // "Ca" keeps both "cattle" and "Calf".
        String query = editable.toString();
        ArrayList<FilterItem> filtered = new ArrayList<>();
        for (FilterItem item : activity.subCategories) {
            if (item.name.toLowerCase().contains(query.toLowerCase())) {
                filtered.add(item);
            }
        }
        // Storing the adapter on the activity keeps its field pointing at the adapter the list is
        // showing.
        activity.adapter = new EmptyAdapter(filtered);
        activity.resultsList.setAdapter(activity.adapter);
    }
}
