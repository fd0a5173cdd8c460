package app.editpost.network;

import android.util.Log;
import android.widget.Toast;

import com.galdezo.selling.EditPost.EditMobileNumberActivity;

import d.a.b.q;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the image upload reply. Success is only logged; a failure shows the server message; a
 * parse error is dropped without feedback.
 */
public class ImageUploadResponseListener implements q.b_2 {

    public final EditMobileNumberActivity activity;

    public ImageUploadResponseListener(EditMobileNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String resp = (String) response;
        Log.e("Response88", resp);
        try {
            JSONObject rsponce = new JSONObject(resp);
            if (rsponce.getString("status").equals("1")) {
                String status = rsponce.getString("message");
                Log.e("img upload status>>", status);
            } else {
                Toast.makeText(activity, rsponce.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.getStackTrace();
        }
    }
}
