/*
 * Binds a list of Post objects to rows showing the price, URL-decoded title, description and
 * location, a favourite heart and an optional image. Each row gets a ViewAdsClickListener and a
 * FavouriteClickListener. Those listeners reach the context and the shared interstitialAd through
 * this adapter. Creating a row and binding a row each initialize Mobile Ads and then create and
 * load a new InterstitialAd, so the field holds whichever ad was made last.
 */
package app.ads.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdezo.selling.R;

import app.model.Post;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class PostAdsAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * The constructor replaces this list with the caller's list, and rows read from it by
     * position. Changes to that list only show once the adapter is notified.
     */
    public ArrayList<Post> posts = new ArrayList<>();
    /**
     * Holds only the most recently inflated row.
     */
    public View rowView;
    public InterstitialAd interstitialAd;

    public PostAdsAdapter(Context context, ArrayList<Post> posts) {
        this.context = context;
        this.posts = posts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_postedads_list, parent,
                false);
        // EmptyAdListener ignores the completion callback, so row creation goes on without waiting
        // for initialization.
        MobileAds.initialize(context, new EmptyAdListener(this));
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Only the ad made here gets InterstitialCloseListener, which reloads it after it closes.
        // The next bind replaces the field with an ad that has no listener until a row click sets
        // one.
        interstitialAd.setAdListener(new InterstitialCloseListener(this));
        return new PostViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PostViewHolder holder1 = (PostViewHolder) holder;
        // Every bind replaces the shared interstitialAd, so every row's click listener acts on the
        // ad from the latest bind.
        MobileAds.initialize(context, new AdLoadListener(this));
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        Post postItem = posts.get(position);
        // The price is shown as stored. Only the three texts below are URL-decoded, so for example
        // "Red+bike%21" becomes "Red bike!".
        holder1.priceView.setText(postItem.price);

        try {
            holder1.titleView.setText(URLDecoder.decode(postItem.title, "utf-8"));
            holder1.detailsView.setText(URLDecoder.decode(postItem.description, "utf-8"));
            holder1.locationView.setText(URLDecoder.decode(postItem.location, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A favourite gets the tinted "like" heart; a "no" post gets the plain heart, untinted, so a
        // recycled row does not keep the icon of its previous post.
        if (!postItem.favourite.equalsIgnoreCase("no")) {
            RequestCreator requestCreator = Picasso.with(context)
                    .load(R.drawable.like);
            // placeholder and error images
            requestCreator.placeholder(R.drawable.ic_image_placeholder);
            requestCreator.error(R.drawable.ic_broken_image);
            requestCreator.into(holder1.favIcon, null);
            holder1.favIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            Picasso.with(context).load(R.drawable.heart_my_ac).into(holder1.favIcon, null);
            holder1.favIcon.clearColorFilter();
        }
        // An empty url, or "null" in any letter case, skips loading and leaves the ImageView as it
        // was.
        if (!postItem.imageUrl.equalsIgnoreCase("") && !postItem.imageUrl.equalsIgnoreCase("null")) {
            Picasso.with(context)
                    .load(postItem.imageUrl)
                    .into(holder1.imageView, null);
        }
        // Fresh listeners on each bind tie a recycled row's clicks to the post now bound to it.
        holder1.container.setOnClickListener(new ViewAdsClickListener(this, holder1, postItem));
        holder1.favIcon.setOnClickListener(new FavouriteClickListener(this,holder1,postItem));
    }


    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * Finds each child view once, when the row is created, so binds only update content.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView priceView;
        public TextView detailsView;
        public TextView locationView;
        public RelativeLayout container;
        public ImageView favIcon;
        public TextView titleView;

        public PostViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView1);
            priceView = itemView.findViewById(R.id.tvPrice);
            detailsView = itemView.findViewById(R.id.tvdetails);
            locationView = itemView.findViewById(R.id.tvLoc);
            container = itemView.findViewById(R.id.lytPost);
            favIcon = itemView.findViewById(R.id.ivFav);
            titleView = itemView.findViewById(R.id.tvTitle);
        }
    }
}
