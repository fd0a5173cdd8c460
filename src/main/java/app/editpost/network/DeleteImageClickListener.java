/*
 * Handles a tap on an image's close button in the edit-post grid. It posts that image's id to the
 * server's delete endpoint and waits for a JSON reply. When the reply has status "1", it removes
 * the image map from the adapter's shared list and refreshes the grid. The request goes on the
 * app-wide controller queue, and the success and error callbacks run when the reply arrives.
 */
package app.editpost.network;

import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.galdezo.selling.Helper.MyController;


import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteImageClickListener implements View.OnClickListener {

    public final ImageGridAdapter adapter;
    public final ImageGridAdapter.ImageViewHolder holder;
    /**
     * The bind-time position; it is used only in the constructor to pick the image.
     */
    public final int position;
    public final HashMap<String, String> image;

    public DeleteImageClickListener(ImageGridAdapter adapter, ImageGridAdapter.ImageViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        // The image bound to this row; it is the one deleted, wherever earlier deletions move it.
        this.image = adapter.images.get(position);
    }

    @Override
    public void onClick(View view) {

        // The tag set in onBindViewHolder is the bind-time position, only logged here.
        final int tagPosition = (int) holder.closeButton.getTag();
        Log.e(">>>data>>>>", "" + tagPosition);
        StringBuilder builder = new StringBuilder();
        builder.append("http://backend.example/OLXAnimalAPI/").append("deletepostimage");
        String url = builder.toString();

        Response.Listener success = new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String resp = (String) response;
                Log.e("ResponseGoogle", resp);
                try {
                    JSONObject obj = new JSONObject(resp);
                    String statusCode = obj.getString("status");
                    // Any other status leaves the list as it is. A reply without "status" raises
                    // JSONException and ends up in the catch below.
                    if (statusCode.equals("1")) {
                        Log.e("imgupload", "sucess");
                        // ArrayList.remove(Object) removes the first element equal to this map,
                        // and HashMap equality compares contents. If two entries hold identical
                        // keys and values, the earlier one goes.
                        adapter.images.remove(image);
                        // Rebinds every visible row, so each row gets a new listener with its
                        // current position.
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.getStackTrace();
                }
            }
        };

        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error.Responce", error.toString());
            }
        };

        // The request is sent as a POST with form parameters.
        StringRequest request = new StringRequest(Request.Method.POST, url, success, error) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                // The token is read from preferences each time headers are built; it is an empty
                // string when none is stored.
                headers.put("authtoken", app.common.PrefsHelper.getString("authtoken", ""));
                return headers;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Volley calls getParams while it builds the body, so the id is read at send time,
                // under the "imageId" key that the details parser fills.
                String s1 = image.get("imageId");
                params.put("imgId", s1);
                Log.e("paraimg>>>>", params.toString());
                return params;
            }
        };
        MyController.getInstance().addToRequestQueue(request);
    }
}
