/*
 * Opens the profile editing screen when a view on the profile viewing screen is clicked, then
 * finishes the viewing screen so it is removed from the back stack.
 */
package app.profile;

import android.content.Intent;
import android.view.View;

import com.galdezo.selling.Profile.EditProfileActivity;
import com.galdezo.selling.Profile.ViewProfileActivity;

public class EditProfileClickListener implements View.OnClickListener {
    public final ViewProfileActivity activity;

    public EditProfileClickListener(ViewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), EditProfileActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is set because the intent is built from the application context
        // rather than from the activity itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
