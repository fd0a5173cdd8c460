/*
 * On click, closes the given dialog, clears the selected category and the owner's sort type, and
 * then reopens the owner's budget dialog with those choices reset.
 */
package app.account;

import android.app.Dialog;
import android.view.View;

public class ConfirmDialogClickListener implements View.OnClickListener {
    public final HomeFragment owner;
    public final Dialog dialog;

    public ConfirmDialogClickListener(HomeFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // selectedCatagory is static, so clearing it affects every HomeFragment instance.
        HomeFragment.selectedCatagory = "";
        owner.sortType = "";

        owner.showBudgetDialog();

    }
}
