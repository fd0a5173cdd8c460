package app.login;

import com.galdezo.selling.LoginSignup.LoginActivity;

import d.e.b.b.n.f_2;
import d.e.b.b.n.l_2;

/**
 * Completion callback for a task with no result value; it neither keeps the activity nor acts on
 * completion.
 */
public class LoginCompleteListener implements f_2<Void> {

    public LoginCompleteListener(LoginActivity activity) {
    }

    @Override
    public void onComplete(l_2<Void> task) {
    }
}
