package app.ads.adapters;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.galdezo.selling.PostAds.ViewAds;

import app.model.Post;

import d.e.b.b.a.c_2;
import d.e.b.b.a.e_2;
import d.g.a.d_2;

/**
 * Opens ViewAds for a post and shows an interstitial after every "count" clicks.
 */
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
            // Clicks are disabled for 2000 ms so a double tap cannot open two screens.
            holder.container.setClickable(false);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.container.setClickable(true);
                }
            }, 2000);
            d.e.b.c.a_2.a(adapter.context, holder.container);

            adapter.interstitialAd.b(new e_2(new e_2.a_2()));

            // Every "count" clicks an interstitial is shown and the click counter is reset.
            int clickcount;
            // parseInt throws NumberFormatException if "clickcount" is unset, and only
            // NullPointerException is caught below.
            clickcount = Integer.parseInt(d_2.f("clickcount", ""));
            if (clickcount >= 0) {
                clickcount = clickcount + 1;
                Log.e("count>>", "" + clickcount);
                d_2.s("clickcount", String.valueOf(clickcount));
            }
            // Example: with count 3 and stored clickcount 2, this click makes 3 and the ad path
            // runs.
            if (clickcount >= Integer.parseInt(d_2.f("count", ""))) {
                if (adapter.interstitialAd.a()) {
                    adapter.interstitialAd.f();
                } else {
                    adapter.interstitialAd.b(new e_2(new e_2.a_2()));
                    // A load has only just been requested, so this check usually still fails and
                    // no ad is shown.
                    if (adapter.interstitialAd.a()) {
                        adapter.interstitialAd.f();
                    }
                    Log.e("adsss", "The interstitial wasn't loaded yet.");
                }
                // The counter resets even when no ad could be shown.
                d_2.s("clickcount", "0");
            }
            // Once the ad closes, ViewAds opens, so on the ad path navigation waits for the ad to
            // close.
            adapter.interstitialAd.c(new c_2() {
                @Override
                public void d() {
                    adapter.interstitialAd.b(new e_2(new e_2.a_2()));
                    Intent j = new Intent(adapter.context, ViewAds.class);
                    j.putExtra("postId", item.postId);
                    adapter.context.startActivity(j);

                }

            });
            // Below the threshold there is no ad, so the screen opens right away.
            if (clickcount < Integer.parseInt(d_2.f("count", ""))) {
                Intent j = new Intent(adapter.context, ViewAds.class);
                j.putExtra("postId", item.postId);
                adapter.context.startActivity(j);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
