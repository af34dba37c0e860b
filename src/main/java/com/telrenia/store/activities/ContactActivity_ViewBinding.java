/*
 * Connects ContactActivity's view fields to the inflated layout. The constructor finds each of the
 * twenty-five views by id under a source view and assigns it to the matching package-private
 * field. unbind later sets every field back to null and drops the activity reference, so a second
 * unbind throws.
 */
package com.telrenia.store.activities;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class ContactActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value means the bindings have been cleared.
   */
  private ContactActivity target;

  /**
   * Uses the whole window tree as the search root, so the content view must already be set when
   * this runs.
   */
  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has another type. The quoted field name
   * appears in that error message.
   */
  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    this.target = target;

    target.cvChat = Utils.findRequiredViewAsType(source, R.id.cv_chat, "field 'cvChat'", CardView.class);
    target.cvWhatsapp = Utils.findRequiredViewAsType(source, R.id.cv_whatsapp, "field 'cvWhatsapp'", CardView.class);
    target.cvSupport = Utils.findRequiredViewAsType(source, R.id.cv_support, "field 'cvSupport'", CardView.class);
    target.cvHelp = Utils.findRequiredViewAsType(source, R.id.cv_help, "field 'cvHelp'", CardView.class);
    target.ivFacebook = Utils.findRequiredViewAsType(source, R.id.iv_facebook, "field 'ivFacebook'", ImageView.class);
    target.ivLinkedin = Utils.findRequiredViewAsType(source, R.id.iv_linkedin, "field 'ivLinkedin'", ImageView.class);
    target.ivTwitter = Utils.findRequiredViewAsType(source, R.id.iv_twitter, "field 'ivTwitter'", ImageView.class);
    target.ivYoutube = Utils.findRequiredViewAsType(source, R.id.iv_youtube, "field 'ivYoutube'", ImageView.class);
    target.ivPinterest = Utils.findRequiredViewAsType(source, R.id.iv_pinterest, "field 'ivPinterest'", ImageView.class);
    target.ivInstagram = Utils.findRequiredViewAsType(source, R.id.iv_instagram, "field 'ivInstagram'", ImageView.class);
    // The back icon uses the id iv_back_button, which does not follow the field name the way the
    // other ids do.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_button, "field 'ivBack'", ImageView.class);
    target.btnFeedback = Utils.findRequiredViewAsType(source, R.id.btn_feedback, "field 'btnFeedback'", Button.class);
    target.tvContactUs = Utils.findRequiredViewAsType(source, R.id.tv_contact_us, "field 'tvContactUs'", TextView.class);
    target.tvCustomerSupport = Utils.findRequiredViewAsType(source, R.id.tv_customer_support, "field 'tvCustomerSupport'", TextView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    target.tvFollowUs = Utils.findRequiredViewAsType(source, R.id.tv_follow_us, "field 'tvFollowUs'", TextView.class);
    target.tvSubChat = Utils.findRequiredViewAsType(source, R.id.tv_sub_chat, "field 'tvSubChat'", TextView.class);
    target.tvMainChat = Utils.findRequiredViewAsType(source, R.id.tv_main_chat, "field 'tvMainChat'", TextView.class);
    target.tvSubSupport = Utils.findRequiredViewAsType(source, R.id.tv_sub_support, "field 'tvSubSupport'", TextView.class);
    target.tvMainSupport = Utils.findRequiredViewAsType(source, R.id.tv_main_support, "field 'tvMainSupport'", TextView.class);
    target.tvSubHelp = Utils.findRequiredViewAsType(source, R.id.tv_sub_help, "field 'tvSubHelp'", TextView.class);
    target.tvMainHelp = Utils.findRequiredViewAsType(source, R.id.tv_main_help, "field 'tvMainHelp'", TextView.class);
    target.tvSubWhatsapp = Utils.findRequiredViewAsType(source, R.id.tv_sub_whatsapp, "field 'tvSubWhatsapp'", TextView.class);
    target.tvMainWhatsapp = Utils.findRequiredViewAsType(source, R.id.tv_main_whatsapp, "field 'tvMainWhatsapp'", TextView.class);
    target.tvSubFeedback = Utils.findRequiredViewAsType(source, R.id.tv_sub_feedback, "field 'tvSubFeedback'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later unbind hits the check above.
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.cvChat = null;
    target.cvWhatsapp = null;
    target.cvSupport = null;
    target.cvHelp = null;
    target.ivFacebook = null;
    target.ivLinkedin = null;
    target.ivTwitter = null;
    target.ivYoutube = null;
    target.ivPinterest = null;
    target.ivInstagram = null;
    target.ivBack = null;
    target.btnFeedback = null;
    target.tvContactUs = null;
    target.tvCustomerSupport = null;
    target.tvFeedback = null;
    target.tvFollowUs = null;
    target.tvSubChat = null;
    target.tvMainChat = null;
    target.tvSubSupport = null;
    target.tvMainSupport = null;
    target.tvSubHelp = null;
    target.tvMainHelp = null;
    target.tvSubWhatsapp = null;
    target.tvMainWhatsapp = null;
    target.tvSubFeedback = null;
  }
}
