package app.ads.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdezo.selling.R;

import app.model.Post;

import d.e.b.b.a.e_2;
import d.e.b.b.h.a.en2;
import d.j.a.t;
import d.j.a.x;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * Lists posted ads and owns the interstitial shared by its row click listeners.
 */
public class PostAdsAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<Post> posts = new ArrayList<>();
    public View rowView;
    public d.e.b.b.a.m interstitialAd;

    public PostAdsAdapter(Context context, ArrayList<Post> posts) {
        this.context = context;
        this.posts = posts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        rowView = d.a.a.a.a_2.y(parent, R.layout.row_postedads_list, parent,
                false);
        // Mobile ads initialization is requested every time a view holder is created.
        en2.f().c(context, null, new EmptyAdListener(this));
        // Each new view holder replaces the shared interstitial, and only this instance gets the
        // close listener that reloads it.
        interstitialAd = new d.e.b.b.a.m(context);
        interstitialAd.d("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.b(new e_2(new e_2.a_2()));
        interstitialAd.c(new InterstitialCloseListener(this));
        return new PostViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PostViewHolder holder1 = (PostViewHolder) holder;
        en2.f().c(context, null, new AdLoadListener(this));
        // Each bind creates another interstitial without the close listener, so the one clicks use
        // is the last bound, not the one set up above.
        interstitialAd = new d.e.b.b.a.m(context);
        interstitialAd.d("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.b(new e_2(new e_2.a_2()));
        Post postItem = posts.get(position);
        holder1.priceView.setText(postItem.price);

        try {
            // Title, description and location arrive URL-encoded and are decoded as UTF-8; a
            // malformed escape throws IllegalArgumentException, which is not caught.
            holder1.titleView.setText(URLDecoder.decode(postItem.title, "utf-8"));
            holder1.detailsView.setText(URLDecoder.decode(postItem.description, "utf-8"));
            holder1.locationView.setText(URLDecoder.decode(postItem.location, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Only non-"no" favourites are set here; a recycled row keeps its previous icon for "no"
        // posts.
        if (!postItem.favourite.equalsIgnoreCase("no")) {
            x requestCreator = t.g(context)
                    .d(R.drawable.like);
            // placeholder and error images
            requestCreator.c = R.drawable.ic_image_placeholder;
            requestCreator.d_5 = R.drawable.ic_broken_image;
            requestCreator.b(holder1.favIcon, null);
            holder1.favIcon.setColorFilter(b.i.c.a_2.b(context, R.color.colorPrimary));
        }
        // Empty strings and the literal "null" are skipped, so a recycled row can still show an
        // older image.
        if (!postItem.imageUrl.equalsIgnoreCase("") && !postItem.imageUrl.equalsIgnoreCase("null")) {
            t.g(context)
                    .e(postItem.imageUrl)
                    .b(holder1.imageView, null);
        }
        // The listeners are made per bind, so each click uses the post now bound to the row.
        holder1.container.setOnClickListener(new ViewAdsClickListener(this, holder1, postItem));
        holder1.favIcon.setOnClickListener(new FavouriteClickListener(this,holder1,postItem));
    }


    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * Holds the row's views, looked up once from row_postedads_list.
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
