/*
 * Volley callback for the multipart image upload. It receives a raw NetworkResponse and reads the
 * body bytes as a string. Status "1" only logs the server message; any other status shows that
 * message as a toast.
 */
package app.editpost.network;

import android.util.Log;
import android.widget.Toast;

import com.galdezo.selling.EditPost.EditMobileNumberActivity;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploadResponseListener implements Response.Listener {

    public final EditMobileNumberActivity activity;

    public ImageUploadResponseListener(EditMobileNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // new String(byte[]) uses the platform default charset, which is UTF-8 on Android.
        String resp = new String(((NetworkResponse) response).data);
        Log.e("Response88", resp);
        try {
            JSONObject rsponce = new JSONObject(resp);
            if (rsponce.getString("status").equals("1")) {
                String message = rsponce.getString("message");
                Log.e("img upload status>>", message);
            } else {
                Toast.makeText(activity, rsponce.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.getStackTrace();
        }
    }
}
