/*
 * Handles a tap on a post row by counting clicks and deciding whether the adapter's shared
 * interstitial appears before ViewAds opens for the tapped post. The clickcount pref holds the
 * running count as a string, and the count pref, stored by DashboardCountListener, holds the
 * threshold. Below the threshold, ViewAds opens at once. At or above it, a loaded ad is shown,
 * ViewAds opens from the ad's close callback, and the counter resets.
 */
package app.ads.adapters;

import app.locale.LocaleHelper;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.galdezo.selling.PostAds.ViewAds;

import app.model.Post;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import app.common.PrefsHelper;

public class ViewAdsClickListener implements View.OnClickListener {
    public final PostAdsAdapter adapter;
    public final PostAdsAdapter.PostViewHolder holder;
    public final Post item;

    public ViewAdsClickListener(PostAdsAdapter adapter, PostAdsAdapter.PostViewHolder holder, Post item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            // Disabling clicks for 2000 ms keeps rapid repeat taps from each counting a click and
            // starting ViewAds again.
            holder.container.setClickable(false);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.container.setClickable(true);
                }
            }, 2000);
            LocaleHelper.animateClick(adapter.context, holder.container);

            adapter.interstitialAd.loadAd(new AdRequest.Builder().build());

            // Every "count" clicks an interstitial is shown and the click counter is reset.
            int clickcount;
            // Unset "clickcount" and "count" prefs count as 0.
            clickcount = Integer.parseInt(PrefsHelper.getString("clickcount", "0"));
            // A negative stored count is neither incremented nor saved.
            if (clickcount >= 0) {
                clickcount = clickcount + 1;
                Log.e("count>>", "" + clickcount);
                PrefsHelper.putString("clickcount", String.valueOf(clickcount));
            }
            // With count "3" and a stored clickcount of "2", this click makes 3, and 3 >= 3 takes
            // the ad path. With count unset the threshold is 0, so every click takes it.
            if (clickcount >= Integer.parseInt(PrefsHelper.getString("count", "0"))) {
                if (adapter.interstitialAd.isLoaded()) {
                    adapter.interstitialAd.show();
                } else {
                    adapter.interstitialAd.loadAd(new AdRequest.Builder().build());
                    // A load has only just been requested, so this check usually still fails and
                    // no ad is shown: then ViewAds opens at once.
                    if (adapter.interstitialAd.isLoaded()) {
                        adapter.interstitialAd.show();
                    } else {
                        adapter.context.startActivity(new Intent(adapter.context, ViewAds.class).putExtra("postId", item.postId));
                    }
                    Log.e("adsss", "The interstitial wasn't loaded yet.");
                }
                // The pref resets whether or not an ad was shown, while the local clickcount keeps
                // its value for the check below.
                PrefsHelper.putString("clickcount", "0");
            }
            // The listener is replaced on every click, so closing the ad opens ViewAds for the
            // post tapped last and requests the next ad.
            adapter.interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    adapter.interstitialAd.loadAd(new AdRequest.Builder().build());
                    Intent j = new Intent(adapter.context, ViewAds.class);
                    j.putExtra("postId", item.postId);
                    adapter.context.startActivity(j);

                }

            });
            // This is the inverse of the threshold check above. For example, count "3" just after
            // a reset gives clickcount 1, so ViewAds opens here.
            if (clickcount < Integer.parseInt(PrefsHelper.getString("count", "0"))) {
                Intent j = new Intent(adapter.context, ViewAds.class);
                j.putExtra("postId", item.postId);
                adapter.context.startActivity(j);
            }
        } catch (NullPointerException e) {
            // A NullPointerException at any step is only logged, and every step after it,
            // including navigation, is skipped.
            e.printStackTrace();
        }
    }

}
