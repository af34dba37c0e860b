/*
 * Fills and clears the view field of MainAdapter.EventBannerHolder for ButterKnife: the
 * constructor finds the event banner ImageView in the row view and stores it on the holder, and
 * unbind nulls that field and the stored target.
 */
package com.telrenia.store.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class MainAdapter$EventBannerHolder_ViewBinding implements Unbinder {
    private MainAdapter.EventBannerHolder target;

    @UiThread
    public MainAdapter$EventBannerHolder_ViewBinding(MainAdapter.EventBannerHolder target, View source) {
        this.target = target;

        target.eventBannerIV = Utils.findRequiredViewAsType(source, R.id.event_banner, "field 'eventBannerIV'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainAdapter.EventBannerHolder target = this.target;
        // Unbinding twice throws, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.eventBannerIV = null;
    }
}
