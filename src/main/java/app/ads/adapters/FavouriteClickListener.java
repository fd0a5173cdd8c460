package app.ads.adapters;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.galdezo.selling.Helper.MyController;
import com.galdezo.selling.LoginSignup.LoginActivity;
import com.galdezo.selling.R;

import app.core.ApiConstants;
import app.model.Post;

import d.a.b.q;
import d.a.b.x.k_2;
import d.g.a.d_2;
import d.j.a.t;
import d.j.a.x;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Toggles a post's favourite state on the server, or sends a logged-out user to login.
 */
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
        d.e.b.c.a_2.a(adapter.context, holder.favIcon);
        // A missing "isLogin" value parses as false and counts as logged out.
        if (d_2.c("isLogin", Boolean.parseBoolean(""))) {
            // Without connectivity no request is made; only an error message is shown.
            if (d.e.b.c.a_2.q(adapter.context)) {

                // Method 1 is passed as the request method; the server decides the resulting
                // state.
                k_2 req = new k_2(1, ApiConstants.ADD_FAVORITE_POST,
                        new q.b_2() {
                            @Override
                            public void onResponse(Object o) {
                                String response = (String) o;
                                Log.e("Response", response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // The icon follows the server's "fevstatus", not a local
                                    // toggle.
                                    String msgStatus = jsonObject.getString("fevstatus");

                                    // "no" means the post is not a favourite, so the plain heart
                                    // is shown.
                                    if (msgStatus.equalsIgnoreCase("no")) {
                                        x requestCreator = t.g(adapter.context)
                                                .d(R.drawable.heart_my_ac);
                                        requestCreator.b(holder.favIcon, null);
                                    } else {

                                        x requestCreator = t.g(adapter.context)
                                                .d(R.drawable.like);
                                        requestCreator.b(holder.favIcon, null);
                                        // The tint is only set in this branch; the "no" branch
                                        // never clears it, so a recycled icon can stay tinted.
                                        holder.favIcon.setColorFilter(b.i.c.a_2.b(adapter.context, R.color.colorPrimary));
                                    }
                                } catch (JSONException e) {
                                    // Malformed JSON leaves the icon unchanged.
                                    e.getStackTrace();
                                }
                            }
                        }, new q.a_2() {
                    @Override
                    public void onErrorResponse(d.a.b.v error) {
                        Toast.makeText(adapter.context, "Error", Toast.LENGTH_SHORT).show();
                    }
                }) {

                    @Override
                    public Map<String, String> getParams() {
                        HashMap<String, String> params = new HashMap<String, String>();
                        // An unset user id is sent as an empty string.
                        params.put("usersId", d_2.f("usersId", ""));
                        params.put("postId", item.postId);
                        return params;
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        HashMap headers = d.a.a.a.a_2.r("Content-Type", "application/x-www-form-urlencoded");
                        headers.put("authtoken", d_2.f("authtoken", ""));
                        return headers;
                    }

                };
                MyController.getInstance().addToRequestQueue(req);
            } else {
                d.e.b.c.a_2.u(adapter.context, R.string.internet_connection_error);
            }

        } else {
            Intent i = new Intent(adapter.context, LoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The login screen replaces the whole task.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            adapter.context.startActivity(i);

        }
    }
}
