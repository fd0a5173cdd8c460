/*
 * On click, swaps a new MyAdsFragment into the frame_container view of the fragment's activity and
 * records the change on the back stack, so Back restores the previous fragment.
 */
package app.account;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galdezo.selling.R;

public class ProfileDetailClickListener implements View.OnClickListener {
    public final MyAccountFragment fragment;

    public ProfileDetailClickListener(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {

        MyAdsFragment myAdsFragment = new MyAdsFragment();
        FragmentManager mFragmentManager =
                fragment.getActivity().getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.frame_container,myAdsFragment);
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.commit();


    }
}
