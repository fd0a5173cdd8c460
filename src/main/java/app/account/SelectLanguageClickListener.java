/*
 * On click, opens SelectLanguageActivity from the account fragment, which must be attached to an
 * activity when the click arrives.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import com.galdezo.selling.Profile.SelectLanguageActivity;

public class SelectLanguageClickListener implements View.OnClickListener
{
    public final MyAccountFragment fragment;

    public SelectLanguageClickListener(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SelectLanguageActivity.class);
        fragment.startActivity(intent);
    }
}
