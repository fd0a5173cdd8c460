/*
 * Shows the signed-in user's ads of one status (the request sends "Rejected") as a list, with a
 * no-data panel and a post button. onCreateView inflates the views, localizes the panel texts from
 * the stored "lang" value, wires the post button and pull-to-refresh, and calls loadAds. loadAds
 * queues an AdsRequest. On a reply, AdsResponseListener fills adItems and the RecyclerView; on
 * failure, AdsErrorListener shows a toast. Both listeners write straight into this fragment's
 * public fields, so the views must be bound before loadAds runs.
 */
package app.account;

import app.locale.LocaleHelper;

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

import java.util.ArrayList;

public class AdsFragment extends Fragment {
    public RecyclerView recyclerView;
    public LinearLayout noDataLayout;
    public Button postButton;
    public TextView noDataText;
    /**
     * Rows shown by the adapter. loadAds swaps in a fresh list before each request, and the
     * response listener appends to it.
     */
    public ArrayList<PostItem> adItems = new ArrayList<>();
    public SwipeRefreshLayout swipeRefresh;
    /**
     * postId through postStatus are overwritten by the response listener for each parsed item, so
     * after a reply they hold the last item's values.
     */
    public String postId;
    public String image;
    public String description;
    public String price;
    public String timestamp;
    public String postStatus;
    public Context context;
   public Resources resources;
    /**
     * The response listener sets this to "true" only when a status-"1" reply has at least one
     * item. It decides whether the no-data panel is shown.
     */
    public String loadedFlag = "false";

    public AdsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        View rootView = inflater.inflate(R.layout.fragment_ads, container, false);

        recyclerView =  rootView.findViewById(R.id.recyclerview_Adspost);
        noDataLayout =  rootView.findViewById(R.id.lyt_fragmentAds);
        postButton = rootView.findViewById(R.id.btnAdspost);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        noDataText = (TextView) rootView.findViewById(R.id.tvTextNoData);
        TextView noDataText1 = (TextView) rootView.findViewById(R.id.tvTextNoData1);

        // Stored "lang" picks the locale for the panel texts and the button: "0" English, "1"
        // Hindi, "2" Marathi. With no value saved, the default "" matches none of them and the
        // layout's own texts stay.
        if (app.common.PrefsHelper.getString("lang", "").equalsIgnoreCase("0")) {
            context = LocaleHelper.setLocale(getActivity(), "en");
            resources = context.getResources();
            noDataText.setText(resources.getString(R.string.strAdsPost));
            noDataText1.setText(resources.getString(R.string.strAdsUsePost));
            postButton.setText(resources.getString(R.string.strPost));
        }

        if (app.common.PrefsHelper.getString("lang", "").equalsIgnoreCase("1")) {
            context = LocaleHelper.setLocale(getActivity(), "hi");
            resources = context.getResources();
            noDataText.setText(resources.getString(R.string.strAdsPost));
            noDataText1.setText(resources.getString(R.string.strAdsUsePost));
            postButton.setText(resources.getString(R.string.strPost));
        }
        if (app.common.PrefsHelper.getString("lang", "").equalsIgnoreCase("2")) {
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
                // Boolean.parseBoolean("") is false, so a missing "isLogin" counts as signed out.
                if (app.common.PrefsHelper.getBoolean("isLogin", Boolean.parseBoolean(""))){
                    intent = new Intent(getActivity(), CategoryActivity.class);

                }else{
                    // Signed-out users go to login in a new task with the old task cleared, so
                    // Back does not return to this screen.
                    intent = new Intent(getActivity(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                startActivity(intent);
            }
        });

        app.common.PrefsHelper.getString("usersId","");
        // Loading starts as soon as the views are bound, before the view is returned.
        loadAds();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The old rows are emptied here, and loadAds then replaces the list with a new one
                // for the reply.
                adItems.clear();
                app.common.PrefsHelper.getString("usersId","");

                loadAds();

            }
        });

        return rootView;
    }

    public final void loadAds(){
        // The refresh spinner is stopped at once rather than when the reply arrives.
        swipeRefresh.setRefreshing(false);
        adItems = new ArrayList<>();
        // The request and both listeners hold this fragment. When the reply comes, the listeners
        // write into recyclerView, adItems, loadedFlag and noDataLayout.
        AdsRequest adsRequest = new AdsRequest(AdsFragment.this, Request.Method.POST,ApiConstants.MY_POST_LIST, new AdsResponseListener(AdsFragment.this), new AdsErrorListener(AdsFragment.this));
        MyController.getInstance().addToRequestQueue(adsRequest);
    }




}
