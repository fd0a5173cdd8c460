package app.login;

import android.util.Log;
import android.widget.Toast;

import com.galdezo.selling.LoginSignup.LoginActivity;

import d.a.b.q;
import d.a.b.v;

/**
 * Logs any network failure and shows its text to the user.
 */
public class LoginErrorListener implements q.a_2 {
    public final LoginActivity activity;

    public LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(v error) {
        Log.e("Error.Responce", error.toString());
        Toast.makeText(activity.getApplicationContext(), ""+error.toString(), Toast.LENGTH_SHORT).show();
    }
}
