/*
 * Handles a Volley reply for DashboardActivity. A status of "1" in any letter case stores the
 * reply's count in the count pref, which ViewAdsClickListener uses as its click threshold. Any
 * other status toasts the server's message.
 */
package app.ui.posts;

import android.util.Log;
import android.widget.Toast;

import com.galdezo.selling.DashboardActivity;

import com.android.volley.Response;
import app.common.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardCountListener implements Response.Listener {
    public final DashboardActivity activity;

    public DashboardCountListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        Log.e("Responsecount", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msgStatus = jsonObject.getString("status");
            if (msgStatus.equalsIgnoreCase("1")) {
                PrefsHelper.putString("count", jsonObject.getString("count"));

            } else {
                Toast.makeText(activity.getApplicationContext(), "" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON or lacks a field leaves the count pref unchanged and
            // shows nothing.
            e.getStackTrace();
        }
    }

}
