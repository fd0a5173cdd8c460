package app.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows a generic toast on any request failure and leaves the list unchanged.
 */
public class PendingAdsErrorListener implements Response.ErrorListener{
    public final PendingAdsFragment adsFragment;

    public PendingAdsErrorListener(PendingAdsFragment adsFragment) {
        this.adsFragment = adsFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // getActivity() can be null if the fragment is detached before the error arrives.
        Toast.makeText(adsFragment.getActivity(),"Error",Toast.LENGTH_SHORT).show();
    }
}
