/*
 * Volley error callback for the subcategory load: it dismisses the screen's progress dialog and
 * shows a short "Error" toast, leaving the screen open and its list unchanged.
 */
package app.filter;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galdezo.selling.SearchFilter.SubCategoryActivityFilter;

public class SubCategoryErrorListener implements Response.ErrorListener {
    public final SubCategoryActivityFilter activity;

    public SubCategoryErrorListener(SubCategoryActivityFilter activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }
}
