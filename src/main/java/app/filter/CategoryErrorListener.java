/*
 * Volley error callback for the category load: it dismisses the screen's progress dialog, which
 * must already exist, and shows a short "Error" toast on that screen.
 */
package app.filter;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galdezo.selling.SearchFilter.CategoryActivityFilter;

public class CategoryErrorListener implements Response.ErrorListener {
    public final CategoryActivityFilter activity;

    public CategoryErrorListener(CategoryActivityFilter activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }
}
