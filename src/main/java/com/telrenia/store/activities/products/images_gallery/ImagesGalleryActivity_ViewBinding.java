/*
 * Binds the toolbar, view pager and tab layout fields of ImagesGalleryActivity by resource id, and
 * nulls them on unbind, which may run only once.
 */
package com.telrenia.store.activities.products.images_gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.firebase.ui.database.R;

public class ImagesGalleryActivity_ViewBinding implements Unbinder {
  private ImagesGalleryActivity target;

  @UiThread
  public ImagesGalleryActivity_ViewBinding(ImagesGalleryActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagesGalleryActivity_ViewBinding(ImagesGalleryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Throws, naming galleryVP, if the id is missing or the view is not a ViewPager.
    target.galleryVP = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.gallery_view_pager, "field 'galleryVP'", ViewPager.class);
    target.galleryTL = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.gallery_tab_layout, "field 'galleryTL'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesGalleryActivity target = this.target;
    // A null target means an earlier unbind has already cleared these fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.galleryVP = null;
    target.galleryTL = null;
  }
}
