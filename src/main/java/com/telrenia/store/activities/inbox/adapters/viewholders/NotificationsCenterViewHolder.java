/*
 * Holder for the five row views of a notification centre item; the adapter's getViewHolder fills
 * it in and caches it.
 */
package com.telrenia.store.activities.inbox.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import com.moengage.addon.inbox.InboxManager;

public class NotificationsCenterViewHolder extends InboxManager.ViewHolder {
    public TextView title;
    public TextView message;
    public ImageView campaignIV;
    public TextView timeStamp;
    public ImageView notificationIV;
}
