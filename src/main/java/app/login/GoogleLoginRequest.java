/*
 * Form-encoded Volley string request whose body is read from the login activity's fields at the
 * moment Volley builds it. The activity must therefore hold the email and any location before the
 * request is sent.
 */
package app.login;

import android.util.Log;

import com.galdezo.selling.LoginSignup.LoginActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

//google

public class GoogleLoginRequest extends StringRequest {
    public final LoginActivity activity;

    public GoogleLoginRequest(LoginActivity activity, int method, String url,
                              Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", activity.email);
        params.put("firebaseToken", "");
        // Blank latitude and longitude are sent only when both fields are null; otherwise each is
        // converted with String.valueOf.
        if (activity.latitude == null && activity.longitude == null) {
            params.put("latitude", "");
            params.put("longitude", "");
        } else {
            params.put("latitude", String.valueOf(activity.latitude));
            params.put("longitude", String.valueOf(activity.longitude));
        }

        params.put("firstname", activity.userId);
        params.put("lastname", activity.idToken);


        // Only the key names reach the log, never the values.
        Log.e("paraGoogle", params.keySet().toString());
        return params;
    }
}
