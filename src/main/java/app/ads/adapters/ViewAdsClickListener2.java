/*
 * Opens the ViewAds screen for a favourite tapped in FavAdapter, passing only its postId extra
 * through the adapter's context.
 */
package app.ads.adapters;

import android.content.Intent;
import android.view.View;

import app.model.FavouriteItem;

import com.galdezo.selling.PostAds.ViewAds;

public class ViewAdsClickListener2 implements View.OnClickListener {
    public final FavAdapter adapter;
    public final FavouriteItem ad;

    public ViewAdsClickListener2(FavAdapter adapter, FavouriteItem ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ViewAds.class);
        intent.putExtra("postId", ad.postId);
        // Unlike the other listeners here, no NEW_TASK flag is added, so this start depends on
        // adapter.context being an Activity.
        adapter.context.startActivity(intent);
    }
}
