/*
 * Binds the user's favourite ads to rows that show an image, price and URL-decoded title and
 * description. Tapping a row opens the ad through ViewAdsClickListener2 with its postId. The
 * remove icon hands the adapter, position and item to FavRemoveClickListener, which edits this
 * adapter's items list and notifies it once the server agrees.
 */
package app.ads.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.FavouriteItem;

import com.squareup.picasso.Picasso;

import com.galdezo.selling.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class FavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Last inflated row, shared across calls and passed straight into the new holder.
     */
    public View itemView;
    public ArrayList<FavouriteItem> items;
    /**
     * Used for Picasso here and by both click listeners for intents and toasts.
     */
    public Context context;

    public FavAdapter(Context context, ArrayList<FavouriteItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_fav_ads, parent, false);

        return new FavViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavViewHolder viewHolder = (FavViewHolder) holder;
        FavouriteItem ads = items.get(position);
        // The image for ads.image is loaded through Picasso into the row's ImageView; an ad without
        // photo has an empty URL, which Picasso refuses, so it gets the placeholder.
        if (!ads.image.equals("")) {
            // Picasso loads asynchronously and ties the request to this ImageView, so a later bind
            // of the recycled view replaces the earlier load.
            Picasso.with(context).load(ads.image).into(viewHolder.image, null);
        } else {
            Picasso.with(context).cancelRequest(viewHolder.image);
            viewHolder.image.setImageResource(R.drawable.ic_image_placeholder);
        }
        viewHolder.price.setText(ads.price);
        try {
            // Title and description arrive URL-encoded; for example "Red+bike%21" decodes to "Red
            // bike!". If the title throws, the description line is skipped as well.
            viewHolder.title.setText(URLDecoder.decode(ads.title, "utf-8"));
            viewHolder.description.setText(URLDecoder.decode(ads.description, "utf-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Opens the full ad using only the favourite's postId.
        viewHolder.mainLayout.setOnClickListener(new ViewAdsClickListener2(FavAdapter.this, ads));
        // Remove drops the favourite itself from the list when the server confirms, wherever it
        // is by then.
        viewHolder.removeButton.setOnClickListener(new FavRemoveClickListener(FavAdapter.this, position, ads));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FavViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView removeButton;
        public TextView price, title, description;
        public LinearLayout mainLayout;

        public FavViewHolder(View itemView) {
            super(itemView);
            // These ids come from row_fav_ads; the holder caches the lookups so binding does not
            // search the view tree again.
            image = (ImageView) itemView.findViewById(R.id.iv_fav);
            removeButton = (ImageView) itemView.findViewById(R.id.ivRemoveFav);
            price = (TextView) itemView.findViewById(R.id.tv_price1);
            title = (TextView) itemView.findViewById(R.id.tvTitle);
            description = (TextView) itemView.findViewById(R.id.tvDesc);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.lytMain);
        }
    }

}
