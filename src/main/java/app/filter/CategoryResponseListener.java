/*
 * Parses the category-list JSON reply, appends one UserRecord per entry to the activity's
 * categories list, and shows that list in its RecyclerView through a new CategoryAdapter. The
 * stored "lang" preference chooses which key supplies the display name. A status other than "1"
 * shows the server's "message" as a toast instead, and a JSON parse failure only dismisses the
 * progress dialog.
 */
package app.filter;

import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.galdezo.selling.SearchFilter.CategoryActivityFilter;

import app.model.UserRecord;
import app.common.PrefsHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryResponseListener implements Response.Listener {
    public final CategoryActivityFilter activity;

    public CategoryResponseListener(CategoryActivityFilter activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast relies on the request being a StringRequest, whose replies are Strings.
        String resp = (String) response;
        Log.e("Response", resp);
        try {
            JSONObject jsonObject = new JSONObject(resp);
            // A missing "status" key throws JSONException, which the catch below handles.
            String status = jsonObject.getString("status");

            if (status.equals("1")) {
                JSONArray jsonArray = jsonObject.getJSONArray("categorylist");
                activity.progressDialog.dismiss();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json2 = jsonArray.getJSONObject(i);
                    activity.categoryId = json2.getString("categoryId");
                    // "lang" "0" reads categoryName, "1" reads categoryHindi and "2" reads
                    // categoryMarathi. For example, lang "1" with
                    // {"categoryId":"5","categoryHindi":"x"} adds UserRecord("5","x"). Any other
                    // value keeps the name from the previous entry.
                    if (PrefsHelper.getString("lang", "").equalsIgnoreCase("0"))
                        activity.categoryName = json2.getString("categoryName");
                    else if (PrefsHelper.getString("lang", "").equalsIgnoreCase("1"))
                        activity.categoryName = json2.getString("categoryHindi");
                    else if (PrefsHelper.getString("lang", "").equalsIgnoreCase("2"))
                        activity.categoryName = json2.getString("categoryMarathi");

                    UserRecord cat = new UserRecord(activity.categoryId, activity.categoryName);

                    // Appended rather than replaced, so entries already in the list stay.
                    activity.categories.add(cat);
                }

                final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                activity.recyclerView.setLayoutManager(mLayoutManager);
                activity.recyclerView.setHasFixedSize(true);
                // A new adapter is built for each response and wraps the activity's list by
                // reference.
                RecyclerView.Adapter histories = new CategoryAdapter(activity, activity.categories);
                histories.notifyDataSetChanged();
                activity.recyclerView.setAdapter(histories);

            } else {
                activity.progressDialog.dismiss();
                Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.getStackTrace();
            activity.progressDialog.dismiss();
        }
    }
}
