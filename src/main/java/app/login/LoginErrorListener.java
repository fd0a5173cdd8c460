/*
 * Volley failure handler for login: logs the error, closes the activity's progress dialog and
 * shows the error text in a short toast.
 */
package app.login;

import android.util.Log;
import android.widget.Toast;

import com.galdezo.selling.LoginSignup.LoginActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoginErrorListener implements Response.ErrorListener {
    public final LoginActivity activity;

    public LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Error.Responce", error.toString());
        // The activity must have created progressDialog before sending the request.
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), ""+error.toString(), Toast.LENGTH_SHORT).show();
    }
}
