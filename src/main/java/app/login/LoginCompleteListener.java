/*
 * Completion callback for a result-less Play services task; it keeps no state and its onComplete
 * does nothing.
 */
package app.login;

import com.galdezo.selling.LoginSignup.LoginActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class LoginCompleteListener implements OnCompleteListener<Void> {

    public LoginCompleteListener(LoginActivity activity) {
    }

    @Override
    public void onComplete(Task<Void> task) {
    }
}
