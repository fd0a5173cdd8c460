/*
 * Lists the user's own ads, one row_myads_ads row per PostItem, showing the decoded description,
 * price, timestamp, status and a thumbnail. On each bind the saved "lang" preference picks a
 * locale, and the button labels, and for some languages the status text, are read from resources
 * in that locale. The localized context replaces the adapter's context, which the edit and delete
 * listeners later use for intents and toasts. Edit opens EditPostActivity by postId; delete
 * confirms and then removes the row once the server agrees.
 */
package app.ads.adapters;

import app.locale.LocaleHelper;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdezo.selling.R;
import com.squareup.picasso.Picasso;

import app.model.PostItem;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * Lists the user's own ads with edit and delete actions.
 */
public class MyAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Last inflated row, shared across calls and only used to hand the view to the new holder.
     */
    public View itemView;
    public ArrayList<PostItem> ads;
    /**
     * Reassigned to the localized context whenever lang is "0", "1" or "2"; later Picasso calls
     * and both listeners use whichever context was set last.
     */
    public Context context;
    /**
     * Refreshed from the localized context on each matching bind, so labels follow the current
     * language.
     */
    public Resources resources;

    public MyAdsAdapter(Context context, ArrayList<PostItem> ads) {
        this.context = context;
        this.ads = ads;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_myads_ads, parent, false);

        return new MyAdHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyAdHolder viewHolder = (MyAdHolder) holder;
        PostItem ads = this.ads.get(position);


        try {
            // The description is stored URL-encoded; for example "Two+rooms%2C+city" decodes to
            // "Two rooms, city".
            viewHolder.name.setText(URLDecoder.decode(ads.description, "utf-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        viewHolder.price.setText(ads.price);
        // The status text stays until a language branch below overrides it.
        viewHolder.date.setText(ads.timestamp);
        viewHolder.status.setText(ads.status);


        // Lang "0" switches to English for the two button labels only; the status keeps the raw
        // server text set above.
        if (app.common.PrefsHelper.getString("lang", "").equalsIgnoreCase("0")) {
            context = LocaleHelper.setLocale(context, "en");
            resources = context.getResources();
            viewHolder.editButton.setText(resources.getString(R.string.strEditAd));
            viewHolder.deleteButton.setText(resources.getString(R.string.strDeleteAd));


        }
        // Lang "1" maps the three known statuses ignoring case, so "pending" shows strAddStatus2;
        // any other status keeps the raw server text.
        if (app.common.PrefsHelper.getString("lang", "").equalsIgnoreCase("1")) {
            context = LocaleHelper.setLocale(context, "hi");
            resources = context.getResources();
            viewHolder.editButton.setText(resources.getString(R.string.strEditAd));
            viewHolder.deleteButton.setText(resources.getString(R.string.strDeleteAd));

            if (ads.status.equalsIgnoreCase("Approved")) {
                viewHolder.status.setText(resources.getString(R.string.strAddStatus));
            } else if (ads.status.equalsIgnoreCase("Rejected")) {
                viewHolder.status.setText(resources.getString(R.string.strAddStatus1));
            } else if (ads.status.equalsIgnoreCase("Pending")) {
                viewHolder.status.setText(resources.getString(R.string.strAddStatus2));

            }

        }
        // Lang "2" first sets strAddStatus and then lets the known statuses override it, so an
        // unknown status such as "Expired" shows strAddStatus here but stays "Expired" under lang
        // "1". With an empty or other lang value no branch runs, and the labels come from the
        // layout.
        if (app.common.PrefsHelper.getString("lang", "").equalsIgnoreCase("2")) {
            context = LocaleHelper.setLocale(context, "mr");
            resources = context.getResources();
            viewHolder.status.setText(resources.getString(R.string.strAddStatus));
            viewHolder.editButton.setText(resources.getString(R.string.strEditAd));
            viewHolder.deleteButton.setText(resources.getString(R.string.strDeleteAd));

            if (ads.status.equalsIgnoreCase("Approved")) {
                viewHolder.status.setText(resources.getString(R.string.strAddStatus));
            } else if (ads.status.equalsIgnoreCase("Rejected")) {
                viewHolder.status.setText(resources.getString(R.string.strAddStatus1));
            } else if (ads.status.equalsIgnoreCase("Pending")) {
                viewHolder.status.setText(resources.getString(R.string.strAddStatus2));
            }

        }

        // When the image URL is empty or the literal "null" the placeholder is
        // shown, so a recycled row does not keep its previous image.
        if (!ads.imageUrl.equalsIgnoreCase("") && !ads.imageUrl.equalsIgnoreCase("null")) {

            // Picasso receives the possibly localized context; the load runs asynchronously and is
            // replaced if this view is rebound.
            Picasso.with(context).load(ads.imageUrl).into(viewHolder.thumbnail,null);
        } else {
            Picasso.with(context).cancelRequest(viewHolder.thumbnail);
            viewHolder.thumbnail.setImageResource(R.drawable.ic_image_placeholder);
        }
        // Only the ad's postId reaches the edit screen, through EditPostClickListener.
        viewHolder.editButton.setOnClickListener(new EditPostClickListener(MyAdsAdapter.this, ads));

        // Delete removes the ad itself from the list when the server confirms, wherever it is
        // by then.
        viewHolder.deleteButton.setOnClickListener(new DeleteAdClickListener(MyAdsAdapter.this, position, ads));

    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    /**
     * Caches the row's views for binding; the LinearLayouts looked up in the constructor are kept
     * only as locals.
     */
    public class MyAdHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView name;
        public TextView price;
        public TextView date;
        public TextView status;

        public Button editButton;
        public Button deleteButton;

        public MyAdHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.rowads_imageView1);
            name = (TextView) itemView.findViewById(R.id.myadstName);
            price = (TextView) itemView.findViewById(R.id.tv_AdsPrice);
            LinearLayout adsPrice = (LinearLayout) itemView.findViewById(R.id.lyt_Ads);
            date = (TextView) itemView.findViewById(R.id.tv_Ads_date);
            LinearLayout status = (LinearLayout) itemView.findViewById(R.id.btnRejectedin);

            editButton = (Button) itemView.findViewById(R.id.btn_editAds);
            this.status = (TextView) itemView.findViewById(R.id.tvStatus);
            deleteButton = (Button) itemView.findViewById(R.id.btn_DeleteAds);
        }
    }

}
