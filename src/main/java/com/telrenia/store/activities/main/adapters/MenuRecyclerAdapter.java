/*
 * Shows a list of NavMenuItem entries as rows in the drawer menu. onCreateViewHolder inflates a
 * row, MenuViewHolder looks up its child views once, and onBindViewHolder fills and styles them
 * from the item at that position. A tap on a row goes to MainView.onNavItemClicked with that
 * item's tag and submenu flag. The privacy and terms links open CategoryWebView directly. The
 * item's tag picks special handling: "back" gets a compact bold row, "email" also shows the
 * version and legal links, and "inbox" shows the MoEngage unread count.
 */
package com.telrenia.store.activities.main.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.NavMenuItem;
import com.telrenia.store.R;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.CategoryWebView;
import com.telrenia.store.activities.main.MainView;
import com.moe.pushlibrary.MoEHelper;

import java.util.ArrayList;

/**This class is used to handle the click events in the main
 * drawer menu.
 */

public class MenuRecyclerAdapter extends RecyclerView.Adapter<MenuRecyclerAdapter.MenuViewHolder> {

    /**
     * Ordered rows; the adapter position indexes straight into this list in getItemCount, every
     * bind and every click.
     */
    private ArrayList<NavMenuItem> mDataSet;
    String dataSize;
    SessionManager session = SessionManager.getInstance();
    private MainView mainView;
    private Context mContext;

    /**
     * The context is used for drawables, colours, dp conversion and starting CategoryWebView, so
     * it must stay valid for as long as the adapter is attached.
     */
    public MenuRecyclerAdapter(ArrayList<NavMenuItem> mDataSet,
                               MainView main, Context mContext) {
        this.mDataSet = mDataSet;
        this.mainView = main;
        this.mContext = mContext;
    }

    /**
     * Only swaps the list reference and calls no notify method, so the RecyclerView keeps showing
     * the old rows until the caller notifies it.
     */
    public void setmDataSet(ArrayList<NavMenuItem> dataSet){
        this.mDataSet = dataSet;
    }


    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false lets the row take the parent's
        // layout params, while RecyclerView adds the view itself.
        View nView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nav_drawer_menu_item, parent, false);
        return new MenuViewHolder(nView);
    }


    @Override
    public void onBindViewHolder(final MenuViewHolder holder, final int position) {

        // Rows are recycled, so every branch below sets the state both ways; otherwise a row would
        // keep the chevron, badge or style of the item it showed before.
        holder.itemTV.setText(mDataSet.get(position).title);
        // An item with a null icon shows the shared placeholder image instead of an empty slot.
        if(mDataSet.get(position).icon != null) {
            holder.iconIV.setImageDrawable(mDataSet.get(position).icon);
        } else {
            holder.iconIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.no_image_placeholder));
        }

        if(mDataSet.get(position).hasSubMenu) {
            holder.chevronIV.setVisibility(View.VISIBLE);
        } else {
            holder.chevronIV.setVisibility(View.GONE);
        }


        //this is used to add the moengage inbox unread count to the inbox item
        if(mDataSet.get(position).tag.equalsIgnoreCase("inbox") && MoEHelper.getInstance(mContext).getUnreadMessagesCount() > 0) {
            // The badge appears only on the inbox row and only when the unread count is above
            // zero; for example, a count of 3 shows "3", while a count of 0 hides the badge.
            holder.notificationsRl.setVisibility(View.VISIBLE);
            holder.notificationCountTV.setText(String.valueOf(MoEHelper.getInstance(mContext).getUnreadMessagesCount()));
        } else {
            holder.notificationsRl.setVisibility(View.GONE);
        }

        //visibility of the border
        if(mDataSet.get(position).showBorder == true) {
            holder.borderView.setVisibility(View.VISIBLE);
        } else {
            holder.borderView.setVisibility(View.GONE);
        }

        //app version
        if ((mDataSet.get(position).tag).equalsIgnoreCase("email")) {
            //to set UI version code only.
            holder.versionCodeTV.setText("v1.937.23");
            // The footer with the version text and the privacy and terms links is visible only on
            // the "email" row; the listeners set below are attached on every row but only matter
            // where the footer is visible.
            holder.versionPPLL.setVisibility(View.VISIBLE);
        } else {
            holder.versionPPLL.setVisibility(View.GONE);
        }


        // "back" rows use 12sp bold tinted text, a 30dp height, the back background and a 20dp
        // icon with only a left margin; all other rows use 14sp normal text, a 50dp height, a
        // white background and a 24dp icon with 10dp on both sides.
        if(mDataSet.get(position).tag.equalsIgnoreCase("back")) {
            holder.itemTV.setTextSize(12);
            holder.itemTV.setTypeface(null, Typeface.BOLD);
            holder.itemTV.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));

            // A zero width with weight 1 makes the title take whatever width is left in the row
            // after the fixed-size views.
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    Utilities.dpToPx(mContext, 0).intValue(), ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.weight = 1;
            textParams.setMargins(Utilities.dpToPx(mContext, 10), 0, 0, 0);
            holder.itemTV.setLayoutParams(textParams);

            // Changes the existing layout params in place, so the row gets its height when it is
            // next laid out.
            holder.parentLL.getLayoutParams().height = Utilities.dpToPx(mContext, 30);
            holder.parentLL.setBackgroundColor(ContextCompat.getColor(mContext,R.color.back_bg));

            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    Utilities.dpToPx(mContext,20).intValue(),Utilities.dpToPx(mContext,20).intValue());
            iconParams.setMargins(Utilities.dpToPx(mContext,10),0,0,0);
            holder.iconIV.setLayoutParams(iconParams);
        } else {
            holder.itemTV.setTextSize(14);
            holder.itemTV.setTypeface(null, Typeface.NORMAL);
            holder.itemTV.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text));

            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    Utilities.dpToPx(mContext, 0).intValue(), ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.weight = 1;
            textParams.setMargins(Utilities.dpToPx(mContext,10),0,0,0);
            holder.itemTV.setLayoutParams(textParams);

            holder.parentLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            holder.parentLL.getLayoutParams().height = Utilities.dpToPx(mContext, 50);

            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    Utilities.dpToPx(mContext,24).intValue(),Utilities.dpToPx(mContext,24).intValue());
            iconParams.setMargins(Utilities.dpToPx(mContext,10),0,Utilities.dpToPx(mContext,10),0);
            holder.iconIV.setLayoutParams(iconParams);
        }


        // The position is read when the tap happens, not captured at bind time, so the click
        // reports the item the row shows now even if rows have moved since binding.
        holder.parentLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                mainView.onNavItemClicked(mDataSet.get(holder.getAdapterPosition()).tag,
                        mDataSet.get(holder.getAdapterPosition()).hasSubMenu);
            }
        });


        //When the privacy policy text view is clicked then take user to the web view activity.
        holder.privacyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page URL is the base URL plus the privacy path, with the app flag and the
                // user's language appended; "title" gives the web screen its heading.
                Intent webView = new Intent(mContext, CategoryWebView.class);
                webView.putExtra("DATA", Constants.APP_BASE_URL + "/help-info/privacy-policy/?app=Y&alang=" + UserPrefManager.getInstance().getUsersLanguage());
                webView.putExtra("title", mContext.getString(R.string.privacy_policy));
                mContext.startActivity(webView);
            }
        });

        //When the terms of service text view is clicked then take users to the web view activity.
        holder.termsTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the privacy link, but with the terms path and the terms title.
                Intent webView = new Intent(mContext, CategoryWebView.class);
                webView.putExtra("DATA", Constants.APP_BASE_URL + "/help-info/terms/?app=Y&alang=" + UserPrefManager.getInstance().getUsersLanguage());
                webView.putExtra("title", mContext.getString(R.string.terms_of_service));
                mContext.startActivity(webView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }


    /**
     * Holds the looked-up child views so binding does not search the view tree again for each
     * item.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {

        //Declare the layouts for the drawer menu item here
        LinearLayout parentLL;
        ImageView iconIV;
        TextView itemTV;
        ImageView chevronIV;
        View borderView;
        TextView versionCodeTV;
        LinearLayout versionPPLL;
        TextView privacyTV;
        TextView termsTV;
        RelativeLayout notificationsRl;
        TextView notificationCountTV;

        MenuViewHolder(View view) {
            super(view);
            //initialize the layouts for the drawer menu item here
            parentLL = (LinearLayout)view.findViewById(R.id.parent_linear_layout);
            iconIV = (ImageView)view.findViewById(R.id.icon_image_view);
            itemTV = (TextView)view.findViewById(R.id.nav_menu_title_text_view);
            chevronIV = (ImageView)view.findViewById(R.id.chevron_image_view);
            borderView = (View)view.findViewById(R.id.border_view);
            versionCodeTV = (TextView)view.findViewById(R.id.version_code_text_view);
            versionPPLL = (LinearLayout)view.findViewById(R.id.version_privacy_linear_layout);
            privacyTV = (TextView)view.findViewById(R.id.privacy_policy_text_view);
            termsTV = (TextView)view.findViewById(R.id.terms_of_service_text_view);
            notificationsRl = (RelativeLayout)view.findViewById(R.id.nav_menu_notifications_count_relative_layout);
            notificationCountTV = (TextView)view.findViewById(R.id.nav_menu_notifications_count_text_view);

        }

    }

}
