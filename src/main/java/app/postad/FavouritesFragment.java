/*
 * Shows the signed-in user's favourite posts in a list, with swipe-to-refresh and a discover
 * button that opens the home screen. onCreateView binds the views and sets their texts for the
 * stored language. It then calls loadFavourites, which posts the stored usersId with the stored
 * authtoken header. The reply either fills a fresh FavouriteItem list and a new FavAdapter, or
 * shows the empty layout. The refresh gesture repeats the same load.
 */
package app.postad;

import app.locale.LocaleHelper;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.account.HomeFragment;
import app.ads.adapters.FavAdapter;
import app.core.ApiConstants;
import app.model.FavouriteItem;

import com.android.volley.Request;
import com.galdezo.selling.Helper.MyController;
import com.galdezo.selling.R;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import app.common.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavouritesFragment extends Fragment {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout emptyLayout;
    public TextView headerText, collectText, adsText;
    public Button discoverButton;
    public Context context;
    public Resources resources;
    /**
     * Rebuilt as a new list on each load; the adapter is given the list from that load.
     */
    public ArrayList<FavouriteItem> favourites;

    /**
     * Scratch fields overwritten for each parsed row; after a load they hold the last row's
     * values.
     */
    public String postId, title, description, price, image;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them. The list is
     * created here so the refresh handler can clear it before any load has run.
     */
    public FavouritesFragment() {
        // Required empty public constructor
        favourites = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        View rootView = inflater.inflate(R.layout.fragment_favourites, container, false);
        // Each id must exist in fragment_favourites, or the view is null and later calls on it
        // throw.
        discoverButton = rootView.findViewById(R.id.btnFavourite);
        recyclerView = rootView.findViewById(R.id.recyclerview_Favpost);
        emptyLayout = rootView.findViewById(R.id.lytFav);
        swipeRefresh = rootView.findViewById(R.id.s1);
        headerText = rootView.findViewById(R.id.tvFavToolbar);
        collectText = rootView.findViewById(R.id.tv_collectthing);
        adsText = rootView.findViewById(R.id.tv_AdsPost);

        // Stored codes "0", "1" and "2" pick English, Hindi and Marathi texts; any other value
        // leaves the layout's own texts in place.
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("0")) {
            // Texts are read from the Resources of the context LocaleHelper returns rather than
            // from the fragment's own.
            context = LocaleHelper.setLocale(getActivity(), "en");
            resources = context.getResources();
            headerText.setText(resources.getString(R.string.strHead));
            collectText.setText(resources.getString(R.string.strFavcollect));
            adsText.setText(resources.getString(R.string.strAdsPost));
            discoverButton.setText(resources.getString(R.string.strDiscover));
        }
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("1")) {
            context = LocaleHelper.setLocale(getActivity(), "hi");
            resources = context.getResources();
            headerText.setText(resources.getString(R.string.strHead));
            collectText.setText(resources.getString(R.string.strFavcollect));
            adsText.setText(resources.getString(R.string.strAdsPost));
            discoverButton.setText(resources.getString(R.string.strDiscover));
        }
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("2")) {
            context = LocaleHelper.setLocale(getActivity(), "mr");
            resources = context.getResources();
            headerText.setText(resources.getString(R.string.strHead));
            collectText.setText(resources.getString(R.string.strFavcollect));
            adsText.setText(resources.getString(R.string.strAdsPost));
            discoverButton.setText(resources.getString(R.string.strDiscover));
        }


        //recyclerview
        loadFavourites();
        // Clearing first empties the list the current adapter holds before the new load replaces
        // it.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                favourites.clear();
                loadFavourites();
            }
        });

        //discover click listener
        discoverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home fragment replaces this one in frame_container, and adding the
                // transaction to the back stack lets Back return to favourites.
                HomeFragment fragment = new HomeFragment();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(R.id.frame_container, fragment);
                ft.addToBackStack(null);
                ft.commit();
            }
        });
        return rootView;
    }


    public final void loadFavourites() {
        // The spinner is stopped at once, before the reply arrives, so it does not stay up while
        // waiting.
        swipeRefresh.setRefreshing(false);
        favourites = new ArrayList<>();
        // POST to the favourite-details endpoint; the anonymous request below supplies its own
        // header and body maps.
        StringRequest favouriteRequest =
                new StringRequest(Request.Method.POST, ApiConstants.FAVORITE_DETAILS,
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object response) {
                                String res = (String) response;
                                Log.e("Response77", res);
                                JSONObject object = null;
                                try {
                                    object = new JSONObject(res);
                                    String status = object.getString("status");
                                    // Status "1" is expected to carry rows under fevaritedetails;
                                    // any other status shows the empty layout and hides the list.
                                    if (status.equals("1")) {

                                        JSONArray jsonArray = object.getJSONArray("fevaritedetails");
                                        // An empty array leaves visibility as it was, so the list
                                        // and the empty layout keep their previous state.
                                        if (jsonArray.length() > 0) {
                                            emptyLayout.setVisibility(View.GONE);
                                            recyclerView.setVisibility(View.VISIBLE);
                                        }
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject object1 = jsonArray.getJSONObject(i);
                                            // Each row holds its fields inside a details object. A
                                            // row without it, or with a missing field, throws
                                            // JSONException, which ends the loop and skips
                                            // building the adapter, so the rows parsed so far are
                                            // not shown.
                                            JSONObject jsonObject1 = object1.getJSONObject("details");
                                            postId = jsonObject1.getString("postId");
                                            title = jsonObject1.getString("title");
                                            description = jsonObject1.getString("description");
                                            price = jsonObject1.getString("price");
                                            image = jsonObject1.getString("image");
                                            FavouriteItem item = new FavouriteItem(postId, title, description, price, image);
                                            favourites.add(item);
                                        }
                                        // The layout manager and adapter are created anew on every
                                        // load and attached only after all rows are parsed.
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                        recyclerView.setLayoutManager(layoutManager);
                                        // Fixed size tells RecyclerView that adapter changes do
                                        // not alter its own size, so it can skip a relayout.
                                        recyclerView.setHasFixedSize(true);
                                        RecyclerView.Adapter adapter = new FavAdapter(getActivity(), favourites);
                                        adapter.notifyDataSetChanged();
                                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                                        recyclerView.setAdapter(adapter);

                                    } else {
                                        emptyLayout.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                } catch (JSONException e) {
                                    e.getStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // getActivity() is null once the user has left this screen; nothing to
                        // show the error on then.
                        if (getActivity() == null) return;
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        // Read from PrefsHelper when Volley builds the request, so it uses the
                        // token stored at login.
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("authtoken", PrefsHelper.getString("authtoken", ""));
                        return params;
                    }

                    @Override
                    public Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        // The only body field: the stored usersId, also written at login.
                        params.put("usersId", PrefsHelper.getString("usersId", ""));
                        Log.e("aaaa", PrefsHelper.getString("usersId", ""));
                        return params;
                    }
                };
        // Queued on the MyController instance; the reply arrives later on the listener above.
        MyController.getInstance().addToRequestQueue(favouriteRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
