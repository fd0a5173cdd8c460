/*
 * Shows the category list for the search filter in the user's chosen language, then hands the
 * tapped category to SubCategoryActivityFilter. onCreate sets the title from a locale-specific
 * Resources object, queues a POST for the category list with listeners that receive this activity,
 * and shows a blocking progress dialog. The tap handler reads categories by position, so its
 * entries must be in the same order as the rows shown.
 */
package com.galdezo.selling.SearchFilter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.galdezo.selling.Helper.MyController;
import com.galdezo.selling.R;

import app.core.ApiConstants;
import app.core.RecyclerClickListener;
import app.filter.CategoryErrorListener;
import app.filter.CategoryRequest;
import app.filter.CategoryResponseListener;
import app.model.UserRecord;
import app.locale.LocaleHelper;
import app.common.PrefsHelper;

import java.util.ArrayList;

public class CategoryActivityFilter extends AppCompatActivity {
    /**
     * Set only when the stored "lang" preference is "0", "1" or "2". For any other value,
     * including the empty default, context and resources stay null and the title keeps the
     * layout's text.
     */
    public Context context;
    public Resources resources;
    public String categoryId, categoryName;

    public TextView titleView;
    public RecyclerView recyclerView;
    /**
     * Only read in this class, by the tap handler; the response listener is given this activity.
     */
    public ArrayList<UserRecord> categories = new ArrayList<>();

    public ProgressDialog progressDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        titleView = findViewById(R.id.idCatToolbar);
        recyclerView = findViewById(R.id.rvCategory);

        // The three checks map one stored code each to a locale: "0" gives "en", "1" gives "hi"
        // and "2" gives "mr". The codes differ, so at most one check matches.
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("0")) {
            context = LocaleHelper.setLocale(getApplicationContext(), "en");
            resources = context.getResources();
            titleView.setText(resources.getString(R.string.strCategory));
        }
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("1")) {
            context = LocaleHelper.setLocale(getApplicationContext(), "hi");
            resources = context.getResources();
            titleView.setText(resources.getString(R.string.strCategory));
        }
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("2")) {
            context = LocaleHelper.setLocale(getApplicationContext(), "mr");
            resources = context.getResources();
            titleView.setText(resources.getString(R.string.strCategory));
        }

        // Uses the app-wide queue from MyController rather than a queue of its own.
        CategoryRequest categoryRequest = new CategoryRequest(CategoryActivityFilter.this, Request.Method.POST, ApiConstants.CATEGORY_LIST, new CategoryResponseListener(CategoryActivityFilter.this), new CategoryErrorListener(CategoryActivityFilter.this));
        MyController.getInstance().addToRequestQueue(categoryRequest);
        // The null check keeps one dialog per activity instance. setCancelable(false) means back
        // press does not close it, so it stays up until it is dismissed.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(CategoryActivityFilter.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
        }
        progressDialog.show();

        //Recycler OnClick Perform
        recyclerView.addOnItemTouchListener(new RecyclerClickListener(getApplicationContext(), recyclerView,
                new RecyclerClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            // The extras keys "CategoryId" and "nm" must match what
                            // SubCategoryActivityFilter reads.
                            String categoryId = categories.get(position).categoryId;

                            Log.e("iddddddd>>>", categoryId);
                            Intent f = new Intent(getApplicationContext(), SubCategoryActivityFilter.class);
                            f.putExtra("CategoryId", categoryId);
                            f.putExtra("nm", categories.get(position).title);
                            startActivity(f);
                            // finish() removes this screen, so back from SubCategoryActivityFilter
                            // does not return to the category list. A position outside categories
                            // throws, is caught below, and the tap does nothing.
                            finish();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                })
        );
    }
}
