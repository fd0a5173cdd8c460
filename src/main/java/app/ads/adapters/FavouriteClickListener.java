/*
 * Toggles a post's favourite state from the heart icon of a PostAdsAdapter row. A logged-in user
 * with a network connection sends a POST with their usersId, the postId and the saved authtoken.
 * The reply's "fevstatus" value is written to the Post and chooses the heart image and tint.
 * Offline users get a toast and no request is sent. Users who are not logged in are sent to
 * LoginActivity in a fresh task.
 */
package app.ads.adapters;

import app.locale.LocaleHelper;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.galdezo.selling.Helper.MyController;
import com.galdezo.selling.LoginSignup.LoginActivity;
import com.galdezo.selling.R;

import app.core.ApiConstants;
import app.model.Post;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import app.common.PrefsHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FavouriteClickListener implements View.OnClickListener {
    public final PostAdsAdapter adapter;
    public final PostAdsAdapter.PostViewHolder holder;
    public final Post item;

    public FavouriteClickListener(PostAdsAdapter adapter, PostAdsAdapter.PostViewHolder holder, Post item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The click animation plays on every tap, before the login and network checks.
        LocaleHelper.animateClick(adapter.context, holder.favIcon);
        // Login state comes from the isLogin pref, and every server call sits inside this branch.
        if (PrefsHelper.getBoolean("isLogin", Boolean.parseBoolean(""))) {
            if (LocaleHelper.isNetworkAvailable(adapter.context)) {

                // The request is a POST; the server decides the resulting
                // state.
                StringRequest req = new StringRequest(Request.Method.POST, ApiConstants.ADD_FAVORITE_POST,
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object o) {
                                // StringRequest delivers the body as a String, so this cast
                                // matches what the raw Listener receives.
                                String response = (String) o;
                                Log.e("Response", response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // A reply without "fevstatus" throws JSONException here, which
                                    // leaves both the Post and the icon unchanged.
                                    String msgStatus = jsonObject.getString("fevstatus");

                                    // The post keeps the state, so a rebound row shows it too.
                                    item.favourite = msgStatus;
                                    // "no" in any letter case means not a favourite and gets the
                                    // plain heart. Any other value, such as "yes", gets the tinted
                                    // like icon.
                                    if (msgStatus.equalsIgnoreCase("no")) {
                                        RequestCreator requestCreator = Picasso.with(adapter.context)
                                                .load(R.drawable.heart_my_ac);
                                        requestCreator.into(holder.favIcon, null);
                                        // Clearing the filter removes the primary-colour tint left
                                        // by an earlier favourite state.
                                        holder.favIcon.clearColorFilter();
                                    } else {

                                        RequestCreator requestCreator = Picasso.with(adapter.context)
                                                .load(R.drawable.like);
                                        requestCreator.into(holder.favIcon, null);
                                        holder.favIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(adapter.context, R.color.colorPrimary));
                                    }
                                } catch (JSONException e) {
                                    // A reply that is not valid JSON is dropped without any
                                    // message to the user.
                                    e.getStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failures show a generic toast, and the Post and icon
                        // keep their current state.
                        Toast.makeText(adapter.context, "Error", Toast.LENGTH_SHORT).show();
                    }
                }) {

                    @Override
                    public Map<String, String> getParams() {
                        // These form fields become the POST body. usersId is read from prefs when
                        // Volley builds the body, not when this listener is created.
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("usersId", PrefsHelper.getString("usersId", ""));
                        params.put("postId", item.postId);
                        return params;
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        HashMap headers = new HashMap();
                        headers.put("Content-Type", "application/x-www-form-urlencoded");
                        headers.put("authtoken", PrefsHelper.getString("authtoken", ""));
                        return headers;
                    }

                };
                // The request is queued on the app-wide MyController queue, and the callbacks
                // above run when it completes.
                MyController.getInstance().addToRequestQueue(req);
            } else {
                LocaleHelper.showToast(adapter.context, R.string.internet_connection_error);
            }

        } else {
            // With NEW_TASK, CLEAR_TASK clears the current task, so pressing back from the login
            // screen does not return to this list.
            Intent i = new Intent(adapter.context, LoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            adapter.context.startActivity(i);

        }
    }
}
