package app.ui.posts;

import com.galdezo.selling.DashboardActivity;

import d.a.b.q;
import d.a.b.v;

/**
 * Ignores request errors, so the stored "count" keeps its previous value.
 */
public class DashboardErrorListener implements q.a_2 {
    public DashboardErrorListener(DashboardActivity activity) {
    }

    @Override
    public void onErrorResponse(v error) {

    }

}
