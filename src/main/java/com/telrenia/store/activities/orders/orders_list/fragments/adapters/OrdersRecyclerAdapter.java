/*
 * Feeds an orders list in which each order becomes a card. The card shows the order number, a
 * phone-verification prompt, an optional payment countdown, its products in a nested list and a
 * step indicator for its progress. The host appends pages with loadMoreItems and brackets each
 * page load with addPaginationLoader and removePaginationLoader. While that happens, the host sets
 * paginationLoading so the last row is drawn as a spinner. Tapping a card opens the order details,
 * and the repeat-order text calls back through ReOrder. Both read the order at the holder's
 * current adapter position when tapped.
 */
package com.telrenia.store.activities.orders.orders_list.fragments.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.AppController;
import com.telrenia.store.NetworkLayer.Retrofit.models.OrdersListAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.orders.orders_list.fragments.adapters.viewholders.OrdersViewHolder;
import com.telrenia.store.activities.orders.orders_list.fragments.adapters.viewholders.PaginationProgressViewHolder;

import java.util.ArrayList;

public class OrdersRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_LOADER = 2;
    /**
     * getItemViewType checks this flag, not the dummy item's isPaginationLoader, so the host must
     * set it for the loader row to appear as a spinner.
     */
    public boolean paginationLoading;
    private ArrayList<OrdersListAPIResponse.ORDER> mDataSet;
    private Context mContext;
    private ReOrder reOrder;
    private FireBaseRemoteConfigHelper appData;

    public OrdersRecyclerAdapter(ArrayList<OrdersListAPIResponse.ORDER> dataSet, Context mContext, ReOrder reOrder) {
        this.mDataSet = dataSet;
        this.mContext = mContext;
        this.reOrder = reOrder;
    }

    /**
     * Appends in place to the same list the caller passed in, then redraws every row.
     */
    public void loadMoreItems(ArrayList<OrdersListAPIResponse.ORDER> orderList) {
        this.mDataSet.addAll(orderList);
        notifyDataSetChanged();
    }

    /**
     * Appends a blank ORDER marked as the loader, so the spinner takes the final position.
     */
    public void addPaginationLoader() {
        OrdersListAPIResponse.ORDER ordersListPaginationLoader = new OrdersListAPIResponse.ORDER();
        ordersListPaginationLoader.isPaginationLoader = true;

        mDataSet.add(ordersListPaginationLoader);
        notifyItemInserted(mDataSet.size() - 1);
    }

    /**
     * Assumes the loader is the last element. After removal the list size equals the loader's old
     * index, so notifyItemRemoved targets the right row. For example, 11 items with the loader at
     * 10 become 10 items, and row 10 is removed.
     */
    public void removePaginationLoader() {
        mDataSet.remove(mDataSet.size() - 1);
        notifyItemRemoved(mDataSet.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADER) {
            return new PaginationProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pagination_progress, parent, false));
        } else {
            return new OrdersViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loader rows get nothing bound; only order cards are filled in.
        if (holder instanceof OrdersViewHolder) {
            final OrdersViewHolder ordersViewHolder = (OrdersViewHolder) holder;

            final OrdersListAPIResponse.ORDER order = mDataSet.get(position);
            final OrdersListAPIResponse.ORDER_STATUS orderStatus = order.sTATUS;

            // A null verification flag is treated like verified, so the prompt stays hidden.
            if (order.isPhoneVerified != null) {
                if (!order.isPhoneVerified) {
                    ordersViewHolder.verifyPhoneNumber.setVisibility(View.VISIBLE);
                } else {
                    ordersViewHolder.verifyPhoneNumber.setVisibility(View.GONE);
                }
            } else {
                ordersViewHolder.verifyPhoneNumber.setVisibility(View.GONE);
            }
            String orderNumberText = ("# " + order.nUMBER);
            ordersViewHolder.orderNumberTV.setText(orderNumberText);

            // Holders are recycled, so a timer started for an earlier order must be stopped before
            // this order sets its own text.
            if (ordersViewHolder.countDownTimer != null) {
                ordersViewHolder.countDownTimer.cancel();
            }

            // timeStamp is the remaining time in milliseconds. Zero or less hides both the
            // countdown text and the unpaid label, though the status branches below may show the
            // label again.
            if (order.timer != null && order.timer.timeStamp > 0) {
                ordersViewHolder.orderCreatedText.setVisibility(View.VISIBLE);
                ordersViewHolder.unpaidTV.setVisibility(View.VISIBLE);
                if (order.timer.message.contains("TIMER")) {
                    ordersViewHolder.orderCreatedText.setVisibility(View.VISIBLE);
                    // Ticks once per second and writes the remaining time back into the order. A
                    // rebind after scrolling therefore resumes from where the timer stopped, not
                    // from the first value.
                    ordersViewHolder.countDownTimer = new CountDownTimer(order.timer.timeStamp, 1000) {
                        @Override
                        public void onTick(long timeRemained) {
                            order.timer.timeStamp = timeRemained;
                            String time = Utilities.getFormattedTimerTime(timeRemained);
                            Spannable spannable = new SpannableString(order.timer.message.replace("TIMER", time));
                            // The red span starts where TIMER sat in the template and covers the
                            // formatted time. For "Pay in TIMER" and a five-character time such as
                            // 01:29, it spans indices 7 to 12.
                            spannable.setSpan(new ForegroundColorSpan(Color.RED), order.timer.message.indexOf("TIMER"), order.timer.message.indexOf("TIMER") + time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ordersViewHolder.orderCreatedText.setText(spannable, TextView.BufferType.SPANNABLE);
                        }

                        @Override
                        public void onFinish() {

                        }
                    }.start();
                } else {
                    // Messages without the placeholder are shown as static text.
                    ordersViewHolder.orderCreatedText.setText(order.timer.message);
                }
            } else {
                ordersViewHolder.orderCreatedText.setVisibility(View.GONE);
                ordersViewHolder.unpaidTV.setVisibility(View.GONE);
            }

            // A fresh nested adapter is set on each bind. Nested scrolling is off so the outer
            // list does all the scrolling.
            ordersViewHolder.productsRecycler.setLayoutManager(new LinearLayoutManager(mContext));
            ordersViewHolder.productsRecycler.setNestedScrollingEnabled(false);
            ordersViewHolder.productsRecycler.setAdapter(new ProductsRecyclerAdapter(order.bASKET, order.cURRENCY, mContext));
            ordersViewHolder.orderStepIndicator.setPlacedDate(orderStatus.CREATED);
            // Cleared first so a recycled holder does not keep a delivered or cancelled date from
            // another order; only those two branches set it again.
            ordersViewHolder.orderStepIndicator.setDelivered_CancelledDate("");
            AppController.getInstance();
            // Uses localized text from the remote config map when it exists, otherwise the bundled
            // string resource.
            appData = AppController.getFbLocalizeMap();
            if(appData!=null)
                ordersViewHolder.repeatorder_text.setText(appData.getLocalMap("order_repeat"));
            else
                ordersViewHolder.repeatorder_text.setText(mContext.getString(R.string.order_repeat));

            // Statuses are checked from furthest along to earliest, and the first non-empty date
            // wins: delivered, dispatched, cancelled, processing, otherwise placed. Delivered and
            // cancelled offer a repeat order and hide the unpaid label. Dispatched leaves that
            // label as the timer block set it.
            if (orderStatus.DELIVERED != null && !orderStatus.DELIVERED.equals("")){
                ordersViewHolder.orderStepIndicator.markOrderStatusDelivered();
                ordersViewHolder.repeatorder_text.setVisibility(View.VISIBLE);
                ordersViewHolder.unpaidTV.setVisibility(View.GONE);
                ordersViewHolder.orderStepIndicator.setDelivered_CancelledDate(orderStatus.DELIVERED);
            }
            else if (orderStatus.DISPATCHED != null && !orderStatus.DISPATCHED.equals("")) {
                ordersViewHolder.orderStepIndicator.markOrderStatusDispatched();
                ordersViewHolder.repeatorder_text.setVisibility(View.GONE);
            }
            else if (orderStatus.CANCELLED != null && !orderStatus.CANCELLED.equals("")){
                ordersViewHolder.orderStepIndicator.markOrderStatusCancelled();
                ordersViewHolder.orderStepIndicator.setDelivered_CancelledDate(orderStatus.CANCELLED);
                ordersViewHolder.repeatorder_text.setVisibility(View.VISIBLE);
                ordersViewHolder.unpaidTV.setVisibility(View.GONE);
            }
            else if (orderStatus.PROCESSING != null && !orderStatus.PROCESSING.equals("")){
                ordersViewHolder.orderStepIndicator.markOrderStatusProcessing();
                // While processing, the unpaid label depends only on whether a timer message
                // exists, whatever its timestamp.
                if (order.timer != null && order.timer.message != null) {
                    ordersViewHolder.unpaidTV.setVisibility(View.VISIBLE);
                } else {
                    ordersViewHolder.unpaidTV.setVisibility(View.GONE);
                }

                ordersViewHolder.repeatorder_text.setVisibility(View.GONE);
            }
            else {
                // With no later status set, the order counts as placed and shows the unpaid label.
                ordersViewHolder.orderStepIndicator.markOrderStatusPlaced();
                ordersViewHolder.unpaidTV.setVisibility(View.VISIBLE);
                ordersViewHolder.repeatorder_text.setVisibility(View.GONE);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's current adapter position rather than the bound one, so the
                    // click follows the row after inserts or removals.
                    NavigationHelper.startOrderDetailsActivity(mContext, mDataSet.get(holder.getAdapterPosition()).nUMBER);
                }
            });

            ordersViewHolder.repeatorder_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reOrder.onReOrderClicked(mContext, mDataSet.get(holder.getAdapterPosition()).nUMBER);
                }
            });

            ordersViewHolder.verifyPhoneNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Analytics is logged only when the order number is known; navigation happens
                    // either way.
                    if(order.nUMBER !=null) {
                        AnalyticEventManager.logPhoneVerifyFromTrackOrder(order.nUMBER);
                    }
                    NavigationHelper.startPhoneVerificationActivity(mContext, order.nUMBER , false ,null);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position can be a loader, and only while paginationLoading is set.
        return (position == getItemCount() - 1) && paginationLoading ? VIEW_TYPE_LOADER : VIEW_TYPE_ITEM;
    }

    /**
     * Implemented by the host to handle a repeat-order tap, given the order's number.
     */
    public interface ReOrder {
        void onReOrderClicked(Context context, String orderID);
    }
}
