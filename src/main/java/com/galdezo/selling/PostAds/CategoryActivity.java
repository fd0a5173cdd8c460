/*
 * Lists ad categories fetched from the server so the user can pick one. onCreate localises the
 * toolbar title, prepares the no-internet panel and its retry button, and calls loadCategories.
 * When offline, loadCategories shows that panel; otherwise it POSTs to the category endpoint
 * behind a modal progress dialog. A successful reply is parsed into UserRecord entries in the
 * categories field, and a fresh PetCategoryAdapter over that list is attached to the RecyclerView.
 * Retry reruns the same load.
 */
package com.galdezo.selling.PostAds;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.galdezo.selling.Helper.MyController;
import com.galdezo.selling.R;

import app.ads.adapters.PetCategoryAdapter;
import app.core.ApiConstants;
import app.locale.LocaleHelper;
import app.model.UserRecord;
import app.common.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryActivity extends AppCompatActivity {

    public TextView toolbarTitle;
    public Context context;
    public Resources resources;
    public String categoryId;
    public String categoryName;
    public RecyclerView categoryList;
    /**
     * Filled only by the response handler in loadCategories, which appends to it; the adapter is
     * given this same list object.
     */
    public ArrayList<UserRecord> categories = new ArrayList<>();
    /**
     * Created lazily on the first online load and reused by later loads, so one dialog serves
     * every request.
     */
    public ProgressDialog progressDialog = null;
    public LinearLayout noInternetLayout;
    public Button retryButton;
    public TextView internetErrorText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        toolbarTitle = (TextView) findViewById(R.id.idCatToolbar);
        categoryList = (RecyclerView) findViewById(R.id.rvCategory);


        // Same language codes as elsewhere: "0" English, "1" Hindi, "2" Marathi. Any other value
        // leaves the layout's title text.
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("0")) {
            context = LocaleHelper.setLocale(getApplicationContext(),"en");
            resources = context.getResources();
            toolbarTitle.setText(resources.getString(R.string.strCategory));
        }

        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("1")) {
            context = LocaleHelper.setLocale(getApplicationContext(), "hi");
            resources = context.getResources();
            toolbarTitle.setText(resources.getString(R.string.strCategory));
        }

        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("2")) {
            context = LocaleHelper.setLocale(getApplicationContext(), "mr");
            resources = context.getResources();
            toolbarTitle.setText(resources.getString(R.string.strCategory));
        }

        noInternetLayout = (LinearLayout) findViewById(R.id.ll_common_no_internet_connection);
        internetErrorText = (TextView) findViewById(R.id.tv_internet_error_msg);
        // Hidden at start; loadCategories shows it only when no network is found.
        noInternetLayout.setVisibility(View.GONE);
        retryButton = (Button) findViewById(R.id.btn_try_again_common_no_internet_connection_layout);
        LocaleHelper.showInternetError(this, internetErrorText, retryButton);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays unclickable for 2000 ms, so taps in that window cannot start
                // another load; the Handler then re-enables it on the main thread.
                retryButton.setClickable(false);
                LocaleHelper.animateClick(CategoryActivity.this, retryButton);
                noInternetLayout.setVisibility(View.GONE);
                // Both the panel and the list stay hidden until the reload's response or network
                // check shows one of them again.
                categoryList.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        retryButton.setClickable(true);
                    }
                }, 2000);
                loadCategories();
            }
        });
        loadCategories();
    }

    public final void loadCategories() {
        // Offline, no request is made: the list is hidden and the no-internet panel is shown,
        // leaving retry as the way back.
        if (LocaleHelper.isNetworkAvailable(this)) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
                // The dialog is not cancelable, so it stays up until one of the response paths
                // below dismisses it.
                progressDialog.setMessage("Loading...");
            }
            progressDialog.show();


            // POST to the category endpoint with an empty form body, since getParams returns an
            // empty map.
            StringRequest addCatRequest = new StringRequest(Request.Method.POST, ApiConstants.CATEGORY_LIST, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    Log.e("Response", response);

                    try {
                        // The list is shown and the offline panel hidden as soon as any reply
                        // arrives, before the status is checked.
                        noInternetLayout.setVisibility(View.GONE);
                        categoryList.setVisibility(View.VISIBLE);
                        JSONObject object = new JSONObject(response);
                        String status = object.getString("status");
                        // The status is compared as a string; org.json's getString turns a numeric
                        // 1 into "1" as well, so either form is accepted.
                        if (status.equals("1")) {
                            JSONArray jsonArray = object.getJSONArray("categorylist");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                progressDialog.dismiss();

                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Example: with lang "0", the element
                                // {"categoryId":"4","categoryName":"Dogs",...} yields
                                // UserRecord("4", "Dogs"). With "1" or "2" the name comes from
                                // categoryHindi or categoryMarathi instead. A missing key throws
                                // JSONException and lands in the catch below.
                                categoryId = jsonObject.getString("categoryId");
                                if (PrefsHelper.getString("lang", "").equalsIgnoreCase("0")) {
                                    categoryName = jsonObject.getString("categoryName");
                                }
                                if (PrefsHelper.getString("lang", "").equalsIgnoreCase("1")) {
                                    categoryName = jsonObject.getString("categoryHindi");
                                }
                                if (PrefsHelper.getString("lang", "").equalsIgnoreCase("2")) {
                                    categoryName = jsonObject.getString("categoryMarathi");
                                }
                                UserRecord addCategory = new UserRecord(categoryId, categoryName);
                                categories.add(addCategory);
                            }
                            // also covers an empty list, where the loop never dismisses
                            progressDialog.dismiss();
                            // A new layout manager and adapter are created on every successful
                            // load and replace whatever the RecyclerView held.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(CategoryActivity.this, LinearLayoutManager.VERTICAL, false);
                            categoryList.setLayoutManager(layoutManager);
                            categoryList.setHasFixedSize(true);
                            PetCategoryAdapter adapter = new PetCategoryAdapter(CategoryActivity.this, categories);
                            adapter.notifyDataSetChanged();
                            categoryList.setAdapter(adapter);
                        } else {
                            progressDialog.dismiss();
                            // Any status other than "1" shows the server's message field as a
                            // toast and leaves the adapter unchanged.
                            Toast.makeText(CategoryActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.getStackTrace();
                        progressDialog.dismiss();
                        // Malformed JSON or a missing key ends here, with a generic toast after
                        // the dialog is closed.
                        Toast.makeText(CategoryActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and server errors only close the dialog; no message is shown and the
                    // list keeps its state.
                    progressDialog.dismiss();
                }
            }) {
                @Override
                public Map<String, String> getParams() {
                    HashMap<String, String> map = new HashMap<>();

                    return map;
                }
            };
            MyController.getInstance().addToRequestQueue(addCatRequest);
        } else {
            categoryList.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

}
