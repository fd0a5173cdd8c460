package app.postad;

import android.widget.Toast;

import com.galdezo.selling.PostAds.PostMobileVerificationActivity;

import d.a.b.q;
import d.a.b.v;

/**
 * Shows a generic message on failure.
 */
public class MobileVerifyErrorListener implements q.a_2 {
    public final PostMobileVerificationActivity activity;

    public MobileVerifyErrorListener(PostMobileVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(v error) {
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }
}
