/*
 * Shows a yes/no logout confirmation from the settings screen, with its text in the language
 * stored under the "lang" preference. Each click builds a fresh dialog, stores it in the
 * activity's alertDialog field and shows it. The yes button opens the login screen in a cleared
 * task and then saves the activity's isLogin flag, while the no button dismisses the stored
 * dialog. The listener reads and overwrites the activity's localizedContext, localizedResources,
 * alertDialog and isLogin fields, so it shares that state with the activity.
 */
package app.settings.logout;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.galdezo.selling.LoginSignup.LoginActivity;
import com.galdezo.selling.R;
import com.galdezo.selling.Settings.SettingsActivity;

import app.common.PrefsHelper;
import app.locale.LocaleHelper;

public class LogoutClickListener implements View.OnClickListener {

    /**
     * Supplies the context for the dialog and the intent, and owns the fields this listener
     * overwrites on every click.
     */
    public final SettingsActivity activity;

    public LogoutClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Stored codes "0", "1" and "2" select English, Hindi and Marathi. Any other value,
        // including the empty default for a missing key, matches no branch, and the dialog is then
        // shown without a title, message or buttons.
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("0")) {
            // The activity's localized context and resources are replaced with ones for this
            // language code, and every dialog string below is read from them rather than from the
            // activity's own resources.
            activity.localizedContext = LocaleHelper.setLocale(activity.getApplicationContext(), "en");
            activity.localizedResources = activity.localizedContext.getResources();

            builder.setTitle(activity.localizedResources.getString(R.string.strLogout));
            builder.setMessage(activity.localizedResources.getString(R.string.strAlertTitle));
            builder.setPositiveButton(activity.localizedResources.getString(R.string.stry), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK clears the existing task, so the login
                    // screen is left as the only activity and Back cannot return to settings.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    // Runs after the login screen is started and saves whatever isLogin value the
                    // activity holds at this moment.
                    PrefsHelper.putBoolean("isLogin", activity.isLogin);
                }
            });

            builder.setNegativeButton(activity.localizedResources.getString(R.string.strn), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Refers to the dialog stored at the end of onClick, which is this dialog by
                    // the time a button can be pressed.
                    activity.alertDialog.dismiss();
                }
            });
        }

        // These are separate if blocks rather than else-if, but the codes are distinct, so at most
        // one block configures the builder.
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("1")) {
            activity.localizedContext = LocaleHelper.setLocale(activity.getApplicationContext(), "hi");
            activity.localizedResources = activity.localizedContext.getResources();

            builder.setTitle(activity.localizedResources.getString(R.string.strLogout));
            builder.setMessage(activity.localizedResources.getString(R.string.strAlertTitle));
            builder.setPositiveButton(activity.localizedResources.getString(R.string.stry), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    PrefsHelper.putBoolean("isLogin", activity.isLogin);
                }
            });

            builder.setNegativeButton(activity.localizedResources.getString(R.string.strn), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.alertDialog.dismiss();
                }
            });
        }

        // Same setup as the other branches, differing only in the locale code passed to
        // LocaleHelper.
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("2")) {
            activity.localizedContext = LocaleHelper.setLocale(activity.getApplicationContext(), "mr");
            activity.localizedResources = activity.localizedContext.getResources();

            builder.setTitle(activity.localizedResources.getString(R.string.strLogout));
            builder.setMessage(activity.localizedResources.getString(R.string.strAlertTitle));
            builder.setPositiveButton(activity.localizedResources.getString(R.string.stry), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    PrefsHelper.putBoolean("isLogin", activity.isLogin);
                }
            });

            builder.setNegativeButton(activity.localizedResources.getString(R.string.strn), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.alertDialog.dismiss();
                }
            });
        }

        // The dialog is created and stored on the activity before show, so the negative button's
        // listener can dismiss it through that field.
        activity.alertDialog = builder.create();
        activity.alertDialog.show();
    }
}
