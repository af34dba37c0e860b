/*
 * Feeds a home-screen RecyclerView from one list of AwokProduct entries, where flags on each entry
 * choose the row: loading footer, category and flash-deal banner, alert message, event banner or
 * product card. getItemViewType reads those flags, onCreateViewHolder inflates the matching layout
 * and onBindViewHolder fills it. The banner row hosts a horizontal flash-deal list whose scroll
 * position is kept in adapter fields for the arrow buttons, and a countdown whose start is gated
 * by the static Constants.isTimerStart flag. Cart, wishlist, product and banner clicks cast the
 * context to MainACt and hand the work to it; callbacks and notifyAddedToCart then redraw the
 * affected rows.
 */
package com.telrenia.store.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.AppController;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.AwokProduct;
import com.telrenia.store.Models.FlashDealModel;
import com.telrenia.store.R;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.activities.BannerProductsActivity;
import com.telrenia.store.activities.CategoryWebView;
import com.telrenia.store.activities.main.MainACt;
import com.telrenia.store.event_bus.OffersValue;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter class to show products, category banners, global message (alert), event banner
 */

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder; only their being distinct matters.
     */
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CATBANNER = 3;
    public static final int TYPE_EVENT_BANNER = 4;
    public static final int TYPE_GLOBAL_BANNER = 6;
    Activity activity;
    LinearLayout ll_productSearch;
    CircleImageView civ_drawer_menu, civ_notifications;
    /**
     * Queue of adapter positions read by notifyAddedToCart, which refreshes and removes the oldest
     * entry each time a non-flash product is reported.
     */
    private ArrayList<Integer> positionsOfItemsAdded = new ArrayList<>();
    private Activity mContext;
    /**
     * Screen diagonal in inches, set once by ScreenSize in the constructor; product binding
     * shrinks price text at 4.5 or below and switches the image scale type above 8.0.
     */
    private Double screenPitch = 0.0;
    /**
     * Header countdown of the banner row; kept so a rebind can cancel the running timer before
     * starting a new one, leaving at most one per adapter.
     */
    private CountDownTimer countDown = null;
    private List<AwokProduct> moviesList;
    /**
     * Flash-deal entries pushed into the nested flash list on each banner bind; an empty list
     * hides the flash header, arrows and timer block.
     */
    private ArrayList<FlashDealModel> flashDealModelListData = new ArrayList<>();
    /**
     * Adapter of the most recently created CatBannerHolder's flash list, since each holder
     * constructor replaces it; notifyAddedToCart refreshes this one.
     */
    private FlashDealModelAdapter flash_recyclerviewAdapter;
    private UserPrefManager manager = UserPrefManager.getInstance();
    FireBaseRemoteConfigHelper appData;
    /**
     * Written by the flash list's scroll listener and read by the arrow buttons; firstVisibleItem
     * actually holds the last visible position.
     */
    private int firstVisibleItem, totalItemCount;
    public int counter;
    /**
     * Remaining flash time computed at the latest banner bind; MyCountDownTimer jumps back to it
     * once when Constants.TIMER_RESTARTED is set.
     */
    Long onTickTimer;
    /**
     * Flash-deal countdown created at a banner bind while Constants.isTimerStart is still false.
     */
    private CountDownTimer countDownTimer;
    /**
     * Last hour, minute and second strings formatted by MyCountDownTimer, each zero-padded with a
     * trailing space.
     */
    public String hour;
    public String min;
    public String sec;
    String today;
    String flashSale;
    private Dialog check;

    /**
     * The lists are kept by reference, so entries the caller adds or changes appear after the next
     * notify call.
     */
    public MainAdapter(Activity context, List<AwokProduct> data, ArrayList<FlashDealModel> flashDealModelListData) {
        this.moviesList = data;                 //All data
        this.mContext = context;
        this.flashDealModelListData = flashDealModelListData;   //Flash deal products
        AppController.getInstance();
        appData = AppController.getFbLocalizeMap();     //Localized map
        // Must run after mContext is assigned, because ScreenSize reads the window manager from
        // it.
        ScreenSize();   //Check screen size
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;

        // Any code that is not footer, category banner, event banner or global banner, including
        // TYPE_ITEM, gets the product card layout.
        if (viewType == TYPE_FOOTER) {
            itemView = layoutInflater.inflate(R.layout.footer_product_progressbar, parent, false);
            viewHolder = new FooterHolder(itemView);
        } else if (viewType == TYPE_CATBANNER) {
            itemView = layoutInflater.inflate(R.layout.main_sub_banner_categories, parent, false);
            viewHolder = new CatBannerHolder(itemView);
        } else if (viewType == TYPE_EVENT_BANNER) {
            itemView = layoutInflater.inflate(R.layout.event_banner_layout, parent, false);
            viewHolder = new EventBannerHolder(itemView);
        } else if (viewType == TYPE_GLOBAL_BANNER) {
            itemView = layoutInflater.inflate(R.layout.global_banner_lay, parent, false);
            viewHolder = new GlobalMsgHolder(itemView);
        } else {
            itemView = layoutInflater.inflate(R.layout.new_main_home_layout, parent, false);
            viewHolder = new MyViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        /**
         * EVENT BANNER
         */
        if (holder.getItemViewType() == TYPE_EVENT_BANNER) {    //Event Banner <<START>>
            // Every read below goes through getEventBanner on the entry at this position, so event
            // banner rows need a non-null banner object.
            EventBannerHolder eventBannerHolder = (EventBannerHolder) holder;
            // A URL equal, ignoring case, to one fixed address or a null URL hides the banner
            // image; any other URL is shown and loaded by Picasso, fitted to the view size.
            if (moviesList.get(position).getEventBanner().getUrl() != null && moviesList.get(position).getEventBanner().getUrl().equalsIgnoreCase("https://shop.example/upload//")) {
                eventBannerHolder.eventBannerIV.setVisibility(View.GONE);
            } else if (moviesList.get(position).getEventBanner().getUrl() != null) {
                eventBannerHolder.eventBannerIV.setVisibility(View.VISIBLE);
                Picasso.get().load(moviesList.get(position).getEventBanner().getUrl()).fit().into(eventBannerHolder.eventBannerIV);
            } else {
                eventBannerHolder.eventBannerIV.setVisibility(View.GONE);
            }
            // The offers-category click applies only when both key and header are non-null and
            // non-empty.
            if (moviesList.get(position).getEventBanner().getKey() != null && moviesList.get(position).getEventBanner().getHeader() != null) {
                if (!moviesList.get(position).getEventBanner().getKey().equals("") && !moviesList.get(position).getEventBanner().getHeader().equals("")) {
                    eventBannerHolder.eventBannerIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((MainACt) mContext).goToOffersCategoryActivity(moviesList.get(position).getEventBanner().getKey(), moviesList.get(position).getEventBanner().getHeader());
                        }
                    });
                }
            }
            // A view keeps one click listener, so a non-null LINK replaces the offers-category
            // listener set above with this link handler.
            if (moviesList.get(position).getEventBanner().getLINK() != null) {
                eventBannerHolder.eventBannerIV.setClickable(true);
                eventBannerHolder.eventBannerIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // OPEN_AS picks the target: WEBVIEW opens CategoryWebView, API opens
                        // BannerProductsActivity, both with the link as DATA, and SECTION posts
                        // the link on the EventBus; an empty link, a null OPEN_AS or any other
                        // value does nothing.
                        if (moviesList.get(position).getEventBanner().getOPEN_AS() != null) {
                            if (moviesList.get(position).getEventBanner().getOPEN_AS().equalsIgnoreCase("WEBVIEW")) {
                                if (moviesList.get(position).getEventBanner().getLINK() != null && !moviesList.get(position).getEventBanner().getLINK().equalsIgnoreCase("")) {
                                    Intent intentfbannerr = new Intent(mContext, CategoryWebView.class);
                                    intentfbannerr.putExtra("DATA", moviesList.get(position).getEventBanner().getLINK());
                                    intentfbannerr.putExtra("title", Constants.HEADER_NAME);
                                    mContext.startActivity(intentfbannerr);
                                }
                            } else if (moviesList.get(position).getEventBanner().getOPEN_AS().equalsIgnoreCase("API")) {
                                if (moviesList.get(position).getEventBanner().getLINK() != null && !moviesList.get(position).getEventBanner().getLINK().equalsIgnoreCase("")) {
                                    Intent intentfbannerr = new Intent(mContext, BannerProductsActivity.class);
                                    intentfbannerr.putExtra("DATA", moviesList.get(position).getEventBanner().getLINK());
                                    intentfbannerr.putExtra("title", Constants.HEADER_NAME);
                                    mContext.startActivity(intentfbannerr);
                                }
                            } else if (moviesList.get(position).getEventBanner().getOPEN_AS().equalsIgnoreCase("SECTION")) {
                                if (moviesList.get(position).getEventBanner().getLINK() != null && !moviesList.get(position).getEventBanner().getLINK().equalsIgnoreCase("")) {
                                    // event bus
                                    EventBus.getDefault().post(new OffersValue(moviesList.get(position).getEventBanner().getLINK()));
                                }
                            }
                        }
                    }
                });
            }
        }   //Event Banner <<END>>
        /**
         * GLOBAL BANNER
         */
        else if (holder.getItemViewType() == TYPE_GLOBAL_BANNER) {
            GlobalMsgHolder globalMsgHolder = (GlobalMsgHolder) holder;
            // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a known color name and
            // throws IllegalArgumentException for anything else; an empty field leaves the color,
            // and an empty text leaves the text, that this recycled holder last showed.
            if (!moviesList.get(position).getAlertColor().equals("")) {
                globalMsgHolder.backgroundAlert.setBackgroundColor(Color.parseColor(moviesList.get(position).getAlertColor()));
            }
            if (!moviesList.get(position).getAlertBorderColor().equals("")) {
                globalMsgHolder.borderAlert.setBackgroundColor(Color.parseColor(moviesList.get(position).getAlertBorderColor()));
            }
            if (!moviesList.get(position).getGlobalHeadMsg().equals("")) {
                globalMsgHolder.globalHead.setText(moviesList.get(position).getGlobalHeadMsg());
            }
            if (!moviesList.get(position).getGlobalMsg().equals("")) {
                globalMsgHolder.globalAlertTxt.setText(moviesList.get(position).getGlobalMsg());
            }
        }
        /**
         * CATEGORY BANNER [CBH]
         */
        else if (holder.getItemViewType() == TYPE_CATBANNER) {
            final CatBannerHolder CBH = (CatBannerHolder) holder;
            // show layout if flash sale products exists else hide
            if (flashDealModelListData.size() == 0) {
                CBH.rlFlashHeader.setVisibility(View.GONE);
            } else {
                CBH.rlFlashHeader.setVisibility(View.VISIBLE);
            }
            //Banner item for Flash
            if (moviesList.get(position).getSecondaryBanner() != null) {    //Secondary Banner [CBH.secondaryBanner]
                CBH.secondaryBanner.setVisibility(View.VISIBLE);
                Picasso.get().load(moviesList.get(position).getSecondaryBanner().getUrl()).fit().into(CBH.secondaryBanner);
            }
            //no flash header and no timer text
            if (moviesList.get(position).getFlashHeader().equals("") && moviesList.get(position).getFlashTimerText().equals("")) {
                CBH.headerFlash.setText(moviesList.get(position).getFlashHeader());
                if (moviesList.get(position).getHeader().equals("")) {
                    CBH.headerText.setVisibility(View.GONE);
                } else {
                    CBH.headerText.setVisibility(View.VISIBLE);
                    CBH.headerText.setText(moviesList.get(position).getHeader());
                }
            }
            //is flashHeaderTimer
            else if (moviesList.get(position).isFlashHeaderTimer()) {
                final String txt = moviesList.get(position).getFlashHeader();
                CBH.headerFlash.setVisibility(View.VISIBLE);
                if (moviesList.get(position).getHeader().equals("")) {
                    CBH.headerText.setVisibility(View.GONE);
                } else {
                    CBH.headerText.setVisibility(View.VISIBLE);
                    CBH.headerText.setText(moviesList.get(position).getHeader());
                }
                // Cancelling first stops an older timer from writing into this or another recycled
                // holder alongside the new one.
                if (countDown != null) {
                    countDown.cancel();
                }
                // The timer text holds whole seconds, for example "3725" gives 3,725,000 ms; a
                // non-numeric value throws NumberFormatException during bind.
                Constants.FLASH_TIMER_IN_MILLIS = TimeUnit.SECONDS.toMillis(Long.parseLong(moviesList.get(position).getFlashTimerText()));
                countDown = new CountDownTimer(Constants.FLASH_TIMER_IN_MILLIS, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // Skips the update while the list is empty and again checks that the entry
                        // at the captured position is still a timed header.
                        if (moviesList.size() != 0) {
                            if (moviesList.get(position).isFlashHeaderTimer()) {
                                // With 3,725,000 ms left this shows the header text, a space, then
                                // "01 hr.02 min.05 sec" using the localized hr, min and sec
                                // strings; hours are not wrapped, so 30 hours show as 30.
                                CBH.headerFlash.setText(txt + " " + String.format("%02d " + mContext.getResources().getString(R.string.hr) + ".%02d " + mContext.getResources().getString(R.string.min) + ".%02d " + mContext.getResources().getString(R.string.sec), TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)));
                            }
                        }
                    }

                    public void onFinish() {
                        // The shared timer value is reset to zero so code reading
                        // Constants.FLASH_TIMER_IN_MILLIS sees that the countdown ended.
                        Constants.FLASH_TIMER_IN_MILLIS = Long.valueOf("0");
                        if (moviesList.size() != 0) {
                            CBH.headerFlash.setText(moviesList.get(position).getFlashHeader());
                            CBH.headerFlash.setVisibility(View.VISIBLE);
                            CBH.headerText.setText(moviesList.get(position).getHeader());
                            CBH.headerText.setVisibility(View.VISIBLE);
                        }
                    }
                }.start();
            }
            //Not flashHeaderTImer
            else {
                CBH.headerFlash.setText(moviesList.get(position).getFlashHeader());
                CBH.headerFlash.setVisibility(View.VISIBLE);
                CBH.headerText.setText(moviesList.get(position).getHeader());
                CBH.headerText.setVisibility(View.VISIBLE);
            }
            CBH.flash_left_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Locale.toString includes the country, so only a bare "en" locale takes the
                    // first branch. There the left arrow jumps back three from firstVisibleItem,
                    // for example 7 gives 4, and from 0 to 2 wraps to the last item; other locales
                    // use the opposite arrow mapping.
                    if (getCurrentLocale().toString().equalsIgnoreCase("en")) {
                        if (firstVisibleItem - 3 >= 0) {
                            System.out.println("lrft" + firstVisibleItem);
                            System.out.println("lrft" + String.valueOf(firstVisibleItem - 2) + "dfgvdf");
                            CBH.flash_recyclerview.smoothScrollToPosition(firstVisibleItem - 3);
                        } else {
                            CBH.flash_recyclerview.smoothScrollToPosition(totalItemCount-1);
                        }
                    } else {
                        // Moving forward two stays inside the list while totalItemCount exceeds
                        // firstVisibleItem + 2, for example 10 items at 5 scroll to 7; otherwise
                        // it wraps to position 0.
                        if (totalItemCount > (firstVisibleItem + 2)) {
                            System.out.println("lrft" + firstVisibleItem);
                            CBH.flash_recyclerview.smoothScrollToPosition(firstVisibleItem + 2);
                        } else {
                            CBH.flash_recyclerview.smoothScrollToPosition(0);
                        }

                    }
                }
            });
            CBH.flash_right_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mirror of the left arrow: in a bare "en" locale the right arrow steps
                    // forward two with wrap to 0, and in other locales it steps back three with
                    // wrap to the last item.
                    if (getCurrentLocale().toString().equalsIgnoreCase("en")) {
                        if (totalItemCount > (firstVisibleItem + 2)) {
                            System.out.println("lrft" + firstVisibleItem);
                            CBH.flash_recyclerview.smoothScrollToPosition(firstVisibleItem + 2);
                        } else {
                            CBH.flash_recyclerview.smoothScrollToPosition(0);
                        }
                    } else {
                        if (firstVisibleItem - 3 >= 0) {
                            System.out.println("lrft" + firstVisibleItem);
                            System.out.println("lrft" + String.valueOf(firstVisibleItem - 2) + "dfgvdf");
                            CBH.flash_recyclerview.smoothScrollToPosition(firstVisibleItem - 3);
                        } else {
                            CBH.flash_recyclerview.smoothScrollToPosition(totalItemCount - 1);
                        }

                    }
                }
            });
            // Every bind pushes the shared flash list into this holder's flash adapter and replaces
            // its scroll listener, which keeps firstVisibleItem and totalItemCount current.
            if (flashDealModelListData.size() > 0) {
                // The cast relies on CatBannerHolder's constructor having installed a
                // FlashDealModelAdapter on this list.
                FlashDealModelAdapter flashAdapter = (FlashDealModelAdapter) CBH.flash_recyclerview.getAdapter();
                flashAdapter.setData(flashDealModelListData, mContext);
                flashAdapter.notifyDataSetChanged();
                // Clearing first keeps exactly one listener per holder, so repeated binds do not
                // stack listeners writing the shared fields.
                CBH.flash_recyclerview.clearOnScrollListeners();
                CBH.flash_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Recorded on every scroll from the last visible position, so until the
                        // user scrolls both fields stay at their earlier values, 0 before any
                        // scroll.
                        firstVisibleItem = CBH.mLayoutManager.findLastVisibleItemPosition();
                        totalItemCount = CBH.mLayoutManager.getItemCount();
                    }
                });
                CBH.main_lay.setVisibility(View.VISIBLE);
                CBH.flash_recyclerview.setVisibility(View.VISIBLE);
                CBH.ll_timerDeals.setVisibility(View.VISIBLE);

            } else {
                CBH.main_lay.setVisibility(View.GONE);
                CBH.flash_recyclerview.setVisibility(View.GONE);
                CBH.ll_timerDeals.setVisibility(View.GONE);
            }

            // The countdown is read from the entry at index 1 of the static flash list. It stays 0
            // when that list is null or has fewer than two entries.
            Long flashTimerInMillis = 0L;
            if ((FlashDealModelAdapter.flashDealModelList != null) && (FlashDealModelAdapter.flashDealModelList.size() > 1)) {
                flashTimerInMillis = convertToMillis(FlashDealModelAdapter.flashDealModelList.get(1).getFlashTimerHrs(),
                        FlashDealModelAdapter.flashDealModelList.get(1).getFlashTimerMin(),
                        FlashDealModelAdapter.flashDealModelList.get(1).getFlashTimerSec());
            }
            onTickTimer = flashTimerInMillis;
            // Constants.isTimerStart is static and set true once a timer starts, so later binds
            // create no new flash timer until other code clears it.
            if (!Constants.isTimerStart) {
                if (flashTimerInMillis != null && flashTimerInMillis > 0) {
                    Log.d("Timer", "flashDealModelList.get(position).getFlashTimerInMillis() [" + position + "] " + FlashDealModelAdapter.flashDealModelList.get(1).getFlashTimerInMillis());
                    countDownTimer = new MyCountDownTimer(CBH, position, flashTimerInMillis, 1000);
                    countDownTimer.start();
                    Constants.isTimerStart = true;
                } else {
                    // With no remaining time the timer is created but not started, so the timer
                    // text views keep what the layout or a recycled holder holds.
                    countDownTimer = new MyCountDownTimer(CBH, position, 0, 1000);
                }
                Log.e("Timer", String.valueOf(moviesList.get(position).isFlashHeaderTimer()));
            }
        }   //Main Category Banner <<END>>
        /**
         * PRODUCTS [Default case]
         */
        else if (holder.getItemViewType() != TYPE_FOOTER) {
            final MyViewHolder MVH = (MyViewHolder) holder;
            final AwokProduct p = moviesList.get(position);
            // Devices whose diagonal is 4.5 inches or smaller get 11sp price text; larger screens
            // keep the layout's size.
            if (screenPitch <= 4.5) {
                MVH.oldPriceTextView.setTextSize(11);
                MVH.priceMainTxt.setTextSize(11);
            }
            // All three price views are made visible before the checks below, so a recycled card
            // hidden for one product shows again for the next.
            MVH.priceLayout.setVisibility(View.VISIBLE);
            MVH.priceMainTxt.setVisibility(View.VISIBLE);
            MVH.oldPriceTextView.setVisibility(View.VISIBLE);
            // The new price must parse as a double; an empty or null value hides the main price
            // instead.
            if (!TextUtils.isEmpty(p.getNewPrice())) {
                MVH.priceMainTxt.setText(manager.getFormattedAmount(Double.parseDouble(p.getNewPrice())));
            } else {
                MVH.priceMainTxt.setVisibility(View.GONE);
            }
            if (p.getOldPrice() != null) {
                MVH.oldPriceTextView.setText(manager.getFormattedAmount(Double.parseDouble(p.getOldPrice())));
            } else {
                MVH.oldPriceTextView.setVisibility(View.GONE);
            }
            MVH.productName.setText(p.getName());
            // Strike-through is added with a bitwise OR, so applying it again to a recycled view
            // changes nothing.
            MVH.oldPriceTextView.setPaintFlags(MVH.oldPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            MVH.progressBar.setVisibility(View.GONE);
            MVH.buy.setVisibility(View.VISIBLE);

            //DISCOUNT CALCULATION
            Double discount;
            // Example: old 200 and new 150 give discount 0.25 and discountPercent 25, then prices
            // 25 and negativeDiscountPercent -25, capped at 99. An old price of "0" divides by
            // zero in double arithmetic, which yields NaN or Infinity rather than an exception.
            if (p.getOldPrice() != null && !TextUtils.isEmpty(p.getNewPrice())) {
            Double totalPrice = Double.parseDouble(p.getOldPrice());
            Double discountedPrice = Double.parseDouble(p.getNewPrice());
            discount = ((totalPrice - discountedPrice) / totalPrice);
            int discountPercent = (int) (discount * 100);
            System.out.println("Discount = " + discount + " TotalPrice = " + totalPrice + " DiscountedPrice = " + discountedPrice + " DiscountPercent = " + discountPercent);
            String discountResult = "";
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(0);
            Double prices = ((Double.parseDouble(p.getOldPrice()) - Double.parseDouble(p.getNewPrice())) / Double.parseDouble(p.getOldPrice())) * 100;
            Double negativeDiscountPercent = prices * -1;
            if (negativeDiscountPercent > 99) {
                negativeDiscountPercent = 99.0;
            }
            discountResult = df.format(negativeDiscountPercent) + " %";
            }

            // The badge shows the stored percentage as " -N%" unless it is null or exactly "0";
            // the prices computed above do not feed it.
            if (p.getPercentage() != null) {
                if (!p.getPercentage().equalsIgnoreCase("0")) {
                    MVH.tvPriceDiscountPercent.setVisibility(View.VISIBLE);
                    MVH.tvPriceDiscountPercent.setText(" -" + p.getPercentage() + "%");
                } else {
                    MVH.tvPriceDiscountPercent.setVisibility(View.GONE);
                }
            } else {
                MVH.tvPriceDiscountPercent.setVisibility(View.GONE);
            }

            MVH.tvPriceDiscountPercent.setTextSize(12);
            MVH.tvPriceDiscountPercent.setTypeface(Typeface.DEFAULT_BOLD);
            // The cart and wishlist icons follow the entry's flags at bind time, so a recycled
            // card never keeps another product's state.
            if (p.isAddedToCart()) {
                showViewAsAddedToCart(MVH);
            } else {
                showViewAsAddToCart(MVH);
            }
            if (p.isAddedToWishList()) {
                showViewAsAddedToWishList(MVH);
            } else {
                showViewAsAddToWishList(MVH);
            }
            // Only a null value or the exact string "0" hides the struck-through old price; for
            // example, "0.00" would still show.
            if (p.getOldPrice() == null || p.getOldPrice().equals("0")) {
                MVH.oldPriceTextView.setVisibility(View.GONE);
            } else {
                MVH.oldPriceTextView.setText(manager.getFormattedAmount(Double.parseDouble(p.getOldPrice())));
                MVH.oldPriceTextView.setPaintFlags(MVH.oldPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // Only adapter positions 2 and 3 get the today-deals badge, and only in a bare "en" or
            // "ar" locale; the Arabic case gives the same result for every country, and any other
            // locale hides the badge.
            if (getCurrentLocale().toString().equalsIgnoreCase("en")) {
                if ((holder.getAdapterPosition() == 2) || (holder.getAdapterPosition() == 3)) {
                    MVH.ivTodayDeals.setVisibility(View.VISIBLE);
                } else {
                    MVH.ivTodayDeals.setVisibility(View.GONE);
                }
            } else if (getCurrentLocale().toString().equalsIgnoreCase("ar")) {
                if (UserPrefManager.getInstance().getUsersCountry().equalsIgnoreCase("AE")) {

                    if ((holder.getAdapterPosition() == 2) || (holder.getAdapterPosition() == 3)) {
                        MVH.ivTodayDeals.setVisibility(View.VISIBLE);
                    } else {
                        MVH.ivTodayDeals.setVisibility(View.GONE);
                    }
                } else {
                    if ((holder.getAdapterPosition() == 2) || (holder.getAdapterPosition() == 3)) {
                        MVH.ivTodayDeals.setVisibility(View.VISIBLE);
                    } else {
                        MVH.ivTodayDeals.setVisibility(View.GONE);
                    }
                }
            } else {
                MVH.ivTodayDeals.setVisibility(View.GONE);
            }
            //deals product condition end
            MVH.buyLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The marker is set before the already-in-cart check, so it changes even when
                    // the click then returns.
                    Constants.CART_OR_WISH = "cart";
                    if (p.isAddedToCart()) {
                        return;
                    }
                    showViewAsAddingToCart(MVH);
                    // Clearing the flash flag makes a later notifyAddedToCart for this product
                    // refresh its row position rather than the flash list.
                    moviesList.get(position).setFlash(false);
                    ((MainACt) mContext).addToCart("Home", moviesList.get(position), new MainACt.AddToCartListner() {
                        @Override
                        public void addedToCart() {
                            showViewAsAddedToCart(MVH);
                        }

                        @Override
                        public void addToCartFailed() {
                            showViewAsAddToCart(MVH);
                        }
                    });
                }
            });

            MVH.vAddToWish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constants.CART_OR_WISH = "wish";
                    if (p.isAddedToWishList()) {
                        return;
                    }
                    ((MainACt) mContext).addToWishList(moviesList.get(position), new MainACt.AddToWishList() {
                        @Override
                        public void addedToWishList() {
                            showViewAsAddedToWishList(MVH);
                        }

                        @Override
                        public void addToWishListFailed() {
                            showViewAsAddToWishList(MVH);
                        }
                    });
                    // The filled heart is set right after the request; addToWishListFailed later
                    // sets the empty heart back.
                    MVH.btnAddToWish.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_add_to_wish_on));
                }
            });
            // Clears and rebuilds the timer text, skipping each part equal to "00"; for example
            // hours "00", minutes "05", seconds "30" gives "05" + min string + " 30" + sec string.
            // A null part throws.
            MVH.timerTextView.setText("");
            if (!p.getHrs().equals("00")) {
                MVH.timerTextView.append(p.getHrs() + mContext.getString(R.string.hr) + " ");
            }
            if (!p.getMin().equals("00")) {
                MVH.timerTextView.append(p.getMin() + mContext.getString(R.string.min) + " ");
            }
            if (!p.getSec().equals("00")) {
                MVH.timerTextView.append(p.getSec() + mContext.getString(R.string.sec));
            }

            // TIMER
            if (p.getShowTimer()) {
                MVH.timerImageView.setVisibility(View.VISIBLE);
                MVH.timerLayout.setVisibility(View.VISIBLE);
                MVH.timerTextView.setVisibility(View.VISIBLE);
            } else {
                MVH.timerImageView.setVisibility(View.GONE);
                MVH.timerLayout.setVisibility(View.GONE);
                MVH.timerTextView.setVisibility(View.GONE);
            }

            // An empty image URL cancels any pending Picasso load first, so a late result from the
            // holder's earlier product cannot overwrite the placeholder.
            if (p.getImg().equals("")) {
                Picasso.get().cancelRequest(MVH.itemImageView);
                MVH.itemImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no_image_placeholder));
            } else {
                DisplayMetrics displaymetrics = new DisplayMetrics();
                mContext.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                // Image size is half the screen width, and the view height is that minus 6dp; for
                // example 1080 px at density 2.625 gives 540, minus 16 rounded pixels, a height of
                // 524 with a 540 by 540 resize.
                int widthPixels = (displaymetrics.widthPixels / 2);

                float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, mContext.getResources().getDisplayMetrics());
                MVH.itemImageView.getLayoutParams().height = widthPixels - Math.round(pixels);
                // Both branches load the same way; only screens over 8 inches also set
                // CENTER_INSIDE on the view.
                if (screenPitch > 8.0) {
                    Picasso.get().load(p.getImg())
                            .resize(widthPixels, widthPixels)
                            .centerInside()
                            .placeholder(R.drawable.no_image_placeholder)
                            .error(R.drawable.no_image_placeholder)
                            .noFade()
                            .into(MVH.itemImageView);
                    MVH.itemImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    Picasso.get().load(p.getImg())
                            .resize(widthPixels, widthPixels)
                            .centerInside()
                            .placeholder(R.drawable.no_image_placeholder)
                            .error(R.drawable.no_image_placeholder)
                            .noFade()
                            .into(MVH.itemImageView);
                }
                // Raises the today-deals badge above the image in its parent's drawing order so
                // the loaded picture does not cover it.
                MVH.ivTodayDeals.bringToFront();
            }


            // The click reads the entry at the bound position when tapped, not the object captured
            // at bind time.
            MVH.detailsContiner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MainACt) mContext).goToProductDetails(moviesList.get(position));
                }
            });
        }
    }

    /**
     * Idle wishlist state: clickable, spinner hidden, empty heart.
     */
    private void showViewAsAddToWishList(MyViewHolder MVH) {
        MVH.vAddToWish.setClickable(true);
        MVH.progressBar.setVisibility(View.GONE);
        MVH.vAddToWish.setVisibility(View.VISIBLE);
        MVH.btnAddToWish.setImageResource(R.drawable.ic_add_to_wish_off);
    }

    /**
     * Does not change clickability, so the click listener's own already-in-wishlist check is what
     * stops a second request.
     */
    private void showViewAsAddedToWishList(MyViewHolder MVH) {
        MVH.progressBar.setVisibility(View.GONE);
        MVH.vAddToWish.setVisibility(View.VISIBLE);
        MVH.btnAddToWish.setImageResource(R.drawable.ic_add_to_wish_on);
    }

    /**
     * Clicks are turned off so a product already in the cart cannot be added twice from this card.
     */
    private void showViewAsAddedToCart(MyViewHolder MVH) {
        MVH.buyLL.setClickable(false);
        MVH.progressBar.setVisibility(View.GONE);
        MVH.buy.setVisibility(View.VISIBLE);
        MVH.buy.setImageResource(R.drawable.ic_add_to_cart_active_48);
    }



    /**
     * Idle cart state: clickable, spinner hidden, plain cart icon.
     */
    private void showViewAsAddToCart(MyViewHolder MVH) {
        MVH.buyLL.setClickable(true);
        MVH.progressBar.setVisibility(View.GONE);
        MVH.buy.setVisibility(View.VISIBLE);
        MVH.buy.setImageResource(R.drawable.ic_add_to_cart_48);
    }

    /**
     * In-progress cart state: clicks off and the cart icon swapped for the shared spinner until a
     * callback restores it.
     */
    private void showViewAsAddingToCart(MyViewHolder MVH) {
        MVH.buyLL.setClickable(false);
        MVH.progressBar.setVisibility(View.VISIBLE);
        MVH.buy.setVisibility(View.GONE);
    }

    /**
     * Same view changes as the adding-to-cart state, acting on the buy button and shared spinner
     * rather than the wishlist views.
     */
    private void showViewAsAddingToWishList(MyViewHolder MVH) {
        MVH.buyLL.setClickable(false);
        MVH.progressBar.setVisibility(View.VISIBLE);
        MVH.buy.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Counts every row of the list, banners and footer included, since all types live in one
        // list.
        return moviesList.size();
    }


    /**
     * Product card views, found by id once per holder and rebound for each product.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {//Default product data model
        TextView priceTextView, oldPriceTextView, priceMainTxt, productName;
        LinearLayout container;
        LinearLayout llTodayDealsNDiscount;
        LinearLayout detailsContiner, priceLayout;
        ImageView buy;
        Button discountTextView;
        ImageView itemImageView, timerImageView;
        RelativeLayout timerLayout, backGroundLay;
        FrameLayout frameLayout;
        ProgressBar loadProgressBar, progressBar;
        TextView timerTextView;
        LinearLayout buyLL;
        private ImageView btnAddToWish;
        LinearLayout vAddToWish;
        TextView tvPriceDiscountPercent;
        ImageView ivTodayDeals;

        MyViewHolder(View view) {
            super(view);
            frameLayout = (FrameLayout) itemView.findViewById(R.id.frame_layout);
            detailsContiner = (LinearLayout) itemView.findViewById(R.id.details_container);
            priceTextView = (TextView) itemView.findViewById(R.id.priceTextView);
            priceMainTxt = (TextView) itemView.findViewById(R.id.priceMainTxt);
            oldPriceTextView = (TextView) itemView.findViewById(R.id.offTextView);
            discountTextView = (Button) itemView.findViewById(R.id.percentTextView);
            loadProgressBar = (ProgressBar) itemView.findViewById(R.id.load_progress_bar);
            itemImageView = (ImageView) itemView.findViewById(R.id.itemImageView_product);
            container = (LinearLayout) itemView.findViewById(R.id.parentPanel);
            timerLayout = (RelativeLayout) itemView.findViewById(R.id.timerLayoutt);
            priceLayout = (LinearLayout) itemView.findViewById(R.id.priceLayout);
            timerTextView = (TextView) itemView.findViewById(R.id.timerTextView);
            timerImageView = (ImageView) itemView.findViewById(R.id.timerImageView);
            // The timer icon starts hidden, and binding shows it only for products whose
            // getShowTimer is true.
            timerImageView.setVisibility(View.GONE);
            productName = (TextView) itemView.findViewById(R.id.productTitle);
            buy = (ImageView) itemView.findViewById(R.id.buyNow);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            buyLL = (LinearLayout) itemView.findViewById(R.id.buttonLayout_buy);
            btnAddToWish = itemView.findViewById(R.id.ivAddToWish);
            vAddToWish = itemView.findViewById(R.id.vAddToWish);
            tvPriceDiscountPercent = itemView.findViewById(R.id.tvPriceDiscountPercent);
            ivTodayDeals = itemView.findViewById(R.id.ivTodayDeals);
        }
    }

    /**
     * Inner, not static, because its constructor reads mContext and writes the adapter's
     * flash_recyclerviewAdapter field.
     */
    public class CatBannerHolder extends RecyclerView.ViewHolder {// launcher banner/category banner
        private TextView headerFlash;
        private ImageView secondaryBanner;
        public RecyclerView flash_recyclerview;
        public GridLayoutManager mLayoutManager;
        private TextView headerText;
        RelativeLayout main_lay, flash_left_lay, flash_right_lay, rlFlashHeader;
        private LinearLayout ll_timerDeals;
        public TextView tv_flashHour, tv_flashMinute, tv_flashSecond, tv_todayHour, tv_todayMinute, tv_todaySecond, tv_endsInFlashHeader, tv_endsInHeader;

        CatBannerHolder(View view) {
            super(view);
            headerFlash = (TextView) view.findViewById(R.id.headerFlash);
            secondaryBanner = (ImageView) view.findViewById(R.id.secondaryBanner);
            flash_recyclerview = (RecyclerView) view.findViewById(R.id.flash_recyclerview);
            // A horizontal grid with one span lays the flash deals out as a single scrolling row.
            mLayoutManager = new GridLayoutManager(mContext, 1, LinearLayoutManager.HORIZONTAL, false);
            flash_recyclerview.setLayoutManager(mLayoutManager);
            // Each new banner holder gets its own flash adapter and also replaces the adapter-wide
            // reference, so only the latest one is reachable from notifyAddedToCart.
            flash_recyclerviewAdapter = new FlashDealModelAdapter();
            flash_recyclerview.setAdapter(flash_recyclerviewAdapter);
            flash_right_lay = (RelativeLayout) view.findViewById(R.id.flash_right);
            flash_left_lay = (RelativeLayout) view.findViewById(R.id.flash_left);
            headerText = (TextView) view.findViewById(R.id.header);
            main_lay = (RelativeLayout) view.findViewById(R.id.mainLay);
            rlFlashHeader = (RelativeLayout) view.findViewById(R.id.rl_flash_header);
            tv_flashHour = view.findViewById(R.id.tv_flashHour);
            tv_flashMinute = view.findViewById(R.id.tv_flashMinute);
            tv_flashSecond = view.findViewById(R.id.tv_flashSecond);
            tv_todayHour = view.findViewById(R.id.tv_todayHour);
            tv_todayMinute = view.findViewById(R.id.tv_todayMinute);
            tv_todaySecond = view.findViewById(R.id.tv_todaySecond);
            tv_endsInFlashHeader = view.findViewById(R.id.tv_ends_in_flash_header);
            tv_endsInHeader = view.findViewById(R.id.tv_ends_in_header);
            ll_timerDeals = view.findViewById(R.id.ll_timer_deals);
        }
    }

    /**
     * Static because it uses nothing from the outer adapter; its one view is filled by ButterKnife
     * instead of findViewById.
     */
    public static class EventBannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.event_banner)
        ImageView eventBannerIV;

        EventBannerHolder(View view) {
            super(view);
            // ButterKnife.bind finds the MainAdapter$EventBannerHolder_ViewBinding class, whose
            // constructor assigns eventBannerIV from the row view.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the alert header, body text and the two layouts whose backgrounds carry the alert and
     * border colors.
     */
    public static class GlobalMsgHolder extends RecyclerView.ViewHolder { //alert holder
        TextView globalHead, globalAlertTxt;
        LinearLayout borderAlert, backgroundAlert;

        GlobalMsgHolder(View view) {
            super(view);
            globalHead = (TextView) view.findViewById(R.id.alertHeadTxt);
            globalAlertTxt = (TextView) view.findViewById(R.id.alertBodyTxt);
            borderAlert = (LinearLayout) view.findViewById(R.id.headLay);
            backgroundAlert = (LinearLayout) view.findViewById(R.id.inLay);
        }
    }

    /**
     * Converts a Unix time in seconds to a clock time in the device time zone; for example "3600"
     * is 01:00:00 UTC, shown as "01:00:00" in a UTC zone. A non-numeric string throws
     * NumberFormatException.
     */
    public String date(String timestamp) {
        long dv = Long.valueOf(timestamp) * 1000;// its need to be in milisecond
        Date df = new java.util.Date(dv);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(Calendar.getInstance().getTimeZone());
        String time = sdf.format(df);
        return time;
    }

    /**
     * Holds only the inflated progress footer; onBindViewHolder skips footer rows.
     */
    public static class FooterHolder extends RecyclerView.ViewHolder {//footer holder
        FooterHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Flags are checked in a fixed order, so an entry with more than one flag takes the first:
        // loader, then category banner, then alert, then event banner. A position past the end of
        // the list gets TYPE_ITEM.
        if (moviesList.size() > position) {
            if (moviesList.get(position).isLoader()) {
                return TYPE_FOOTER;
            } else if (moviesList.get(position).isCatBanner()) {
                return TYPE_CATBANNER;
            } else if (moviesList.get(position).isAlert()) {
                return TYPE_GLOBAL_BANNER;
            } else if (moviesList.get(position).isEventBanner()) {
                return TYPE_EVENT_BANNER;
            }
        }
        return TYPE_ITEM;
    }

    /**
     * From Android N the primary locale of the configuration's locale list is used; older versions
     * read the single configuration locale.
     */
    private Locale getCurrentLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return mContext.getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            return mContext.getResources().getConfiguration().locale;
        }
    }

    /**
     * Diagonal from pixel size over dots per inch on each axis; for example 1080 by 1920 px at 420
     * dpi gives 2.571 and 4.571 inches, about 5.25 inches across.
     */
    private void ScreenSize() {
        // Screen diagonal in inches
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;
        double wi = width / dm.xdpi;
        double hi = height / dm.ydpi;
        double x = Math.pow(wi, 2);
        double y = Math.pow(hi, 2);
        double screenInches = Math.sqrt(x + y);
        Log.d("debug", "Screen inches : " + screenInches);
        System.out.println("SCREEN    SIZE" + screenInches);

        screenPitch = screenInches;
    }

    /**
     * A null product is ignored. The cart flag is only ever set here, never cleared. Flash
     * products redraw the whole flash list; other products redraw the oldest queued position and
     * drop it, so calls must match entries added to the queue or get(0) throws.
     */
    public void notifyAddedToCart(boolean addedToCart, final AwokProduct awokProduct1) {
        if (awokProduct1 != null) {
            if (addedToCart) {
                awokProduct1.setIsAddedToCart();
            }
            if (awokProduct1.isFlash()) {
                flash_recyclerviewAdapter.notifyDataSetChanged();
            } else {
                notifyItemChanged(positionsOfItemsAdded.get(0));
                positionsOfItemsAdded.remove(0);
            }
        }
    }

    /**
     * Adds hours, minutes and seconds as millis; for example "01", "30", "15" gives 3,600,000 +
     * 1,800,000 + 15,000 = 5,415,000. A null or non-numeric part throws NumberFormatException.
     */
    private Long convertToMillis(String flashHrs, String flashMin, String flashSec) {
        Long timeToConvert = TimeUnit.HOURS.toMillis(Long.valueOf(flashHrs)) + TimeUnit.MINUTES.toMillis(Long.valueOf(flashMin)) + TimeUnit.SECONDS.toMillis(Long.valueOf(flashSec));
        Log.d("Timer", "convertToMillis(" + flashHrs + " : " + flashMin + " : " + flashSec + " : " + timeToConvert);
        return timeToConvert;
    }

    /**
     * MyCountDownTimer class
     */
    public class MyCountDownTimer extends CountDownTimer {

        /**
         * Banner row whose flash and today timer views this timer writes on each tick and on
         * finish.
         */
        CatBannerHolder holder;
        int pos;

        /**
         * Stores its banner row and position; the countdown itself starts only when the caller
         * calls start.
         */
        public MyCountDownTimer(CatBannerHolder holder, int position, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.holder = holder;
            this.pos = position;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // A restart flag set elsewhere makes one tick show onTickTimer, the remaining time
            // from the latest bind, instead of the system value, then clears the flag.
            if (Constants.TIMER_RESTARTED) {
                millisUntilFinished = onTickTimer;
                Constants.TIMER_RESTARTED = false;
            }
            // With 5,415,000 ms left this gives "01 ", "30 " and "15 "; hours are not wrapped at
            // 24.
            hour = String.format("%02d ", TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
            min = String.format("%02d ", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1));
            sec = String.format("%02d ", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
            // Both timer rows are driven by the entry at index 1 of the static flash list and
            // update only while its state is ACTIVE, ignoring case; with fewer than two entries a
            // tick changes nothing.
            if (FlashDealModelAdapter.flashDealModelList.size() > 1) {
                if (FlashDealModelAdapter.flashDealModelList.get(1).getFlashProductState().equalsIgnoreCase("ACTIVE")) {
                    holder.tv_flashHour.setText(hour);
                    holder.tv_flashMinute.setText(min);
                    holder.tv_flashSecond.setText(sec);
                    // Writes the remaining time back to that entry, so later code reading
                    // getFlashTimerInMillis sees the current countdown.
                    FlashDealModelAdapter.flashDealModelList.get(1).setFlashTimerInMillis(millisUntilFinished);
                }
                if (FlashDealModelAdapter.flashDealModelList.get(1).getFlashProductState().equalsIgnoreCase("ACTIVE")) {
                    holder.tv_todayHour.setText(hour);
                    holder.tv_todayMinute.setText(min);
                    holder.tv_todaySecond.setText(sec);
                    FlashDealModelAdapter.flashDealModelList.get(1).setFlashTimerInMillis(millisUntilFinished);
                }
            }
        }

        @Override
        public void onFinish() {
            // Both timer rows are set to zero whatever the flash state, without the trailing space
            // the tick format adds.
            holder.tv_flashHour.setText("00");
            holder.tv_flashMinute.setText("00");
            holder.tv_flashSecond.setText("00");
            holder.tv_todayHour.setText("00");
            holder.tv_todayMinute.setText("00");
            holder.tv_todaySecond.setText("00");
        }
    }
}
