/*
 * Shows the ads of the user whose id is saved in preferences and that the server reports as
 * approved. When there are none, it shows an empty-state panel with a post button instead.
 * onCreateView finds the views, sets their text in the saved language, wires the post button and
 * swipe-to-refresh, then calls loadAds. loadAds queues an ApprovedAdsRequest whose response
 * listener writes this fragment's public fields directly: the ads list, hasAds and the
 * RecyclerView.
 */
package app.account;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.ApiConstants;
import app.model.PostItem;

import com.android.volley.Request;
import com.galdezo.selling.Helper.MyController;
import com.galdezo.selling.LoginSignup.LoginActivity;
import com.galdezo.selling.PostAds.CategoryActivity;
import com.galdezo.selling.R;

import app.locale.LocaleHelper;
import app.common.PrefsHelper;

import java.util.ArrayList;

public class ApprovedAdsFragment extends Fragment {
    public RecyclerView adsList;
    public Context context;
    public Resources resources;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout container;
    public TextView noDataText;
    public Button postButton;


    /**
     * Holds the text "true" or "false". The response listener sets it and checks equals("true") to
     * decide whether the empty-state container is shown.
     */
    public String hasAds = "false";
    /**
     * Scratch fields that the response listener overwrites for each parsed ad, so after a parse
     * they hold the last ad's values.
     */
    public String postId, image, description, price, timestamp, status;
    /**
     * loadAds replaces this list before each request. The response listener appends parsed ads to
     * whichever list this field holds, then hands that list to the adapter.
     */
    public ArrayList<PostItem> ads = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ads, container, false);
        adsList = view.findViewById(R.id.recyclerview_Adspost);
        this.container = view.findViewById(R.id.lyt_fragmentAds);
        postButton = view.findViewById(R.id.btnAdspost);
        swipeRefresh = view.findViewById(R.id.swipe_refresh_layout);
        noDataText = view.findViewById(R.id.tvTextNoData);
        TextView noDataText1 = view.findViewById(R.id.tvTextNoData1);

        // Each language block has its own check: "0" picks English, "1" Hindi and "2" Marathi. Any
        // other value leaves the layout's own text.
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("0")) {
            context = LocaleHelper.setLocale(getActivity(), "en");
            resources = context.getResources();
            noDataText.setText(resources.getString(R.string.strAdsPost));
            noDataText1.setText(resources.getString(R.string.strAdsUsePost));
            postButton.setText(resources.getString(R.string.strPost));

        }

        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("1")) {
            context = LocaleHelper.setLocale(getActivity(), "hi");
            resources = context.getResources();
            noDataText.setText(resources.getString(R.string.strAdsPost));
            noDataText1.setText(resources.getString(R.string.strAdsUsePost));
            postButton.setText(resources.getString(R.string.strPost));

        }
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("2")) {
            context = LocaleHelper.setLocale(getActivity(), "mr");
            resources = context.getResources();
            noDataText.setText(resources.getString(R.string.strAdsPost));
            noDataText1.setText(resources.getString(R.string.strAdsUsePost));
            postButton.setText(resources.getString(R.string.strPost));

        }


        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // The default passed is false, so with no saved "isLogin" the user is sent to the
                // login screen rather than to posting.
                if (PrefsHelper.getBoolean("isLogin", Boolean.parseBoolean(""))) {
                    intent = new Intent(getActivity(), CategoryActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK clears the existing task, so Back from the
                    // login screen cannot return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                startActivity(intent);

            }

        });
        PrefsHelper.getString("usersId", "");
        loadAds();

        // Clearing first empties the list the current adapter shows; loadAds then swaps in a fresh
        // list for the new response.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ads.clear();
                PrefsHelper.getString("usersId", "");
                loadAds();

            }
        });

        return view;
    }

    public final void loadAds() {
        // The spinner is stopped at once, before the request completes, so it does not stay
        // visible during the wait.
        swipeRefresh.setRefreshing(false);
        ads = new ArrayList<>();
        // Posts the saved user id with status "Approved". On success the response listener
        // rebuilds the list; on failure the error listener only shows a toast.
        ApprovedAdsRequest approvedAdsRequest = new ApprovedAdsRequest(ApprovedAdsFragment.this,
                Request.Method.POST,
                ApiConstants.MY_POST_LIST,
                new ApprovedAdsResponseListener(ApprovedAdsFragment.this),
                new ApprovedAdsErrorListener(ApprovedAdsFragment.this));
        MyController.getInstance().addToRequestQueue(approvedAdsRequest);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
