/*
 * Binds ChatWebview's WebView, progress layout and toolbar to the views found by id, and clears
 * them again. The one-argument constructor searches the activity's decor view, and each lookup
 * throws when the id is missing or the view has another type. unbind clears the target first, so a
 * second call throws IllegalStateException, and then nulls all three fields.
 */
package com.telrenia.store.activities.orders.cancel_order;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class ChatWebview_ViewBinding implements Unbinder {
  private ChatWebview target;

  public ChatWebview_ViewBinding(ChatWebview target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatWebview_ViewBinding(ChatWebview target, View source) {
    this.target = target;

    target.chatWebView = Utils.findRequiredViewAsType(source, R.id.chat_web_view, "field 'chatWebView'", WebView.class);
    // The layout's progressLayout must be a LinearLayout here, whereas CancelOrderSuccessActivity
    // expects a RelativeLayout under the same id.
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ChatWebview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatWebView = null;
    target.progressLayout = null;
    target.toolbar = null;
  }
}
