/*
 * Routes a tap from DashboardActivity by the isLogin pref: logged-in users go to CategoryActivity
 * and everyone else goes to LoginActivity.
 */
package app.ui.posts;

import android.content.Intent;
import android.view.View;

import com.galdezo.selling.DashboardActivity;
import com.galdezo.selling.LoginSignup.LoginActivity;
import com.galdezo.selling.PostAds.CategoryActivity;

import app.common.PrefsHelper;

public class DashboardLoginClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public DashboardLoginClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (PrefsHelper.getBoolean("isLogin", Boolean.parseBoolean(""))) {
            intent = new Intent(activity.getApplicationContext(), CategoryActivity.class);
        } else {
            intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            // The login screen starts a new task and clears the existing one, so back does not
            // return to the dashboard. CategoryActivity opens on the current stack instead.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
    }
}
