/*
 * Shows a row of offer tabs built from the OffersAPIResponse.OFFER list and highlights the row at
 * row_index in orange. A tap or a setBannerPosition call writes the shared static Constants fields
 * that pick the mode: HOME or TECHMANIA reuse the lists already held, while OFFERS asks
 * OffersPresenter for data with a one-entry type query. The adapter registers itself with the
 * presenter as its OffersDataView. onOffersDataFetched copies a code-200 response into three lists
 * and passes them to OffersCallBack.onOfferItemClicked. The callback gets the adapter's own list
 * objects, which the next response or offer tap clears and refills. GetCategoriesCall and dataLoad
 * form a second path that parses raw JSON into offersMainData, sortArray and
 * Constants.dataArrayAll, with at most one extra request after a parse failure.
 */
package com.telrenia.store.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrenia.store.Models.OffersAPIResponse;
import com.telrenia.store.Models.OffersCategoryModel;
import com.telrenia.store.Models.OffersDataModel;
import com.telrenia.store.Models.SortOffersModel;
import com.telrenia.store.NetworkLayer.APIClient;
import com.telrenia.store.NetworkLayer.AsyncCallback;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersDataView;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersPresenter;
import com.telrenia.store.activities.main.MainACt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OffersDataView so that OffersPresenter, which is built with this adapter, can hand
 * its results to onOffersDataFetched and the failure methods below.
 */
public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.MyViewHolder> implements OffersDataView {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * The caller's list itself is held, not a copy, so the row count and titles follow any later
     * change the caller makes to it.
     */
    private ArrayList<OffersAPIResponse.OFFER> imageModelArrayList;
    /**
     * Filled only by GetCategoriesCall from MAIN_NAV; the presenter path uses offersMainNavData
     * instead.
     */
    ArrayList<OffersCategoryModel> offersMainData = new ArrayList<>();
    /**
     * Both parse paths overwrite these two values from the response's NAVIGATION block when the
     * status code is 200.
     */
    private long totalPages = 0;
    private long totalCount = 0;
    /**
     * Filled only by GetCategoriesCall from SORT_NAV.
     */
    ArrayList<SortOffersModel> sortArray = new ArrayList<>();
    /**
     * These three lists are the ones passed to offersCallBack, holding the content of the latest
     * code-200 presenter response.
     */
    ArrayList<OffersDataModel.MAINNAV> offersMainNavData = new ArrayList<>();
    ArrayList<OffersDataModel.ITEM> offersItemsData = new ArrayList<>();
    ArrayList<OffersDataModel.SORTNAV> offersSortNavData = new ArrayList<>();
    OffersCallBack offersCallBack;
    OffersPresenter offersPresenter;

    /**
     * ctx must be a MainACt, because a tap casts it to MainACt and to Activity; any other Context
     * fails with ClassCastException on the first tap.
     */
    public OffersAdapter(Context ctx, ArrayList<OffersAPIResponse.OFFER> data, OffersCallBack offersCallBack) {
        inflater = LayoutInflater.from(ctx);
        mContext = ctx;
        imageModelArrayList = data;
        this.offersCallBack = offersCallBack;
        // Passing this as the view is what routes the presenter's results back into this adapter.
        offersPresenter = new OffersPresenter(this,mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching here as
        // well would add it twice.
        View view = inflater.inflate(R.layout.offers_adapter, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvOfferName.setText(imageModelArrayList.get(position).TITLE);

        // The row_index check at the end of this method sets the same two views afterwards, so the
        // colors it picks are the ones shown.
        if (holder.getAdapterPosition() == 0) {
            holder.tvOfferName.setTextColor(Color.parseColor("#FF6600"));
            holder.vLine.setBackgroundColor(Color.parseColor("#FF6600"));
        } else {
            holder.tvOfferName.setTextColor(Color.parseColor("#333333"));
            holder.vLine.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // Branches use getAdapterPosition(), the row's position at tap time, while position is the
        // value captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection only the alert is shown: no Constants field, list or
                // highlight changes.
                if (Utilities.hasNetworkConnection()) {
                    ((MainACt) mContext).progressLayout.setVisibility(View.VISIBLE);
                    ((MainACt) mContext).progressLayout.setClickable(true);
                    if (holder.getAdapterPosition() == 0) {
                        // Row 0 is the home tab: it clears the section and category filters and
                        // hands over the current lists without fetching anything.
                        Constants.HOME_OR_OFFERS = "HOME";
                        Constants.SECTION_VALUE = "";
                        Constants.CATEGORY_ID_VALUE = "";
                        if (offersCallBack != null) {
                            offersCallBack.onOfferItemClicked(offersItemsData, offersSortNavData, offersMainNavData);
                        }
                        // Storing the index and then rebinding every row moves the orange
                        // highlight to the tapped row and resets the old one to grey.
                        row_index = holder.getAdapterPosition();
                        notifyDataSetChanged();

                    } else if (holder.getAdapterPosition() > 0) {
                        // A row whose VALUE is "tech-mania" (in any letter case) switches to
                        // TECHMANIA mode and, like home, fetches nothing.
                        if (imageModelArrayList.get(position).VALUE.equalsIgnoreCase("tech-mania")) {
                            Constants.HOME_OR_OFFERS = "TECHMANIA";
                            Constants.SECTION_VALUE = "";
                            Constants.CATEGORY_ID_VALUE = "";
                            if (offersCallBack != null) {
                                offersCallBack.onOfferItemClicked(offersItemsData, offersSortNavData, offersMainNavData);
                            }
                            row_index = holder.getAdapterPosition();
                            notifyDataSetChanged();
                        } else {
                            // Any other row becomes an offers request: its VALUE is stored as both
                            // ADDITIONAL_URL and TYPE_VALUE, and its KEY as TYPE_KEY.
                            Constants.HOME_OR_OFFERS = "OFFERS";
                            Constants.ADDITIONAL_URL = imageModelArrayList.get(holder.getAdapterPosition()).VALUE;
                            Constants.TYPE_KEY = imageModelArrayList.get(holder.getAdapterPosition()).KEY;
                            Constants.TYPE_VALUE = imageModelArrayList.get(holder.getAdapterPosition()).VALUE;
                            Constants.SECTION_VALUE = "";
                            Constants.CATEGORY_ID_VALUE = "";
                            // Exact-case match only. For example, VALUE "bundle-offers" sets type
                            // "BP"; "flash-sale" sets "SP" and also clears SORT_FILTER_OFFERS.
                            if (imageModelArrayList.get(holder.getAdapterPosition()).VALUE.equals("bundle-offers")) {
                                Constants.type = "BP";
                            } else {
                                Constants.type = "SP";
                                Constants.SORT_FILTER_OFFERS = "";
                            }
                            // With KEY "type" and VALUE "flash-sale" the query is the single pair
                            // type=flash-sale.
                            Map<String, String> queryMap = new HashMap<>();
                            queryMap.put(Constants.TYPE_KEY,Constants.TYPE_VALUE);
                            // The tap itself hands nothing to offersCallBack; the lists reach it
                            // only through onOffersDataFetched.
                            offersPresenter.getOffersDataQueryMap(queryMap);
                            // Old items are dropped here and again when the response is read.
                            offersItemsData.clear();
                            row_index = holder.getAdapterPosition();
                            notifyDataSetChanged();
                        }
                    }
                } else {
                    // The cast needs mContext to be an Activity to show the dialog.
                    AlertHelper.showInternetFailureAlert((Activity) mContext, new AlertHelper.RetryListener() {
                        @Override
                        public void onRetry() {

                        }
                    });
                }
            }
        });

        // Decides the final colors: only the row equal to row_index is orange, so exactly one row
        // is highlighted when row_index is within range.
        if (row_index == position) {
            holder.tvOfferName.setTextColor(Color.parseColor("#FF6600"));
            holder.vLine.setBackgroundColor(Color.parseColor("#FF6600"));
        } else {
            holder.tvOfferName.setTextColor(Color.parseColor("#333333"));
            holder.vLine.setBackgroundColor(Color.parseColor("#ffffff"));

        }
    }

    /**
     * Looks up the title and underline views once per inflated row so that binding does not search
     * the view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvOfferName;
        View vLine;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvOfferName = (TextView) itemView.findViewById(R.id.tv_offer_name);
            vLine = (View) itemView.findViewById(R.id.v_line);
        }

    }

    @Override
    public int getItemCount() {
        // The tab count is the size of the caller's offer list at the moment RecyclerView asks.
        return imageModelArrayList.size();
    }

    @Override
    public void onOffersDataFetched(OffersDataModel offersDataModel) {
        // All three lists are reset before each response is read.
        offersMainNavData.clear();
        offersSortNavData.clear();
        offersItemsData.clear();
        // Only status 200 fills the lists and calls back; any other code leaves all three lists
        // empty and the callback uncalled.
        if (offersDataModel.STATUS.getCODE() == 200) {
            totalPages = offersDataModel.OUTPUT.getNAVIGATION().getMAXPAGES();
            totalCount = offersDataModel.OUTPUT.getNAVIGATION().getTOTAL();

            // MAINNAV is optional; when absent, offersMainNavData stays empty.
            if (offersDataModel.OUTPUT.getDATA().getMAINNAV() != null) {
                List<OffersDataModel.MAINNAV> category = null;
                category = offersDataModel.OUTPUT.getDATA().getMAINNAV();
                for (int i = 0; i < category.size(); i++) {
                    final OffersDataModel offersModel = new OffersDataModel();
                    // MAINNAV is a non-static inner class, so a throwaway OffersDataModel is built
                    // to act as the outer instance; the same pattern is used for every nested
                    // model below.
                    final OffersDataModel.MAINNAV mainnav = offersModel.new MAINNAV();
                    mainnav.setTITLE(offersDataModel.OUTPUT.getDATA().getMAINNAV().get(i).getTITLE());
                    mainnav.setKEY(offersDataModel.OUTPUT.getDATA().getMAINNAV().get(i).getKEY());
                    mainnav.setVALUE(offersDataModel.OUTPUT.getDATA().getMAINNAV().get(i).getVALUE());


                    // The setter runs once per sub entry, so a non-empty SUBNAV is stored on the
                    // copy, while a null or empty one leaves the copy's SUBNAV as the model's
                    // default.
                    if (offersDataModel.OUTPUT.getDATA().getMAINNAV().get(i).getSUBNAV() != null) {
                        List<OffersDataModel.SUBNAV> subNavList = offersDataModel.OUTPUT.getDATA().getMAINNAV().get(i).getSUBNAV();
                        for (int j = 0; j < subNavList.size(); j++) {
                            mainnav.setSUBNAV(offersDataModel.OUTPUT.getDATA().getMAINNAV().get(i).getSUBNAV());
                        }
                    }
                    offersMainNavData.add(mainnav);
                }
            }


            // Each item must carry PRICES with a TIMER, an IMAGE and a CART; a null for any of
            // them throws NullPointerException here, before the callback is reached.
            if (offersDataModel.OUTPUT.getDATA().getITEMS() != null) {

                List<OffersDataModel.ITEM> itemsList = offersDataModel.OUTPUT.getDATA().getITEMS();
                for (int i = 0; i < itemsList.size(); i++) {

                    final OffersDataModel offersModel = new OffersDataModel();
                    final OffersDataModel.ITEM item = offersModel.new ITEM();
                    item.setID(offersDataModel.OUTPUT.getDATA().getITEMS().get(i).getID());
                    item.setNAME(offersDataModel.OUTPUT.getDATA().getITEMS().get(i).getNAME());


                    //prices
                    final OffersDataModel offersModel1 = new OffersDataModel();
                    final OffersDataModel.PRICES prices = offersModel1.new PRICES();
                    prices.setPRICENEW(offersDataModel.OUTPUT.getDATA().getITEMS().get(i).getPRICES().getPRICENEW());
                    prices.setPRICEOLD(offersDataModel.OUTPUT.getDATA().getITEMS().get(i).getPRICES().getPRICEOLD());
                    prices.setDISCOUNT(offersDataModel.OUTPUT.getDATA().getITEMS().get(i).getPRICES().getDISCOUNT());
                    prices.setPERCENT(offersDataModel.OUTPUT.getDATA().getITEMS().get(i).getPRICES().getPERCENT());

                    //TIMER
                    final OffersDataModel offersModel2 = new OffersDataModel();
                    final OffersDataModel.TIMER timer = offersModel2.new TIMER();
                    // The seven timer fields are copied unchanged, with no conversion or check.
                    timer.setY(offersDataModel.OUTPUT.getDATA().getITEMS().get(i).getPRICES().getTIMER().getY());
                    timer.setM(offersDataModel.OUTPUT.getDATA().getITEMS().get(i).getPRICES().getTIMER().getM());
                    timer.setD(offersDataModel.OUTPUT.getDATA().getITEMS().get(i).getPRICES().getTIMER().getD());
                    timer.setH(offersDataModel.OUTPUT.getDATA().getITEMS().get(i).getPRICES().getTIMER().getH());
                    timer.setI(offersDataModel.OUTPUT.getDATA().getITEMS().get(i).getPRICES().getTIMER().getI());
                    timer.setS(offersDataModel.OUTPUT.getDATA().getITEMS().get(i).getPRICES().getTIMER().getS());
                    timer.setINDAYS(offersDataModel.OUTPUT.getDATA().getITEMS().get(i).getPRICES().getTIMER().getINDAYS());

                    // The timer is attached only after all its fields are set, then the remaining
                    // price fields are copied.
                    prices.setTIMER(timer);
                    prices.setENDTIME(offersDataModel.OUTPUT.getDATA().getITEMS().get(i).getPRICES().getENDTIME());
                    prices.setCURRENCY(offersDataModel.OUTPUT.getDATA().getITEMS().get(i).getPRICES().getCURRENCY());
                    prices.setMAXQUANTITY(offersDataModel.OUTPUT.getDATA().getITEMS().get(i).getPRICES().getMAXQUANTITY());

                    item.setPRICES(prices);


                    // IMAGE
                    final OffersDataModel offersModel4 = new OffersDataModel();
                    final OffersDataModel.IMAGE image = offersModel4.new IMAGE();
                    image.setID(offersDataModel.OUTPUT.getDATA().getITEMS().get(i).getIMAGE().getID());
                    image.setSRC(offersDataModel.OUTPUT.getDATA().getITEMS().get(i).getIMAGE().getSRC());
                    image.setWIDTH(offersDataModel.OUTPUT.getDATA().getITEMS().get(i).getIMAGE().getWIDTH());
                    image.setHEIGHT(offersDataModel.OUTPUT.getDATA().getITEMS().get(i).getIMAGE().getHEIGHT());

                    // Stock and category id are copied as plain values alongside the image.
                    item.setIMAGE(image);
                    item.setSTOCK(offersDataModel.OUTPUT.getDATA().getITEMS().get(i).getSTOCK());
                    item.setCATEGORYID(offersDataModel.OUTPUT.getDATA().getITEMS().get(i).getCATEGORYID());

                    //CART
                    final OffersDataModel offersModel6 = new OffersDataModel();
                    final OffersDataModel.CART cart = offersModel6.new CART();

                    cart.setTITLE(offersDataModel.OUTPUT.getDATA().getITEMS().get(i).getCART().getTITLE());
                    cart.setVALUE(offersDataModel.OUTPUT.getDATA().getITEMS().get(i).getCART().getVALUE());

                    item.setCART(cart);
                    // Items are added in server order.
                    offersItemsData.add(item);
                }

            }


            // SORTNAV is optional; without it offersSortNavData stays empty.
            if (offersDataModel.OUTPUT.getDATA().getSORTNAV() != null) {
                for (int i = 0; i < offersDataModel.OUTPUT.getDATA().getSORTNAV().size(); i++) {

                    final OffersDataModel offersModel7 = new OffersDataModel();
                    final OffersDataModel.SORTNAV sortnav = offersModel7.new SORTNAV();
                    sortnav.setTITLE(offersDataModel.OUTPUT.getDATA().getSORTNAV().get(i).getTITLE());
                    sortnav.setKEY(offersDataModel.OUTPUT.getDATA().getSORTNAV().get(i).getKEY());
                    sortnav.setVALUE(offersDataModel.OUTPUT.getDATA().getSORTNAV().get(i).getVALUE());
                    offersSortNavData.add(sortnav);
                }
            }

            // The callback fires only after all three lists are rebuilt, and only when a callback
            // was given to the constructor.
            if(offersCallBack!=null){
                offersCallBack.onOfferItemClicked(offersItemsData, offersSortNavData, offersMainNavData);
            }

        }
    }

    @Override
    public void onFetchOffersDataFailed(String message) {

    }

    @Override
    public void onNetworkFailure() {

    }

    /**
     * isRetry starts false on each new instance; only the copy created in the catch block sets it
     * to true.
     */
    public class GetCategoriesCall extends AsyncCallback {
        private boolean isRetry;

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onTaskCancelled() {

        }

        @Override
        public void onTaskComplete(String result) {

            try {
                // Prints the raw response before parsing.
                System.out.println("OFFERS: " + result);
                JSONObject jsResponse = new JSONObject(result);
                // The lists are cleared only after the text parses as JSON, so unparseable text
                // keeps the previous contents.
                offersMainData.clear();
                sortArray.clear();
                JSONObject statusObj = jsResponse.getJSONObject("STATUS");
                // Other status codes leave offersMainData and sortArray empty and dataArrayAll
                // unchanged.
                if (statusObj.getInt("CODE") == 200) {
                    // getInt values widen into the long fields; a missing NAVIGATION key throws
                    // and goes to the catch block.
                    totalPages = jsResponse.getJSONObject("OUTPUT").getJSONObject("NAVIGATION").getInt("MAX_PAGES");
                    totalCount = jsResponse.getJSONObject("OUTPUT").getJSONObject("NAVIGATION").getInt("TOTAL");

                    // mainnav section start
                    if (jsResponse.getJSONObject("OUTPUT").getJSONObject("DATA").has("MAIN_NAV")) {
                        JSONArray jsonObjDataArray = jsResponse.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("MAIN_NAV");
                        int arrayLength = jsonObjDataArray.length();
                        for (int i = 0; i < arrayLength; i++) {
                            JSONObject jsonObject = jsonObjDataArray.getJSONObject(i);
                            OffersCategoryModel offersCategoryModel = new OffersCategoryModel();
                            offersCategoryModel.setTitle(jsonObject.getString("TITLE"));
                            offersCategoryModel.setKey(jsonObject.getString("KEY"));
                            offersCategoryModel.setValue(jsonObject.getString("VALUE"));
                            // SUB_NAV is kept as JSON text, with "[]" when the key is missing, so
                            // the stored text is JSON array text in both cases.
                            if (jsonObject.has("SUB_NAV")) {
                                int subCatArrayLen = jsonObject.getJSONArray("SUB_NAV").length();
                                offersCategoryModel.setSubCat(jsonObject.getJSONArray("SUB_NAV").toString());
                            } else {
                                offersCategoryModel.setSubCat("[]");
                            }

                            // setSubCatData is called once per element with the same whole array,
                            // so an empty SUB_NAV sets nothing.
                            if (jsonObject.has("SUB_NAV")) {
                                int subNavLength = jsonObject.getJSONArray("SUB_NAV").length();
                                for (int j = 0; j < subNavLength; j++) {
                                    offersCategoryModel.setSubCatData(jsonObject.getJSONArray("SUB_NAV"));
                                }
                            }
                            offersMainData.add(offersCategoryModel);
                        }
                        // mainnav section end
                    }
                    Constants.dataArrayAll = "";
                    // ITEMS is required: getJSONArray throws JSONException when it is missing,
                    // which leads to the retry below.
                    Constants.dataArrayAll = jsResponse.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("ITEMS").toString();
                    System.out.println("Offers Call: " + Constants.dataArrayAll);
                    // sort section start
                    if (jsResponse.getJSONObject("OUTPUT").getJSONObject("DATA").has("SORT_NAV")) {
                        JSONArray jsonObjDataArray = jsResponse.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("SORT_NAV");
                        int arrayLength = jsonObjDataArray.length();
                        for (int i = 0; i < arrayLength; i++) {
                            JSONObject jsonObject = jsResponse.getJSONObject("OUTPUT").getJSONObject("DATA").getJSONArray("SORT_NAV").getJSONObject(i);
                            SortOffersModel sortOffersModel = new SortOffersModel();
                            sortOffersModel.setTitle(jsonObject.getString("TITLE"));
                            sortOffersModel.setKey(jsonObject.getString("KEY"));
                            sortOffersModel.setValue(jsonObject.getString("VALUE"));
                            sortArray.add(sortOffersModel);
                        }

                        // sort section end
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A first parse failure with a network connection sends one more request for the
                // same ADDITIONAL_URL, with a fresh callback that does not request again.
                if (Utilities.hasNetworkConnection()) {
                    if (Constants.type.equalsIgnoreCase("SP")) {
                        if (Constants.DATA.equalsIgnoreCase("type=flash-sale")) {
                        }
                    }
                    // Because the retry instance has isRetry set to true, a second parse failure
                    // ends here with no further request.
                    if (!isRetry) {
                        GetCategoriesCall retryCall = new GetCategoriesCall();
                        retryCall.isRetry = true;
                        new APIClient(mContext, retryCall).getOffersCatrgory(Constants.ADDITIONAL_URL);
                    }
                } else {
                    // Offline, the alert's retry goes through dataLoad, which starts a fresh
                    // GetCategoriesCall whose isRetry is false again.
                    AlertHelper.showInternetFailureAlert((Activity) mContext, new AlertHelper.RetryListener() {
                        @Override
                        public void onRetry() {
                            dataLoad();
                        }
                    });
                }
            }

        }

    }

    /**
     * Requests Constants.ADDITIONAL_URL through APIClient with a new GetCategoriesCall; when
     * offline, each retry tap calls this method again until a connection is found.
     */
    private void dataLoad() {
        if (Utilities.hasNetworkConnection()) {
            if (Constants.type.equalsIgnoreCase("SP")) {
                if (Constants.DATA.equalsIgnoreCase("type=flash-sale")) {
                }
            }
            new APIClient(mContext, new GetCategoriesCall()).getOffersCatrgory(Constants.ADDITIONAL_URL);
        } else {
            AlertHelper.showInternetFailureAlert((Activity) mContext, new AlertHelper.RetryListener() {
                @Override
                public void onRetry() {
                    dataLoad();
                }
            });
        }
    }

    /**
     * Index of the highlighted row; it starts at 0, so the first row is orange before any tap.
     */
    int row_index = 0;

    /**
     * Selects a tab by its value rather than by a tap: position becomes row_index and all rows
     * rebind. Unlike a tap, there is no network check, and Constants.type and SORT_FILTER_OFFERS
     * keep their last values. value and Constants.TYPE_KEY must be non-null, or equalsIgnoreCase
     * or isEmpty throws.
     */
    public void setBannerPosition(int position, String value) {
        if (value.equalsIgnoreCase("tech-mania")) {
            Constants.HOME_OR_OFFERS = "TECHMANIA";
            Constants.SECTION_VALUE = "";
            Constants.CATEGORY_ID_VALUE = "";
            if (offersCallBack != null) {
                offersCallBack.onOfferItemClicked(offersItemsData, offersSortNavData, offersMainNavData);
            }
        } else {
            Constants.HOME_OR_OFFERS = "OFFERS";
            Constants.ADDITIONAL_URL = value;
            Constants.TYPE_VALUE = value;
            Constants.SECTION_VALUE = "";
            Constants.CATEGORY_ID_VALUE = "";
            Map<String, String> queryMap = new HashMap<>();
            // TYPE_KEY keeps the key from the last tapped offer row; it falls back to "type" only
            // when empty. For example, an empty key with value "bundle-offers" gives the query
            // type=bundle-offers.
            if(Constants.TYPE_KEY.isEmpty()){
                Constants.TYPE_KEY = "type";
            }
            queryMap.put(Constants.TYPE_KEY,Constants.TYPE_VALUE);
            offersPresenter.getOffersDataQueryMap(queryMap);
            offersItemsData.clear();
        }
        row_index = position;
        notifyDataSetChanged();


    }


    /**
     * Receives the item, sort and main-nav lists; these are the adapter's live lists, not copies.
     */
    public interface OffersCallBack {
        public void onOfferItemClicked(ArrayList<OffersDataModel.ITEM> offersItemsData, ArrayList<OffersDataModel.SORTNAV> offersSortNavData,
                                       ArrayList<OffersDataModel.MAINNAV> offersMainNavData);

    }
}
