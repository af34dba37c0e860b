/*
 * Butter Knife view binding for ThankyouActivity, which ButterKnife.bind finds by this class's
 * name. The constructor looks up twelve views by id and assigns each to the activity's annotated
 * field. unbind sets them back to null. progressLayout is not part of this binding.
 */
package com.telrenia.store.activities.checkout.thankyou;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class ThankyouActivity_ViewBinding implements Unbinder {
    private ThankyouActivity target;

    public ThankyouActivity_ViewBinding(ThankyouActivity target) {
        // Uses the window's decor view as the search root, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws, naming the field, if its id is absent or the view is of a different type
     * than the field expects.
     */
    public ThankyouActivity_ViewBinding(ThankyouActivity target, View source) {
        this.target = target;

        target.items_recyclerview = Utils.findRequiredViewAsType(source, R.id.items_recyclerview, "field 'items_recyclerview'", RecyclerView.class);
        target.txt_email = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txt_email'", TextView.class);
        target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", TextView.class);
        target.txt_order_created = Utils.findRequiredViewAsType(source, R.id.txt_order_created, "field 'txt_order_created'", TextView.class);
        target.txt_email_confr = Utils.findRequiredViewAsType(source, R.id.txt_email_confr, "field 'txt_email_confr'", TextView.class);
        target.txt_static2 = Utils.findRequiredViewAsType(source, R.id.txt_static2, "field 'txt_static2'", TextView.class);
        target.txt_static1 = Utils.findRequiredViewAsType(source, R.id.txt_static1, "field 'txt_static1'", TextView.class);
        target.txt_ordernum = Utils.findRequiredViewAsType(source, R.id.txt_ordernum, "field 'txt_ordernum'", TextView.class);
        target.txt_items_delivered = Utils.findRequiredViewAsType(source, R.id.txt_items_delivered, "field 'txt_items_delivered'", TextView.class);
        target.btn_trackorder = Utils.findRequiredViewAsType(source, R.id.btn_trackorder, "field 'btn_trackorder'", Button.class);
        target.btn_continue_shopping = Utils.findRequiredViewAsType(source, R.id.btn_continue_shopping, "field 'btn_continue_shopping'", Button.class);
        target.btn_myorders = Utils.findRequiredViewAsType(source, R.id.btn_myorders, "field 'btn_myorders'", Button.class);
    }

    @Override
    public void unbind() {
        ThankyouActivity target = this.target;
        // A second unbind throws, because target is cleared before the fields are reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.items_recyclerview = null;
        target.txt_email = null;
        target.order_number = null;
        target.txt_order_created = null;
        target.txt_email_confr = null;
        target.txt_static2 = null;
        target.txt_static1 = null;
        target.txt_ordernum = null;
        target.txt_items_delivered = null;
        target.btn_trackorder = null;
        target.btn_continue_shopping = null;
        target.btn_myorders = null;
    }
}
