/*
 * Binds a list of UserRecord entries to RecyclerView rows inflated from row_category_filter, one
 * row per entry, and shows each entry's title parsed as HTML. The list is held by reference, so
 * entries the caller adds to it appear once the adapter is notified.
 */
package app.filter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdezo.selling.R;

import android.view.LayoutInflater;

import app.model.UserRecord;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter {

    public ArrayList<UserRecord> items;

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public CategoryViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvPets);
            LinearLayout lytParent = view.findViewById(R.id.lytPets);
        }
    }

    public View itemView;

    public CategoryAdapter(Context context, ArrayList<UserRecord> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false so RecyclerView can attach the row itself; the most
        // recently inflated row is also kept in itemView.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_filter, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final UserRecord product = items.get(position);

        ((CategoryViewHolder) holder).title.setText(Html.fromHtml(product.title));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
