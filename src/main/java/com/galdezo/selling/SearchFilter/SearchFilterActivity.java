/*
 * Lists every sub-category for search filtering and, on a tap, sets the Home filter to that
 * sub-category and closes. Each onResume calls loadSubCategories, which POSTs for the list, turns
 * the "subcategorylist" JSON array into FilterItem objects, and installs a new adapter over them.
 * The swipe-to-refresh and text-change listeners receive this activity. The tap handler reads the
 * adapter's items by position, so it sees whatever list the last completed load installed.
 */
package com.galdezo.selling.SearchFilter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.galdezo.selling.R;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import app.account.HomeFragment;
import app.core.RecyclerClickListener;
import app.filter.EmptyAdapter;
import app.filter.FilterItem;
import app.filter.SearchRefreshListener;
import app.filter.SearchTextWatcher;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFilterActivity extends AppCompatActivity {
    public static final int defaultFlag = 0;
    public EditText searchInput;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView resultsList;
    /**
     * Replaced by a new list, not cleared in place, at the start of each load and again when a
     * successful response is parsed.
     */
    public ArrayList<FilterItem> subCategories = new ArrayList<>();
    public RecyclerView.LayoutManager layoutManager;
    public EmptyAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_filter);
        Toolbar toolbar = findViewById(R.id.tool_search);
        ImageView searchButton = findViewById(R.id.iv_Search);
        searchInput = findViewById(R.id.edt_search);
        LinearLayout crossIcon = findViewById(R.id.layclose);
        refreshLayout = findViewById(R.id.refreshView);
        resultsList = findViewById(R.id.rv_searchpost);

        refreshLayout.setOnRefreshListener(new SearchRefreshListener(SearchFilterActivity.this));
        searchInput.addTextChangedListener(new SearchTextWatcher(SearchFilterActivity.this));
        // A tapped item filters Home by its sub-category, as SubCategoryActivityFilter does.
        resultsList.addOnItemTouchListener(new RecyclerClickListener(getApplicationContext(), resultsList, new RecyclerClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The choice is handed over through static fields of HomeFragment, which keep
                // their values after finish() closes this screen. All three values come from
                // adapter.items, not from subCategories.
                HomeFragment.category_id = adapter.items.get(position).categoryId;
                HomeFragment.subcategory_id = adapter.items.get(position).id;
                HomeFragment.selectedCatagory = adapter.items.get(position).name;
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

    }


    /**
     * Sends one POST per call. The list on screen changes only when the response arrives, on
     * either of the paths below.
     */
    public final void loadSubCategories() {
        subCategories = new ArrayList<>();
        subCategories.clear();

        String url = "http://api.example/OLXAnimalAPI/" + "allcategorylist";
        StringRequest request = new StringRequest(Request.Method.POST, url
                ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jObj;
                        Log.e("ResponseLive4", response);
                        try {
                            jObj = new JSONObject(response);
                            if (jObj.equals(null) && !jObj.equals("")) {
                                Toast.makeText(getApplicationContext(), "Not connected to Service!.", Toast.LENGTH_SHORT).show();
                            } else {
                                // The spinner is stopped before the status is read, so it ends for
                                // a "1" status and for any other status alike.
                                refreshLayout.setRefreshing(false);
                                // The status is compared as a string: "1" fills the list and any
                                // other value installs an empty one. A body with no "status" key
                                // throws JSONException, which the outer catch handles, leaving the
                                // list as it was.
                                if (jObj.getString("status").equals("1")) {
                                    try {
                                        // A missing "subcategorylist" key throws, and the inner
                                        // catch stops the spinner and leaves the current adapter
                                        // in place.
                                        JSONArray jsonArray = jObj.getJSONArray("subcategorylist");

                                        if (jsonArray != null) {
                                            Log.e("jsonsiz", jsonArray.length() + "");
                                            subCategories = new ArrayList<>();
                                            // For example, an array of three entries yields three
                                            // FilterItems in array order, and "3" is logged under
                                            // "listsize". Row i of the list then maps to array
                                            // entry i.
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                FilterItem item = new FilterItem();
                                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                // Each entry needs all four keys. One missing key
                                                // throws, is caught below, and leaves the
                                                // adapter unchanged for that load.
                                                item.id = jsonObject.getString("subcatId");
                                                item.name = jsonObject.getString("subcatName");


                                                item.categoryId = jsonObject.getString("categoryId");
                                                item.categoryName = jsonObject.getString("categoryName");
                                                subCategories.add(item);
                                            }

                                            Log.d("listsize", subCategories.size() + "");
                                            // A new layout manager and adapter are created on
                                            // every successful load rather than reused, over
                                            // the new subCategories.
                                            layoutManager = new LinearLayoutManager(SearchFilterActivity.this);
                                            resultsList.setLayoutManager(layoutManager);
                                            resultsList.setHasFixedSize(true);
                                            adapter = new EmptyAdapter(subCategories);
                                            resultsList.setAdapter(adapter);


                                        }

                                    } catch (Exception e) {
                                        refreshLayout.setRefreshing(false);
                                        e.printStackTrace();
                                    }
                                } else {
                                    // With any status other than "1", earlier results are removed
                                    // by installing an adapter over an empty list.
                                    subCategories = new ArrayList<>();
                                    subCategories.clear();
                                    layoutManager = new LinearLayoutManager(SearchFilterActivity.this);
                                    resultsList.setLayoutManager(layoutManager);
                                    resultsList.setHasFixedSize(true);
                                    adapter = new EmptyAdapter(subCategories);
                                    adapter.notifyDataSetChanged();
                                    resultsList.setAdapter(adapter);
                                }
                            }
                        } catch (JSONException e) {
                            // Reached for a malformed body or a missing status. The spinner stops,
                            // no message is shown, and the list stays as it was.
                            refreshLayout.setRefreshing(false);
                            String jsonError = e.toString();
                            Log.d("exce", jsonError);
                            e.getStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Any failed request stops the spinner and leaves the list as it was; the user is
                // not shown a message.
                refreshLayout.setRefreshing(false);
                NetworkResponse networkResponse = error.networkResponse;
                // The error body is decoded only for errors of type ServerError that carry a network
                // response. The charset is taken from the response headers, defaulting to "utf-8".
                if (error instanceof ServerError && networkResponse != null) {
                    String jsonError;
                    // Failures to decode the body or parse it as JSON are only printed.
                    try {
                        jsonError = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                        new JSONObject(jsonError);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();

                Log.e("para12", params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                return headers;
            }

        };

        // Each load creates a new RequestQueue with Volley.newRequestQueue, instead of using the
        // shared MyController queue that the category screens use.
        Volley.newRequestQueue(this).add(request);


    }

    @Override
    public void onResume() {
        super.onResume();
        loadSubCategories();
    }
}
