// Stands in for Google Play services' GoogleSignIn: the signed-in account is the one that the
// result intent carries as extras "email", "id" and "idToken" (no intent, no account).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return new Task<GoogleSignInAccount>(null);
        }
        return new Task<GoogleSignInAccount>(new GoogleSignInAccount(data.getStringExtra("email"),
                data.getStringExtra("id"), data.getStringExtra("idToken")));
    }
}
