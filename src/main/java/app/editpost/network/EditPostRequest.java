/*
 * Volley string request that submits an edited post. Its form body combines the category ids, the
 * URL-encoded text and location fields, price, coordinates, the joined name and the mobile number.
 * Every value, including the auth token header, is read from the activity's fields when Volley
 * builds the request. The activity must therefore be fully filled before the request is queued.
 */
package app.editpost.network;

import android.util.Log;

import com.galdezo.selling.EditPost.EditMobileNumberActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class EditPostRequest extends StringRequest {

    public final EditMobileNumberActivity activity;

    public EditPostRequest(EditMobileNumberActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("authtoken", activity.authToken);
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("postId", activity.postId);
        params.put("categoryId", activity.categoryId);
        params.put("subcatId", activity.subCategoryId);

        // These values are percent-encoded here, and Volley's form encoding encodes the whole body
        // again. The details parser decodes one layer when it fills the inputs.
        try {
            params.put("title", URLEncoder.encode(activity.title, "utf-8"));
            params.put("description", URLEncoder.encode(activity.description, "utf-8"));
            // State is trimmed before encoding. Locality is sent as the untrimmed state, a comma,
            // and the locality: "S" and "L" give "S,L", which encodes to "S%2CL".
            params.put("state", URLEncoder.encode(activity.state.trim(), "utf-8"));
            params.put("city", URLEncoder.encode(activity.city, "utf-8"));
            params.put("locality", URLEncoder.encode(activity.state + "," + activity.locality, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        params.put("price", activity.price);
        params.put("latitude", activity.latitude);
        params.put("longitude", activity.longitude);
        // First and last name are joined with one space, so "A" and "B" give "A B".
        params.put("name", activity.firstName + " " + activity.lastName);
        params.put("mobileno", activity.mobileNumber);
        Log.e("para_post", params.toString());
        return params;
    }
}
