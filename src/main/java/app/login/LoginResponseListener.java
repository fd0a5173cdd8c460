/*
 * Parses the login reply. On status "1" it copies usersId and authtoken into the activity and into
 * PrefsHelper, sets the logged-in flag and replaces the login screen with the dashboard. Any other
 * status, or a reply that is not valid JSON or lacks a key, dismisses the dialog and shows a
 * toast, and the user stays on the login screen.
 */
package app.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.galdezo.selling.DashboardActivity;
import com.galdezo.selling.LoginSignup.LoginActivity;

import com.android.volley.Response;
import app.common.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponseListener implements Response.Listener {
    public final LoginActivity activity;

    public LoginResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // StringRequest delivers the body as a String, so this listener must be paired with a
        // string request.
        String res = (String) response;
        try {
            JSONObject object = new JSONObject(res);
            String status = object.getString("status");
            if (status.equals("1")) {

                activity.usersId = object.getString("usersId");
                activity.authToken = object.getString("authtoken");
                activity.isLogin = true;

                // Stored so that later requests, such as the favourites and profile calls, can
                // read usersId and authtoken from PrefsHelper.
                PrefsHelper.putString("usersId", activity.usersId);
                PrefsHelper.putString("authtoken", activity.authToken);
                PrefsHelper.putBoolean("isLogin", activity.isLogin);

                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                Intent newIntent = new Intent(activity.getApplicationContext(), DashboardActivity.class);

                activity.startActivity(newIntent);
                // Finishing removes login from the back stack, so Back from the dashboard does not
                // return here.
                activity.finish();

            } else {
                activity.progressDialog.dismiss();
                Toast.makeText(activity.getApplicationContext(), "" + object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.getStackTrace();
            // The dialog cannot be cancelled, so an unreadable reply must not leave it up.
            activity.progressDialog.dismiss();
            Toast.makeText(activity.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
        }
    }
}
