/*
 * Binds UserRecord entries to rows inflated from row_category and shows each title parsed as HTML,
 * with the row's icon and badge images hidden. The list is held by reference, so the adapter reads
 * whatever the caller adds to it.
 */
package app.filter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdezo.selling.R;

import android.view.LayoutInflater;

import app.model.UserRecord;

import java.util.ArrayList;

public class SubCategoryAdapter extends RecyclerView.Adapter {

    public ArrayList<UserRecord> items;

    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon, badge;
        public TextView title;

        public SubCategoryViewHolder(View view) {
            super(view);
            // row_category must contain tvPets, ivIcon and ivb, or the setVisibility calls below
            // act on null and throw.
            title = view.findViewById(R.id.tvPets);
            LinearLayout lytParent = view.findViewById(R.id.lytPets);
            icon = view.findViewById(R.id.ivIcon);
            badge = view.findViewById(R.id.ivb);

            // These are hidden once per holder, and binding never shows them again, so recycled
            // rows stay text only.
            icon.setVisibility(View.GONE);
            badge.setVisibility(View.GONE);

        }
    }

    public View itemView;

    public SubCategoryAdapter(Context context, ArrayList<UserRecord> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The most recently inflated row is also kept in itemView; attachToRoot false lets
        // RecyclerView attach it.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category, parent, false);
        return new SubCategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final UserRecord product = items.get(position);

        ((SubCategoryViewHolder) holder).title.setText(Html.fromHtml(product.title));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
