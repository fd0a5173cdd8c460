package app.postad.edit;

import android.widget.Toast;

import com.galdezo.selling.PoastedAds.EditNowActivity;

import d.a.b.q;
import d.a.b.v;

public class ProfileErrorListener implements q.a_2 {
    public final EditNowActivity activity;

    public ProfileErrorListener(EditNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(v error) {
        // Shows a generic message; the error detail is not shown.
        Toast.makeText(activity.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
    }
}
