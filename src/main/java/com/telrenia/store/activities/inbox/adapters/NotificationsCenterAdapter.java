/*
 * Adapter for the inbox library's notification list. newView inflates each row, getViewHolder
 * finds the row's child views once and caches them on the view's tag, and bindData fills the
 * holder from the current cursor row. Unclicked notifications show an indicator and a bold title.
 * The timestamp is shown relative to now, and a campaign image is loaded with Picasso from the
 * matching entry of the inbox message list.
 */
package com.telrenia.store.activities.inbox.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrenia.store.R;
import com.telrenia.store.Util.DateUtils;
import com.telrenia.store.activities.inbox.adapters.viewholders.NotificationsCenterViewHolder;
import com.moe.pushlibrary.models.PromotionalMessage;
import com.moengage.addon.inbox.InboxManager;
import com.moengage.addon.inbox.InboxUtils;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NotificationsCenterAdapter extends InboxManager.InboxAdapter<NotificationsCenterViewHolder> {

    /**
     * Takes no action on the clicked view and returns true for every click.
     */
    @Override
    public boolean onItemClick(View v, Context mContext) {
        return true;
    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent, LayoutInflater mInflater) {
        return mInflater.inflate(R.layout.custom_notification_center_item, parent, false);
    }

    @Override
    public void bindData(NotificationsCenterViewHolder holder, Context context, Cursor cursor) {
        // Column index 2 holds the raw message; the InboxUtils getters below read the time, title
        // and text from it.
        String message = cursor.getString(2);
        if (!InboxUtils.isClicked(cursor)) {
            holder.notificationIV.setVisibility(View.VISIBLE);
            holder.title.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.notificationIV.setVisibility(View.GONE);
            holder.title.setTypeface(Typeface.DEFAULT);
        }
        // The time is read as text in the pattern yyyy-MM-dd hh:mm:ss a and parsed back with that
        // same pattern in getTimeStamp. It is then shown as elapsed time measured against the
        // current clock.
        holder.timeStamp.setText(DateUtils.getTimeAgo(getTimeStamp(InboxUtils.getTimeStamp(message, "yyyy-MM-dd hh:mm:ss a")), System.currentTimeMillis(), context));
        holder.title.setText(InboxUtils.getTitle(message));
        holder.message.setText(InboxUtils.getMessage(message));
        if (InboxUtils.getInboxMessages(context) != null) {
            // The inbox message list is indexed by the cursor's position, so this relies on the
            // list and the cursor rows being in the same order.
            if (InboxUtils.getCampaignImageIfAny((PromotionalMessage) InboxUtils.getInboxMessages(context).get(cursor.getPosition())) != null) {
                // Picasso shows the placeholder while the image loads. Rows without a campaign
                // image get the same placeholder set directly.
                Picasso.get().load(InboxUtils.getCampaignImageIfAny((PromotionalMessage) InboxUtils.getInboxMessages(context).get(cursor.getPosition()))).placeholder(R.drawable.no_image_placeholder).into(holder.campaignIV);
            } else
                holder.campaignIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.no_image_placeholder));
        }
    }

    /**
     * Parses with a 12-hour hour field and an AM/PM marker in the default locale. On a
     * ParseException it logs the error and returns 0, the value of Long.lowestOneBit(0), so the
     * row is timed from epoch zero.
     */
    private long getTimeStamp(String time) {
        long timestamp = Long.lowestOneBit(0);
        SimpleDateFormat givenDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.getDefault());
        try {
            Date mDate = givenDateFormat.parse(time);
            timestamp = mDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    @Override
    public NotificationsCenterViewHolder getViewHolder(View view) {
        // The holder is cached in the view's tag, so the findViewById lookups run only the first
        // time a row view is seen; recycled rows reuse the cached holder.
        NotificationsCenterViewHolder holder = (NotificationsCenterViewHolder) view.getTag();
        if (holder == null) {
            holder = new NotificationsCenterViewHolder();
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.message = (TextView) view.findViewById(R.id.message);
            holder.timeStamp = (TextView) view.findViewById(R.id.date);
            holder.campaignIV = (ImageView) view.findViewById(R.id.campaign_image_view);
            holder.notificationIV = (ImageView) view.findViewById(R.id.notification_image_view);
            view.setTag(holder);
        }
        return holder;
    }
}
