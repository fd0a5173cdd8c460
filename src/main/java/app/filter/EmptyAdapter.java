/*
 * RecyclerView adapter whose rows look up tvPets at bind time instead of caching it in the holder.
 * SearchTextWatcher builds a new instance on each edit, passing the filtered items.
 */
package app.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdezo.selling.R;

import java.util.ArrayList;

/**
 * Adapter showing one row_category_filter row per FilterItem, with its name.
 */
public class EmptyAdapter extends RecyclerView.Adapter {

    public ArrayList<FilterItem> items;

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        protected EmptyViewHolder(View view) {
            super(view);
        }
    }

    public EmptyAdapter(ArrayList<FilterItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView add the row itself.
        return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates EmptyViewHolder.
        EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
        ((TextView) viewHolder.itemView.findViewById(R.id.tvPets)).setText(items.get(position).name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
