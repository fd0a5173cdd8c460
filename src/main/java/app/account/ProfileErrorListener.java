/*
 * Shows a short "Error" toast on the account screen's activity when the profile request fails. The
 * error itself is not inspected, and no views change.
 */
package app.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ProfileErrorListener implements Response.ErrorListener {
    public final MyAccountFragment accountFragment;

    public ProfileErrorListener(MyAccountFragment accountFragment) {
        this.accountFragment = accountFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(accountFragment.getActivity(), "Error", Toast.LENGTH_SHORT).show();
    }
}
