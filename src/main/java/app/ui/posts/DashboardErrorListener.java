/*
 * Ignores Volley failures, so nothing is shown, and the DashboardActivity argument is never
 * stored.
 */
package app.ui.posts;

import com.galdezo.selling.DashboardActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DashboardErrorListener implements Response.ErrorListener {
    public DashboardErrorListener(DashboardActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

}
