/*
 * Shows the sub-category list for the search filter in the chosen language and passes the tapped
 * sub-category to Home. onCreate sets the title, queues a POST for the sub-category list on the
 * shared MyController queue with listeners that receive this activity, and shows a blocking
 * progress dialog. A tap copies the entry's category id, sub-category id and title from
 * subCategories into HomeFragment's static fields and closes the screen.
 */
package com.galdezo.selling.SearchFilter;

import android.app.ProgressDialog;
import android.content.Context;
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

import app.account.HomeFragment;
import app.core.ApiConstants;
import app.core.RecyclerClickListener;
import app.filter.SubCategoryErrorListener;
import app.filter.SubCategoryRequest;
import app.filter.SubCategoryResponseListener;
import app.model.UserRecord;
import app.locale.LocaleHelper;
import app.common.PrefsHelper;

import java.util.ArrayList;

public class SubCategoryActivityFilter extends AppCompatActivity {
    public Context context;
    public Resources resources;
    public TextView titleView;
    public String categoryId, subCategoryId, subCategoryName;
    public RecyclerView recyclerView;
    /**
     * Read by position in the tap handler. This class never adds to it; the response listener is
     * given this activity.
     */
    public ArrayList<UserRecord> subCategories = new ArrayList<>();

    public ProgressDialog progressDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        recyclerView = findViewById(R.id.rvSubCategory);
        titleView = findViewById(R.id.idSubCatToolbar);

        // Same language mapping as the category screen: "0", "1" and "2" choose "en", "hi" and
        // "mr". Any other stored value leaves context and resources null and the title as laid
        // out.
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("0")) {
            context = LocaleHelper.setLocale(getApplicationContext(), "en");
            resources = context.getResources();
            titleView.setText(resources.getString(R.string.strPets));
        }
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("1")) {
            context = LocaleHelper.setLocale(getApplicationContext(), "hi");
            resources = context.getResources();
            titleView.setText(resources.getString(R.string.strPets));
        }
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("2")) {
            context = LocaleHelper.setLocale(getApplicationContext(), "mr");
            resources = context.getResources();
            titleView.setText(resources.getString(R.string.strPets));
        }

        SubCategoryRequest subCategoryRequest = new SubCategoryRequest(SubCategoryActivityFilter.this, Request.Method.POST, ApiConstants.SUBCATEGORY_LIST, new SubCategoryResponseListener(SubCategoryActivityFilter.this), new SubCategoryErrorListener(SubCategoryActivityFilter.this));
        MyController.getInstance().addToRequestQueue(subCategoryRequest);
        // One dialog per activity instance. It cannot be cancelled with back, so it stays up until
        // it is dismissed.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(SubCategoryActivityFilter.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
        }
        progressDialog.show();

        //Recycler OnClick Perform

        recyclerView.addOnItemTouchListener(new RecyclerClickListener(getApplicationContext(), recyclerView, new RecyclerClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                try {
                    // An out-of-range position throws on this first read, so none of the three
                    // fields changes and the screen stays open.
                    HomeFragment.category_id = subCategories.get(position).categoryId;
                    HomeFragment.subcategory_id = subCategories.get(position).subCategoryId;
                    HomeFragment.selectedCatagory = subCategories.get(position).title;
                    Log.e(">>>1", subCategories.get(position).title);

                    // When this screen was opened from CategoryActivityFilter, that screen has
                    // already finished, so closing here returns past both screens.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

    }
}
