/*
 * For each UserRecord, inflates row_category into a shared rowView field, wraps it in a
 * CategoryHolder, and binds the HTML-rendered title. The click listener is built from this adapter
 * and the record. Unlike CategoryIconAdapter, the icon and badge in the layout are left as the
 * layout defines them.
 */
package app.ads.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.UserRecord;

import com.galdezo.selling.R;

import java.util.ArrayList;

/**
 * Lists UserRecord entries as tappable category rows; title supplies the row text and each row
 * opens its category through CategoryClickListener.
 */
public class PetCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Holds the most recently inflated row and only carries it from inflation into the new holder.
     */
    public View rowView;
    public ArrayList<UserRecord> items;


    public PetCategoryAdapter(Context context, ArrayList<UserRecord> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        try {
            rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category, parent, false);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        holder = new CategoryHolder(rowView);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryHolder viewHolder = (CategoryHolder) holder;
        UserRecord ads = items.get(position);

        // HTML entities and tags in the title are rendered; for example "Dogs &amp; Cats" shows as
        // "Dogs & Cats".
        viewHolder.title.setText(Html.fromHtml(ads.title));

        // The listener receives the record rather than the position, so a recycled row always acts
        // on the category it currently shows.
        viewHolder.layout.setOnClickListener(new CategoryClickListener(PetCategoryAdapter.this, ads));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public LinearLayout layout;

        public CategoryHolder(View itemView) {
            super(itemView);
            // Same row_category ids as CategoryIconAdapter uses, but only the title and clickable
            // layout are looked up here.
            title = (TextView) itemView.findViewById(R.id.tvPets);
            layout = (LinearLayout) itemView.findViewById(R.id.lytPets);
        }
    }
}
