package app.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows a generic toast on any network or server error and leaves the list as it was.
 */
public class ApprovedAdsErrorListener implements Response.ErrorListener{
    public final ApprovedAdsFragment adsFragment;

    public ApprovedAdsErrorListener(ApprovedAdsFragment adsFragment) {
        this.adsFragment = adsFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // getActivity() can be null if the fragment is detached before the error arrives.
        Toast.makeText(adsFragment.getActivity(),"Error",Toast.LENGTH_SHORT).show();
    }
}
