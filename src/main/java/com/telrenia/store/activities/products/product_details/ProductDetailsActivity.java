/*
 * Shows one product's detail screen. It takes a product id from the launching intent or a deep
 * link, then asks ProductDetailsPresenter for details, description and images and
 * ShippingProvidersPresenter for delivery options, filling views as each callback arrives in any
 * order. The details and images callbacks both call saveRecentlyViewedProducts, which writes the
 * product to the local recently viewed table only once the images answer is in, then redraws that
 * strip. A ProductVariantSelected event reloads everything for the variant id, while productId
 * keeps the original. Cart and wishlist taps need login, and the last tap's kind lets a SignedIn
 * event resume it.
 */
package com.telrenia.store.activities.products.product_details;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.Adapters.FragmentViewPagerAdapter;
import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.AppController;
import com.telrenia.store.BAL.DataManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.FireBaseDatabaseHelper;
import com.telrenia.store.Fragments.PagerFragment;
import com.telrenia.store.NetworkLayer.Retrofit.FabricUtil;
import com.telrenia.store.NetworkLayer.Retrofit.models.CartResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.ProductDetailsAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.ProductDetailsFetchRelated;
import com.telrenia.store.NetworkLayer.Retrofit.models.ProductImagesAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.ShippingProvidersAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.Util.LinearLayoutManager;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.BaseActivity;
import com.telrenia.store.activities.products.ProductDescriptionActivity;
import com.telrenia.store.activities.products.VideoPlayerWebViewActivity;
import com.telrenia.store.activities.products.images_gallery.ImagesGalleryActivity;
import com.telrenia.store.activities.products.product_details.adapters.RecentlyViewedProductsAdapter;
import com.telrenia.store.activities.products.product_details.adapters.RelatedProductsAdapter;
import com.telrenia.store.activities.products.product_details.adapters.SpecificationsRecyclerAdapter;
import com.telrenia.store.activities.products.product_details.adapters.VariantsRecyclerAdapter;
import com.telrenia.store.activities.products.product_details.fragments.ImageSliderFragment;
import com.telrenia.store.activities.products.shipping_providers.ShippingProvidersActivity;
import com.telrenia.store.activities.products.shipping_providers.ShippingProvidersPresenter;
import com.telrenia.store.activities.products.shipping_providers.ShippingProvidersView;
import com.telrenia.store.data.DBHelper;
import com.telrenia.store.data.models.RecentlyViewedProducts;
import com.telrenia.store.event_bus.CartInfoChanged;
import com.telrenia.store.event_bus.ProductVariantSelected;
import com.telrenia.store.event_bus.SignedIn;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.squareup.picasso.Picasso;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the callback target for both presenters and for the image slider fragments, and as the
 * click listener for every tappable view bound below, dispatching on view id in onClick.
 */
public class ProductDetailsActivity extends BaseActivity implements ProductDetailsView,
        View.OnClickListener, ImageSliderFragment.ImageClickListener, ShippingProvidersView {

    @BindView(R.id.back_button_image_view)
    ImageView backBtnIV;
    @BindView(R.id.viewpager_slider)
    ViewPager sliderVP;
    @BindView(R.id.product_name_text_view)
    TextView productNameTV;
    @BindView(R.id.actual_price_text_view)
    TextView actualPriceTV;
    @BindView(R.id.previous_price_text_view)
    TextView previousPriceTV;
    @BindView(R.id.discount_percentage_text_view)
    TextView discountPercentageTV;
    @BindView(R.id.action_button)
    Button actionBtn;
    @BindView(R.id.specifications_recycler_view)
    RecyclerView specificationsRV;
    @BindView(R.id.layout_specifications)
    RelativeLayout layoutSpecifications;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.shareTitleTextView)
    TextView shareTitleTV;
    @BindView(R.id.youtube_play_linear_layout)
    LinearLayout youtubePlayLL;
    @BindView(R.id.color_size_recycler_view)
    RecyclerView variantsRV;
    @BindView(R.id.layout_store)
    LinearLayout layoutStore;
    @BindView(R.id.storeNameTextView)
    TextView storeNameTV;
    @BindView(R.id.storeTitleTextView)
    TextView storeTitleTV;
    @BindView(R.id.store_fulfilled_image_view)
    ImageView storeFulfilledIV;
    @BindView(R.id.layout_descriptions)
    LinearLayout layoutDescriptions;
    @BindView(R.id.description_text_view)
    TextView descriptionTV;
    @BindView(R.id.middle_progress)
    LinearLayout middleProgress;
    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.recently_viewed_products_linear_layout)
    LinearLayout recent_viewed_products_linear_layout;
    @BindView(R.id.recently_viewed_products_recycler_view)
    RecyclerView recycler_recent_view_products;
    @BindView(R.id.recently_viewed_products_total_progress)
    DotProgressBar totalProgress;
    @BindView(R.id.err_msg_text_view)
    TextView errorMessageTV;
    @BindView(R.id.text_images_counter)
    TextView textImagesCounter;
    @BindView(R.id.specifications_read_more_linear_layout)
    LinearLayout specificationsReadMoreLL;
    @BindView(R.id.description_read_more_linear_layout)
    LinearLayout descriptionReadMoreLL;
    @BindView(R.id.product_delivery_linear_layout)
    LinearLayout productDeliveryLL;
    @BindView(R.id.product_delivery_text_view)
    TextView productDeliveryTV;
    @BindView(R.id.delivery_notice_text_view)
    TextView deliveryNoticeTV;
    @BindView(R.id.delivery_amount_text_view)
    TextView deliveryAmountTV;
    @BindView(R.id.shipping_provider_chevron)
    ImageView shippingProviderChevron;
    @BindView(R.id.ivAddToWish)
    ImageView ivAddToWish;
    @BindView(R.id.progress_layout_shopping_button)
    Button continueShoppingBtn;
    @BindView(R.id.progress_layout_linear_layout)
    LinearLayout continueShoppingLL;
    @BindView(R.id.textview_recently_viewed)
    TextView txt_recently_viewed;
    @BindView(R.id.textview_related_product)
    TextView txt_related_viewed;
    @BindView(R.id.recycler_view_related_products)
    RecyclerView recycler_related_view_products;
    @BindView(R.id.layout_related_products)
    RelativeLayout related_products_linear_layout;

    /**
     * Created in onCreate with this activity as its view, so every fetch it starts reports back
     * through the ProductDetailsView callbacks in this class.
     */
    ProductDetailsPresenter productDetailsPresenter;
    /**
     * Latest details payload; stays null until onProductDetailsFetched runs, which is why the
     * image callbacks can reach saveRecentlyViewedProducts with null and write nothing.
     */
    ProductDetailsAPIResponse.DATA productDetailsAPIResponseArray;
    ShippingProvidersPresenter shippingProvidersPresenter;
    RecentlyViewedProductsAdapter recentProductsAdapter;

    /**
     * actualPriceText is the display string reused as the add-to-cart sheet message; onlyPriceText
     * holds the raw current price sent with wishlist adds and is only filled when the product
     * currency matches the user's currency.
     */
    String actualPriceText, onlyPriceText;
    /**
     * Id the screen was opened with; variant selection loads other ids without changing it, so
     * related products, retries and the clearance cart record keep using this id.
     */
    String productId;
    String productName;
    /**
     * Becomes true on the first variant pick and is passed to later loadData calls from this
     * class, which lets the presenter report failures as variant failures.
     */
    boolean variantSelected = false;
    /**
     * Sent with every details fetch; defaults to "Home" for normal launches but stays empty for
     * deep-link launches, which never assign it.
     */
    String source = "";
    /**
     * Read from the "clearance" extra; passed as the qualifier flag to addToCart and makes a
     * successful add also record the item through FireBaseDatabaseHelper.
     */
    boolean isClearance;
    /**
     * Set when a variant details fetch fails so the following images callback does not write a
     * recently viewed row for the variant whose details never loaded.
     */
    boolean variantSelectedFetchFailed = false;

    // Image fetch API
    boolean imagefetchApiCalled = false;
    /**
     * Large image URLs from the last images answer; its first entry becomes the recently viewed
     * thumbnail, and on image failure it holds one empty string.
     */
    ArrayList<String> proImages;
    /**
     * Single entity reused for every recently viewed write; fields are overwritten before each
     * create, and the image is only replaced when a non-empty list is supplied.
     */
    RecentlyViewedProducts products;
    DBHelper dbHelper;
    RelatedProductsAdapter relatedProductsAdapter;

    /**
     * True when the cart data carried a non-empty fallback; addToCart then sends productHash
     * appended to the base URL instead of the normal cart request.
     */
    boolean isAddToCartFallback;
    String productHash;

    SpecificationsRecyclerAdapter specificationsRecyclerAdapter;
    /**
     * Full specification list, only stored when there are more than six entries; the read-more
     * click swaps it into the adapter that initially shows six.
     */
    ArrayList<ProductDetailsAPIResponse.ATTRIBUTE> attributes;
    String productDescription;

    /**
     * Full image records for the gallery and the add-to-cart sheet; null until an images callback
     * runs, and addToCart and productAddedToCart use that null to choose between the bottom sheet
     * and the progress overlay or cart screen.
     */
    ArrayList<ProductImagesAPIResponse.ImageData> imagesArray;

    String shareString;

    String videoUrl;
    String videoSource;

    /**
     * Id of the product actually displayed, taken from each details response, so after a variant
     * pick it differs from productId; wishlist adds and the shipping screen use it.
     */
    String currentProductVariantId;
    AlertHelper alertManager = new AlertHelper();

    /**
     * Page count for the counter text; set by setUpImagesSlider and read by the page change
     * listener.
     */
    int imagesCount = 0;
    private FireBaseRemoteConfigHelper appData;
    private String str_recently_viewed;

    String currentLanguage = "en";
    /**
     * Remembers whether the last login-gated tap was "cart" or "wish" so onSignIn can finish that
     * action after the user logs in.
     */
    String cartORwish = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details1);
        ButterKnife.bind(this);
        Utilities.setViewForLocalChange(backBtnIV);
        // Registered before any fetch starts so variant and sign-in events posted while loading
        // still reach this instance; onDestroy undoes it.
        EventBus.getDefault().register(this);

        productDetailsPresenter = new ProductDetailsPresenter(this, this);
        shippingProvidersPresenter = new ShippingProvidersPresenter(this);


        Intent intent = getIntent();
        String action = intent.getAction();
        currentLanguage=UserPrefManager.getInstance().getUsersLanguage();
        //Handle App Indexing Intent
        if (action != null && Intent.ACTION_VIEW.equals(action)) {
            Uri appLinkData = intent.getData();
            // The link is parsed twice, here and below; when the query branch runs, each parse
            // also saves the UTM source and timestamp.
            if (getDataFromDeepLink(appLinkData.toString()).equals("")) {
                NavigationHelper.startHomeActivity(this);
                finish();
                return;
            } else {
                productId = getDataFromDeepLink(appLinkData.toString());
            }
        } else {
            // Normal in-app launch: id, clearance flag and source come from extras, with "Home" as
            // the source when none is given.
            productId = intent.getStringExtra("product_id");
            isClearance = intent.getBooleanExtra("clearance", false);
            if (intent.getStringExtra("source") != null) {
                source = intent.getStringExtra("source");
            } else {
                source = "Home";
            }
        }
        // Prefers the remotely configured label for the recently viewed heading and falls back to
        // the bundled string resource when no localisation map is loaded.
        appData = AppController.getInstance().getFbLocalizeMap();
        if(appData!=null) {
            str_recently_viewed = appData.getLocalMap("recently_viewed");
        }else {
            str_recently_viewed = getString(R.string.recently_viewed_products);
        }
        AnalyticEventManager.logSetScreenName(Trackingconstants.productDetails, this);
        // Must run after productId is set above, because initViews ends by starting the network
        // loads for that id.
        initViews();

    }

    private void initViews() {
        // Delivery and description sections start hidden and are revealed only by their fetch
        // callbacks, so a failed fetch leaves them hidden.
        productDeliveryLL.setVisibility(View.GONE);
        layoutDescriptions.setVisibility(View.GONE);
        descriptionReadMoreLL.setVisibility(View.VISIBLE);
        // Phones get a square slider whose height equals the screen width; tablets use 40 percent
        // of the screen height, so a 1600 pixel tall screen gives a 640 pixel slider.
        if(!Utilities.isTablet(this)){
            sliderVP.getLayoutParams().height = Utilities.getScreenWidth(this);
        }else{
            double height = 0.4*Utilities.getScreenHeight(this);
            sliderVP.getLayoutParams().height = Double.valueOf(height).intValue();
        }
        totalProgress.changeStartColor(getResources().getColor(R.color.orange_track));
        totalProgress.changeEndColor(getResources().getColor(R.color.red_buy));
        totalProgress.changeDotAmount(4);
        totalProgress.changeAnimationTime(200);
        // Opens the local database helper used by the recently viewed table; it must exist before
        // loadData, whose callbacks write to that table.
        dbHelper=new DBHelper( AppController.getInstance().getContext());
        products = new RecentlyViewedProducts();
        backBtnIV.setOnClickListener(this);
        specificationsRV.setLayoutManager(new LinearLayoutManager(this));
        variantsRV.setLayoutManager(new LinearLayoutManager(this));
        specificationsRV.setNestedScrollingEnabled(false);
        variantsRV.setNestedScrollingEnabled(false);
        recycler_recent_view_products.setNestedScrollingEnabled(false);
        recycler_recent_view_products.setHasFixedSize(true);
        recycler_recent_view_products.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        specificationsReadMoreLL.setOnClickListener(this);
        descriptionReadMoreLL.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        youtubePlayLL.setOnClickListener(this);
        actionBtn.setOnClickListener(this);
        ivAddToWish.setOnClickListener(this);
        continueShoppingBtn.setOnClickListener(this);
        // Starts all four fetches; their callbacks can arrive in any order, which the image and
        // recently viewed logic below is written to tolerate.
        loadData(productId, variantSelected);
        sliderVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // English counts pages upward; other languages count down from the total, so with
                // 5 images position 0 shows "5/5" and position 4 shows "1/5".
                if("en".equalsIgnoreCase(currentLanguage)) {
                    textImagesCounter.setText((position + 1) + "/" + imagesCount);
                }else {
                    textImagesCounter.setText((imagesCount-position) + "/" + imagesCount);
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Reads every stored recently viewed row, newest first by timestamp, and shows them in the
     * horizontal strip, creating the adapter once and afterwards swapping its data; database
     * errors are only printed and leave the strip unchanged.
     */
    private void displaySavedRecentlyViewedProducts(){
        try {
            ArrayList<RecentlyViewedProducts> list =new ArrayList<RecentlyViewedProducts>(dbHelper.getRecentViewedProductsProDetailsDao().queryBuilder().orderBy("timestamp", false).query());
            recent_viewed_products_linear_layout.setVisibility(View.VISIBLE);
            txt_recently_viewed.setVisibility(View.VISIBLE);
            txt_recently_viewed.setText(str_recently_viewed);
            recycler_recent_view_products.setVisibility(View.VISIBLE);

            if (recentProductsAdapter == null) {
                recentProductsAdapter = new RecentlyViewedProductsAdapter(list, this);
            } else {
                recentProductsAdapter.setmDataSet(list);
                recentProductsAdapter.notifyDataSetChanged();
            }
            recycler_recent_view_products.setAdapter(recentProductsAdapter);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }



    /**
     * Shows the loading overlay and fires details, description, images and shipping requests for
     * the given id; variant picks and retries reuse it with other ids or flags.
     */
    private void loadData(String product_id, boolean variantSelected) {
        progressLayout.setVisibility(View.VISIBLE);
        productDetailsPresenter.fetchProductDetails(product_id, variantSelected, source);
        productDetailsPresenter.fetchProductDescription(product_id);
        productDetailsPresenter.fetchProductImages(product_id);
        shippingProvidersPresenter.fetchShippingProviders(product_id);
    }

    /**
     * Builds one ImageSliderFragment per URL, each receiving its URL through its argument bundle,
     * and resets the counter to "1/N"; any exception is logged through FabricUtil and leaves the
     * previous slider in place.
     */
    private void setUpImagesSlider(ArrayList<String> images) {
        imagesCount = images.size();
        ArrayList<PagerFragment> sliderPagerFragments = new ArrayList<>();
        FragmentViewPagerAdapter imagesPagerAdapter;
        try {
            for (int i = 0; i < images.size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putString(ImageSliderFragment.SLIDER_IMAGE_URL_KEY, images.get(i));
                ImageSliderFragment sliderFragment = new ImageSliderFragment();
                sliderFragment.setArguments(bundle);
                sliderPagerFragments.add(new PagerFragment(sliderFragment, ""));

                }

            imagesPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), sliderPagerFragments, true);
                sliderVP.setAdapter(imagesPagerAdapter);
                textImagesCounter.setText("1/" + imagesCount);
                // Handed to Utilities after the adapter is set so the helper can act on a pager
                // that already has its pages.
                Utilities.setLocaleForViewPager(imagesPagerAdapter,sliderVP);
        }catch (Exception e){
            FabricUtil.crashlyticsLogException(e);
        }


    }


    //save recent viewwed products

    public void saveRecentlyViewedProducts(ProductDetailsAPIResponse.DATA responseData, ArrayList<String> imagesList) {
        try {
            if(dbHelper.getRecentViewedProductsProDetailsDao().queryForAll().size() == 20){
                QueryBuilder<RecentlyViewedProducts, Integer> queryBuilder = dbHelper.getRecentViewedProductsProDetailsDao().queryBuilder();
                queryBuilder.limit(1);
                // Ascending timestamp with a limit of one selects the single oldest row as the
                // eviction candidate.
                queryBuilder.orderBy("timestamp", true);
                PreparedQuery<RecentlyViewedProducts> preparedQuery = queryBuilder.prepare();
                List<RecentlyViewedProducts> listToBeDeleted = dbHelper.getRecentViewedProductsProDetailsDao().query(preparedQuery);
                if(responseData!=null) {
                    // Evicts only when this id is absent, because a present id is deleted and
                    // re-created below without changing the row count.
                    if (dbHelper.getRecentViewedProductsProDetailsDao().queryForId(Integer.parseInt(responseData.iD)) == null) {
                        DeleteBuilder<RecentlyViewedProducts, Integer> deleteBuilder = dbHelper.getRecentViewedProductsProDetailsDao().deleteBuilder();
                        deleteBuilder.where().eq("id", listToBeDeleted.get(0).id);
                        deleteBuilder.delete();
                    }
                }

            }

            // Skips writing until an images callback has set the flag, so a details answer
            // arriving first does not store a row without its picture.
            if (imagefetchApiCalled) {
                if (imagesList != null && !imagesList.isEmpty()) {
                    products.setImage(imagesList.get(0));
                }
                if (responseData != null) {
                    productName = responseData.nAME;
                    products.setId(Integer.parseInt(responseData.iD));
                    products.setName(responseData.nAME);
                    products.setTime(System.currentTimeMillis());

                    // Deleting any existing row with this id before create avoids a duplicate key
                    // and moves the product to the newest timestamp.
                    if (dbHelper.getRecentViewedProductsProDetailsDao().queryForId(Integer.parseInt(responseData.iD)) != null) {
                        dbHelper.getRecentViewedProductsProDetailsDao().deleteById(Integer.parseInt(responseData.iD));
                    }
                    dbHelper.getRecentViewedProductsProDetailsDao().create(products);
                }
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

        displaySavedRecentlyViewedProducts();
    }

    /**
     * Starts the cart request and gives immediate feedback: with image data present the bottom
     * sheet opens in loading state, otherwise the full overlay is shown until productAddedToCart
     * or the failure callback hides it.
     */
    private void addToCart(String cartItemHash, boolean isQualifier) {

        if (isAddToCartFallback) {
            // The fallback path sends the base URL joined with the fallback value, for example a
            // value of "x1" becomes the base URL followed by "x1".
            productDetailsPresenter.addToCartFallBack(Constants.APP_BASE_URL + cartItemHash);
        } else {
            productDetailsPresenter.addToCart(cartItemHash, isQualifier);
        }

        if (imagesArray != null) {
            showAddToCartMessage(true, null);
        } else {
            progressLayout.setVisibility(View.VISIBLE);
        }

    }

    private void showLoginScreen() {
        NavigationHelper.startLoginRegisterActivity(this, false);
    }


    //Get ProductId from incoming Deep link
    private String getDataFromDeepLink(String appLinkData) {
        String productID = appLinkData.substring(appLinkData.indexOf("dp-") + 3, appLinkData.length());
        if (productID.contains("/")) {
            productID = appLinkData.substring(appLinkData.indexOf("dp-") + 3, appLinkData.indexOf(47, appLinkData.indexOf("dp-") + 3));
        } else if (productID.contains("?")) {
            Long timeStamp = Calendar.getInstance().getTimeInMillis();
            DataManager.getInstance().saveUTMTimeStamp(timeStamp);
            String utm_source = productID.substring(productID.indexOf("?") + 1, productID.length());
            DataManager.getInstance().saveUTMSource(utm_source);
            productID = appLinkData.substring(appLinkData.indexOf("dp-") + 3, appLinkData.indexOf("?", appLinkData.indexOf("dp-") + 3));
        }
        return productID;
    }


    /**
     * Fills every section of the screen from one details response; sections whose data is null or
     * empty are hidden, so a variant response without store or video data hides those blocks left
     * from the previous product.
     */
    private void processAPIResponse(ProductDetailsAPIResponse productDetailDataResponse) {

        ProductDetailsAPIResponse.DATA productDetailDataResponseArray = productDetailDataResponse.oUTPUT.dATA;
        productDetailsAPIResponseArray = productDetailDataResponseArray;
        currentProductVariantId = productDetailDataResponseArray.iD;

        // Called before the views are filled; it writes only if images already arrived, otherwise
        // the images callback performs the write later.
        saveRecentlyViewedProducts(productDetailsAPIResponseArray, proImages);

        ivAddToWish.setImageDrawable(getResources().getDrawable(R.drawable.ic_wishlist_whitecircle));
        productNameTV.setText(productDetailDataResponseArray.nAME);

        if (productDetailDataResponseArray.aTTRIBUTES != null) {
            layoutSpecifications.setVisibility(View.VISIBLE);
            // More than six attributes shows the first six plus a read-more row whose click loads
            // the full stored list into the same adapter.
            if (productDetailDataResponseArray.aTTRIBUTES.size() > 6) {
                specificationsReadMoreLL.setVisibility(View.VISIBLE);
                specificationsRecyclerAdapter = new SpecificationsRecyclerAdapter(productDetailDataResponseArray.aTTRIBUTES.subList(0,6));
                specificationsRV.setAdapter(specificationsRecyclerAdapter);
                attributes = productDetailDataResponseArray.aTTRIBUTES;
            } else {
                specificationsRecyclerAdapter = new SpecificationsRecyclerAdapter(productDetailDataResponseArray.aTTRIBUTES);
                specificationsRV.setAdapter(new SpecificationsRecyclerAdapter(productDetailDataResponseArray.aTTRIBUTES));
                specificationsReadMoreLL.setVisibility(View.GONE);
            }
        } else {
            layoutSpecifications.setVisibility(View.GONE);
        }
        if (productDetailDataResponseArray.sHARE != null) {
            ivShare.setVisibility(View.VISIBLE);
            shareTitleTV.setText(productDetailDataResponseArray.sHARE.tITLE);
            shareString = productDetailDataResponseArray.sHARE.vALUE;
        } else {
            ivShare.setVisibility(View.GONE);
        }
        if (productDetailDataResponseArray.vID_ID != null) {
            youtubePlayLL.setVisibility(View.VISIBLE);
            videoSource = productDetailDataResponseArray.vID_ID.pLATFORM;
            videoUrl = productDetailDataResponseArray.vID_ID.fALLBACK_URL;
        } else {
            youtubePlayLL.setVisibility(View.GONE);
        }
        if (productDetailDataResponseArray.vARIANTS != null) {
            if (productDetailDataResponseArray.vARIANTS.size() > 0) {
                variantsRV.setVisibility(View.VISIBLE);
                variantsRV.setAdapter(new VariantsRecyclerAdapter(productDetailDataResponseArray.vARIANTS, currentProductVariantId, this));
            } else {
                variantsRV.setVisibility(View.GONE);
            }
        } else {
            variantsRV.setVisibility(View.GONE);
        }
        if (productDetailDataResponseArray.store != null) {
            layoutStore.setVisibility(View.VISIBLE);
            storeTitleTV.setText(productDetailDataResponseArray.store.tITLE);
            storeNameTV.setText(productDetailDataResponseArray.store.vALUE);

            if (productDetailDataResponseArray.store.fULFILLED != null) {
                storeFulfilledIV.setVisibility(View.VISIBLE);
                Picasso.get().load(productDetailDataResponseArray.store.fULFILLED).into(storeFulfilledIV);
            } else {
                storeFulfilledIV.setVisibility(View.GONE);
            }
        } else {
            layoutStore.setVisibility(View.GONE);
        }
        if (productDetailDataResponseArray.dESCRIPTION != null && !productDetailDataResponseArray.dESCRIPTION.equals("")) {
            layoutDescriptions.setVisibility(View.VISIBLE);
            descriptionTV.setText(Html.fromHtml(productDetailDataResponseArray.dESCRIPTION));
        } else {
            layoutDescriptions.setVisibility(View.GONE);
        }

        // A non-empty fallback takes precedence over the normal cart value; with neither present
        // the button is disabled but still shows the server's title.
        if (productDetailDataResponseArray.cART != null) {
            if (productDetailDataResponseArray.cART.fALLBACK != null && !productDetailDataResponseArray.cART.fALLBACK.equals("")) {
                actionBtn.setEnabled(true);
                isAddToCartFallback = true;
                productHash = productDetailDataResponseArray.cART.fALLBACK;
                actionBtn.setText(productDetailDataResponseArray.cART.tITLE);
            } else if (productDetailDataResponseArray.cART.vALUE != null && !productDetailDataResponseArray.cART.vALUE.equals("")) {
                actionBtn.setEnabled(true);
                actionBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.button));
                isAddToCartFallback = false;
                productHash = productDetailDataResponseArray.cART.vALUE;
                actionBtn.setText(productDetailDataResponseArray.cART.tITLE);
            } else {
                actionBtn.setEnabled(false);
                actionBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.button_disbled));
                actionBtn.setText(productDetailDataResponseArray.cART.tITLE);
            }
        }
        if (productDetailDataResponseArray.pRICES != null) {
            actualPriceTV.setVisibility(View.VISIBLE);

            if (productDetailDataResponseArray.pRICES.mSRP == null) {
                previousPriceTV.setVisibility(View.GONE);
            } else {
                previousPriceTV.setVisibility(View.VISIBLE);
                actualPriceTV.setTextColor(getResources().getColor(R.color.awok_red));
            }

            // When the product's currency is the user's currency, amounts go through the user's
            // formatter; otherwise they are shown raw as the value, a space and the currency code.
            if (UserPrefManager.getInstance().getUsersCurrencyCode().equals(productDetailDataResponseArray.pRICES.cURRENCY)) {
                actualPriceText = UserPrefManager.getInstance().getFormattedAmount(productDetailDataResponseArray.pRICES.cURRENT);
                onlyPriceText = String.valueOf(productDetailDataResponseArray.pRICES.cURRENT);
                actualPriceTV.setText(actualPriceText);

                if (productDetailDataResponseArray.pRICES.mSRP != null) {
                    String previousPrice = UserPrefManager.getInstance().getFormattedAmount(productDetailDataResponseArray.pRICES.mSRP);
                    previousPriceTV.setText(previousPrice);
                }
            } else {
                actualPriceText = productDetailDataResponseArray.pRICES.cURRENT + " " + productDetailDataResponseArray.pRICES.cURRENCY;
                actualPriceTV.setText(actualPriceText);
                if (productDetailDataResponseArray.pRICES.mSRP != null) {
                    String previousPrice = productDetailDataResponseArray.pRICES.mSRP + " " + productDetailDataResponseArray.pRICES.cURRENCY;
                    previousPriceTV.setText(previousPrice);
                }
            }
            if (productDetailDataResponseArray.pRICES.mSRP != null) {
                discountPercentageTV.setVisibility(View.VISIBLE);
                DecimalFormat format = new DecimalFormat();
                format.setMaximumFractionDigits(0);
                // Discount is the share saved against the list price, rounded up: list 200 and
                // current 150 give 25, shown as "-25 %", while 149.5 gives 25.25 and becomes 26.
                double percentage = Math.ceil(((productDetailDataResponseArray.pRICES.mSRP - productDetailDataResponseArray.pRICES.cURRENT) / productDetailDataResponseArray.pRICES.mSRP) * 100);
                // Results above 99 are capped so a near-free item shows "-99 %" rather than "-100
                // %"; for example list 100 and current 0.5 give 99.5, rounded up to 100, then
                // capped.
                if (percentage > 99) {
                    percentage = 99;
                    String discount = format.format(percentage * -1) + " %";
                    discountPercentageTV.setText(discount);
                } else {
                    String discount = format.format(percentage * -1) + " %";
                    discountPercentageTV.setText(discount);
                }
            }else {
                discountPercentageTV.setVisibility(View.GONE);
            }

        }else {
            actualPriceTV.setVisibility(View.GONE);
            previousPriceTV.setVisibility(View.GONE);
        }

        // The strike-through flag is added on every response, even when the previous price is
        // hidden, so the view always renders crossed out when shown.
        previousPriceTV.setPaintFlags(previousPriceTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


            actionBtn.setTextColor(getResources().getColor(R.color.white));

            // Related products are requested for the opening productId, not the displayed variant,
            // and only when the response asks for them; the dot progress shows until either
            // related callback hides it.
            if (productDetailDataResponseArray.GET_RELATED_PRODUCTS) {
            totalProgress.setVisibility(View.VISIBLE);
            productDetailsPresenter.fetchRelatedProducts(productId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVariantSelected(ProductVariantSelected productVariantSelected) {
        variantSelected = true;
        middleProgress.setVisibility(View.VISIBLE);
        progressLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white_transparent));
        loadData(productVariantSelected.getNewProductId(), variantSelected);
        AnalyticEventManager.logSetScreenName(Trackingconstants.productDetailsVarints, this);
    }

    @Override
    public void onProductDetailsFetched(ProductDetailsAPIResponse productDetailsAPIResponse) {
        progressLayout.setVisibility(View.GONE);
        processAPIResponse(productDetailsAPIResponse);
    }

    @Override
    public void onProductDetailsFetchFailed(int error_code, String error_message, boolean isVariantSelected) {

        middleProgress.setVisibility(View.GONE);
        if (isVariantSelected) {
            progressLayout.setVisibility(View.GONE);
            variantSelectedFetchFailed = true;
            AlertHelper.showOKSnackBarAlert(this, error_message);
        } else {
            AlertHelper.showAlertWithMessage(this, error_message, new AlertHelper.RetryListener() {
                @Override
                public void onRetry() {
                    middleProgress.setVisibility(View.VISIBLE);
                    continueShoppingLL.setVisibility(View.GONE);
                   // Retry reloads the id the screen was opened with, not the selected variant
                   // id.
                   loadData(productId, isVariantSelected);
                }
            });
        }

    }

    @Override
    public void onProductImagesFetched(ProductImagesAPIResponse productImagesAPIResponse) {
        sliderVP.setVisibility(View.VISIBLE);
        imagefetchApiCalled = true;
        ArrayList<String> images=new ArrayList<>();
        proImages=new ArrayList<>();
        for (int i = 0; i < productImagesAPIResponse.oUTPUT.dATA.size(); i++) {
            images.add(productImagesAPIResponse.oUTPUT.dATA.get(i).large);
            proImages.add(productImagesAPIResponse.oUTPUT.dATA.get(i).large);

        }
        imagesArray = productImagesAPIResponse.oUTPUT.dATA;
        setUpImagesSlider(images);
        // The write uses the current details payload, which is null if details have not arrived
        // yet, in which case nothing is stored now and processAPIResponse stores it later.
        if (!variantSelectedFetchFailed) {
            saveRecentlyViewedProducts(productDetailsAPIResponseArray, proImages);
        }
    }

    @Override
    public void onProductImagesFetchFailed() {
        imagefetchApiCalled = true;
        ArrayList<String> images=new ArrayList<>();
        proImages=new ArrayList<>();
        images.add("");
        proImages.add("");
        imagesArray = new ArrayList<>();
        setUpImagesSlider(images);
        // Still marks images as handled so the recently viewed row can be written without a
        // picture.
        saveRecentlyViewedProducts(productDetailsAPIResponseArray, proImages);
    }

    @Override
    public void onProductDescriptionFetched(String productDescription) {
        descriptionReadMoreLL.setVisibility(View.VISIBLE);
        this.productDescription = productDescription;
    }

    @Override
    public void onProductDescriptionFetchedFailed() {
        descriptionReadMoreLL.setVisibility(View.GONE);
    }

    @Override
    public void productAddedToCart(CartResponse.Data responseData) {
        progressLayout.setVisibility(View.GONE);
        EventBus.getDefault().post(new CartInfoChanged());

        actionBtn.setText(getResources().getString(R.string.added_to_cart));
        actionBtn.setEnabled(false);
        // API level 16 is where View.setBackground was added; older devices get a flat colour
        // background instead of the bordered drawable.
        if (Build.VERSION.SDK_INT >= 16) {
            actionBtn.setBackground(getResources().getDrawable(R.drawable.button_with_border));
            actionBtn.setTextColor(ContextCompat.getColor(this, R.color.green_buy));
        } else {
            actionBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.green_buy));
            actionBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        if (imagesArray != null) {
            showAddToCartMessage(false, responseData);
        } else {
            NavigationHelper.startCartActivity(this);
        }
            if(isClearance){
            FireBaseDatabaseHelper.getReference().addToCartItem(Integer.parseInt(productId), productName);
        }
    }

    @Override
    public void productAddingToCartFailed(String errorMessage) {
        progressLayout.setVisibility(View.GONE);
        AlertHelper.AddToCartBottomSheetContent bottomSheetContent = new AlertHelper.AddToCartBottomSheetContent();
        bottomSheetContent.isFailure = true;
        bottomSheetContent.message = errorMessage == null ? getResources().getString(R.string.server_error_occured) : errorMessage;
        alertManager.showAddToCartBottomSheet(bottomSheetContent, this);
    }

    @Override
    public void onUnAuthorized() {
        progressLayout.setVisibility(View.GONE);
        showLoginScreen();
    }

    @Override
    public void showOutOfStockButton() {
        actionBtn.setEnabled(false);
        actionBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.button_disbled));
        actionBtn.setText(getResources().getString(R.string.out_of_stock));
    }

    @Override
    public void AddtoWishListSuccess() {
        ivAddToWish.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_to_wish_on));
    }

    @Override
    public void AddtoWishListFailure() {
        ivAddToWish.setImageDrawable(getResources().getDrawable(R.drawable.ic_wishlist_whitecircle));
    }

    @Override
    public void onRelatedProductsFetched(ProductDetailsFetchRelated productDetailsFetchRelated) {
        totalProgress.clearAnimation();
        totalProgress.setVisibility(View.GONE);
        related_products_linear_layout.setVisibility(View.VISIBLE);
        recycler_related_view_products.setVisibility(View.VISIBLE);
        txt_related_viewed.setVisibility(View.VISIBLE);
        txt_related_viewed.setText(productDetailsFetchRelated.oUTPUT.dATA.tITLE);
        recycler_related_view_products.setNestedScrollingEnabled(false);
        recycler_related_view_products.setHasFixedSize(true);
        recycler_related_view_products.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if (relatedProductsAdapter == null) {
            relatedProductsAdapter = new RelatedProductsAdapter(productDetailsFetchRelated.oUTPUT.dATA.iTEMS, this);
        } else {
            relatedProductsAdapter.setmDataSet(productDetailsFetchRelated.oUTPUT.dATA.iTEMS);
            relatedProductsAdapter.notifyDataSetChanged();
        }
        recycler_related_view_products.setAdapter(relatedProductsAdapter);
    }

    @Override
    public void onRelatedProductsFetchFailed(int error_code, String error_message) {
        totalProgress.clearAnimation();
        totalProgress.setVisibility(View.GONE);
        related_products_linear_layout.setVisibility(View.GONE);
        recycler_related_view_products.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkFailure() {

        middleProgress.setVisibility(View.GONE);
        AlertHelper.showInternetFailureAlert(this, new AlertHelper.RetryListener() {
            @Override
            public void onRetry() {
                middleProgress.setVisibility(View.VISIBLE);
                loadData(productId, false);
            }
        });

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.specifications_read_more_linear_layout:

                // Only reachable when the read-more row is visible, which happens only after more
                // than six attributes stored the full list in attributes.
                specificationsRecyclerAdapter.setmDataSet(attributes);
                specificationsRecyclerAdapter.notifyDataSetChanged();
                specificationsReadMoreLL.setVisibility(View.GONE);
                break;

            case R.id.description_read_more_linear_layout:

                Intent intent = new Intent(this, ProductDescriptionActivity.class);
                intent.putExtra("product_description", productDescription);
                startActivity(intent);
                break;


            case R.id.ivShare:

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareString);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share"));
                break;

            case R.id.ivAddToWish:
                // The wish icon is filled before the request returns; onSignIn uses cartORwish to
                // resume the add if the login screen is shown instead.
                cartORwish = "wish";
                if (SessionManager.getInstance().isLoggedIn()) {
                    ivAddToWish.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_to_wish_on));
                    productDetailsPresenter.addToWishListItem(currentProductVariantId, onlyPriceText,productName);
                } else {
                    showLoginScreen();
                }
                break;

            case R.id.youtube_play_linear_layout: {
                // Logs a share analytics event with the share text when a user id and share text
                // exist, then opens the video player with the fallback URL from the details
                // response.
                if (SessionManager.getInstance().getLoggedInUserID() != null && shareString != null) {
                    AnalyticEventManager.itemShare(SessionManager.getInstance().getLoggedInUserID(), shareString);
                }

                Intent youTubePlayIntent = new Intent(this, VideoPlayerWebViewActivity.class);
                youTubePlayIntent.putExtra("video_url", videoUrl);
                startActivity(youTubePlayIntent);
            }
            break;

            // The listener for this row is attached only when more than one shipping provider
            // exists, so a single provider cannot open the list.
            case R.id.product_delivery_linear_layout:

                Intent intentShippingProviders = new Intent(this, ShippingProvidersActivity.class);
                intentShippingProviders.putExtra("product_id", currentProductVariantId);
                startActivity(intentShippingProviders);
                break;

            case R.id.action_button:
                cartORwish = "cart";
                if (!SessionManager.getInstance().isLoggedIn()) {
                    showLoginScreen();
                } else {
                    // productHash holds either the fallback or the cart value chosen in
                    // processAPIResponse; which request is sent depends on isAddToCartFallback.
                    addToCart(productHash, isClearance);
                }
                break;

            case R.id.back_button_image_view:
                finish();
                break;
            case R.id.progress_layout_shopping_button:
                NavigationHelper.startHomeActivity(this);

        }
    }

    @Override
    public void onImageClick() {

        Intent intent = new Intent(this, ImagesGalleryActivity.class);
        intent.putExtra("images_array", imagesArray);
        intent.putExtra("selected_index", sliderVP.getCurrentItem());
        startActivity(intent);

    }

    /**
     * Builds the add-to-cart sheet from the displayed name, price text and first image; callers
     * only reach it when imagesArray is non-null, and an empty list yields an empty image URL.
     */
    private void showAddToCartMessage(boolean isLoading, CartResponse.Data responseData) {

        AlertHelper.AddToCartBottomSheetContent bottomSheetContent = new AlertHelper.AddToCartBottomSheetContent();
        bottomSheetContent.title = productName;
        bottomSheetContent.message = actualPriceText;
        bottomSheetContent.showLoading = isLoading;
        bottomSheetContent.isFailure = false;
        bottomSheetContent.responseData = responseData;
        bottomSheetContent.productId = productId;

        if (imagesArray.size() > 0) {
            bottomSheetContent.imageUrl = imagesArray.get(0).large;
        } else {
            bottomSheetContent.imageUrl = "";
        }

        alertManager.showAddToCartBottomSheet(bottomSheetContent, this);
    }

    @Override
    public void onShippingProvidersFetched(ArrayList<ShippingProvidersAPIResponse.SHIPPING_PROVIDERS> shipping_providers) {

        if (shipping_providers.size() > 0) {
            productDeliveryLL.setVisibility(View.VISIBLE);
            if (shipping_providers.size() > 1) {
                productDeliveryLL.setOnClickListener(this);
                shippingProviderChevron.setVisibility(View.VISIBLE);
            } else {
                productDeliveryLL.setOnClickListener(null);
                shippingProviderChevron.setVisibility(View.GONE);
            }
            productDeliveryTV.setText(shipping_providers.get(0).nAME);
            if (shipping_providers.get(0).aDDITIONAL_DATA != null && !shipping_providers.get(0).aDDITIONAL_DATA.equals("")) {
                deliveryNoticeTV.setText(shipping_providers.get(0).aDDITIONAL_DATA);
            }
            String formattedPrice = UserPrefManager.getInstance().getFormattedAmount(Double.valueOf(shipping_providers.get(0).rATE.pRICE),shipping_providers.get(0).rATE.cURRENCY);
            deliveryAmountTV.setText(formattedPrice);

        } else {
            productDeliveryLL.setVisibility(View.GONE);
        }


    }

    @Override
    public void onShippingProvidersFetchFailed() {

    }

    @Override
    public void onNoShippingProvidersFound() {

    }

    @Subscribe
    public void onSignIn(SignedIn signedIn){
        if(SessionManager.getInstance().isLoggedIn() && productHash!=null && cartORwish.equalsIgnoreCase("cart")){

            addToCart(productHash,isClearance);
        }else if(SessionManager.getInstance().isLoggedIn() && cartORwish.equalsIgnoreCase("wish")) {
            productDetailsPresenter.addToWishListItem(currentProductVariantId, onlyPriceText,productName);
        }else {
          productAddingToCartFailed(null);
        }

    }

    @Override
    public void onBackPressed() {
        // An expanded bottom sheet takes the back press first, so the screen closes only when no
        // sheet is open.
        if(alertManager!=null && alertManager.isBottomsheetExpanded()) {
            alertManager.dismissBottomSheet();
        }else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it EventBus would keep delivering events
        // to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
