/*
 * Deletes one of the user's own ads after a confirmation dialog. A positive answer sends the ad's
 * postId as a form-encoded POST with the stored authtoken header through the shared MyController
 * queue. When the server answers status "1", the ad is removed from MyAdsAdapter's list and the
 * RecyclerView is told which rows moved. Any other status, an error or an unreadable body leaves
 * the list unchanged.
 */
package app.ads.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.core.ApiConstants;
import app.model.PostItem;

import com.android.volley.Request;
import com.galdezo.selling.Helper.MyController;


import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteAdClickListener implements View.OnClickListener {

    public final MyAdsAdapter adapter;
    public final int position;
    public final PostItem ad;

    public DeleteAdClickListener(MyAdsAdapter adapter, int position, PostItem ad) {
        this.adapter = adapter;
        this.position = position;
        this.ad = ad;
    }


    @Override
    public void onClick(View v) {

        // The dialog is built on the tapped view's context, which is the one hosting the list,
        // while toasts use the adapter's context.
        Context context = v.getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Are you sure want to Delete?");
        builder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Nothing is sent until DELETE is pressed; Volley runs the request in the
                // background and calls these listeners on the main thread, where touching the
                // adapter is allowed.
                StringRequest request = new StringRequest(Request.Method.POST, ApiConstants.DELETE_POST, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String res = response.toString();
                        Log.e("Response", res);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            Log.e("status", jsonObject.getString("status"));
                            // The status is compared as the string "1"; a numeric 1 in the JSON
                            // also reads back as "1" through getString.
                            if (jsonObject.getString("status").equals("1")) {

                                Log.e("id", res);
                                // The ad is looked up now, not at the position it was bound at,
                                // since rows deleted in the meantime move it.
                                int index = adapter.ads.indexOf(ad);
                                if (index >= 0) {
                                    adapter.ads.remove(index);
                                    adapter.notifyItemRemoved(index);
                                    // Rows from index onward rebind, so their delete buttons get
                                    // new listeners for their shifted places; for example,
                                    // removing index 1 of 5 rebinds from index 1 with a count of
                                    // 4.
                                    adapter.notifyItemRangeChanged(index, adapter.ads.size());
                                }

                                // On success the server's own message text is shown.
                                Toast.makeText(adapter.context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                            } else {
                                // A failed status still shows the server message, and the row
                                // stays in the list.
                                Toast.makeText(adapter.context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or lacks status or message, ends here with
                            // no toast and no change to the list.
                            e.getStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures and HTTP error codes arrive here; the user sees only a
                        // generic "Error".
                        Log.d("Error.Response", String.valueOf(error));
                        Toast.makeText(adapter.context, "Error", Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    public Map<String, String> getParams() {
                        // Volley form-encodes these pairs as the POST body, which matches the
                        // Content-Type header set below.
                        Map<String, String> params = new HashMap<>();
                        params.put("postId", ad.postId);

                        return params;

                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Content-Type", "application/x-www-form-urlencoded");
                        // The token comes from saved preferences with an empty default, so without
                        // a saved login the header is sent empty.
                        headers.put("authtoken", app.common.PrefsHelper.getString("authtoken", ""));
                        return headers;
                    }
                };

                MyController.getInstance().addToRequestQueue(request);
            }
        });

        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel only closes the dialog; no request is made.
                dialogInterface.cancel();
                Toast.makeText(adapter.context, "Delete Cancel", Toast.LENGTH_SHORT).show();

            }
        });

        builder.show();
    }
}
