/*
 * On click, starts SettingsActivity through the account fragment, which needs to be attached to an
 * activity at that moment.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import com.galdezo.selling.Settings.SettingsActivity;

public class SettingsClickListener implements View.OnClickListener {
    public final MyAccountFragment fragment;

    public SettingsClickListener(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SettingsActivity.class);
        fragment.startActivity(intent);
    }
}
