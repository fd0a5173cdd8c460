package app.common;

import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView$b;

/**
 * State Listener to AppBarLayout.
 *
 */
public abstract class AppBarStateListener implements AppBarLayout.c_2 {

    public AppBarState state = AppBarState.IDLE;

    @Override
    public final void a(AppBarLayout appBarLayout, int i) {
        AppBarState newState;
        // Offset 0 is fully expanded, and a magnitude reaching the total scroll range is
        // collapsed. With range 200: -200 gives COLLAPSED, -50 gives IDLE.
        if (i == 0) {
            newState = AppBarState.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            newState = AppBarState.COLLAPSED;
        } else {
            newState = AppBarState.IDLE;
        }
        // Only a change is forwarded, so repeated offsets in one state write once.
        if (state != newState) {
            // The only subclass stores the changed state on its enclosing RecyclerView
            XRecyclerView$b listener = (XRecyclerView$b) this;
            listener.this$0.V0 = newState;
        }
        state = newState;
    }

    public enum AppBarState {
        EXPANDED, COLLAPSED, IDLE;
    }
}
