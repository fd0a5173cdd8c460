/*
 * Hosts three ads tabs in a ViewPager: ApprovedAdsFragment, PendingAdsFragment and AdsFragment, in
 * that order. onCreateView sets the toolbar title and the tab titles in the language of the stored
 * "lang" value and fills the AdsPagerAdapter. It then binds the adapter to the pager and ties the
 * TabLayout to the pager. The TabLayout takes its tab labels from getPageTitle, so the titles
 * given to addFragment are what the user sees.
 */
package app.account;

import app.locale.LocaleHelper;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galdezo.selling.R;

import java.util.ArrayList;
import java.util.List;

public class MyAdsFragment extends Fragment {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public AdsPagerAdapter pagerAdapter;
    public TextView toolText;
    public Resources resources;
    public Context context;

    public MyAdsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_my_ads, container, false);
        toolText = (TextView)rootView.findViewById(R.id.ivMyAdsTool);
        tabLayout = rootView.findViewById(R.id.tablayoutADS);
        viewPager = rootView.findViewById(R.id.pagerADS);
        // The child fragment manager is used so that the pages belong to this fragment rather than
        // to the activity.
        pagerAdapter = new AdsPagerAdapter(getChildFragmentManager());

        // Each language branch sets the toolbar title and the three tab titles.
        if (app.common.PrefsHelper.getString("lang", "").equalsIgnoreCase("0")) {
            context = LocaleHelper.setLocale(getActivity(), "en");
            resources = context.getResources();
            toolText.setText(resources.getString(R.string.strMyAds));
            pagerAdapter.addFragment(new ApprovedAdsFragment(), resources.getString(R.string.strA));
            pagerAdapter.addFragment(new PendingAdsFragment(), resources.getString(R.string.strH));
            pagerAdapter.addFragment(new AdsFragment(), resources.getString(R.string.strR));
        }

        if (app.common.PrefsHelper.getString("lang", "").equalsIgnoreCase("1")) {
            context = LocaleHelper.setLocale(getActivity(), "hi");
            resources = context.getResources();
            toolText.setText(resources.getString(R.string.strMyAds));
            pagerAdapter.addFragment(new ApprovedAdsFragment(), resources.getString(R.string.strA));
            pagerAdapter.addFragment(new PendingAdsFragment(), resources.getString(R.string.strH));
            pagerAdapter.addFragment(new AdsFragment(), resources.getString(R.string.strR));
        }

        if (app.common.PrefsHelper.getString("lang", "").equalsIgnoreCase("2")) {
            context = LocaleHelper.setLocale(getActivity(), "mr");
            resources = context.getResources();
            toolText.setText(resources.getString(R.string.strMyAds));
            pagerAdapter.addFragment(new ApprovedAdsFragment(), resources.getString(R.string.strA));
            pagerAdapter.addFragment(new PendingAdsFragment(), resources.getString(R.string.strH));
            pagerAdapter.addFragment(new AdsFragment(), resources.getString(R.string.strR));
        }
        // Pages must be added before setAdapter, because the pager reads getCount when the adapter
        // is attached.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);


        return rootView;
    }
    /**
     * Keeps two parallel lists, the pages and their titles. addFragment always adds to both, so
     * one position indexes both lists.
     */
    public class AdsPagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();
        public AdsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // number of pages
        @Override
        public int getCount() {
            return fragments.size();
        }

        // tab title of the page
        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside the added pages throws IndexOutOfBoundsException from the list.
            return titles.get(position);
        }

        // page at a position, in the order added
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the manager has no fragment for the
            // position yet; after that it reuses the stored instance.
            return fragments.get(position);
        }

        /**
         * Appends one page. The call order sets the tab order; for example, the third call fills
         * position 2.
         */
        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

}
