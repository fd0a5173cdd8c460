/*
 * Opens the ad-posting screen for a category row tapped in CategoryIconAdapter. It borrows that
 * adapter's context to build and start the intent, copying the two ids from the tapped record.
 */
package app.ads.adapters;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.galdezo.selling.PostAds.PostAdsActivity;

import app.model.UserRecord;

/**
 * Starts PostAdsActivity for the chosen category, passing categoryId as CategoryId and subCategoryId as
 * SubCategoryId.
 */
public class CategoryClickListener2 implements View.OnClickListener {

    public final CategoryIconAdapter adapter;
    public final UserRecord category;


    public CategoryClickListener2(CategoryIconAdapter adapter, UserRecord category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PostAdsActivity.class);
        intent.putExtra("CategoryId", category.categoryId);
        intent.putExtra("SubCategoryId", category.subCategoryId);
        Log.e("eeee>>>>>", category.categoryId + "www>>>" + category.subCategoryId);
        // NEW_TASK lets startActivity run even when the adapter's context is not an Activity;
        // Android refuses a plain start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
