/*
 * Removes an ad from the user's favourites as soon as its remove icon is tapped, with no
 * confirmation. The user id and postId go as a form-encoded POST with the stored authtoken through
 * the shared MyController queue. When the server answers status "1", the message is shown and the
 * item is dropped from FavAdapter's list, with the RecyclerView notified of the shift. Any other
 * outcome leaves the list unchanged.
 */
package app.ads.adapters;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.core.ApiConstants;
import app.model.FavouriteItem;

import com.android.volley.Request;
import com.galdezo.selling.Helper.MyController;


import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FavRemoveClickListener implements View.OnClickListener {
    public final FavAdapter adapter;
    public final int position;
    public final FavouriteItem ad;

    public FavRemoveClickListener(FavAdapter adapter, int position, FavouriteItem ad) {
        this.adapter = adapter;
        this.position = position;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {

        // The request starts at once on tap; Volley delivers the response on the main thread, so
        // the adapter can be changed directly.
        StringRequest request = new StringRequest(Request.Method.POST, ApiConstants.REMOVE_FAVORITE_POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String res = response.toString();
                Log.e("Response", res);
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // Only the string "1" counts as success; any other status falls through to the
                    // message toast below.
                    if (jsonObject.getString("status").equals("1")) {


                        // Here the toast comes before the removal, and the message is shown even
                        // if the item is no longer in the list.
                        Toast.makeText(adapter.context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                        // The tapped favourite is looked up now, not at the position it was
                        // bound at, since rows removed in the meantime move it.
                        int index = adapter.items.indexOf(ad);
                        if (index >= 0) {
                            adapter.items.remove(index);
                            adapter.notifyItemRemoved(index);
                            // Rows from index onward rebind, so their remove buttons capture their
                            // new positions; for example, removing index 0 of 3 rebinds from 0
                            // with a count of 2.
                            adapter.notifyItemRangeChanged(index, adapter.items.size());
                        }

                    } else {

                        Toast.makeText(adapter.context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or lacks status or message, ends here silently with
                    // the list unchanged.
                    e.getStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures show a generic toast and keep the favourite in the
                // list.
                Toast.makeText(adapter.context, "Error", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // usersId and authtoken are read from PrefsHelper with an empty default, so a
                // missing login sends empty values.
                params.put("usersId", app.common.PrefsHelper.getString("usersId", ""));
                params.put("postId", ad.postId);

                return params;

            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                // This header matches the form encoding Volley uses for getParams on a POST.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                headers.put("authtoken", app.common.PrefsHelper.getString("authtoken", ""));
                return headers;
            }
        };

        // Queued on the shared app queue; onClick returns before any answer arrives.
        MyController.getInstance().addToRequestQueue(request);


    }
}
