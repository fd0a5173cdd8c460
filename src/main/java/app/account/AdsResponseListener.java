/*
 * Parses the ads reply into PostItem rows on the fragment's adItems and shows them in its
 * RecyclerView through a new MyAdsAdapter. It then sets the no-data panel's visibility from
 * loadedFlag.
 */
package app.account;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ads.adapters.MyAdsAdapter;
import app.model.PostItem;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the ads list from the reply; status "1" with items shows them and hides the no-data
 * panel, anything else shows the panel.
 */
public class AdsResponseListener implements Response.Listener<String> {
    public final AdsFragment adsFragment;

    public AdsResponseListener(AdsFragment adsFragment) {
        this.adsFragment = adsFragment;
    }

    @Override
    public void onResponse(String response) {
        Log.e("Response", response);

        try {
            JSONObject jsonObject = new JSONObject(response);
            // A reply without "status" throws and goes to the catch, leaving the list and the
            // panel as they were.
            String status = jsonObject.getString("status");
            if(status.equals("1")) {
                JSONArray jsonArray = jsonObject.getJSONArray("postdetails");
                // A status-"1" reply with an empty "postdetails" array keeps the no-data panel.
                adsFragment.loadedFlag = jsonArray.length() > 0 ? "true" : "false";

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    // Each item needs all six keys. A missing one throws before the adapter is
                    // set, so none of this reply's rows are shown.
                    adsFragment.postId = jsonObject1.getString("postId");
                    adsFragment.image = jsonObject1.getString("image");
                    adsFragment.description = jsonObject1.getString("description");
                    adsFragment.price = jsonObject1.getString("price");
                    adsFragment.timestamp = jsonObject1.getString("timestamp");
                    adsFragment.postStatus = jsonObject1.getString("status");

                    PostItem adItem = new PostItem(adsFragment.postId,adsFragment.image,adsFragment.description,adsFragment.price,adsFragment.timestamp,adsFragment.postStatus);
                    // Appends to the list that loadAds just replaced, so a reply with two items
                    // leaves adItems with size 2.
                    adsFragment.adItems.add(adItem);

                }
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(adsFragment.getActivity(), LinearLayoutManager.VERTICAL, false);
                // A grid with one column, so the rows are laid out like a vertical list.
                adsFragment.recyclerView.setLayoutManager(new GridLayoutManager(adsFragment.getActivity(), 1));
                adsFragment.recyclerView.setHasFixedSize(true);
                // A new adapter is built on every reply over the fragment's current adItems list.
                MyAdsAdapter adapter = new MyAdsAdapter(adsFragment.getActivity(),adsFragment.adItems);
                adapter.notifyDataSetChanged();
                adsFragment.recyclerView.setItemAnimator(new DefaultItemAnimator());
                adsFragment.recyclerView.setAdapter(adapter);
            }else{
                adsFragment.loadedFlag="false";
            }
            // Both branches meet here. For example, status "0" or an empty "postdetails" leaves
            // loadedFlag "false", so the panel is shown.
            if (adsFragment.loadedFlag.equals("true")) {
                adsFragment.noDataLayout.setVisibility(View.GONE);
            } else {
                adsFragment.noDataLayout.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.getStackTrace();

        }
    }
}
