package app.filter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter with no rows; getItemCount is 0, so onCreateViewHolder and onBindViewHolder are never
 * called.
 */
public class EmptyAdapter extends RecyclerView.Adapter {

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        protected EmptyViewHolder() {
            // Passing a null view here makes the ViewHolder constructor throw, so this holder
            // cannot be built.
            super(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
