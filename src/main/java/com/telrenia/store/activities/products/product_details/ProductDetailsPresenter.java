/*
 * Drives the product details screen by starting asynchronous requests through the shared REST
 * adapter, or through the cart layer, and reporting each outcome back through callbacks on the
 * attached view. Successful replies are unwrapped in two stages: first the HTTP status, then the
 * status code carried inside the body. The view therefore receives either the parsed model or a
 * code and message. A details fetch also stores the current price in a public field and, when
 * enough fields are present, logs a content-view event. A wishlist add logs its own event only
 * after the server accepts it.
 */
package com.telrenia.store.activities.products.product_details;

import android.content.Context;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.Analytics.GoogleAnalyticsManager;
import com.telrenia.store.BAL.CartBAL;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.AnalyticsModels.EventProductParameter;
import com.telrenia.store.Models.WishListModel;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.AddToCartAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.CartResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.ProductDetailsAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.ProductDetailsFetchRelated;
import com.telrenia.store.NetworkLayer.Retrofit.models.ProductImagesAPIResponse;
import com.telrenia.store.R;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailsPresenter {

    /**
     * Receives every result; none of the request methods returns a value directly.
     */
    private ProductDetailsView productDetailsView;
    /**
     * Owns the normal add-to-cart logic used by addToCart, while addToCartFallBack skips it and
     * calls the adapter directly.
     */
    private CartBAL cartBAL = new CartBAL();
    /**
     * Used only to resolve the localized server-error string for cart failures.
     */
    private Context mContext;

    /**
     * Stays empty until a details fetch returns code 200 with a current price; then holds
     * String.valueOf of that Double, so 49.5 becomes "49.5".
     */
    public String currentPrice = "";

    public ProductDetailsPresenter(ProductDetailsView productDetailsView, Context context) {
        this.productDetailsView = productDetailsView;
        this.mContext = context;
    }

    /**
     * variantSelected is not sent with the request; it is only echoed into the failure callback.
     * source is passed on to the analytics event.
     */
    public void fetchProductDetails(String productId, final boolean variantSelected, final String source) {
        RestClient.getAdapter().getProductDetails(productId).enqueue(new Callback<ProductDetailsAPIResponse>() {
            @Override
            public void onResponse(Call<ProductDetailsAPIResponse> call, Response<ProductDetailsAPIResponse> response) {
                if (response.isSuccessful()) {
                    //response is successful
                    ProductDetailsAPIResponse productDetailsAPIResponse = response.body();
                    // An HTTP success is not enough: the body's own status must be 200, and any
                    // other value, such as 404, goes to the failure callback with that code and
                    // message.
                    if (productDetailsAPIResponse.sTATUS.cODE == 200) {
                        // The view is told first, so it gets the response even if the price or
                        // analytics steps below go wrong.
                        productDetailsView.onProductDetailsFetched(productDetailsAPIResponse);
                        // Each nested level is checked in turn, so a reply without prices leaves
                        // currentPrice at its earlier value instead of throwing.
                        if (productDetailsAPIResponse.oUTPUT.dATA != null && productDetailsAPIResponse.oUTPUT.dATA.pRICES != null && productDetailsAPIResponse.oUTPUT.dATA.pRICES.cURRENT != null) {


                            currentPrice = String.valueOf(productDetailsAPIResponse.oUTPUT.dATA.pRICES.cURRENT);
                        }


                        // Wrapped so that an exception while logging only prints a trace and does
                        // not reach the view, which has already been notified.
                        try {
                            if (productDetailsAPIResponse.oUTPUT.dATA.iD != null && productDetailsAPIResponse.oUTPUT.dATA.pRICES.cURRENT != null && productDetailsAPIResponse.oUTPUT.dATA.nAME != null && productDetailsAPIResponse.sTATUS.mESSAGE != null && productDetailsAPIResponse.oUTPUT.dATA.pRICES != null && productDetailsAPIResponse.oUTPUT.dATA.pRICES.cURRENCY != null) {

                                // Logged only when id, price, name, status message and currency
                                // are all non-null.
                                logAnalyticsEvent(productDetailsAPIResponse.oUTPUT.dATA.iD, productDetailsAPIResponse.oUTPUT.dATA.pRICES.cURRENT, productDetailsAPIResponse.oUTPUT.dATA.nAME, productDetailsAPIResponse.sTATUS.cODE, productDetailsAPIResponse.sTATUS.mESSAGE, productDetailsAPIResponse.oUTPUT.dATA.pRICES.cURRENCY, source);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        productDetailsView.onProductDetailsFetchFailed(productDetailsAPIResponse.sTATUS.cODE, productDetailsAPIResponse.sTATUS.mESSAGE, variantSelected);
                    }
                } else {
                    // Code 0 marks a failure that carried no body status, here any non-2xx HTTP
                    // reply.
                    productDetailsView.onProductDetailsFetchFailed(0, "Server Error", variantSelected);

                }
            }

            @Override
            public void onFailure(Call<ProductDetailsAPIResponse> call, Throwable t) {
                //Request is failed and pass the error to the screen
                if (t instanceof IOException) {
                    // An IOException is treated as a connectivity problem and sent to the general
                    // network callback; other throwables, such as parse errors, report code 0 with
                    // the throwable's text.
                    productDetailsView.onNetworkFailure();
                    //call back with network failure method
                } else {
                    //call back with request failure method
                    productDetailsView.onProductDetailsFetchFailed(0, String.valueOf(t), variantSelected);
                }
            }
        });


    }

    public void fetchRelatedProducts(String productId) {

        RestClient.getAdapter().getRelatedProducts(productId, "large").enqueue(new Callback<ProductDetailsFetchRelated>() {
            @Override
            public void onResponse(Call<ProductDetailsFetchRelated> call, Response<ProductDetailsFetchRelated> response) {

                if (response.isSuccessful()) {
                    //Response is successful
                    ProductDetailsFetchRelated productDetailsFetchRelated = response.body();

                    // Same two-stage check as the details fetch: HTTP success, then a body status
                    // of 200.
                    if (productDetailsFetchRelated.sTATUS.cODE == 200) {
                        productDetailsView.onRelatedProductsFetched(productDetailsFetchRelated);
                    } else {
                        productDetailsView.onRelatedProductsFetchFailed(productDetailsFetchRelated.sTATUS.cODE, productDetailsFetchRelated.sTATUS.mESSAGE);
                    }
                } else {
                    productDetailsView.onRelatedProductsFetchFailed(0, "Server Error");

                }

            }

            @Override
            public void onFailure(Call<ProductDetailsFetchRelated> call, Throwable t) {
                //Request is failed and pass the error to the screen
                if (t instanceof IOException) {
                    // Unlike the details fetch, network errors are not sent to onNetworkFailure;
                    // both branches report code 0 with the throwable's text.
                    productDetailsView.onRelatedProductsFetchFailed(0, String.valueOf(t));
                } else {
                    //Call back by request failure
                    productDetailsView.onRelatedProductsFetchFailed(0, String.valueOf(t));
                }
            }
        });
    }


    public void fetchProductImages(String productId) {
        RestClient.getAdapter().getProductImages(productId, "custom,original,large", "64x64").enqueue(new Callback<ProductImagesAPIResponse>() {
            @Override
            public void onResponse(Call<ProductImagesAPIResponse> call, Response<ProductImagesAPIResponse> response) {

                if (response.isSuccessful()) {
                    //response is successful
                    ProductImagesAPIResponse productImagesAPIResponse = response.body();
                    // No body status is checked here; the parsed body goes to the view as it is.
                    productDetailsView.onProductImagesFetched(productImagesAPIResponse);
                } else {
                    productDetailsView.onProductImagesFetchFailed();
                }
            }

            @Override
            public void onFailure(Call<ProductImagesAPIResponse> call, Throwable t) {
                //Request is failed and pass the error to the screen
                if (t instanceof IOException) {
                    // Network and other failures end in the same no-argument callback, so the view
                    // cannot tell them apart.
                    productDetailsView.onProductImagesFetchFailed();
                } else {
                    productDetailsView.onProductImagesFetchFailed();
                }
            }
        });
    }

    public void fetchProductDescription(String productId) {
        // Asks for a raw ResponseBody, so the description arrives as text rather than a parsed
        // model.
        RestClient.getAdapter().getProductDescription(productId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // string() reads the whole body at once; a read error throws IOException,
                        // which is caught below and reported as a failure.
                        String description = response.body().string();
                        // Only HTML descriptions carrying the expected marker are shown
                        if (description.startsWith("<!--AWOK HTML-->"))
                            productDetailsView.onProductDescriptionFetched(description);
                        else
                            productDetailsView.onProductDescriptionFetchedFailed();

                    } catch (IOException e) {
                        e.printStackTrace();
                        productDetailsView.onProductDescriptionFetchedFailed();
                    }
                } else {
                    productDetailsView.onProductDescriptionFetchedFailed();

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                //Request has failed with error
                if (t instanceof IOException) {
                    productDetailsView.onProductDescriptionFetchedFailed();
                    //network failure
                } else {
                    productDetailsView.onProductDescriptionFetchedFailed();
                    //request failure
                }
            }
        });
    }

    /**
     * Calls a separate endpoint directly instead of going through CartBAL. On success it passes
     * null to productAddedToCart, so the view must accept null data.
     */
    public void addToCartFallBack(String productId) {
        RestClient.getAdapter().addToCartFallback(productId).enqueue(new Callback<AddToCartAPIResponse>() {
            @Override
            public void onResponse(Call<AddToCartAPIResponse> call, Response<AddToCartAPIResponse> response) {
                if (response.isSuccessful()) {
                    AddToCartAPIResponse addToCartAPIResponse = response.body();

                    // Both 200 and 201 count as added. A 401 asks the view to handle an
                    // unauthorized user, and any other code shows the server's message.
                    if (addToCartAPIResponse.status.code == 200 || addToCartAPIResponse.status.code == 201) {
                        productDetailsView.productAddedToCart(null);


                    } else if (addToCartAPIResponse.status.code == 401) {
                        productDetailsView.onUnAuthorized();
                    } else {
                        productDetailsView.productAddingToCartFailed(addToCartAPIResponse.status.message);

                    }
                } else {
                    // HTTP-level errors and transport failures both show the same generic
                    // server-error text.
                    productDetailsView.productAddingToCartFailed(mContext.getString(R.string.server_error_occured));

                }


            }

            @Override
            public void onFailure(Call<AddToCartAPIResponse> call, Throwable t) {
                productDetailsView.productAddingToCartFailed(mContext.getString(R.string.server_error_occured));

            }
        });
    }

    /**
     * Delegates to CartBAL, whose four outcomes each map one-to-one onto a view callback. The
     * "ProductDetail " label and the false flag are passed as given.
     */
    public void addToCart(String productId, boolean variantSelected) {
        cartBAL.addToCart("ProductDetail ", false, variantSelected, productId, new CartBAL.onAddToCartResponse() {
            @Override
            public void addedToCart(int statusCode, CartResponse.Data data) {
                productDetailsView.productAddedToCart(data);
            }

            @Override
            public void addToCartFailed(String message) {
                productDetailsView.productAddingToCartFailed(message);
            }

            @Override
            public void showOutOfStock() {
                productDetailsView.showOutOfStockButton();
            }

            @Override
            public void onUnAuthorized() {
                productDetailsView.onUnAuthorized();
            }
        });
    }

    private void loadAddToCartEvent() {


    }


    /**
     * Builds a minimal response object holding only id, price, name and source, because
     * logContenViewEvent takes that type. Status code, message and currency go in as separate
     * arguments, and a screen view is logged afterwards.
     */
    private void logAnalyticsEvent(String productId, Double price, String productName, int sTATUScODE, String sTATUSmESSAGE, String currency, String source) {

        ProductDetailsAPIResponse productDetailsAPIResponse = new ProductDetailsAPIResponse();
        // These inner classes need an enclosing instance, so each one is created from a fresh
        // outer object rather than the one being filled.
        productDetailsAPIResponse.DATA = new ProductDetailsAPIResponse().new DATA();
        productDetailsAPIResponse.PRICES = new ProductDetailsAPIResponse().new PRICES();

        productDetailsAPIResponse.DATA.setiD(productId);
        productDetailsAPIResponse.PRICES.setcURRENT(price);
        productDetailsAPIResponse.DATA.setnAME(productName);
        productDetailsAPIResponse.DATA.setSource(source);
        AnalyticEventManager.logContenViewEvent(productDetailsAPIResponse, sTATUScODE, sTATUSmESSAGE, currency);
        GoogleAnalyticsManager.logScreenView("AwokProduct Details - Main/");
    }

    /**
     * Only product_id goes into the request. price and name are used solely for the analytics
     * event after a successful add.
     */
    public void addToWishListItem(final String product_id , final String price , final String name) {


        HashMap<String, String> map = new HashMap<>();
        map.put("product_id", product_id);

        RestClient.getAdapter().addWishListItem(map).enqueue(new Callback<WishListModel.FetchWishList>() {
            @Override
            public void onResponse(Call<WishListModel.FetchWishList> call, Response<WishListModel.FetchWishList> response) {

                WishListModel.FetchWishList wishListResponse = response.body();

                // A non-2xx HTTP reply calls the failure callback.
                if (response.isSuccessful()) {

                    // A body status of 200 or 201 counts as added; any other value reports a
                    // failure.
                    if (wishListResponse.getSTATUS().getCODE() == 200 || wishListResponse.getSTATUS().getCODE() == 201) {



                        EventProductParameter eventProductParameter = new EventProductParameter();
                        eventProductParameter.setProductID(product_id);
                        eventProductParameter.setName(name);
                        // Double.valueOf parses the price text, for example "49.5" becomes 49.5,
                        // so price must hold numeric text.
                        eventProductParameter.setPrice(Double.valueOf(price));
                        // The currency comes from the user's saved preferences, not from the
                        // product reply.
                        String currencyCode = UserPrefManager.getInstance().getUsersCurrencyCode();
                        eventProductParameter.setCurrency(currencyCode);
                        AnalyticEventManager.logAddToWishList(eventProductParameter);
                        // The view is notified only after the wishlist event has been logged.
                        productDetailsView.AddtoWishListSuccess();

                    } else {

                        productDetailsView.AddtoWishListFailure();
                    }

                } else {
                    productDetailsView.AddtoWishListFailure();
                }

            }

            @Override
            public void onFailure(Call<WishListModel.FetchWishList> call, Throwable t) {
                productDetailsView.AddtoWishListFailure();

            }

        });

    }

}
