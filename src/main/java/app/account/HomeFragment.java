/*
 * Shows a paginated two-column grid of posts fetched by form POST, filtered by the saved
 * coordinates, the static category ids, a price range and a sort type. onCreateView binds the
 * views, wires the listeners and makes the first loadPosts call. Each reply appends its page to
 * postArrayList, and onLoadMore asks for further pages while pageNumber is below totalPage. Typing
 * in the search box narrows the adapter's rows locally through filterPosts. The location dialog
 * and the budget dialog change the shared filter fields, then reload or relaunch the dashboard.
 */
package app.account;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.galdezo.selling.DashboardActivity;
import com.galdezo.selling.Helper.MyController;
import com.galdezo.selling.Profile.SelectLanguageActivity;
import com.galdezo.selling.R;
import com.galdezo.selling.SearchFilter.CategoryActivityFilter;
import com.galdezo.selling.SearchFilter.SearchFilterActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.ads.adapters.PostAdsAdapter;
import app.core.ApiConstants;
import app.core.AutocompleteAdapter;
import app.model.Post;

import app.locale.LocaleHelper;
import app.common.PrefsHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements AdapterView.OnItemClickListener
{
    /**
     * Scratch holder for the Post built on each pass of the response loop; it is overwritten on
     * every item.
     */
    public Post post;
    public Button button,btnContinue,btn_reset,btnApplay;
    public XRecyclerView rvPOstedList;
    public LinearLayout noDataLayout,ll_recyclerview;
    /**
     * Set to true by the high-to-low, low-to-high and category choices in the budget dialog; while
     * it is true, Apply no longer asks for a minimum price.
     */
    public Boolean sortSelected = false;
    /**
     * One-based page sent as "pnum". Refresh, retry, the filter icon and the location dialog put
     * it back to 1, and onLoadMore raises it.
     */
    public int pageNumber = 1;
    /**
     * Taken from "totalpage" of the last successful reply, it caps onLoadMore; it stays 1 until a
     * reply arrives.
     */
    public int totalPage = 1;
    /**
     * latitude and longitude hold the text of the last geocoded coordinates. city is written by
     * the location pickers, by the saved "add" preference and by every post in a reply.
     */
    public String latitude, longitude, city, state, country;
    public TextView recommandation;
    public View rootView;
    /**
     * Per-item scratch values filled from each JSON post before it is wrapped in a Post.
     */
    public String postId,imageUrl,description,price,localityName;
    /**
     * The complete, unfiltered result of every page loaded so far; filterPosts reads it but never
     * changes it. Refresh and retry replace it with a new list, and Apply and Reset clear it in
     * place.
     */
    public ArrayList<Post> postArrayList = new ArrayList<>();
    public ImageView ivdrop,ivclose,ivfilter,ivShareApp;
    public AutoCompleteTextView etsearch;
    public EditText etsearch1;
    public TextView tv1;
    public LinearLayout layclose,layClose1;
    /**
     * Holds the location or budget dialog built last; onCreateView creates one before the first
     * load so that onResume can call isShowing on it.
     */
    public Dialog dialog = null;
    public AutoCompleteTextView autocompl;
    public EditText edtmin,edtmax;
    /**
     * Set by onItemClick and logged; loadPosts does not send it.
     */
    public String selectedItem = "";
    public AutocompleteAdapter autoCompleteAdapter;
    /**
     * Bound to worker's looper, so runnables posted here fetch autocomplete suggestions off the UI
     * thread.
     */
    public Handler workerHandler;
    public HandlerThread worker;
    public ImageView menuButton;
    /**
     * minPrice and maxPrice are the last range passed to loadPosts, so load more, refresh and
     * retry repeat the same budget.
     */
    public String minPrice="";
    public String maxPrice="";
    /**
     * Sent as "type". The values set here are "Normal", "Budget", "Pricehightolow",
     * "Pricelowtohigh" and "Category".
     */
    public String sortType="Normal";
    public LinearLayout budget,sortLayout,catagory;
    public LinearLayout budgetview,sortview;
    public LinearLayout lowhigh,highlow;
    public Context localeContext;
    public Resources res;
    public TextView tvnoData;
    /**
     * The static category ids are sent as "categoryId" and "subcatId" on every load; in this class
     * only Reset empties them.
     */
    public static String category_id="";
    public static String subcategory_id="";
    /**
     * A non-empty value is shown as the category label in the budget dialog and makes onResume
     * offer the go-back or continue choice.
     */
    public static String selectedCatagory="";
    /**
     * Stays null until the first page-one reply builds it; filterPosts and the layclose handler
     * both change its posts.
     */
    public PostAdsAdapter postAdsAdapter;
    /**
     * Each tap on the search close control appends etsearch1 again, and the loop then sets the
     * Poppins font on every entry.
     */
    public ArrayList<EditText> editTexts = new ArrayList<>();
    public ShimmerFrameLayout shimmerFrameLayoutLatestProducts;
    public SwipeRefreshLayout swipeRefreshLayoutPostList;
    public Button tryAgainCommonNoInternetConnectionLayoutButton;
    public TextView tvErrorMsg;
    public LinearLayout ll_common_no_internet_connection;





    /**
     * The framework needs a public no-argument constructor to recreate the fragment after a
     * configuration change or process death.
     */
    public HomeFragment()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            String param1 = getArguments().getString("param1");
            String param2 = getArguments().getString("param2");
        }
    }
    /**
     * Each try block fails on its own, so a missing view in one stage skips the rest of that block
     * but not the later ones. The listeners set outside any try need etsearch, ivfilter,
     * ivShareApp, etsearch1, autocompl and rvPOstedList to exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_home2, container, false);
        try
        {
             menuButton = rootView.findViewById(R.id.ivmenu);
            rvPOstedList = rootView.findViewById(R.id.rvPostedList);
            LinearLayout lytlocation = rootView.findViewById(R.id.lytloc);
            ivdrop = rootView.findViewById(R.id.ivdrop);
            noDataLayout = rootView.findViewById(R.id.ll_no_data);
            ll_recyclerview = rootView.findViewById(R.id.ll_recyclerview);
            tvnoData = rootView.findViewById(R.id.tvnoData);
            recommandation = rootView.findViewById(R.id.tvRecommand);
            etsearch = rootView.findViewById(R.id.edtSearch);
            tv1 = rootView.findViewById(R.id.tv1);
            ivfilter = rootView.findViewById(R.id.ivFilter);
            ivShareApp = rootView.findViewById(R.id.iv_share_app);
            etsearch1 = rootView.findViewById(R.id.edtSearch1);
            ivclose = rootView.findViewById(R.id.ivClose);
            layclose= rootView.findViewById(R.id.layclose);
            autocompl = rootView.findViewById(R.id.autocomplete);
            layClose1= rootView.findViewById(R.id.layclose1);



            /////Shimmer effect setup////

            shimmerFrameLayoutLatestProducts = rootView.findViewById(R.id.shimmer_layout_home_post_list);

            // The shimmer placeholder stays up until loadPosts gets a reply or finds no network.
            shimmerFrameLayoutLatestProducts.startShimmerAnimation(); // simmer animation

            swipeRefreshLayoutPostList = rootView.findViewById(R.id.srl_home_post_list);

            /////SwipeRefreshLayout color setup/////

            swipeRefreshLayoutPostList.setColorSchemeColors(Color.WHITE);
            swipeRefreshLayoutPostList.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.colorPrimary));

            // Pull to refresh keeps the price range but resets the sort and the page. A new list
            // instance is used, and because pageNumber is 1 the reply builds a fresh adapter
            // around it.
            swipeRefreshLayoutPostList.setOnRefreshListener(() -> {

                shimmerFrameLayoutLatestProducts.setVisibility(View.VISIBLE);
                rvPOstedList.setVisibility(View.GONE);
                pageNumber = 1;
                sortType = "Normal";
                postArrayList = new ArrayList<>();
                loadPosts(minPrice, maxPrice, sortType);
            });
            LocaleHelper.setNoDataText(getContext(),tvnoData,R.string.strnodata);


            ll_common_no_internet_connection = rootView.findViewById(R.id.ll_common_no_internet_connection);
            tvErrorMsg = rootView.findViewById(R.id.tv_internet_error_msg);
            // Kept hidden at start; loadPosts shows it only when no network is available.
            ll_common_no_internet_connection.setVisibility(View.GONE);

            tryAgainCommonNoInternetConnectionLayoutButton = rootView.findViewById(R.id.btn_try_again_common_no_internet_connection_layout);

            /////Set Error message language wise  function/////

            LocaleHelper.showInternetError(getContext(),tvErrorMsg,tryAgainCommonNoInternetConnectionLayoutButton);

            // Retry repeats the refresh reset and reload, and hides the offline layout before the
            // request.
            tryAgainCommonNoInternetConnectionLayoutButton.setOnClickListener(v -> {

                tryAgainCommonNoInternetConnectionLayoutButton.setClickable(false);

                LocaleHelper.animateClick(getContext(),tryAgainCommonNoInternetConnectionLayoutButton);

                ll_common_no_internet_connection.setVisibility(View.GONE);

                shimmerFrameLayoutLatestProducts.setVisibility(View.VISIBLE);
                shimmerFrameLayoutLatestProducts.startShimmerAnimation();
                rvPOstedList.setVisibility(View.GONE);

                // This Handler is created on the UI thread and uses its looper. It re-enables the
                // button after 2000 ms, so taps within those two seconds are ignored.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        tryAgainCommonNoInternetConnectionLayoutButton.setClickable(true);

                    }
                },2000);

                pageNumber = 1;
                sortType = "Normal";
                postArrayList = new ArrayList<>();

                loadPosts(minPrice,maxPrice,sortType);
            });

            // Asks for fine location with request code 0 when it is not granted; the code that
            // follows does not wait for the answer.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
            }

            menuButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    // The popup handles only action_filter, which opens the language screen; any
                    // other item returns false so the system can handle it.
                    PopupMenu popup = new PopupMenu(getActivity(), v);
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.action_filter:
                                    Intent iota = new Intent(getActivity(), SelectLanguageActivity.class);
                                    iota.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(iota);
                                    return true;
                                default:
                                    return false;
                            }
                        }
                    });
                    popup.inflate(R.menu.menu);
                    popup.show();
                }
            });
         } catch (NullPointerException npe) {
            npe.printStackTrace();
        }

        try
        {
            // The "add" preference has the form "city,state,country", as the location dialog
            // writes it, and only the first part is shown. For example, "A, B, C" shows "A". An
            // empty preference splits to a single empty string, so the label is blank.
            String[] add = PrefsHelper.getString("add", "").split(",");
            Log.e("aaa", PrefsHelper.getString("add", ""));
            city = add[0].trim();
            tv1.setText(city);
        } catch (NullPointerException npe)
        {
            npe.printStackTrace();

        }
        try
        {
            // The arrow and the city label both open the location dialog.
            ivdrop.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    showLocationDialog();
                }
            });
            tv1.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {

                    showLocationDialog();
                }
            });

            // Switches the header back from the inline autocomplete box to the city label.
            layClose1.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    autocompl.setVisibility(View.GONE);
                    tv1.setVisibility(View.VISIBLE);
                    layClose1.setVisibility(View.GONE);
                }
            });
            // updateLabels must run before the budget dialog is opened, because that dialog's
            // backgrounds and toasts use the localeContext set here.
            updateLabels();

            dialog = new Dialog(getActivity(), R.style.DialogSlideAnim);
            // The first page loads with an empty price range and the "Normal" sort.
            loadPosts(minPrice,maxPrice,sortType);


        } catch (Exception e)
        {
            e.printStackTrace();
        }


        try {
            layclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    // Clearing the text runs afterTextChanged with length 0, which hides the close
                    // icon without filtering.
                    etsearch1.setText("");
                    // Handing the unfiltered list back to the adapter undoes any search filter;
                    // before the first load there is no adapter yet.
                    if (postAdsAdapter != null) {
                        postAdsAdapter.posts = postArrayList;
                        postAdsAdapter.notifyDataSetChanged();
                    }

                    Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "font/Poppins-Regular.ttf");
                    editTexts.add(etsearch1);
                    int i = 0;
                    while (i < editTexts.size())
                    {
                        editTexts.get(i).setTypeface(font);
                        i++;
                    }



                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }



        // A tap on the search field opens the separate search screen instead of typing here.
        etsearch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getActivity(), SearchFilterActivity.class);
                startActivity(intent);
            }
        });
        // The category label is cleared and the page reset before the dialog opens, so Apply loads
        // from page one.
        ivfilter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                selectedCatagory = "";
                pageNumber = 1;
                 showBudgetDialog();
            }
        });

        // Builds a share intent whose subject and body come from resources in the saved language.
        ivShareApp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String body ="";
                    String sub ="";
                    // The codes "0", "1" and "2" pick en, hi and mr. Any other code keeps the res
                    // left by updateLabels, and if res is still null the exception is caught and
                    // logged below.
                    if (PrefsHelper.getString("lang", "").equalsIgnoreCase("0")) {
                        localeContext = LocaleHelper.setLocale(getActivity(), "en");
                        res = localeContext.getResources();
                    }
                    if (PrefsHelper.getString("lang", "").equalsIgnoreCase("1")) {
                        localeContext = LocaleHelper.setLocale(getActivity(), "hi");
                        res = localeContext.getResources();
                    }
                    if (PrefsHelper.getString("lang", "").equalsIgnoreCase("2")) {
                        localeContext = LocaleHelper.setLocale(getActivity(), "mr");
                        res = localeContext.getResources();
                    }

                    sub = res.getString(R.string.share_app);
                    intent.putExtra(Intent.EXTRA_SUBJECT,sub);
                    body = res.getString(R.string.app_share_message)+ "\n\n";

                    // The body is followed by the app's store page address.
                    intent.putExtra(Intent.EXTRA_TEXT, body +"https://play.google.com/store/apps/details?id=com.galdezo.selling"+ "\n");

                    // The chooser lets the user pick the target app every time.
                    startActivity(Intent.createChooser(intent, "Share via"));
                } catch (Exception e) {
                    Log.d("HomeFragment", "onClick: "+e.getMessage());
                }
            }
        });


        // Filtering happens on every edit, against the posts already loaded, without a server
        // request.
        etsearch1.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try
                {
                    if (!editable.equals(""))
                    {
                        // Only the length check decides here: one or more characters filter the
                        // rows, and an empty box only hides the icon. The full list is restored
                        // through layclose.
                        if (editable.length() >= 1)
                        {
                            ivclose.setVisibility(View.VISIBLE);
                            // Before the first page builds an adapter, filterPosts throws
                            // NullPointerException, which the catch below absorbs.
                            filterPosts(HomeFragment.this, editable.toString());
                        } else
                        {
                            ivclose.setVisibility(View.GONE);
                        }
                    } else
                    {
                        ivclose.setVisibility(View.GONE);
                    }
                } catch (NullPointerException e)
                {
                    e.printStackTrace();
                }

            }
        });


        // The inline autocomplete gets its own adapter; showLocationDialog later points
        // autoCompleteAdapter at the dialog's adapter.
        autoCompleteAdapter = new AutocompleteAdapter(getActivity(), R.layout.autocomplete_list_item);
        autocompl.setAdapter(autoCompleteAdapter);
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }
        // Picking a suggestion only updates the fields here; unlike the dialog version, it saves
        // nothing and does not reload.
        autocompl.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // For "X, Y, Z", i is 1, so city is "X" (untrimmed), state is "Y" and country is
                // "Z".
                String str = (String) parent.getItemAtPosition(position);
                int i = str.indexOf(",");
                // The footer row names no place.
                if (i < 0) return;
                // "City, State, Country": the parts between and after the commas.
                city = str.substring(0, i);
                state = str.substring(i + 1, str.lastIndexOf(",")).trim();
                country = str.substring(str.lastIndexOf(",") + 1).trim();
                Geocoder geocoder = new Geocoder(getActivity());
                try {
                    // The first of up to five matches for "city,state" is used. An empty result or
                    // an IOException leaves latitude and longitude as they were.
                    List<Address> addressList = geocoder.getFromLocationName(HomeFragment.this.city.concat(",").concat(HomeFragment.this.state), 5);
                    if (addressList != null && !addressList.isEmpty())
                    {
                        Address address = addressList.get(0);
                        double dLatitude = address.getLatitude();
                        double dLongitude = address.getLongitude();
                        // Clamped coordinates are computed but not used.
                        double minLongitude = -180;
                        Math.max(minLongitude, Math.min(180, dLongitude));
                        double minLatitude = -90;
                        double latLong = Math.max(minLatitude, Math.min(90, dLatitude));
                        // Coordinates are kept as text because they go into the preferences and
                        // the request parameters as strings.
                        HomeFragment.this.latitude = String.valueOf(address.getLatitude());
                        HomeFragment.this.longitude = String.valueOf(address.getLongitude());
                        Log.e("lat>>>>", String.valueOf(address.getLatitude()));
                        Log.e("long>>>>", String.valueOf(address.getLongitude()));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            // Hides any keyboard left open by the previous screen; failures are ignored.
            if (getActivity().getCurrentFocus() != null) {
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
        // Autocomplete lookups are debounced on a background thread.
        if (this.workerHandler == null) {
            (this.worker = new HandlerThread("TAG", Process.THREAD_PRIORITY_BACKGROUND)).start();
            // The handler is bound to the worker thread's looper, so handleMessage and the posted
            // filter runnables run off the UI thread; handleMessage notifies the adapter on the UI
            // thread. It is created only once per fragment, and showLocationDialog reuses it when
            // it already exists.
            this.workerHandler = new Handler(this.worker.getLooper()) {
                @Override
                public void handleMessage(Message message) {
                    // Message 1 comes from the debounce runnable. The notify is posted to the UI
                    // thread, and an empty or null list invalidates the adapter so the dropdown
                    // closes.
                    if (message.what == 1) rootView.post(() -> {
                        if (autoCompleteAdapter.suggestions == null || autoCompleteAdapter.suggestions.size() <= 0) {
                            autoCompleteAdapter.notifyDataSetInvalidated();
                        } else {
                            autoCompleteAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
        }
        autocompl.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                final String str = charSequence.toString();
                // Dropping anything still pending means only the last edit within 500 ms triggers
                // a fetch. Typing "abc" quickly gives three posts, the first two are removed, and
                // one fetch for "abc" runs 500 ms after the last key.
                workerHandler.removeCallbacksAndMessages(null);
                workerHandler.postDelayed(new Runnable() {
                    public void run() {
                        // fetchSuggestions runs on the worker thread; the "footer" row is added
                        // only when there are results.
                        final ArrayList<String> found = autoCompleteAdapter.suggestionSource.fetchSuggestions(str);
                        if (found.size() > 0) {
                            found.add("footer");
                        }
                        // The adapter's list is swapped on the UI thread, before the notify below.
                        rootView.post(() -> autoCompleteAdapter.suggestions = found);
                        workerHandler.sendEmptyMessage(1);
                    }
                }, 500);
            }

            public void afterTextChanged(Editable editable) {
            }
        });


        // Pull to refresh belongs to the SwipeRefreshLayout, so the list's own refresh is turned
        // off and onRefresh only completes.
        rvPOstedList.setPullRefreshEnabled(false);
        rvPOstedList.setLoadingListener(new XRecyclerView.LoadingListener() {
                                            @Override
                                            public void onRefresh() {
                                                rvPOstedList.refreshComplete();
                                            }

                                            @Override
                                            public void onLoadMore()
                                            {
                                                // The next page is asked for while below the reply's
                                                // totalpage; the response appends it to the list.
                                                if (pageNumber < totalPage) {
                                                    pageNumber++;
                                                    loadPosts(minPrice, maxPrice, sortType);
                                                } else {
                                                    // With no pages left, this stops the load-more
                                                    // footer. For example, with totalPage 3 and
                                                    // pageNumber 3, no request is made.
                                                    rvPOstedList.loadMoreComplete();
                                                }
                                            }
                                        }
        );
        return rootView;
    }
    /**
     * A post matches when the query is a case-insensitive substring of its title, description,
     * city or locality. For example, "bike" matches a title "Used Bike". The matches go into a new
     * list given to the adapter, so postArrayList keeps every post for layclose to restore. Any of
     * the four getters returning null would throw.
     */
    public static void filterPosts(HomeFragment adsHome,String query)
    {

        ArrayList<Post> temp = new ArrayList<>();
        for (Post p : adsHome.postArrayList)
        {
            if (p.getTitle().toLowerCase().contains(query.toLowerCase()) || p.getDescription().toLowerCase().contains(query.toLowerCase()) ||p.getCityName().toLowerCase().contains(query.toLowerCase())||p.getLocalityName().toLowerCase().contains(query.toLowerCase()))
            {
                temp.add(p);
            }
        }
        adsHome.postAdsAdapter.posts = temp;
        adsHome.postAdsAdapter.notifyDataSetChanged();
    }
    /**
     * The dialog, its autocomplete and its adapter are rebuilt on every call. Because autocompl
     * and autoCompleteAdapter are fields, the shared worker's handler and runnables read the
     * dialog's adapter from then on.
     */
    public void showLocationDialog()
    {
        // Opening the picker drops any sort chosen earlier, so the reload after a pick uses the
        // "Normal" sort.
        sortType = "Normal";
        dialog = new Dialog(getActivity(), R.style.DialogSlideAnim);
        Window window = dialog.getWindow();
        // Bottom gravity with match-parent size makes the slide-animated dialog cover the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A window feature has to be requested before setContentView adds content, or the platform
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_location);
        autocompl = dialog.findViewById(R.id.autocomplete);
        // The close icon only dismisses the dialog; the location stays as it was.
        ImageView ivCloseDialog = dialog.findViewById(R.id.ivclose);
        autoCompleteAdapter = new AutocompleteAdapter(getActivity(), R.layout.autocomplete_list_item);
        autocompl.setAdapter(autoCompleteAdapter);
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }
        ivCloseDialog.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
        // Picking a place saves its coordinates and "add" text, clears the list and relaunches the
        // dashboard.
        autocompl.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                String str = (String) parent.getItemAtPosition(position);
                int i = str.indexOf(",");
                // The footer row names no place.
                if (i < 0) return;
                city = str.substring(0, i);
                state = str.substring(1, i);
                country = str.substring(2, i);
                // The entry needs at least three comma-separated parts; "X, Y, Z" gives city "X",
                // state "Y" and country "Z" after trimming.
                String[] tokens = str.split(",");
                String aa = tokens[0];
                String ss = tokens[1];
                String sss = tokens[2];
                Log.e("ss", aa);
                Log.e("sss", ss);
                city = aa.trim();
                state = ss.trim();
                country = sss.trim();
                Geocoder geocoder = new Geocoder(getActivity());
                try {
                    List<Address> addressList = geocoder.getFromLocationName(HomeFragment.this.city.concat(",").concat(HomeFragment.this.state), 5);
                    if (addressList != null && !addressList.isEmpty())
                    {
                        Address address = addressList.get(0);
                        double dLatitude = address.getLatitude();
                        double dLongitude = address.getLongitude();
                        // Clamped coordinates are computed but not used.
                        double minLongitude = -180;
                        Math.max(minLongitude, Math.min(180, dLongitude));
                        double minLatitude = -90;
                        double latit = Math.max(minLatitude, Math.min(90, dLatitude));
                        HomeFragment.this.latitude = String.valueOf(address.getLatitude());
                        HomeFragment.this.longitude = String.valueOf(address.getLongitude());
                        Log.e("lat77>>>>", String.valueOf(address.getLatitude()));
                        Log.e("long>>>>", String.valueOf(address.getLongitude()));
                        if (!HomeFragment.this.latitude.equalsIgnoreCase("")|| !HomeFragment.this.longitude.equalsIgnoreCase("")) {
                            dialog.dismiss();
                            // The saved coordinates become "userlat" and "userlong" on the next
                            // loadPosts request.
                            PrefsHelper.putString("latitude", HomeFragment.this.latitude);
                            PrefsHelper.putString("longitude", HomeFragment.this.longitude);
                            if (postArrayList.size() > 0) {
                                postArrayList.clear();
                            }
                            pageNumber = 1;
                            // Written in the same "city,state,country" form that onCreateView
                            // splits to label the header.
                            PrefsHelper.putString("add", HomeFragment.this.city + "," + HomeFragment.this.state + "," + HomeFragment.this.country);
                            try {
                                city = PrefsHelper.getString("add", "").split(",")[0].trim();
                                tv1.setText(city);
                            } catch (NullPointerException npe) {
                                npe.printStackTrace();

                            }
                            // Relaunching DashboardActivity rebuilds the home screen, which loads
                            // page one for the new location.
                            Intent iota = new Intent(getContext(), DashboardActivity.class);
                            iota.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            iota.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(iota);
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });


        if (this.workerHandler == null) {
            // The worker gets the same priority as in onCreateView.
            this.worker = new HandlerThread("TAG", Process.THREAD_PRIORITY_BACKGROUND);
            this.worker.start();
            this.workerHandler = new Handler(this.worker.getLooper()) {
                @Override
                public void handleMessage(Message message) {
                    if (message.what == 1) rootView.post(() -> {
                        if (autoCompleteAdapter.suggestions == null || autoCompleteAdapter.suggestions.size() <= 0) {
                            autoCompleteAdapter.notifyDataSetInvalidated();
                        } else {
                            autoCompleteAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
        }
        autocompl.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                final String str = charSequence.toString();
                HomeFragment.this.workerHandler.removeCallbacksAndMessages(null);
                HomeFragment.this.workerHandler.postDelayed(new Runnable() {
                    public void run() {
                        final ArrayList<String> found = autoCompleteAdapter.suggestionSource.fetchSuggestions(str);
                        // If fetchSuggestions returns null, the catch lets null through.
                        // handleMessage then treats it as empty and invalidates the adapter.
                        try {
                            if (found.size() > 0) {
                                found.add("footer");
                            }
                        } catch (NullPointerException npe) {
                            npe.toString();
                        }
                        // The adapter's list is swapped on the UI thread, before the notify below.
                        rootView.post(() -> autoCompleteAdapter.suggestions = found);
                        HomeFragment.this.workerHandler.sendEmptyMessage(1);
                    }
                }, 500);
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        // The dialog is shown first and then made cancelable, so back and outside taps close it.
        dialog.show();
        dialog.setCancelable(true);
        // The keyboard is forced open as soon as the location dialog is shown.
        try {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /**
     * Stores and logs the chosen item, then reloads with the current price range and sort.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id)
    {
        String selectedItem1 = (String) adapterView.getItemAtPosition(i);
        selectedItem = selectedItem1;
        Log.e("selectedIte.>>>>", selectedItem1);
        loadPosts(minPrice,maxPrice,sortType);

    }
    /**
     * Releases XRecyclerView's resources and drops the reference once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.rvPOstedList != null) {
            this.rvPOstedList.destroy();
            this.rvPOstedList = null;
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Pausing stops the refresh spinner and any running shimmer so neither keeps animating off
     * screen.
     */
    @Override
    public void onPause() {
        // Hide the SwipeRefreshLayout progress bar if it is showing activated

        swipeRefreshLayoutPostList.setRefreshing(false);

        // Stop Shimmer Animation if it is play mode

        if(shimmerFrameLayoutLatestProducts!=null){
            if(shimmerFrameLayoutLatestProducts.isAnimationStarted()){
                shimmerFrameLayoutLatestProducts.stopShimmerAnimation();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A non-empty selectedCatagory triggers the go-back/continue dialog each time the fragment
        // resumes. Go Back returns to the filter dialog, whose Apply loads the category; only
        // Apply or Continue clear it, else the dialog shows again on the next resume.
        if(!selectedCatagory.equalsIgnoreCase(""))
        {
            // Closes a location or budget dialog left open so it does not sit under the new
            // prompt.
            if (dialog.isShowing())
            {
                if (dialog != null)
                {
                    dialog.dismiss();
                }
            }
            // This local dialog shadows the field, so these buttons dismiss only the prompt and
            // leave the field alone.
            final Dialog dialog = new Dialog(getActivity());

            dialog.setContentView(R.layout.dialog_cancel);
            button = dialog.findViewById(R.id.btn_goback);
            btnContinue = dialog.findViewById(R.id.btn_continue);
            // Button labels follow the language codes "0", "1" and "2"; any other code keeps the
            // layout's texts.
            if (PrefsHelper.getString("lang", "").equalsIgnoreCase("0"))
            {
                localeContext = LocaleHelper.setLocale(getActivity(), "en");
                res = localeContext.getResources();
                button.setText(res.getString(R.string.strgoback));
                btnContinue.setText(res.getString(R.string.strContinue));
            }
            if (PrefsHelper.getString("lang", "").equalsIgnoreCase("1"))
            {
                localeContext = LocaleHelper.setLocale(getActivity(), "hi");
                res = localeContext.getResources();
                button.setText(res.getString(R.string.strgoback));
                btnContinue.setText(res.getString(R.string.strContinue));
            }
            if (PrefsHelper.getString("lang", "").equalsIgnoreCase("2")) {
                localeContext = LocaleHelper.setLocale(getActivity(), "mr");
                res = localeContext.getResources();
                button.setText(res.getString(R.string.strgoback));
                btnContinue.setText(res.getString(R.string.strContinue));
            }
            // Go Back opens the budget dialog again, where the category label is shown from
            // selectedCatagory.
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    dialog.dismiss();
                    showBudgetDialog();
                }
            });

            // Continue only clears the category label, with no reload, so no prompt appears on the
            // next resume.
            btnContinue.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view)
                {
                    dialog.dismiss();
                    selectedCatagory = "";
                }
            });


            dialog.show();
            dialog.setCancelable(true);

        }
    }
    /**
     * Posts one page of the list, filtered by price range and sort type, to the server. On status
     * "1" the page is appended to postArrayList and, for the first page, a new adapter is built;
     * any other status shows the no-data layout. With no network, only the offline layout is shown
     * and no request is made.
     */
    public final void loadPosts(final String min,final String max,final String order)
    {
        // Kept so that load more asks the next page with the same budget.
        minPrice = min; maxPrice = max;
        // Without a network, the offline layout is shown instead of a request being made.
        if (LocaleHelper.isNetworkAvailable(getContext())) {

            StringRequest postListRequest = new StringRequest(Request.Method.POST, ApiConstants.ALL_POST_LIST, new Response.Listener<String>() {
                @Override
                public void onResponse(String response)
                {
                    Log.e("Response", response);
                    try {
                        JSONObject object = new JSONObject(response);
                        // The status is compared as the string "1"; any other value, including a
                        // numeric 1 sent as a number, takes the no-data branch.
                        if (object.getString("status").equals("1"))
                        {
                            // totalpage has to be an integer string; it then limits onLoadMore.
                            totalPage = Integer.parseInt(object.getString("totalpage"));
                            JSONArray jsonArray = object.getJSONArray("postdetails");
                            // Each post has its own try, so a post missing a key is skipped and
                            // the rest are still added.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    rvPOstedList.setVisibility(View.VISIBLE);
                                    ll_recyclerview.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);
                                    JSONObject userDetails_1 = jsonArray.getJSONObject(i);
                                    postId =  userDetails_1.getString("postId");
                                    imageUrl = userDetails_1.getString("image");
                                    description = userDetails_1.getString("description");
                                    price = userDetails_1.getString("price");
                                    city = userDetails_1.getString("city");
                                    localityName = userDetails_1.getString("locality");
                                    String favouritestatus = userDetails_1.getString("fevstatus");
                                    String title = userDetails_1.getString("title");
                                    String catagoryName = userDetails_1.getString("categoryName");
                                    String subCatagoryName = userDetails_1.getString("subCatName");
                                    String languagetype = userDetails_1.getString("languagetype");
                                    post = new Post(postId,imageUrl,description,price,city, localityName,favouritestatus,title,catagoryName,subCatagoryName,languagetype);
                                    postArrayList.add(post);

                                } catch (Exception e) {

                                    e.printStackTrace();

                                }

                            }
                            Log.d("HomeFragment", "onResponse: -----------------------" + postArrayList.size());
                            // A later page appends to the existing adapter. Page one, or a later
                            // page with no adapter yet, goes through the branch below, which
                            // builds a new adapter.
                            if (pageNumber > 1 && postAdsAdapter != null) {
                                // A later page goes into the adapter shown, so the list stays where the user was.
                                postAdsAdapter.notifyDataSetChanged();
                                rvPOstedList.loadMoreComplete();
                            } else try {
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                // Two-column grid; setHasFixedSize tells the view that item
                                // changes don't change its own size.
                                rvPOstedList.setLayoutManager(new GridLayoutManager(getActivity(),2));
                                layoutManager.setItemPrefetchEnabled(false);
                                rvPOstedList.setHasFixedSize(true);
                                // The new adapter is given postArrayList, which holds every page
                                // loaded since the list was last reset.
                                postAdsAdapter = new PostAdsAdapter(getActivity(),postArrayList);
                                postAdsAdapter.notifyDataSetChanged();
                                rvPOstedList.setItemAnimator(new DefaultItemAnimator());
                                rvPOstedList.setAdapter(postAdsAdapter);
                                rvPOstedList.loadMoreComplete();

                            } catch (IllegalArgumentException e) {

                                e.printStackTrace();
                            }
                        } else
                        {
                            // Any status other than "1" hides the list and shows the no-data text.
                            rvPOstedList.setVisibility(View.GONE);
                            ll_recyclerview.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                            tvnoData.setVisibility(View.VISIBLE);

                        }
                    } catch (JSONException err) {
                        // A reply that isn't valid JSON is dropped; the shimmer and spinner below
                        // are still stopped.
                        err.getStackTrace();

                    }

                    // Stop the shimmer Effect of Shimmer Layout

                    shimmerFrameLayoutLatestProducts.setVisibility(View.GONE);

                    rvPOstedList.setVisibility(View.VISIBLE);

                    // Disable the progress bar of SwipeRefreshLayout if it is showing  activated

                    swipeRefreshLayoutPostList.setRefreshing(false);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // A server or timeout error shows the no-data layout rather than the offline
                    // one.
                    ll_common_no_internet_connection.setVisibility(View.GONE);

                    shimmerFrameLayoutLatestProducts.setVisibility(View.GONE);

                    rvPOstedList.setVisibility(View.GONE);

                    noDataLayout.setVisibility(View.VISIBLE);

                    swipeRefreshLayoutPostList.setRefreshing(false);
                }
            })

            {
                /**
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() {
                    // Volley sends getParams as the form-encoded body; this header matches that
                    // encoding.
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded");
                    return headers;
                }

                @Override
                public Map<String, String> getParams() {
                    // This is read when Volley builds the body, so pnum is the pageNumber at that
                    // moment. For example, a load-more request for page 2 with budget 100 to 500
                    // sends min "100", max "500", type "Budget" and pnum "2".
                    Map<String, String> params_post = new HashMap<>();

                    params_post.put("usersId", PrefsHelper.getString("usersId", ""));
                    params_post.put("userlat", PrefsHelper.getString("latitude", ""));
                    params_post.put("userlong",PrefsHelper.getString("longitude", ""));
                    params_post.put("categoryId",category_id);
                    params_post.put("subcatId",subcategory_id);
                    params_post.put("min",min);
                    params_post.put("max",max);
                    params_post.put("type",order);
                    params_post.put("pnum", String.valueOf(pageNumber));
                    Log.e("para_post", params_post.toString());

                    return params_post;
                }
            };
            // Adding request to request queue


            MyController.getInstance().addToRequestQueue(postListRequest);
            // Timeout of 2000 ms, one retry, and a backoff multiplier of 1.
            postListRequest.setRetryPolicy(new DefaultRetryPolicy(2000, 1, 1));
        }
        else
        {
            // The list and the no-data layout are hidden, so only the offline layout and its retry
            // button remain.
            ll_recyclerview.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);

            ll_common_no_internet_connection.setVisibility(View.VISIBLE);

            swipeRefreshLayoutPostList.setRefreshing(false);

        }
    }
    /**
     * Language codes "0" (or none saved), "1" and "2" map to en, hi and mr. Any other value
     * leaves the labels unchanged and localeContext and res unset.
     */
    public void updateLabels() {
         // Only this check falls back to "0", so a missing preference is handled as English.
         if (PrefsHelper.getString("lang", "0").equalsIgnoreCase("0")) {
            localeContext = LocaleHelper.setLocale(getActivity(), "en");
            res = localeContext.getResources();
            recommandation.setText(res.getString(R.string.strRecomandation));
             etsearch.setHint(res.getString(R.string.strSearch));


        }

        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("1")) {
            localeContext = LocaleHelper.setLocale(getActivity(), "hi");
            res = localeContext.getResources();
            recommandation.setText(res.getString(R.string.strRecomandation));
             etsearch.setHint(res.getString(R.string.strSearch));


        }
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("2")) {
            localeContext = LocaleHelper.setLocale(getActivity(), "mr");
            res = localeContext.getResources();
            recommandation.setText(res.getString(R.string.strRecomandation));
             etsearch.setHint(res.getString(R.string.strSearch));


        }
    }
    /**
     * A new dialog replaces the field each time, and all its tab and sort views are rebound to it.
     */
    public void showBudgetDialog()
    {
        dialog = new Dialog(getActivity(), R.style.DialogSlideAnim);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_budget);
        btnApplay = dialog.findViewById(R.id.btnApplay);
        btn_reset = dialog.findViewById(R.id.btnClear);
        edtmin = dialog.findViewById(R.id.edtMin);
        edtmax = dialog.findViewById(R.id.edtMax);
        TextView tv1 = dialog.findViewById(R.id.tvSel);
        TextView  tvs = dialog.findViewById(R.id.tvSelected);
        budget =  dialog.findViewById(R.id.lytBudget);
        sortLayout = dialog.findViewById(R.id.lytChangeSort);
        LinearLayout view = dialog.findViewById(R.id.lytChangeView);
        catagory = dialog.findViewById(R.id.lytSelectCat);
        budgetview = dialog.findViewById(R.id.lytBudgetview);
        sortview = dialog.findViewById(R.id.lytChangeSortview);
        lowhigh = dialog.findViewById(R.id.lytLowHigh);
        highlow = dialog.findViewById(R.id.lytHighLow);



        Log.e(">>>",selectedCatagory);
        // With no category chosen, the prompt text is shown. Otherwise the label shows the
        // category text, with any markup converted to plain text by Html.fromHtml and the
        // concatenation.
        if (selectedCatagory.equalsIgnoreCase("")) {
            tv1.setVisibility(View.VISIBLE);
            tvs.setVisibility(View.GONE);
        }
        else
        {
            tv1.setVisibility(View.GONE);
            tvs.setVisibility(View.VISIBLE);
            tvs.setText("Catagory : "+ Html.fromHtml(selectedCatagory));
        }
        // The two sort choices highlight each other in turn; their backgrounds come from
        // localeContext, which updateLabels sets.
        highlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = "Pricehightolow";
                sortSelected = true;
                highlow.setBackgroundDrawable(localeContext.getDrawable(R.drawable.rounded_rect_bg));
                lowhigh.setBackgroundDrawable(localeContext.getDrawable(R.drawable.rounded_rect_bg_white));
            }
        });
        lowhigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = "Pricelowtohigh";
                sortSelected = true;
                lowhigh.setBackgroundDrawable(localeContext.getDrawable(R.drawable.rounded_rect_bg));
                highlow.setBackgroundDrawable(localeContext.getDrawable(R.drawable.rounded_rect_bg_white));
            }
        });
        // The sort tab only switches panels and highlights; it does not change sortType.
        sortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortLayout.setBackgroundDrawable(localeContext.getDrawable(R.drawable.rounded_rect_bg_white1));
                budget.setBackgroundDrawable(localeContext.getDrawable(R.drawable.rounded_rect_bg_white2));
                catagory.setBackgroundDrawable(localeContext.getDrawable(R.drawable.rounded_rect_bg_white2));

                budgetview.setVisibility(View.GONE);
                sortview.setVisibility(View.VISIBLE);
            }
        });
        // The budget tab sets sortType but not sortSelected, so Apply still asks for a minimum
        // price.
        budget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = "Budget";
                budgetview.setVisibility(View.VISIBLE);
                sortview.setVisibility(View.GONE);
                budget.setBackgroundDrawable(localeContext.getDrawable(R.drawable.rounded_rect_bg_white1));
                catagory.setBackgroundDrawable(localeContext.getDrawable(R.drawable.rounded_rect_bg_white2));
                sortLayout.setBackgroundDrawable(localeContext.getDrawable(R.drawable.rounded_rect_bg_white2));
            }
        });

        // Choosing a category opens the category screen; coming back resumes this fragment, where
        // onResume checks selectedCatagory.
        catagory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = "Category";
                sortSelected = true;
                catagory.setBackgroundDrawable(localeContext.getDrawable(R.drawable.rounded_rect_bg_white1));
                budget.setBackgroundDrawable(localeContext.getDrawable(R.drawable.rounded_rect_bg_white2));
                sortLayout.setBackgroundDrawable(localeContext.getDrawable(R.drawable.rounded_rect_bg_white2));
                Intent in = new Intent(getActivity(), CategoryActivityFilter.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
            }
        });

        btnApplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pageNumber was already set to 1 when the filter icon opened this dialog. The list
                // is emptied only where a load follows, so the response fills it from scratch.
                selectedCatagory = "";
                // Without a sort choice, a minimum is required and the maximum may be empty. For
                // example, min "100" and max "" load with "Budget", min "100" and max "".
                if (!sortSelected) {
                    if (edtmin.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(localeContext,"Please enter minimum value",Toast.LENGTH_SHORT).show();
                        edtmin.requestFocus();
                    } else if (!edtmin.getText().toString().equalsIgnoreCase("")) {
                        dialog.dismiss();
                        postArrayList.clear();
                        if (postAdsAdapter != null) postAdsAdapter.notifyDataSetChanged();
                        sortType = "Budget";
                        loadPosts(edtmin.getText().toString(), edtmax.getText().toString(), sortType);
                    } else {
                        Toast.makeText(localeContext,"Please enter maximum value",Toast.LENGTH_SHORT).show();
                        edtmax.requestFocus();
                    }
                } else {
                    dialog.dismiss();
                    // With a sort choice and both fields empty, the chosen sort is used. For
                    // example, "Pricelowtohigh" loads with no range.
                    if (edtmin.getText().toString().equalsIgnoreCase("") && edtmax.getText().toString().equalsIgnoreCase("")) {
                        if (postArrayList.size() > 0) {
                            postArrayList.clear();
                            postAdsAdapter.notifyDataSetChanged();
                        }

                        loadPosts("", "", sortType);
                    } else {
                        if (postArrayList.size() > 0) {
                            postArrayList.clear();
                            postAdsAdapter.notifyDataSetChanged();
                        }
                        // Any price entered overrides the chosen sort with "Budget".
                        sortType = "Budget";
                        loadPosts(edtmin.getText().toString(), edtmax.getText().toString(), sortType);
                    }
                }
                selectedCatagory = "";
            }
        });
        // Reset clears every filter, including the static category ids, empties the list and loads
        // the first page again.
        btn_reset.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                selectedCatagory = "";
                category_id = "";
                subcategory_id = "";
                minPrice = "";
                maxPrice = "";
                sortType="Normal";
                dialog.dismiss();
                if (postArrayList.size() > 0) {
                    // The shown adapter holds this list: it is told, so the rows wait for the reload.
                    postArrayList.clear();
                    postAdsAdapter.notifyDataSetChanged();
                }
                // minPrice and maxPrice are now empty, so the reload asks for page one with no
                // filters.
                loadPosts(minPrice, maxPrice, sortType);
            }
        });
        // As with the location dialog, the dialog is shown and then made cancelable.
        dialog.show();
        dialog.setCancelable(true);
    }
}
