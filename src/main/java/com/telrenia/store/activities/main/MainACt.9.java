package com.telrenia.store.activities.main;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.telrenia.store.Adapters.MainAdapter;
import com.telrenia.store.Adapters.OffersAdapter;
import com.telrenia.store.AppController;
import com.telrenia.store.BAL.DataManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.AwokProduct;
import com.telrenia.store.Models.BannerProducts.ITEM;
import com.telrenia.store.Models.FlashDealModel;
import com.telrenia.store.Models.OffersAPIResponse;
import com.telrenia.store.Models.WishListModel;
import com.telrenia.store.NetworkLayer.AsyncCallback;
import com.telrenia.store.R;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.activities.BannerProductsActivity;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersDataView;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersView;
import com.telrenia.store.activities.main.adapters.ProductImagesAdpater;
import com.telrenia.store.event_bus.OffersValue;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Response;

/**
 * Main screen. It loads flash deals and the cart count through the callbacks below, shows the
 * offer popup, and jumps to an offer when an OffersValue event arrives.
 */
public class MainACt extends BaseActivity implements FireBaseRemoteConfigHelper.showMaintaince,
        MainView, View.OnClickListener, OffersView, OffersDataView, OffersAdapter.OffersCallBack,
        ProductImagesAdpater.itemSelect{

    FireBaseRemoteConfigHelper appData;


    public List<AwokProduct> movieList ;
    private MainAdapter mAdapter;
    private ArrayList<FlashDealModel> flashDealModelList;
    private RecyclerView offersRV;
     OffersAdapter offersAdapter;

    Activity activity;
    public Button mCounter;

    DataManager manager;
    UserPrefManager uManager;

    String offerPopupAlert1;
    String offerPopupAlert2;
    String offerPopupAlert3;
    String offerPopupMsg;
    String offerPopupBtnTitle;
    String offerPopupImgURL;

    Dialog offerDialog;

    ArrayList<OffersAPIResponse.OFFER> offersList;


    private String getDataFromDeepLink(String data) {

        String mData= "";
        if(data.indexOf("dp-") <0){
            return "";
        }
        // The id is everything after "dp-", three characters, cut at the first '/' if one follows.
        // For "x/dp-123/y" that gives "123". A '/' anywhere after the id wins over a '?', so
        // "dp-123/a?b" yields "123" and saves no UTM data.
        mData = data.substring(data.indexOf("dp-")+3,data.length());
        if(mData.contains("/")){
            mData = data.substring(data.indexOf("dp-")+3,data.indexOf('/',data.indexOf("dp-")+3));
        }else if(mData.contains("?")){ //UTM tracking
            // Reached only when no '/' follows "dp-". For "dp-123?utm_source=x" this stores the
            // current time and "utm_source=x", and returns "123".
            Long utmInitTime = Calendar.getInstance().getTimeInMillis();
            DataManager.getInstance().saveUTMTimeStamp(utmInitTime);
            DataManager.getInstance().saveUTMSource(mData.substring(mData.indexOf('?')+1,mData.length()));
            mData = data.substring(data.indexOf("dp-")+3,data.indexOf('?',data.indexOf("dp-")+3));
        }
        return mData;
    }

    private String getSectionNameFromDeepLink(String data) {

        String mData= "";
        if(data.indexOf("section/") <0){
            return "";
        }
        // Same parsing as the product id, with the eight-character prefix "section/". For
        // "section/deals?src=y" it returns "deals" and saves "src=y" as the UTM source.
        mData = data.substring(data.indexOf("section/")+8,data.length());
        if(mData.contains("/")){
            mData = data.substring(data.indexOf("section/")+8,data.indexOf('/',data.indexOf("section/")+8));
        }else if(mData.contains("?")){ //UTM tracking
            Long utmInitTime = Calendar.getInstance().getTimeInMillis();
            DataManager.getInstance().saveUTMTimeStamp(utmInitTime);
            DataManager.getInstance().saveUTMSource(mData.substring(mData.indexOf('?')+1,mData.length()));
            mData = data.substring(data.indexOf("section/")+8,data.indexOf('?',data.indexOf("section/")+8));
        }
        return mData;
    }



    /*
    * Popup
    * */
    public void offerDialog(){
        offerDialog = new Dialog(this,R.style.AppCompatAlertDialogStyle);
        offerDialog.setCancelable(true);
        // Window features must be requested before setContentView, or Android throws.
        offerDialog.requestWindowFeature(1);
        offerDialog.setContentView(R.layout.dialog_offer_popup);

        AppController.getInstance();
        appData = AppController.getFbLocalizeMap();
        // Without the localize map the popup texts keep whatever values the fields already hold,
        // which is null on first use.
        if(appData !=null){
             offerPopupAlert1 = appData.getLocalMap("popup_alert1");
             offerPopupAlert2 = appData.getLocalMap("popup_alert2");
             offerPopupAlert3 = appData.getLocalMap("popup_alert3");
             offerPopupMsg = appData.getLocalMap("popup_msg");
             offerPopupBtnTitle = appData.getLocalMap("button_title");
             offerPopupImgURL = appData.getLocalMap("image_url");
        }


        Button buttonCancel = (Button) offerDialog.findViewById(R.id.btn_dialog_offer_popup);
        TextView title = (TextView) offerDialog.findViewById(R.id.tv_dialog_offer_popup_main1);
        TextView title2 = (TextView) offerDialog.findViewById(R.id.tv_dialog_offer_popup_main2);
        TextView title3 = (TextView) offerDialog.findViewById(R.id.tv_dialog_offer_popup_main3);
        TextView txtMessage = (TextView) offerDialog.findViewById(R.id.tv_dialog_offer_popup_msg);
        ImageView dialogIV = (ImageView) offerDialog.findViewById(R.id.iv_dialog_offer_popup);
        RelativeLayout rLayout = (RelativeLayout) offerDialog.findViewById(R.id.rl_dialog_offer_popup);



        title.setText(offerPopupAlert1);
        title2.setText(offerPopupAlert2);
        title3.setText(offerPopupAlert3);
        txtMessage.setText(offerPopupMsg);
        buttonCancel.setText(offerPopupBtnTitle);
        Picasso.get().load(offerPopupImgURL)
                .fit().placeholder(R.drawable.no_image_placeholder)
                .error(R.drawable.no_image_placeholder)
                .noFade()
                .into(dialogIV);

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offerDialog.dismiss();
            }
        });



        // Showing a dialog for a finishing or detached activity can raise BadTokenException. Here
        // it is only logged and the popup is skipped.
        if (!activity.isFinishing()) {
            try {
                offerDialog.show();
            }catch (WindowManager.BadTokenException e){
                Log.e("WindowManagerBad ",e.toString());
            }
        }

        // This runs whether or not show() succeeded, and sizes the window to its content.
        offerDialog.getWindow().setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Auto-dismiss happens only when SHOW_OFFER_ALERT is "false" and the interval unit is
        // "mints". For INTERVAL_VAL "5" the delay is 5 * 60000 = 300000 ms. A non-numeric
        // INTERVAL_VAL throws NumberFormatException. Above 35791 minutes the int product
        // overflows.
        if(Constants.SHOW_OFFER_ALERT.equalsIgnoreCase("false")) {

            if(Constants.INTERVAL_TERM.equalsIgnoreCase("mints")){

                // auto-dismiss the popup after the configured number of minutes
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        offerDialog.dismiss();
                    }
                }, Integer.valueOf(Constants.INTERVAL_VAL)*60000);

            }
        }

    }

    public static class MessageEvent {

    }

    /*
    * Subscribe messages
    * */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {


    }


    /*
    * Subscribe offer values
    * */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOffersValue(OffersValue mValue) {

        // Matches the first offer whose VALUE equals the event value, ignoring case. The match
        // becomes the highlighted banner and is scrolled into view. No match leaves the list as it
        // is.
        for(int k=0; k<offersList.size(); k++){

            if(offersList.get(k).VALUE.equalsIgnoreCase(mValue.offersValue)){
                offersAdapter.setBannerPosition(k,mValue.offersValue);
                offersRV.scrollToPosition(k);
                break;
            }
        }

    }


    /*
    * Add To Cart Listener
    * */
    public interface AddToCartListner{

        void addedToCart();

        void addToCartFailed();

    }



    /*
    * Listener when Item is added to WishList
    * */
    public interface AddToWishList{

        void addedToWishList();

        void addToWishListFailed();

    }


    @Override
    public void onAddWishListItemFailureFromBannerProducts(BannerProductsActivity.AddToWishList mListener, String data) {

    }

    @Override
    public void onAddWishListItemSuccessFromBannerProducts(Response<WishListModel.FetchWishList> response, BannerProductsActivity.AddToWishList mListener, ITEM item) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onNetworkFailure() {

    }

    @Override
    public void onFetchOffersFailed(String response) {
    }

    @Override
    public void showMaintaince() {
    }

    /*
    * Flash Deals Callback, parses the flash deals
    * from the api and shows them in Main Activity
    * */

    public class FlashDealsCallback extends AsyncCallback {

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onTaskCancelled() {

        }

        /**
         * Parses OUTPUT.DATA of the flash deals response into flashDealModelList. It also stores
         * the section header text in Constants for the first main list entry.
         */
        @Override
        public void onTaskComplete(String mData) {
            try {
                // The adapter list is cleared and refreshed before the status code is read. A
                // non-200 response or a JSONException therefore leaves flash deals empty rather
                // than showing the previous set.
                JSONObject data = new JSONObject(mData);
                JSONObject output = data.getJSONObject("OUTPUT");
                JSONObject dataObj = output.getJSONObject("DATA");
                if(flashDealModelList!=null) {
                    flashDealModelList.clear();
                }
                mAdapter.notifyDataSetChanged();

                // ITEMS is read before the status check, so a response without it throws and ends
                // in the catch with the list already cleared.
                JSONArray itemsArray = dataObj.getJSONArray("ITEMS");

                int respCode = data.getJSONObject("STATUS").getInt("CODE");
                if (respCode == 200) {

                    if (itemsArray.length() > 0) {
                        // With NEXT_TIMER the header shows its MESSAGE and TIMER and the timer
                        // flag is on. Without it TITLE fills both header fields and no timer
                        // shows.
                        if (dataObj.has("NEXT_TIMER")) {
                            Constants.activeFlashTitle = dataObj.getString("TITLE");
                            Constants.flashTitle = dataObj.getJSONObject("NEXT_TIMER").getString("MESSAGE");
                            Constants.flashTimerText = dataObj.getJSONObject("NEXT_TIMER").getString("TIMER");
                            Constants.flashActiveTimer = true;
                        } else {
                            Constants.activeFlashTitle = dataObj.getString("TITLE");
                            Constants.flashTitle = dataObj.getString("TITLE");
                            Constants.flashTimerText = "";
                            Constants.flashActiveTimer = false;
                        }

                        for (int i = 0; i < itemsArray.length(); i++) {

                                FlashDealModel flashDealModel = new FlashDealModel();

                                AwokProduct awokMovie = new AwokProduct();
                                awokMovie.setName(itemsArray.getJSONObject(i).getString("NAME"));

                                if (itemsArray.getJSONObject(i).has("PRICES")) {
                                    awokMovie.setNewPrice(itemsArray.getJSONObject(i).getJSONObject("PRICES").
                                            getString("PRICE_NEW"));
                                    awokMovie.setOldPrice(itemsArray.getJSONObject(i).getJSONObject("PRICES").
                                            getString("PRICE_OLD"));
                                    awokMovie.setPercentage(itemsArray.getJSONObject(i).getJSONObject("PRICES").
                                            getString("PERCENT"));
                                }

                                if (itemsArray.getJSONObject(i).has("TIMER")) {
                                    flashDealModel.setFlashTimerHrs(itemsArray.getJSONObject(i).getJSONObject("TIMER").
                                            getString("H"));
                                    flashDealModel.setFlashTimerMin(itemsArray.getJSONObject(i).getJSONObject("TIMER").
                                            getString("I"));
                                    flashDealModel.setFlashTimerSec(itemsArray.getJSONObject(i).getJSONObject("TIMER").
                                            getString("S"));
                                    flashDealModel.setFlashTimerInMillis(convertToMillis(itemsArray.getJSONObject(i).getJSONObject("TIMER").
                                                    getString("H"),
                                            itemsArray.getJSONObject(i).getJSONObject("TIMER").
                                                    getString("I"),
                                            itemsArray.getJSONObject(i).getJSONObject("TIMER").
                                                    getString("S")));

                                }
                                if (itemsArray.getJSONObject(i).has("IMAGE")) {
                                    flashDealModel.setFlashProductImage(itemsArray.getJSONObject(i).getJSONObject("IMAGE").
                                            getString("SRC"));
                                }
                            flashDealModel.setFlashProductState(itemsArray.getJSONObject(i).getString("STATE"));
                                String webSale = itemsArray.getJSONObject(i).getString("WEB_SALE");
                                flashDealModel.setMflashWebSale(webSale);
                            if (itemsArray.getJSONObject(i).has("SALE_TIME_MSG")) {
                                flashDealModel.setFlashSaleTimeMessage(itemsArray.getJSONObject(i).getString("SALE_TIME_MSG"));
                            }
                                if (itemsArray.getJSONObject(i).has("CART_DATA")) {

                                    // For web-sale items ("Y", any case) the cart ids go on the
                                    // product. Otherwise the CART_DATA SSID is kept as the flash
                                    // sale hash instead.
                                    if (webSale.equalsIgnoreCase("Y")) {
                                        awokMovie.setSSID(itemsArray.getJSONObject(i).getJSONObject("CART_DATA").
                                                getString("SSID"));
                                        awokMovie.setUID(itemsArray.getJSONObject(i).getJSONObject("CART_DATA").
                                                getString("UID"));
                                        awokMovie.setSKU(itemsArray.getJSONObject(i).getJSONObject("CART_DATA").
                                                getString("SKU"));

                                    } else {
                                        flashDealModel.setFlashSaleHash(itemsArray.getJSONObject(i).getJSONObject("CART_DATA").
                                                getString("SSID"));
                                    }
                                    if (itemsArray.getJSONObject(i).has("CART")) {
                                        awokMovie.hashKey = itemsArray.getJSONObject(i).getJSONObject("CART").
                                                getString("VALUE");
                                        awokMovie.buttonText = itemsArray.getJSONObject(i).getJSONObject("CART").
                                                getString("TITLE");
                                    }

                                }
                                if (itemsArray.getJSONObject(i).has("POPUP")) {
                                    // The terms URL always gets "?alang=" plus the user's language
                                    // appended to the given POPUP value.
                                    flashDealModel.setMflashTermsWebViewURL(itemsArray.getJSONObject(i).getString("POPUP") + "?alang=" + uManager.getUsersLanguage());

                                }

                                // A missing or empty TYPE falls back to "PRODUCT".
                                if (itemsArray.getJSONObject(i).has("TYPE")) {
                                    if (itemsArray.getJSONObject(i).getString("TYPE").equalsIgnoreCase("") ||
                                            itemsArray.getJSONObject(i).getString("TYPE").equalsIgnoreCase(null)) {
                                        awokMovie.setTypeProduct("PRODUCT");
                                    } else {
                                        awokMovie.setTypeProduct(itemsArray.getJSONObject(i).getString("TYPE"));

                                    }


                                } else {
                                    awokMovie.setTypeProduct("PRODUCT");
                                }
                                awokMovie.setId(itemsArray.getJSONObject(i).getString("LINKED_PROD_ID"));
                                flashDealModel.setFlashID(itemsArray.getJSONObject(i).getString("ID"));
                                flashDealModel.setProduct(awokMovie);

                                // IMAGE is read here without a has() check. An item lacking IMAGE
                                // throws, stops the loop, and skips the final notify. Items added
                                // before it stay in the list.
                                if (itemsArray.getJSONObject(i).getJSONObject("IMAGE").length() == 0) {
                                    awokMovie.setImg("");
                                } else {
                                    if (itemsArray.getJSONObject(i).getJSONObject("IMAGE").has("SRC")) {
                                        awokMovie.setImg(itemsArray.getJSONObject(i).getJSONObject("IMAGE").getString("SRC"));
                                    } else {
                                        awokMovie.setImg("");
                                    }
                                }

                                flashDealModelList.add(flashDealModel);


                        }
                            // Only the first entry of movieList carries the flash header fields,
                            // copied from the values just stored in Constants.
                            if(movieList.size()>0){
                                System.out.println("flash data"+movieList.get(0).getHeader() + " "+ movieList.get(0).getActiveFlashHeader()+ " "+ movieList.get(0).isFlashHeaderTimer() + " "+movieList.get(0).getFlashTimerText());


                                    movieList.get(0).setFlashTimerText(Constants.flashTimerText);
                                    movieList.get(0).setFlashHeaderTimer(Constants.flashActiveTimer);
                                    movieList.get(0).setFlashHeader(Constants.flashTitle);
                                    movieList.get(0).setActiveFlashHeader(Constants.activeFlashTitle);

                            }
                            mAdapter.notifyDataSetChanged();
                    }
                    else
                    {

                        // An empty ITEMS array resets the header to the plain "Flash Sale" title
                        // with no timer. The list was already cleared and notified above.
                        Constants.activeFlashTitle = "";
                        Constants.flashTitle = "Flash Sale";
                        Constants.flashTimerText = "";
                        Constants.flashActiveTimer = false;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * getCartCountCallBack is the call back that perform
     * the functionalities after application calls to fetch
     * user shopping cart details from the api and override abstract method responses
     * (onPreExecute, onTaskComplete, OnTaskCancel)
     */
    public class GetCartCountCallback extends AsyncCallback {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onTaskComplete(String response) {

            try {
                JSONObject jObj = new JSONObject(response);
                // Any status other than 200, or any parse failure, stores a cart count of 0. The
                // counter button then always shows the stored count.
                int respCode = jObj.getJSONObject("STATUS").getInt("CODE");
                System.out.println("CALLED"+respCode);
                if (respCode == 200) {
                    JSONObject outObj = jObj.getJSONObject("OUTPUT");
                    JSONObject dataObj = outObj.getJSONObject("DATA");
                    JSONObject summaryObj = dataObj.getJSONObject("SUMMARY");
                    // The count comes from OUTPUT.DATA.SUMMARY.ITEMS.
                    manager.saveCartCount(summaryObj.getInt("ITEMS"));
                } else {
                    manager.saveCartCount(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                manager.saveCartCount(0);
            }
            if (mCounter != null)
                mCounter.setText(String.valueOf(manager.getCartCount()));
        }

        @Override
        public void onTaskCancelled() {

        }
    }

}
