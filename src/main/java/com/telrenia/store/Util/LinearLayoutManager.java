package com.telrenia.store.Util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

/**
 * LinearLayoutManager for lists whose data can change under the RecyclerView before the adapter
 * is notified (nested lists in checkout, cart and order screens). RecyclerView then throws
 * IndexOutOfBoundsException ("Inconsistency detected") from layout; this manager logs it and
 * skips that layout pass, and the next notify lays the list out again. Predictive item animations
 * are turned off, since they replay positions that may no longer exist.
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    private static final String TAG = "LinearLayoutManager";

    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "Layout skipped, adapter changed without notify", e);
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    /**
     * Kotlin callers read and set stackFromEnd as the property isStackFromEnd.
     */
    public boolean isStackFromEnd() {
        return getStackFromEnd();
    }
}
