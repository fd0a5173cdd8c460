/*
 * Turns the pending-ads JSON reply into rows on PendingAdsFragment. When the status is "1", it
 * reads the "postdetails" array, appends each entry as a PostItem to the fragment's ads list, and
 * sets a new adapter over that list on the RecyclerView. Any other status marks the fragment as
 * having no ads. hasAds then decides whether the empty-state container is hidden.
 */
package app.account;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.adapters.MyAdsAdapter;
import app.model.PostItem;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingAdsResponseListener implements Response.Listener<Object> {
    public final PendingAdsFragment adsFragment;

    public PendingAdsResponseListener(PendingAdsFragment adsFragment) {
        this.adsFragment = adsFragment;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject;
        // StringRequest delivers the body as a String, so this cast holds for replies to
        // PendingAdsRequest.
        final String responses = (String) response;
        Log.e("Response",responses);
        try {
            jsonObject = new JSONObject(responses);
            // Example: {"status":"1","postdetails":[two objects]} shows two rows and hides the
            // empty state, while {"status":"0"} shows the empty state and keeps the current
            // adapter.
            if (jsonObject.getString("status").equals("1")) {
                JSONArray jsonArray = jsonObject.getJSONArray("postdetails");
                // An empty "postdetails" array keeps the empty state shown.
                adsFragment.hasAds = jsonArray.length() > 0 ? "true" : "false";
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getString throws JSONException when an entry lacks one of the six keys. The
                    // catch then skips the adapter and visibility steps, leaving already appended
                    // ads in the list.
                    JSONObject jObj = jsonArray.getJSONObject(i);
                    adsFragment.postId = jObj.getString("postId");
                    adsFragment.image = jObj.getString("image");
                    adsFragment.description = jObj.getString("description");
                    adsFragment.price = jObj.getString("price");
                    adsFragment.timestamp = jObj.getString("timestamp");
                    adsFragment.status = jObj.getString("status");
                    PostItem postItem = new PostItem(adsFragment.postId, adsFragment.image, adsFragment.description, adsFragment.price, adsFragment.timestamp, adsFragment.status);
                    adsFragment.ads.add(postItem);

                }
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(adsFragment.getActivity(), LinearLayoutManager.VERTICAL, false);
                // A grid with one column lays the rows out as a single vertical list.
                adsFragment.adsList.setLayoutManager(new GridLayoutManager(adsFragment.getActivity(), 1));
                adsFragment.adsList.setHasFixedSize(true);
                RecyclerView.Adapter adapter = new MyAdsAdapter(adsFragment.getActivity(), adsFragment.ads);
                adapter.notifyDataSetChanged();
                DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
                adsFragment.adsList.setItemAnimator(defaultItemAnimator);
                adsFragment.adsList.setAdapter(adapter);

            }else
            {
                adsFragment.hasAds = "false";

            }
            if (adsFragment.hasAds.equals("true")){
                adsFragment. container.setVisibility(View.GONE);
            }else {
                adsFragment.container.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.getStackTrace();
        }
    }
}
