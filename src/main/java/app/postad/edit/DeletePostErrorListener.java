package app.postad.edit;

import android.util.Log;
import android.widget.Toast;

import com.galdezo.selling.PoastedAds.EditNowActivity;

import d.a.b.q;
import d.a.b.v;

public class DeletePostErrorListener implements q.a_2 {
    public final EditNowActivity activity;

    public DeletePostErrorListener(EditNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(v error) {
        // String.valueOf keeps this log working when error is null.
        Log.d("Error.Response", String.valueOf(error));
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }
}
