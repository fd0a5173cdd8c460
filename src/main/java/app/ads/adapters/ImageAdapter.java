/*
 * Shows photos picked for an ad as thumbnails taken from bitmaps already held in memory, each with
 * a close button. The list is shared by reference with whoever created the adapter, and
 * RemoveImageClickListener edits it directly. After a removal every row is refreshed, so positions
 * stay in step.
 */
package app.ads.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdezo.selling.R;

import app.model.AdPhoto;
import app.model.AppSession;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callers keep and edit this same list; RemoveImageClickListener removes entries from it by
     * index.
     */
    public List<AdPhoto> items;

    public ImageAdapter(List<AdPhoto> items, String firstLetters) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new ImageHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageHolder viewHolder = (ImageHolder) holder;


        AdPhoto item = items.get(position);
        Log.e("images>>ist", "" + items.size());
        Log.e("images", item.bitmap + "");
        // The bitmap is already decoded, so it shows at once without loading; a null bitmap leaves
        // the thumbnail empty.
        viewHolder.thumbnail.setImageBitmap(item.bitmap);
        // The position is fixed at bind time; this holds because a removal refreshes the whole
        // list, which rebinds every close button with its current index.
        viewHolder.closeButton.setOnClickListener(new RemoveImageClickListener(ImageAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ImageHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail, closeButton;
        public View itemView;

        public ImageHolder(View view) {
            super(view);
            AppSession.getInstance();

            this.itemView = view;

            closeButton = view.findViewById(R.id.closeButton);
            thumbnail = view.findViewById(R.id.image_thumbnail);
            ImageView chkButton = view.findViewById(R.id.btn_check);
        }
    }

}
