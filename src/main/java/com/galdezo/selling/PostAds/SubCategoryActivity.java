/*
 * Shows the subcategories of a chosen category as a list, or goes straight to posting an ad when
 * the server returns no list. onCreate sets the toolbar title from the "nm" extra, applies the
 * lang preference, prepares the offline panel and its retry button, and then calls
 * loadSubCategories. The retry button calls the same method again. loadSubCategories POSTs the
 * incoming CategoryId. On status "1" it builds UserRecord items, with the name taken from the
 * column matching the lang preference, and binds them through CategoryIconAdapter. On any other
 * status it opens PostAdsActivity and finishes. One progress dialog is created on the first online
 * load and reused on every later load.
 */
package com.galdezo.selling.PostAds;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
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
import app.ads.adapters.CategoryIconAdapter;
import app.core.ApiConstants;
import app.model.UserRecord;
import app.common.PrefsHelper;
import app.locale.LocaleHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubCategoryActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    /**
     * Each successful response appends its items to this list, and the same list object is handed
     * to the adapter.
     */
    public ArrayList<UserRecord> subCategories;
    public TextView toolbarTitle;
    /**
     * Scratch values for the item being parsed, so after the loop they hold the last item's
     * values. subCatName keeps its previous value, or null before the first item, when the lang
     * preference is not 0, 1 or 2.
     */
    public String subCatId, subCatName, categoryId;
    /**
     * Holds the localized context from LocaleHelper.setLocale, and stays null when the lang
     * preference is none of 0, 1 or 2.
     */
    public Context context;
    public LinearLayout noInternetLayout;
    public TextView errorMsgText;
    public Button retryButton;

    public ProgressDialog progressDialog;

    public SubCategoryActivity() {
        subCategories = new ArrayList<>();
        progressDialog = null;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);

        recyclerView = (RecyclerView)findViewById(R.id.rvSubCategory);
        toolbarTitle = (TextView)findViewById(R.id.idSubCatToolbar);
        // The title may hold HTML entities: Html.fromHtml turns "Cars &amp; Bikes" into "Cars &
        // Bikes". The decoded copy is only logged, while the Spanned result is what goes on the
        // toolbar.
        String msg_series = getIntent().getStringExtra("nm");
        String decodedString = Html.fromHtml(msg_series).toString();
        Log.e("", decodedString);
        toolbarTitle.setText(Html.fromHtml(msg_series));


        // The lang preference picks the locale: "0" for en, "1" for hi, "2" for mr. The three
        // checks are independent, and any other value sets no locale.
        if(PrefsHelper.getString("lang","").equalsIgnoreCase("0"))
        {
            context=LocaleHelper.setLocale(getApplicationContext(), "en");
            context.getResources();
        }

        if(PrefsHelper.getString("lang","").equalsIgnoreCase("1"))
        {
            context=LocaleHelper.setLocale(getApplicationContext(), "hi");
            context.getResources();
        }
        if(PrefsHelper.getString("lang","").equalsIgnoreCase("2"))
        {
            context=LocaleHelper.setLocale(getApplicationContext(), "mr");
            context.getResources();
        }

        noInternetLayout=(LinearLayout)findViewById(R.id.ll_common_no_internet_connection);
        errorMsgText=(TextView)findViewById(R.id.tv_internet_error_msg);
        // The offline panel starts hidden, and loadSubCategories shows it only when no network is
        // found.
        noInternetLayout.setVisibility(View.GONE);
        retryButton=(Button)findViewById(R.id.btn_try_again_common_no_internet_connection_layout);

        LocaleHelper.showInternetError(SubCategoryActivity.this,errorMsgText,retryButton);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays unclickable for 2000 ms, so repeated taps in that window cannot
                // start more loads. The no-argument Handler binds to the main thread's looper
                // here, so the re-enable runs on the UI thread.
                retryButton.setClickable(false);
                LocaleHelper.animateClick(SubCategoryActivity.this,retryButton);
                noInternetLayout.setVisibility(View.GONE);

                // Both panels are hidden before reloading, and loadSubCategories then makes either
                // the list or the offline panel visible again.
                recyclerView.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        retryButton.setClickable(true);
                    }
                },2000);

                loadSubCategories();
            }
        });
        loadSubCategories();

    }

    public final void loadSubCategories() {

        // When offline, the else branch shows the offline panel and hides the list without sending
        // anything.
        if(LocaleHelper.isNetworkAvailable(SubCategoryActivity.this))
        {
            noInternetLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                // Because the dialog is not cancelable, back cannot close it while the request is
                // pending. Each listener path below dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Loading...");
            }
            progressDialog.show();

            // Volley delivers onResponse and onErrorResponse on the main thread, so both may touch
            // views directly.
            StringRequest sr = new StringRequest(Request.Method.POST, ApiConstants.SUBCATEGORY_LIST, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e("Response", response);

                    try {
                        //converting response to json object
                        JSONObject obj = new JSONObject(response);

                        //if no error in response
                        if (obj.getString("status").equals("1")) {
                            // Only a status of exactly "1" is read as a list. A missing status key
                            // throws JSONException and lands in the catch below.
                            JSONArray array = obj.getJSONArray("subcategorylist");
                            //traversing through all the object
                            for (int i = 0; i < array.length(); i++) {
                                // Dismissing an already dismissed dialog again on later items is
                                // harmless.
                                progressDialog.dismiss();
                                //getting subcategory object from json array
                                JSONObject itemobj = array.getJSONObject(i);

                                // Each item must carry subcatId and categoryId. A missing key
                                // throws JSONException, which stops the loop and leaves the items
                                // parsed so far in subCategories without binding them to the view.
                                subCatId = itemobj.getString("subcatId");
                                categoryId = itemobj.getString("categoryId");
                                // The name column follows the lang preference: subcatName for "0",
                                // subcatHindi for "1", subcatMarathi for "2".
                                if (PrefsHelper.getString("lang", "").equalsIgnoreCase("0")){
                                    subCatName = itemobj.getString("subcatName");
                                }
                                if (PrefsHelper.getString("lang", "").equalsIgnoreCase("1")){
                                    subCatName = itemobj.getString("subcatHindi");
                                }
                                if (PrefsHelper.getString("lang", "").equalsIgnoreCase("2")){
                                    subCatName = itemobj.getString("subcatMarathi");
                                }

                                //adding the subcategory to the list

                                UserRecord singleItem = new UserRecord(subCatId, subCatName, categoryId);
                                subCategories.add(singleItem);
                            }
                            // also covers an empty list, where the loop never dismisses
                            progressDialog.dismiss();

                            // Vertical and not reversed, so items run top to bottom.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(SubCategoryActivity.this, LinearLayoutManager.VERTICAL, false);
                            recyclerView.setLayoutManager(layoutManager);
                            // Fixed size tells the RecyclerView that changes to the adapter
                            // content never resize the view itself, so it can skip a full
                            // relayout.
                            recyclerView.setHasFixedSize(true);
                            CategoryIconAdapter adapter = new CategoryIconAdapter(SubCategoryActivity.this, subCategories);
                            adapter.notifyDataSetChanged();
                            recyclerView.setAdapter(adapter);
                        }
                        else{
                            // Any status other than "1" skips the picker. PostAdsActivity opens
                            // with the incoming CategoryId and an empty SubCategoryId, and finish
                            // removes this screen so back does not return to it.
                            progressDialog.dismiss();
                            Intent intent = new Intent(getApplicationContext(), PostAdsActivity.class);
                            intent.putExtra("CategoryId", getIntent().getStringExtra("CategoryId"));
                            intent.putExtra("SubCategoryId", "");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }

                    } catch (JSONException e) {
                        e.getStackTrace();
                        // A malformed response only closes the dialog, and the list stays as it
                        // was.
                        progressDialog.dismiss();
                    }
                }
            },
                    new com.android.volley.Response.ErrorListener()

                    {
                        @Override
                        public void onErrorResponse(VolleyError error){

                            progressDialog.dismiss();
                            // Shows Volley's error message as a short toast and leaves the list
                            // unchanged.
                            Toast.makeText(SubCategoryActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
            ){
                //Parameters to be given to the api
                @Override
                public Map<String, String> getParams()
                {
                    // Volley sends this map as the form-encoded POST body, and its single entry is
                    // the CategoryId extra this activity was started with.
                    Map<String,String> params=new HashMap<String, String>();
                    params.put("categoryId", getIntent().getStringExtra("CategoryId"));
                    return params;
                }

            };

            // Queues on the shared request queue and returns at once, and the listeners above run
            // when the reply arrives.
            MyController.getInstance().addToRequestQueue(sr);
        }
        else{
            noInternetLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        }


    }
}
