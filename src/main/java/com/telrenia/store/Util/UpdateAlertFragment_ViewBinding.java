/*
 * Looks up five views of an inflated layout by resource ID and stores them in the fields of an
 * UpdateAlertFragment, then clears those fields on unbind. The constructor binds once. unbind can
 * run only once afterwards, because it nulls its own target reference first and a second call
 * throws IllegalStateException.
 */
package com.telrenia.store.Util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class UpdateAlertFragment_ViewBinding implements Unbinder {
    private UpdateAlertFragment target;

    public UpdateAlertFragment_ViewBinding(UpdateAlertFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the ID is absent or the view has
        // another type, so a layout missing any of these IDs breaks construction.
        target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.update_btn_update, "field 'btnUpdate'", TextView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.update_btn_cancel, "field 'btnCancel'", TextView.class);
        target.txtDesc = Utils.findRequiredViewAsType(source, R.id.text_update_desc, "field 'txtDesc'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.text_update_title, "field 'txtTitle'", TextView.class);
        target.ivAlert = Utils.findRequiredViewAsType(source, R.id.image_alert, "field 'ivAlert'", ImageView.class);
    }

    @Override
    public void unbind() {
        UpdateAlertFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnUpdate = null;
        target.btnCancel = null;
        target.txtDesc = null;
        target.txtTitle = null;
        target.ivAlert = null;
    }
}
