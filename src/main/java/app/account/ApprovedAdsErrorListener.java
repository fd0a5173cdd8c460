package app.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows a generic toast on any network or server error while the fragment is attached, and leaves
 * the list as it was.
 */
public class ApprovedAdsErrorListener implements Response.ErrorListener{
    public final ApprovedAdsFragment adsFragment;

    public ApprovedAdsErrorListener(ApprovedAdsFragment adsFragment) {
        this.adsFragment = adsFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // getActivity() is null once the fragment is detached (the user has left the screen);
        // there is nothing to show the error on then.
        if (adsFragment.getActivity() == null) return;
        Toast.makeText(adsFragment.getActivity(),"Error",Toast.LENGTH_SHORT).show();
    }
}
