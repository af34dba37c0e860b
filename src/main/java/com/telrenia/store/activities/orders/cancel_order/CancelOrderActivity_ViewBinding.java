/*
 * Connects CancelOrderActivity's view fields to the views in its layout and clears them again on
 * unbind. The one-argument constructor looks views up under the activity window's decor view, and
 * the two-argument form takes any root view. Each lookup requires the view to exist with the given
 * type, and the quoted field name is used in the error message when it does not. unbind may run
 * only once.
 */
package com.telrenia.store.activities.orders.cancel_order;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.firebase.ui.database.R;

public class CancelOrderActivity_ViewBinding implements Unbinder {
    private CancelOrderActivity target;

    public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CancelOrderActivity_ViewBinding(CancelOrderActivity target, View source) {
        this.target = target;

        // The toolbar id comes from com.firebase.ui.database.R, imported above, while every other
        // id comes from the app's own R.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.closeIV = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.image_close, "field 'closeIV'", ImageView.class);
        target.parentRL = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.parent_relative_layout, "field 'parentRL'", RelativeLayout.class);
        target.selectReasonRL = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.select_reason_layout, "field 'selectReasonRL'", RelativeLayout.class);
        target.cancelBtn = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.cancel_button, "field 'cancelBtn'", Button.class);
        target.submitButton = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.submit_button, "field 'submitButton'", Button.class);
        target.reasonTypeTV = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.reason_type_text_view, "field 'reasonTypeTV'", TextView.class);
        target.cancellationConfirmationTV = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.cancellation_confirmation_tv, "field 'cancellationConfirmationTV'", TextView.class);
        target.cancellationMessageTV = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.cancellation_msg_tv, "field 'cancellationMessageTV'", TextView.class);
        target.cancellationReasonTV = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.cancellation_reason_tv, "field 'cancellationReasonTV'", TextView.class);
        target.charCount = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.char_count_tv, "field 'charCount'", TextView.class);
        target.addReasonEditText = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.add_reason_edit_text, "field 'addReasonEditText'", EditText.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CancelOrderActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target reference is cleared first, so the binding stops holding the activity. The
        // activity's own view fields are nulled after that.
        this.target = null;

        target.toolbar = null;
        target.closeIV = null;
        target.parentRL = null;
        target.selectReasonRL = null;
        target.cancelBtn = null;
        target.submitButton = null;
        target.reasonTypeTV = null;
        target.cancellationConfirmationTV = null;
        target.cancellationMessageTV = null;
        target.cancellationReasonTV = null;
        target.charCount = null;
        target.addReasonEditText = null;
        target.progressLayout = null;
    }
}
