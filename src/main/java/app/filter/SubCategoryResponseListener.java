/*
 * Parses the subcategory JSON reply into UserRecord entries, appends them to the activity's
 * subCategories list and shows them through a new SubCategoryAdapter. A status other than "1"
 * writes the category from the launching intent into HomeFragment's static selection fields with
 * an empty subcategory, then closes the screen. A JSON parse failure only dismisses the progress
 * dialog.
 */
package app.filter;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.galdezo.selling.SearchFilter.SubCategoryActivityFilter;

import app.account.HomeFragment;
import app.model.UserRecord;
import app.common.PrefsHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubCategoryResponseListener implements Response.Listener {
    public final SubCategoryActivityFilter activity;

    public SubCategoryResponseListener(SubCategoryActivityFilter activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast relies on the request being a StringRequest, whose replies are Strings.
        String resp = (String) response;
        Log.e("Response", resp);
        try {
            JSONObject jsonObject = new JSONObject(resp);
            String status = jsonObject.getString("status");

            if (status.equals("1")) {
                JSONArray jsonArray = jsonObject.getJSONArray("subcategorylist");
                this.activity.progressDialog.dismiss();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json2 = jsonArray.getJSONObject(i);
                    // Each entry overwrites the activity's id fields before its record is built,
                    // so after the loop those fields hold the last entry's values.
                    this.activity.subCategoryId = json2.getString("subcatId");
                    this.activity.categoryId = json2.getString("categoryId");
                    // "lang" "0" reads subcatName, "1" reads subcatHindi and "2" reads
                    // subcatMarathi. For example, lang "0" with
                    // {"subcatId":"7","categoryId":"3","subcatName":"Goats"} adds
                    // UserRecord("7","Goats","3"). Any other value keeps the previous entry's
                    // name.
                    if (PrefsHelper.getString("lang", "").equalsIgnoreCase("0"))
                        this.activity.subCategoryName = json2.getString("subcatName");
                    else if (PrefsHelper.getString("lang", "").equalsIgnoreCase("1"))
                        this.activity.subCategoryName = json2.getString("subcatHindi");
                    else if (PrefsHelper.getString("lang", "").equalsIgnoreCase("2"))
                        this.activity.subCategoryName = json2.getString("subcatMarathi");

                    UserRecord cat = new UserRecord(this.activity.subCategoryId, this.activity.subCategoryName, this.activity.categoryId);
                    // Appended rather than replaced, so entries already in the list stay.
                    this.activity.subCategories.add(cat);

                }

                final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
                this.activity.recyclerView.setLayoutManager(mLayoutManager);
                this.activity.recyclerView.setHasFixedSize(true);
                RecyclerView.Adapter histories = new SubCategoryAdapter(this.activity, this.activity.subCategories);
                histories.notifyDataSetChanged();
                this.activity.recyclerView.setAdapter(histories);

            } else {
                this.activity.progressDialog.dismiss();
                // The category id and name come from the intent extras "CategoryId" and "nm". The
                // subcategory id is set to an empty string, not null, before finish closes this
                // activity.
                HomeFragment.category_id = activity.getIntent().getStringExtra("CategoryId");
                HomeFragment.subcategory_id = "";
                HomeFragment.selectedCatagory = activity.getIntent().getStringExtra("nm");
                this.activity.finish();
            }

        } catch (JSONException e) {
            e.getStackTrace();
            this.activity.progressDialog.dismiss();
        }
    }
}
