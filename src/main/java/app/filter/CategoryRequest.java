/*
 * Volley string request for the category list that sends no form parameters, because getParams
 * returns a new empty map on each call. The activity argument is accepted but not stored, and
 * replies go to the listeners passed in.
 */
package app.filter;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.galdezo.selling.SearchFilter.CategoryActivityFilter;

import java.util.HashMap;
import java.util.Map;

public class CategoryRequest extends StringRequest {

    public CategoryRequest(CategoryActivityFilter activity,
                           int method, String url,
                           Response.Listener listener,
                           Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    /* Set PARAMS*/
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        return params;
    }

}
