/*
 * Turns raw touches on a RecyclerView into item tap and long-press callbacks. Each intercepted
 * event goes to a GestureDetector, and a recognised gesture is mapped to the child view under the
 * touch point and its adapter position. Taps are reported from onInterceptTouchEvent and consume
 * the gesture; long presses are reported from the detector's callback and leave the event
 * unconsumed.
 */
package app.core;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerClickListener class manages click events for a recyclerview
 */
public class RecyclerClickListener implements RecyclerView.OnItemTouchListener {
    public OnItemClickListener listener;
    public GestureDetector gestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View childview, int position);

        void onItemLongClick(View childview, int position);
    }

    public RecyclerClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The detector returns this value for the up event, so returning true is what lets
                // onInterceptTouchEvent recognise a completed tap.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Uses the recyclerView captured at construction, so this listener serves only
                // that one view.
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null && RecyclerClickListener.this.listener != null) {
                    RecyclerClickListener.this.listener.onItemLongClick(childView, recyclerView.getChildAdapterPosition(childView));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        // Short-circuit order matters: events over empty space, or with no listener set, never
        // reach the detector, so it only sees gestures that begin on a child.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(childView, rv.getChildAdapterPosition(childView));
            // Returning true intercepts the gesture, so the RecyclerView stops routing it to the
            // child.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
