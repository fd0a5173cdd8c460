/*
 * Removes the photo at the index captured at bind time from ImageAdapter's shared list and
 * refreshes every row, so the remaining close buttons rebind with their new positions.
 */
package app.ads.adapters;

import android.view.View;

public class RemoveImageClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final int position;

    public RemoveImageClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        adapter.items.remove(position);
        adapter.notifyDataSetChanged();
    }
}
