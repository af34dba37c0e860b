/*
 * ButterKnife binding for ComplaintViewOne, located by ButterKnife.bind from the activity's class
 * name. The constructors find each of the eighteen bound views by id and assign it to the
 * activity's matching field, and unbind sets all of them back to null so the views are no longer
 * referenced.
 */
package com.telrenia.store.activities.complaints.complaint_view_one;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class ComplaintViewOne_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private ComplaintViewOne target;

  @UiThread
  public ComplaintViewOne_ViewBinding(ComplaintViewOne target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintViewOne_ViewBinding(ComplaintViewOne target, View source) {
    this.target = target;

    target.orderNumberTV = Utils.findRequiredViewAsType(source, R.id.orderNumberTextView, "field 'orderNumberTV'", TextView.class);
    target.nameETL = Utils.findRequiredViewAsType(source, R.id.nameTextInputLayout, "field 'nameETL'", TextInputLayout.class);
    target.nameET = Utils.findRequiredViewAsType(source, R.id.nameTextInput, "field 'nameET'", EditText.class);
    target.emailETL = Utils.findRequiredViewAsType(source, R.id.emailTextInputLayout, "field 'emailETL'", TextInputLayout.class);
    target.emailET = Utils.findRequiredViewAsType(source, R.id.emailTextInput, "field 'emailET'", EditText.class);
    target.phoneETL = Utils.findRequiredViewAsType(source, R.id.phoneTextInputLayout, "field 'phoneETL'", TextInputLayout.class);
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.phoneTextInput, "field 'phoneET'", EditText.class);
    target.addressETL = Utils.findRequiredViewAsType(source, R.id.addressTextInputLayout, "field 'addressETL'", TextInputLayout.class);
    target.addressET = Utils.findRequiredViewAsType(source, R.id.addressTextInput, "field 'addressET'", EditText.class);
    target.cityTextInputLayout = Utils.findRequiredViewAsType(source, R.id.cityTextInputLayout, "field 'cityTextInputLayout'", TextInputLayout.class);
    target.cityET = Utils.findRequiredViewAsType(source, R.id.cityTextInput, "field 'cityET'", EditText.class);
    target.areaTextInputLayout = Utils.findRequiredViewAsType(source, R.id.areaTextInputLayout, "field 'areaTextInputLayout'", TextInputLayout.class);
    target.areaET = Utils.findRequiredViewAsType(source, R.id.areaTextInput, "field 'areaET'", EditText.class);
    target.countryET = Utils.findRequiredViewAsType(source, R.id.countryTextInput, "field 'countryET'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.goNextBtn = Utils.findRequiredViewAsType(source, R.id.complain_step_one_btn, "field 'goNextBtn'", Button.class);
    target.middleProgressLayout = Utils.findRequiredViewAsType(source, R.id.middleProgressLayout, "field 'middleProgressLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ComplaintViewOne target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNumberTV = null;
    target.nameETL = null;
    target.nameET = null;
    target.emailETL = null;
    target.emailET = null;
    target.phoneETL = null;
    target.phoneET = null;
    target.addressETL = null;
    target.addressET = null;
    target.cityTextInputLayout = null;
    target.cityET = null;
    target.areaTextInputLayout = null;
    target.areaET = null;
    target.countryET = null;
    target.toolbar = null;
    target.progressLayout = null;
    target.goNextBtn = null;
    target.middleProgressLayout = null;
  }
}
