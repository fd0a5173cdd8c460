/*
 * Feeds autocomplete suggestions to a list widget. A Filter asks a SuggestionSource for matches to
 * the typed text, appends a footer placeholder, and on publish swaps that list into suggestions
 * and notifies the widget. getView then inflates a text row for each real entry and a separate
 * logo layout for the last entry. suggestions starts null and is only set when a filter pass
 * publishes a non-empty result, and getCount, getItem and getView all read it directly.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.galdezo.selling.R;

import java.util.ArrayList;

/**
 * suggestion adapter to show suggestions on widget when user search for an item
 */
public class AutocompleteAdapter extends ArrayAdapter implements Filterable {
    /**
     * When set, its last element is always the footer placeholder rather than a real suggestion.
     */
    public ArrayList<String> suggestions;
    public SuggestionSource suggestionSource;
    public Context context;

    /**
     * The id goes to ArrayAdapter as its resource, but getView inflates its own layouts and never
     * uses it.
     */
    public AutocompleteAdapter(Context context, int id) {
        super(context, id);
        suggestionSource = new SuggestionSource();
        this.context = context;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint leaves results with count 0, so publishResults invalidates the
                // list instead of replacing it.
                if (constraint != null) {
                    // Built apart on the filter's thread; publishResults hands it to the rows.
                    ArrayList<String> found = suggestionSource.fetchSuggestions(constraint.toString());
                    // last entry is a placeholder for the footer row
                    found.add("footer");
                    results.values = found;
                    results.count = found.size();
                }
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Because the footer is always appended, count is at least 1 for any non-null
                // constraint; for example three matches give a count of 4.
                if (results != null && results.count > 0) {
                    suggestions = (ArrayList<String>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int layout_item = R.layout.autocomplete_list_item;
        // With four entries (three matches plus footer), position 3 gets the logo layout and
        // positions 0 to 2 get text rows.
        if (position == suggestions.size() - 1)
            layout_item = R.layout.autocomplete_google_logo;

        View v = inflater.inflate(layout_item, null);
        TextView autocompleteText = (TextView) v.findViewById(R.id.autocompleteText);
        try {
            // The footer row gets no text; a NullPointerException from a text view missing in the
            // inflated layout is logged and the row is still returned.
            if (position != suggestions.size() - 1)
                autocompleteText.setText(suggestions.get(position));
        } catch (NullPointerException exp) {
            exp.printStackTrace();
        }
        return v;
    }
}
