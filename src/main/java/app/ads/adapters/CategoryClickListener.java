/*
 * Opens SubCategoryActivity for a tapped category. The UserRecord's categoryId goes in the
 * "CategoryId" extra and its title in the "nm" extra.
 */
package app.ads.adapters;

import android.content.Intent;
import android.view.View;

import com.galdezo.selling.PostAds.SubCategoryActivity;

import app.model.UserRecord;

public class CategoryClickListener implements View.OnClickListener {
    public final PetCategoryAdapter adapter;
    public final UserRecord item;

    public CategoryClickListener(PetCategoryAdapter petCategoryAdapter, UserRecord item) {
        adapter = petCategoryAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.context, SubCategoryActivity.class);
        i.putExtra("CategoryId", item.categoryId);
        i.putExtra("nm", item.title);
        // NEW_TASK lets the adapter's context start an activity even when that context is not an
        // Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(i);
    }
}
