/*
 * Asks the user to confirm logout in a dialog whose text follows the language saved under "lang".
 * Confirming opens the login screen in a fresh task and stores MyAccountFragment's flag under
 * "isLogin"; declining dismisses the dialog. The listener writes the fragment's context, resources
 * and alertDialog fields. The decline button depends on alertDialog, which is set when the dialog
 * is created at the end of onClick.
 */
package app.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.galdezo.selling.LoginSignup.LoginActivity;
import com.galdezo.selling.R;

import app.locale.LocaleHelper;
import app.common.PrefsHelper;

public class LogoutClickListener implements View.OnClickListener
{
    public final MyAccountFragment fragment;

    public LogoutClickListener(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The builder takes the fragment's activity, so a click is expected only while the
        // fragment is attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        // The language checks are independent ifs; no saved "lang" counts as "0". If "lang" is not
        // "0", "1" or "2", the dialog has no title, message or buttons.
        if (PrefsHelper.getString("lang", "0").equalsIgnoreCase("0")) {
            // The context returned for the language code supplies the dialog strings. It replaces
            // whatever the fragment's context and resources fields held before.
            fragment.context = LocaleHelper.setLocale(fragment.getActivity(), "en");
            fragment.resources = fragment.context.getResources();
            builder.setTitle(fragment.resources.getString(R.string.strLogout));
            builder.setMessage(fragment.resources.getString(R.string.strAlertTitle));
            // On confirm, NEW_TASK with CLEAR_TASK drops the current task so Back cannot return to
            // these screens, and the fragment's flag is then saved as the login state.
            builder.setPositiveButton(fragment.resources.getString(R.string.stry), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    fragment.startActivity(intent);
                    PrefsHelper.putBoolean("isLogin", fragment.flag);

                }

            });
            // On decline, the dialog only closes; nothing is stored and no screen changes.
            builder.setNegativeButton(fragment.resources.getString(R.string.strn), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // alertDialog is already set here, because a button can only be clicked after
                    // show() at the end of onClick.
                    fragment.alertDialog.dismiss();
                }
            });

        }

        // Same dialog with Hindi strings. For "1" only this block runs, since the first check
        // needs "0".
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("1")) {
            fragment.context = LocaleHelper.setLocale(fragment.getActivity(), "hi");
            fragment.resources = fragment.context.getResources();
            builder.setTitle(fragment.resources.getString(R.string.strLogout));
            builder.setMessage(fragment.resources.getString(R.string.strAlertTitle));
            builder.setPositiveButton(fragment.resources.getString(R.string.stry), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    fragment.startActivity(intent);
                    PrefsHelper.putBoolean("isLogin", fragment.flag);

                }

            });
            builder.setNegativeButton(fragment.resources.getString(R.string.strn), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    fragment.alertDialog.dismiss();
                }
            });
        }

        // Same dialog with Marathi strings, used only when "lang" is "2".
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("2")) {
            fragment.context = LocaleHelper.setLocale(fragment.getActivity(), "mr");
            fragment.resources = fragment.context.getResources();
            builder.setTitle(fragment.resources.getString(R.string.strLogout));
            builder.setMessage(fragment.resources.getString(R.string.strAlertTitle));
            builder.setPositiveButton(fragment.resources.getString(R.string.stry), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    fragment.startActivity(intent);
                    PrefsHelper.putBoolean("isLogin", fragment.flag);

                }

            });
            builder.setNegativeButton(fragment.resources.getString(R.string.strn), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    fragment.alertDialog.dismiss();
                }
            });
        }


        // The dialog is stored on the fragment before show(), which lets each decline button
        // dismiss it through that field.
        fragment.alertDialog = builder.create();
        fragment.alertDialog.show();
    }

}
