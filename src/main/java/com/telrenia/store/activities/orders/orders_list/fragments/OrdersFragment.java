/*
 * Lists the orders of one mode in a list that can be swiped to refresh and that loads more pages
 * as it scrolls, and lets the user reorder a past order. The fragment asks OrdersPresenter for a
 * page and gets the outcome back through the OrdersView callbacks. A first page or a refresh
 * replaces the adapter, while a page fetched after scrolling to the end is appended. pageNo,
 * pageSize and maxPages are shared by the initial load, the refresh listener, the scroll listener
 * and the cancel event, and pageNo names the next page to request. mode should be set before the
 * view is created, because initViews sends the first fetch with it.
 */
package com.telrenia.store.activities.orders.orders_list.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.Fragments.PagerFragment;
import com.telrenia.store.Models.OrderRecreationResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.OrdersListAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.DividerItemDecoration;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.activities.orders.orders_list.fragments.adapters.OOSUpdateAdapter;
import com.telrenia.store.activities.orders.orders_list.fragments.adapters.OrdersRecyclerAdapter;
import com.telrenia.store.event_bus.CartInfoChanged;
import com.telrenia.store.event_bus.OrderCancelled;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrdersFragment extends Fragment implements OrdersView, OrdersRecyclerAdapter.ReOrder {

    /**
     * These view fields are filled in when onCreateView binds the inflated layout through
     * OrdersFragment_ViewBinding, and they are null before that.
     */
    RecyclerView ordersRecycler;
    SwipeRefreshLayout ordersSwipeRefresh;
    RelativeLayout progressLayout;

    TextView noOrdersTextView;
    View view;
    /**
     * The host context saved in onAttach. The presenter, adapters and dialog use it, and the
     * failure callbacks check it for PagerFragment.onLoadData.
     */
    Context mContext;
    /**
     * The order filter sent with every fetch. onNoOrdersFound also matches it against "PENDING"
     * and "DELIVERED" to choose the empty-state text.
     */
    String mode;


    OrdersPresenter ordersPresenter;
    /**
     * Null until the first page arrives. Its paginationLoading flag acts as the lock that keeps
     * the scroll listener from requesting a page while another is in flight.
     */
    OrdersRecyclerAdapter ordersRecyclerAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_orders_recycler, container, false);

        ButterKnife.bind(this, view);   // bind views to the view
        // The presenter is created after binding and holds this fragment as its OrdersView.
        ordersPresenter = new OrdersPresenter(mContext, this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated view runs this again while the fragment is still registered, because
        // unregister happens only in onDestroy. EventBus throws on a second registration, so the
        // check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    private void initViews() {

        // The progress overlay stays visible until one of the result callbacks hides it.
        progressLayout.setVisibility(View.VISIBLE);

        linearLayoutManager = new LinearLayoutManager(mContext);

        ordersRecycler.setLayoutManager(linearLayoutManager);

        // The first request is always page 1, and onOrdersFetched advances pageNo after each
        // success.
        pageNo = 1;
        ordersPresenter.fetchOrders(mode, pageSize, pageNo);

        ordersSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A refresh restarts at page 1. Because paginationLoading is false here, the
                // result replaces the adapter instead of being appended.
                pageNo = 1;
                ordersPresenter.fetchOrders(mode, pageSize, pageNo);
            }
        });

        // load the next page once the list is scrolled to its end
        ordersRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, with maxPages 3, pages 1, 2 and 3 load, pageNo becomes 4, and 4 <=
                // 3 stops further requests. maxPages is 0 before the first page arrives, so
                // nothing is requested from scrolling until then.
                if (pageNo <= maxPages) {
                    // The flag is set here and cleared by onOrdersFetched or a failure callback.
                    // Repeated scroll events at the bottom therefore start only one request.
                    if (!ordersRecyclerAdapter.paginationLoading) {
                        // canScrollVertically(1) is false once the list cannot move further down,
                        // which means the last row is in view.
                        if (!recyclerView.canScrollVertically(1)) {
                            ordersRecyclerAdapter.paginationLoading = true;
                            ordersRecyclerAdapter.addPaginationLoader();
                            // The notify and the fetch are posted, so they run after the current
                            // scroll callback has returned rather than inside it.
                            ordersRecycler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ordersRecyclerAdapter.notifyItemChanged(ordersRecyclerAdapter.getItemCount());
                                    ordersPresenter.fetchOrders(mode, pageSize, pageNo);
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onNetworkFailure() {
        // The pagination state is undone so that the next scroll to the end retries the same
        // pageNo, which was not advanced.
        progressLayout.setVisibility(View.GONE);
        if (ordersRecyclerAdapter != null && ordersRecyclerAdapter.paginationLoading) {
            ordersRecyclerAdapter.paginationLoading = false;
            ordersRecyclerAdapter.removePaginationLoader();
        }
        // When the host implements PagerFragment.onLoadData, the failure is passed on to it.
        if (mContext instanceof PagerFragment.onLoadData) {
            ((PagerFragment.onLoadData) mContext).onNetworkFailure();
        }

    }

    @Override
    public void onOrdersFetched(ArrayList<OrdersListAPIResponse.ORDER> oRDERS, int maxPages) {
        // pageNo only advances on success, so a page that failed is requested again next time.
        pageNo++;
        this.maxPages = maxPages;

        // A pending pagination request means this is a follow-on page. The loader row is removed
        // and the orders are appended to the existing adapter.
        if (ordersRecyclerAdapter != null && ordersRecyclerAdapter.paginationLoading) {
            ordersRecyclerAdapter.paginationLoading = false;
            ordersRecyclerAdapter.removePaginationLoader();
            ordersRecyclerAdapter.loadMoreItems(oRDERS);

        } else {
            // For a refresh, stop the spinner and undo any empty state left by an earlier
            // onNoOrdersFound.
            if (ordersSwipeRefresh.isRefreshing()) {
                ordersSwipeRefresh.setRefreshing(false);
                ordersRecycler.setVisibility(View.VISIBLE);
                noOrdersTextView.setVisibility(View.GONE);
            }

            // convert timer timestamps (seconds) into remaining milliseconds
            for (OrdersListAPIResponse.ORDER single_order : oRDERS) {
                if (null != single_order.timer) {
                    // For example, a timeStamp of 1,000,000 seconds with the clock at 999,940,000
                    // ms gives 1,000,000,000 - 999,940,000 = 60,000 ms left. 1000L keeps the
                    // multiplication in long. Orders appended through loadMoreItems do not pass
                    // through this loop.
                    single_order.timer.timeStamp = single_order.timer.timeStamp * 1000L - System.currentTimeMillis();
                }
            }

            // A new adapter replaces the old one, so a refresh or a reload after a cancel drops
            // any pages appended before.
            ordersRecyclerAdapter = new OrdersRecyclerAdapter(oRDERS, mContext, this);
            ordersRecycler.setAdapter(ordersRecyclerAdapter);
            ordersRecycler.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNoOrdersFound() {
        // This is reached for an empty order list or a 404 status from the presenter. It hides the
        // list and picks the message from mode.
        if (ordersSwipeRefresh.isRefreshing())
            ordersSwipeRefresh.setRefreshing(false);
        progressLayout.setVisibility(View.GONE);
        ordersRecycler.setVisibility(View.GONE);
        noOrdersTextView.setVisibility(View.VISIBLE);
        if (mode != null) {
            switch (mode) {
                case "PENDING":
                    noOrdersTextView.setText(R.string.no_pending_orders);
                    break;
                case "DELIVERED":
                    noOrdersTextView.setText(R.string.no_delivered_orders);
                    break;
                // Any mode other than PENDING or DELIVERED, unknown values included, shows the
                // cancelled-orders message.
                default:
                    noOrdersTextView.setText(R.string.no_cancelled_orders);
                    break;
            }
        } else {
            // With no mode set, the pending-orders message is used.
            noOrdersTextView.setText(R.string.no_pending_orders);
        }

    }

    @Override
    public void onFetchOrdersFailed(String mESSAGE) {
        progressLayout.setVisibility(View.GONE);
        // Same cleanup as onNetworkFailure: the loader is removed so scrolling can retry the page
        // that was not advanced.
        if (ordersRecyclerAdapter != null && ordersRecyclerAdapter.paginationLoading) {
            ordersRecyclerAdapter.paginationLoading = false;
            ordersRecyclerAdapter.removePaginationLoader();
        }
        if (mContext instanceof PagerFragment.onLoadData) {
            ((PagerFragment.onLoadData) mContext).onNetworkFailure();
        }

    }

    @Override
    public void onReCreationOrderFailed(String mESSAGE) {
        progressLayout.setVisibility(View.GONE);

        // The message from the presenter, either the server's status text or the generic
        // server-error string, is shown as it is.
        AlertHelper.showAlertPopUp(mContext, mESSAGE);
    }

    @Override
    public void onReCreationOrderSuccess(OrderRecreationResponse.OUTPUT oUTPUT, String oRD) {
        // The names of out-of-stock items are collected. An empty list skips the dialog and opens
        // the cart directly.
        ArrayList<String> oos = new ArrayList<>();
        // The analytics event is logged before branching, so it is recorded whether or not any
        // item was out of stock.
        AnalyticEventManager.reOrderSuccess(oRD);

        progressLayout.setVisibility(View.GONE);
        if (oUTPUT.dATA.oUT_OF_STOCK.size() > 0) {
            // product is out of stock

            if (oUTPUT.dATA.oUT_OF_STOCK.size() > 0) {
                for (int i = 0; i < oUTPUT.dATA.oUT_OF_STOCK.size(); i++) {
                    oos.add(oUTPUT.dATA.oUT_OF_STOCK.get(i).nAME);
                }
                showChangeAlert(oos);
            }
        } else {
            NavigationHelper.startCartActivity(mContext);
        }
    }

    @Override
    public void onReOrderClicked(Context context, String oRDER_NUMBER) {
        progressLayout.setVisibility(View.VISIBLE);
        // Dashes are removed before the request, so "12-34" becomes "1234". The presenter sends
        // this value as the ID entry.
        String oRD_NO = oRDER_NUMBER.replace("-", "");
        ordersPresenter.reOrder(oRD_NO);
    }

    //region Variables
    LinearLayoutManager linearLayoutManager;

    int pageNo = 1;                     // page number by default it is fist page
    int pageSize = 20;                  // No .of orders in a page
    /**
     * The page count from the last successful fetch, used as the upper bound for scroll-triggered
     * pages.
     */
    int maxPages;

    /**
     * Runs on the main thread. A cancelled order reloads from page 1 with the refresh spinner on,
     * so onOrdersFetched treats the result as a refresh and replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCancelled(OrderCancelled orderCancelled) {
        progressLayout.setVisibility(View.VISIBLE);
        pageNo = 1;
        ordersSwipeRefresh.setRefreshing(true);
        ordersPresenter.fetchOrders(mode, pageSize, pageNo);
    }

    public void showChangeAlert(ArrayList<String> oos) {

        // CartInfoChanged is posted to other EventBus subscribers before the dialog is built.
        EventBus.getDefault().post(new CartInfoChanged());
        final Dialog changePriceNoti = new Dialog(mContext);
        // The dialog cannot be cancelled, so it closes only through Close, which stays on this
        // screen, or OK, which opens the cart.
        changePriceNoti.setCancelable(false);
        changePriceNoti.requestWindowFeature(Window.FEATURE_NO_TITLE);
        changePriceNoti.setContentView(R.layout.layout_reorder_oos_dailog);
        Button close = changePriceNoti.findViewById(R.id.close);
        Button ok = changePriceNoti.findViewById(R.id.ok);
        TextView alertText = changePriceNoti.findViewById(R.id.out_of_stock_alert_text);
        RecyclerView recyclerView = changePriceNoti.findViewById(R.id.out_of_stock_recyclerview);
        // With no names, the list and its heading are hidden, but the dialog is still shown.
        if (oos != null && oos.size() > 0) {
            OOSUpdateAdapter oosUpdateAdapter = new OOSUpdateAdapter(getActivity(), oos);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(oosUpdateAdapter);
            alertText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            alertText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePriceNoti.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePriceNoti.dismiss();
                NavigationHelper.startCartActivity(mContext);
            }
        });

        changePriceNoti.show();
        // The size is set after show, so the shown window takes full width and the height of its
        // content.
        changePriceNoti.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }
    //endregion
}
