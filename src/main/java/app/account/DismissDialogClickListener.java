/*
 * On click, closes the given dialog and returns to the owner's budget dialog, leaving the category
 * and sort choices as they were.
 */
package app.account;

import android.app.Dialog;
import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {
    public final HomeFragment owner;
    public final Dialog dialog;

    public DismissDialogClickListener(HomeFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.showBudgetDialog();
    }
}
