/*
 * Binds an RQRecyclerAdapter.RQViewHolder to its row: the constructor finds the query text, the
 * select image and the border view by id, casting the first two to their types, and unbind sets
 * all three back to null. A second unbind throws.
 */
package com.telrenia.store.activities.search.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class RQRecyclerAdapter$RQViewHolder_ViewBinding implements Unbinder {
  private RQRecyclerAdapter.RQViewHolder target;

  @UiThread
  public RQRecyclerAdapter$RQViewHolder_ViewBinding(RQRecyclerAdapter.RQViewHolder target,
      View source) {
    this.target = target;

    target.queryTV = Utils.findRequiredViewAsType(source, R.id.query_text_view, "field 'queryTV'", TextView.class);
    target.selectQueryIV = Utils.findRequiredViewAsType(source, R.id.select_query_image_view, "field 'selectQueryIV'", ImageView.class);
    // findRequiredView is used here because borderView is a plain View and needs no cast.
    target.borderView = Utils.findRequiredView(source, R.id.border_view, "field 'borderView'");
  }

  @Override
  public void unbind() {
    RQRecyclerAdapter.RQViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.queryTV = null;
    target.selectQueryIV = null;
    target.borderView = null;
  }
}
