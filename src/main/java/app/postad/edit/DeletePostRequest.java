/*
 * Form-encoded POST whose only body field is the post id fixed at construction, with the
 * activity's token sent as the authtoken header.
 */
package app.postad.edit;

import com.galdezo.selling.PoastedAds.EditNowActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

//delete post
public class DeletePostRequest extends StringRequest {
    public final EditNowActivity activity;
    /**
     * Captured once, so later changes to the activity's postId do not alter this request.
     */
    public final String postId;

    public DeletePostRequest(
            EditNowActivity activity,
            int method,
            String url,
            Response.Listener listener,
            Response.ErrorListener errorListener,
            String postId
    ) {
        // The activity is kept only to read its token when Volley asks for headers.
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.postId = postId;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Content-Type", "application/x-www-form-urlencoded");
        // The token comes from the activity, which reads the stored authtoken.
        params.put("authtoken", activity.token);
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("postId", postId);
        return params;
    }
}
