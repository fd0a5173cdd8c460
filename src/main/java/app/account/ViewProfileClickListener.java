/*
 * On click, starts ViewProfileActivity through the account fragment. No flags are set, so the new
 * screen goes on top of the current task and Back returns here.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import com.galdezo.selling.Profile.ViewProfileActivity;

public class ViewProfileClickListener implements View.OnClickListener {
    public final MyAccountFragment fragment;

    public ViewProfileClickListener(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ViewProfileActivity.class);
        fragment.startActivity(intent);
    }
}
