/*
 * Handles a scheduled alarm broadcast that carries an order number and a message template. It
 * fetches the order's details and, while the order can still be paid, posts a reminder whose text
 * shows the time left. onReceive makes the Retrofit call, and its callback fills the template and
 * passes it to sendNotification. sendNotification builds an intent back to OrderDetailsActivity
 * and uses createID for both the notification id and the pending intent's request code. Failed,
 * unsuccessful or non-200 lookups post nothing.
 */
package com.telrenia.store.Util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.OrderDetailsAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.activities.orders.order_details.OrderDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        final String orderNumber = intent.getStringExtra("order_number");
        final String msg = intent.getStringExtra("message");

        Log.i("SRK","Alarm Triggered!");
        // Both extras are needed, one to look up the order and one as the text template; if either
        // is missing the broadcast ends without a network call.
        if (orderNumber != null && msg != null) {
            Call<OrderDetailsAPIResponse> orderDetailsAPIResponseCall = RestClient.getAdapter().getOrderDetails(orderNumber);
            // enqueue returns at once and delivers the result later on a callback, so onReceive
            // finishes first and the callback relies on the captured context and strings.
            orderDetailsAPIResponseCall.enqueue(new Callback<OrderDetailsAPIResponse>() {
                @Override
                public void onResponse(Call<OrderDetailsAPIResponse> call, Response<OrderDetailsAPIResponse> response) {
                    if (response.isSuccessful()) {
                        OrderDetailsAPIResponse orderDetailsAPIResponse = response.body();
                        if (orderDetailsAPIResponse.sTATUS.getCode() == 200) {
                            // A present CAN_PAY action is what allows the reminder; when it is
                            // absent the reminder is dropped and only a console line is printed.
                            if (orderDetailsAPIResponse.oUTPUT.dATA.oRDER.aCTIONS.cAN_PAY != null) {
                                // The order timestamp is in seconds and is scaled to milliseconds
                                // before the current time is subtracted. A timestamp of 1,000,100
                                // s against a clock at 1,000,000,000 ms leaves 100,000 ms, about 1
                                // minute 40 seconds, which replaces the TIMER placeholder. A
                                // deadline already passed gives a negative value.
                                long millis = orderDetailsAPIResponse.oUTPUT.dATA.oRDER.timer.timeStamp * 1000L - System.currentTimeMillis();
                                String pay_now_msg = msg.replace("TIMER", Utilities.getFormattedTimerTime(millis));
                                sendNotification(context, orderNumber, pay_now_msg);
                            } else {
                                System.out.println("Cancelling notification");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<OrderDetailsAPIResponse> call, Throwable t) {
                    System.out.println("Cancelling notification");
                }
            });
        }
    }

    private void sendNotification(final Context context, String orderNumber, String message) {
        final NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        // NEW_TASK is needed to start an activity from a receiver's context, which has no task of
        // its own; CLEAR_TASK removes the activities already in that task so the order details
        // open alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("order_number", orderNumber);
        int id = createID();
        // The notification id is the request code, so each reminder keeps its own pending intent.
        // FLAG_CANCEL_CURRENT only replaces the one of a reminder posted under the same id.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "Awok")
                .setContentTitle("Pay now!! ").setContentIntent(resultPendingIntent)
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_awok_logo)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT).setAutoCancel(true);

        //Set notification channel for Oreo
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelId = "1";
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    "awok",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Awok Channel");
            mBuilder.setChannelId(channelId);
            mNotificationManager.createNotificationChannel(channel);
        }

        mNotificationManager.notify(id, mBuilder.build());
    }

    public int createID() {
        Date now = new Date();
        // Packs day of month, hour, minute and second into digits: day 25 at 14:03:07 gives
        // "25140307", and the largest value, 31235959, fits in an int. Two reminders in the same
        // second share an id, so the later replaces the earlier, and ids repeat each month.
        // Locale.ENGLISH keeps the digits ASCII for parseInt.
        int id = Integer.parseInt(new SimpleDateFormat("ddHHmmss", Locale.ENGLISH).format(now));
        return id;
    }
}
