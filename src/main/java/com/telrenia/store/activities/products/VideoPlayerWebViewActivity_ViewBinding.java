/*
 * Fills the web view and progress layout fields of VideoPlayerWebViewActivity from its view tree
 * by id, and nulls them on unbind.
 */
package com.telrenia.store.activities.products;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class VideoPlayerWebViewActivity_ViewBinding implements Unbinder {
  private VideoPlayerWebViewActivity target;

  @UiThread
  public VideoPlayerWebViewActivity_ViewBinding(VideoPlayerWebViewActivity target) {
    // Searches from the window's decor view, which holds the layout only after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerWebViewActivity_ViewBinding(VideoPlayerWebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // Throws, naming progress_layout, if the layout lacks this id or the view is not a
    // RelativeLayout.
    target.progress_layout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progress_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerWebViewActivity target = this.target;
    // Only the first unbind gets past this check; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progress_layout = null;
  }
}
