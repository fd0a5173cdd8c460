/*
 * Shows a list of UserRecord entries as category rows built from row_category. Each row shows only
 * its title, since the icon and badge are hidden when the holder is made. Tapping a row hands the
 * adapter and that record to CategoryClickListener2, which reads the adapter's context to open the
 * posting screen.
 */
package app.ads.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdezo.selling.R;

import app.model.UserRecord;

import java.util.ArrayList;

public class CategoryIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by CategoryClickListener2 to create and start its intent, so it must outlive the rows
     * it serves.
     */
    public Context context;
    /**
     * Holds the most recently inflated row and is shared across calls; it only carries the view
     * from inflation to the new holder.
     */
    public View itemView;
    public ArrayList<UserRecord> items;


    public CategoryIconAdapter(Context context, ArrayList<UserRecord> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        try {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category, parent, false);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        holder = new CategoryIconHolder(itemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryIconHolder viewHolder = (CategoryIconHolder) holder;
        UserRecord ads = items.get(position);

        // The title is rendered as HTML.
        viewHolder.title.setText(Html.fromHtml(ads.title));

        // The listener keeps the record itself rather than the position, so a recycled row always
        // opens the category it currently shows.
        viewHolder.layout.setOnClickListener(new CategoryClickListener2(CategoryIconAdapter.this, ads));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CategoryIconHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public LinearLayout layout;
        public ImageView icon;
        public ImageView badge;


        public CategoryIconHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvPets);
            layout = itemView.findViewById(R.id.lytPets);

            icon = itemView.findViewById(R.id.ivIcon);
            badge = itemView.findViewById(R.id.ivb);

            // Both images are hidden in every row, so category rows here show text only, unlike
            // PetCategoryAdapter, which leaves them as laid out.
            icon.setVisibility(View.GONE);
            badge.setVisibility(View.GONE);


        }
    }
}
