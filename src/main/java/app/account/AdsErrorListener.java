package app.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows a generic "Error" toast for any failure of the ads request while the fragment is attached;
 * the no-data panel is left as it was.
 */
public class AdsErrorListener implements Response.ErrorListener {
    public final AdsFragment adsFragment;

    public AdsErrorListener(AdsFragment adsFragment) {
        this.adsFragment = adsFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // getActivity() is null once the fragment is detached (the user has left the screen);
        // there is nothing to show the error on then.
        if (adsFragment.getActivity() == null) return;
        Toast.makeText(adsFragment.getActivity(), "Error", Toast.LENGTH_SHORT).show();
    }
}
