/*
 * Volley string request for subcategories whose only form parameter is the "CategoryId" extra of
 * the activity's launching intent, sent under the key "categoryId".
 */
package app.filter;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.galdezo.selling.SearchFilter.SubCategoryActivityFilter;

import java.util.HashMap;
import java.util.Map;

public class SubCategoryRequest extends StringRequest {

    public final SubCategoryActivityFilter activity;

    public SubCategoryRequest(SubCategoryActivityFilter activity, int method, String url,
                              Response.Listener listener,
                              Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /* Set PARAMS*/
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // The extra is read each time Volley builds the body, from whatever intent the activity
        // holds at that moment.
        params.put("categoryId", this.activity.getIntent().getStringExtra("CategoryId"));
        return params;
    }

}
