/*
 * RecyclerView adapter that shows a post's images as thumbnails. Each item is a map holding an
 * "image" path, loaded through Glide, and an "imageId". The adapter keeps the list it was given.
 * DeleteImageClickListener removes entries from that same list and then calls
 * notifyDataSetChanged, so the row count always follows the list's size. Every bind attaches a new
 * delete listener to the row's close button.
 */
package app.editpost.network;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AppSession;

import com.bumptech.glide.Glide;
import com.galdezo.selling.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageGridAdapter extends RecyclerView.Adapter {

    /**
     * This is the caller's list object itself. Whoever built the adapter sees every removal, and
     * the grid sees every change after a notify.
     */
    public ArrayList<HashMap<String, String>> images;
    public Context context;
    /**
     * currentItem and currentImageId are overwritten on each bind, so they describe only the most
     * recently bound row.
     */
    public HashMap<String, String> currentItem;
    public String currentImageId;

    public ImageGridAdapter(Context appContext, ArrayList<HashMap<String, String>> data) {
        this.context = appContext;
        images = data;

    }

    /**
     * A non-static inner class, so an adapter instance is needed to create one, as
     * onCreateViewHolder does.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView closeButton;

        public ImageViewHolder(View itemView) {
            super(itemView);
            AppSession session = AppSession.getInstance();

            closeButton = itemView.findViewById(R.id.closeButton);
            thumbnail = itemView.findViewById(R.id.image_thumbnail);
            ImageView checkButton = itemView.findViewById(R.id.btn_check);


        }
    }


    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image, viewGroup, false);
        return new ImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        currentItem = images.get(position);
        // The id under the "imageId" key that PostDetailsResponseListener stores; only logged here.
        currentImageId = currentItem.get("imageId");
        Log.e("data", currentItem.get("image") + "img>>>>>>" + currentImageId);
        // Stores the position, which DeleteImageClickListener logs.
        holder.closeButton.setTag(position);
        Log.e("sssssssss", "" + position);
        Glide.with(context).load(currentItem.get("image")).into(holder.thumbnail);
        // The new listener captures this position's image and replaces any listener left from an
        // earlier bind of this recycled holder.
        holder.closeButton.setOnClickListener(new DeleteImageClickListener(this,holder,position));

    }


}
