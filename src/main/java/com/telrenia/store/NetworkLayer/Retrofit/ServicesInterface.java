/*
 * Declares the store app's HTTP endpoints as a Retrofit service: complaint claims, wishlist, home
 * and recommendation feeds, sign-in and user profile, catalog and offers, orders, cart, checkout
 * and payment, click tracking and phone verification. Retrofit generates the implementation, and
 * each method only builds a Call that the caller must then execute or enqueue. Paths starting with
 * "/" resolve against the host root of the base URL. Paths without it are appended to the base
 * URL's own path. Methods taking @Url get their whole address at call time, and several endpoints
 * share one path, told apart only by HTTP method or query.
 */
package com.telrenia.store.NetworkLayer.Retrofit;

import com.telrenia.store.Models.AnalyticsModels.TrackerModel;
import com.telrenia.store.Models.AnalyticsModels.TrackerModelPurchase;
import com.telrenia.store.Models.AnalyticsModels.TrackerModelResponse;
import com.telrenia.store.Models.AnalyticsModels.TrackerModelSearch;
import com.telrenia.store.Models.AuthAPIResponse;
import com.telrenia.store.Models.BannerProducts.BannerProducts;
import com.telrenia.store.Models.CardVerificationModel;
import com.telrenia.store.Models.CategoriesAPIResponse;
import com.telrenia.store.Models.CouponsAPIResponse;
import com.telrenia.store.Models.HomeModel;
import com.telrenia.store.Models.OTPAPIResponse;
import com.telrenia.store.Models.OffersAPIResponse;
import com.telrenia.store.Models.OffersDataModel;
import com.telrenia.store.Models.OrderRecreationResponse;
import com.telrenia.store.Models.PaymentUrlResponse;
import com.telrenia.store.Models.RegisterAPIResponse;
import com.telrenia.store.Models.RequestCallbackResponse;
import com.telrenia.store.Models.ResetPasswordAPIResponse;
import com.telrenia.store.Models.TechMania.TechMania;
import com.telrenia.store.Models.UserInfoAPIResponse;
import com.telrenia.store.Models.WishListModel;
import com.telrenia.store.Models.payment.PaymentNewUrlResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.AddToCartAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.AddToCartParam;
import com.telrenia.store.NetworkLayer.Retrofit.models.CancelOrderAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.CancelOrderParams;
import com.telrenia.store.NetworkLayer.Retrofit.models.CancelReasonsAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.CartResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.ComplaintDetailsResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.ComplaintImageUploadResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.Complaint_CountryInformationResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.Complaint_OrderInformationResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.Complaint_PostComplainResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.ComplaintsAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.CurrencyAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.FodelLocationsAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.OrderDetailsAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.OrdersListAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.ProductDetailsAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.ProductDetailsFetchRelated;
import com.telrenia.store.NetworkLayer.Retrofit.models.ProductImagesAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.ShippingProvidersAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.UpdateCartResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.UserLocaleAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.UserLocaleFlagAPIResponse;
import com.telrenia.store.activities.main.SaleIdResponse;
import com.telrenia.store.activities.phone_verification.viewmodels.CallbackRequestModel;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ServicesInterface {
    /**
     * The leading slash drops any path segment of the base URL, so this resolves to the host root
     * plus /api/locations/.
     */
    @GET("/api/locations/")
    Call<Complaint_CountryInformationResponse> getCountryInformation();
    /**
     * Without a leading slash this is relative to the base URL path; orderId is URL-encoded into
     * the {orderId} segment.
     */
    @GET("claims/fetch/{orderId}")
    Call<Complaint_OrderInformationResponse> getOrderInformation(@Path("orderId") String orderId);
    /**
     * Both part maps go into one multipart body, each key becoming a part name and each
     * RequestBody carrying its own media type. Both may be used together, for example form fields
     * in postData and files in media.
     */
    @Multipart
    @POST("claims")
    Call<Complaint_PostComplainResponse> postComplaint(
            @PartMap Map<String, RequestBody> postData,
            @PartMap Map<String, RequestBody> media);
    @GET("collectionpoint/list?appKey=YOUR_APP_KEY")
    Call<FodelLocationsAPIResponse> getFodelLocations(@Query("lat") String latitude,
                                                      @Query("lon") String longitude,
                                                      @Query("cod") boolean cashOnDelivery,
                                                      @Query("country") String country,
                                                      @Query("lang") String language);
    /**
     * The RequestBody is sent unchanged, so its content type must already be set by the caller
     * (for example multipart or image data).
     */
    @POST("products/{product_id}/media")
    Call<ComplaintImageUploadResponse> uploadComplaintProductImages(@Path("product_id") int productId,
                                                                    @Body RequestBody file);
    /**
     * formatted=1 is always sent; the user id travels in the q parameter and a null sort is simply
     * omitted.
     */
    @GET("claims?formatted=1")
    Call<ComplaintsAPIResponse> getComplaintsList(@Query("q") String user_id, @Query("sort") String sort);
    /**
     * The fixed with= query asks for the claim's products with their media and its process status
     * in one response.
     */
    @GET("claims/{claim_id}?with=products.media,processStatus")
    Call<ComplaintDetailsResponse> getComplaintDetails(
            @Path("claim_id") String claimID);
    /**
     * The map is serialized as a flat JSON object of string values, for example {"key":"value"}.
     */
    @PUT("claims/{claim_id}/tracking")
    @Headers("Content-Type: application/json")
    Call<ComplaintDetailsResponse> uploadTrackingNumber(@Path("claim_id") String claimID, @Body HashMap<String, String> params);

    @GET("/api/v2/wishlist/")
    @Headers("Content-Type: application/json")
    Call<WishListModel.FetchWishList> getWishList();
    /**
     * Posts to the same wishlist endpoint as addWishListItem, but with an Object result the
     * converter yields a generic structure instead of FetchWishList.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v2/wishlist/")
    Call<Object> testAddWish(@Body HashMap<String, String> map);
    @Headers("Content-Type: application/json")
    @POST("/api/v2/wishlist/")
    Call<WishListModel.FetchWishList> addWishListItem(@Body HashMap<String, String> map);
    @HTTP(method = "DELETE",path = "/api/v2/wishlist/",hasBody = true)
    @Headers("Content-Type: application/json")
    Call<WishListModel.FetchWishList> deleteWishListItem(@Body HashMap<String, String> map);

    @GET("/api/flash/")
    Call<Object> getFlashItems();

    //Shopping Guide Data Models
    @GET("/api/home/")
    Call<HomeModel.HomepageModel> getHomeItems(@Query("PAGED") String paged);
    /**
     * The relative path is appended to the base URL path. Every argument is a String, so numbers
     * such as page size must be formatted by the caller, and null values are dropped from the
     * query.
     */
    @GET("recommendation/api/v3/recommendations")
    Call<HomeModel.HomepageModel>  getRecommendedData(@Query("paged") String paged, @Query("user") String user_id,
                                              @Query("ga_id") String ga_id, @Query("sale_uid") String sale_uid,
                                              @Query("device") String device, @Query("location") String location,
                                              @Query("currency") String currency,@Query("per_page") String per_page,@Query("debug") String debug);
    /**
     * Returns the sale id model that other calls such as getRecommendedData can pass on as
     * sale_uid.
     */
    @GET("/api/saleId/")
    Call<SaleIdResponse> getSaleId();

    /* Authentication Models */
    @POST("/api/v2/users/")
    @Headers("Content-Type: application/json")
    Call<RegisterAPIResponse> registerUser(@Body HashMap<String, String> params);
    /**
     * Same JSON-map style as registerUser; the keys are whatever the caller puts in the map.
     */
    @POST("/api/v2/auth/")
    @Headers("Content-Type: application/json")
    Call<AuthAPIResponse> authUser(@Body HashMap<String, String> params);
    /**
     * Shares the /api/v2/users/ path with registerUser and updateUserInfo; only the HTTP method
     * differs: GET reads, POST registers, PUT updates.
     */
    @GET("/api/v2/users/")
    Call<UserInfoAPIResponse> getUserInfo();
    @Headers("Content-Type: application/json")
    @PUT("/api/v2/users/")
    Call<UserInfoAPIResponse> updateUserInfo(@Body HashMap<String, String> params);
    /**
     * PUT on the password path changes the password, while the POST below on the same path
     * requests a reset.
     */
    @Headers("Content-Type: application/json")
    @PUT("/api/v2/users/password/")
    Call<ResetPasswordAPIResponse> changePassword(@Body HashMap<String, String> params);
    @Headers("Content-Type: application/json")
    @POST("/api/v2/users/password/")
    Call<ResetPasswordAPIResponse> resetPassword(@Body HashMap<String, String> params);

    /* Categories API Models */
    @GET("/api/v2/categories/")
    Call<CategoriesAPIResponse> fetchCategories(@Query("sizes") String sizes);


    /*
    Shopping Guide Screen api Models
     */
    @GET("/api/techmania/")
    @Headers("Content-Type: application/json")
    Call<TechMania> getTechMania();
    /* Offers API Models */
    @GET("/api/v2/offers/")
    Call<OffersAPIResponse> fetchOffers();
    /* Offer Data API Models */
    @GET("/api/offers/")
    @Headers("Content-Type: application/json")
    Call<OffersDataModel> getOffersData(@Query("type") String type,
                                  @Query("section") String section,
                                        @Query("section_id") String sectionId,
                                        @Query("category_id") String category_id,
                                        @Query("page") String page,
                                        @Query("sort_by") String sortBy);

    /**
     * Same endpoint as getOffersData, but any set of query keys can be sent; Retrofit rejects a
     * null key or value in the map with IllegalArgumentException when the call is built.
     */
    @GET("/api/offers/")
    @Headers("Content-Type: application/json")
    Call<OffersDataModel> getOffersDataQueryMap(@QueryMap Map<String,String> params);

    /* Coupons API Models */
    @GET("/api/user-coupons/")
    Call<CouponsAPIResponse> getCouponsList();
    /* Products API Models */
    @GET("/api/v2/products/{product_id}/")
    Call<ProductDetailsAPIResponse> getProductDetails(@Path(value = "product_id") String productId);


    /**
     * Both locale calls hit the same path; without the country query the list form is parsed, with
     * it the flag form.
     */
    @GET("/api/v2/service/country/")
    Call<UserLocaleAPIResponse> getLocaleList();
    @GET("/api/v2/service/country/")
    Call<UserLocaleFlagAPIResponse> getLocaleListFlag(@Query("country") String countryCode);
    /**
     * The product id fills the path and sizes is an optional query, omitted when null.
     */
    @GET("/api/v2/products/{product_id}/related/")
    Call<ProductDetailsFetchRelated> getRelatedProducts(@Path(value = "product_id") String productId, @Query("sizes") String sizes);
    @GET("/api/v2/products/{product_id}/delivery/")
    Call<ShippingProvidersAPIResponse> getShippingProviders(@Path(value = "product_id") String productId);
    /**
     * The raw ResponseBody is returned without conversion, so the caller reads it as text and must
     * close it.
     */
    @GET("/api/v2/products/{product_id}/description/")
    Call<ResponseBody> getProductDescription(@Path("product_id") String productId);
    /**
     * sizes and size_custom are optional queries, omitted when null.
     */
    @GET("/api/v2/products/{product_id}/images/")
    Call<ProductImagesAPIResponse> getProductImages(@Path(value = "product_id") String productId,
                                                    @Query("sizes") String sizes, @Query("size_custom") String size_custom);



    /* Orders API Models */
    @GET("/api/v2/user_orders/cancel/")
    Call<CancelReasonsAPIResponse> getCancellationReasons(@Query("ORDER_NUMBER") String orderNumber);
    /**
     * The GET of the same path returns the reasons; this POST submits the cancellation as a JSON
     * model.
     */
    @POST("/api/v2/user_orders/cancel/")
    @Headers("Content-Type: application/json")
    Call<CancelOrderAPIResponse> cancelOrder(@Body CancelOrderParams cancelOrderParams);
    /**
     * The int parameters are primitives, so all five queries are always sent, for example
     * PER_PAGE=10&PAGED=1.
     */
    @GET("/api/v2/user_orders/")
    Call<OrdersListAPIResponse> getOrdersList(@Query("MODE") String mode, @Query("PER_PAGE") int per_page,
                                              @Query("PAGED") int paged,
                                              @Query("iw") int item_width,
                                              @Query("ih") int item_height);
    /**
     * Same path as getOrdersList; passing ORDER_NUMBER instead of the list queries selects one
     * order.
     */
    @GET("/api/v2/user_orders/")
    Call<OrderDetailsAPIResponse> getOrderDetails(@Query("ORDER_NUMBER") String orderNumber);

    /* Carts API Models */
    @POST("/api/v2/cart/")
    @Headers("Content-Type: application/json")
    Call<CartResponse> addToCart(@Body AddToCartParam params);
    /**
     * The given string replaces the base URL when absolute, or resolves against it when relative.
     */
    @GET
    Call<AddToCartAPIResponse> addToCartFallback(@Url String apiString);
    /**
     * A null coupon code or null size parameters are left out of the query.
     */
    @GET("/api/v2/cart/")
    Call<CartResponse> getCartContent(@Query("code") String couponCode, @Query("sizes") String sizes,
                                      @Query("size_custom") String size_custom);
    @GET("/api/v2/cart/summary/")
    @Headers("Content-Type: application/json")
    Call<CartResponse> getCartSummary(@Query("store_id") int storeId);
    /**
     * The cart line id is an int in the path here but a String in updateCartItemQuantity.
     */
    @HTTP(method = "DELETE",path = "/api/v2/cart/{id}/",hasBody = true)
    @Headers("Content-Type: application/json")
    Call<UpdateCartResponse> removeCartItem(@Path("id") int id);
    /**
     * The map is serialized as a JSON object of integer values, such as {"quantity":2} if that key
     * is used.
     */
    @PUT("/api/v2/cart/{id}/")
    @Headers("Content-Type: application/json")
    Call<UpdateCartResponse> updateCartItemQuantity(@Path("id") String id, @Body HashMap<String, Integer> quantity);
    /**
     * The coupon is applied through a GET query rather than a body, and the updated cart comes
     * back in the response.
     */
    @GET("/api/v2/cart/coupon/")
    @Headers("Content-Type: application/json")
    Call<CartResponse> applyCoupon(@Query("code") String couponCode);



    /* Currency API Model */
    @GET("/api/v2/service/currency/")
    @Headers("Content-Type: application/json")
    Call<CurrencyAPIResponse> getCurrency(@Query("currency") String currencyString);

    /* Checkout APIs Models */
    @Headers("Content-Type: application/json")
    @POST("/api/checkout_v1.4/")
    Call<CheckoutResponse> placeOrder(@Body HashMap<String, Object> orderDetails);

    @Headers("Content-Type: application/json")
    @POST
    Call<PaymentNewUrlResponse> placeOrderNew(@Body HashMap<String, Object> orderDetails,@Url String api);


    /**
     * ACTION=details is fixed; each of the five values is optional and omitted from the URL when
     * null.
     */
    @GET("/api/checkout_v1.4/?ACTION=details")
    @Headers("Content-Type: application/json")
    Call<CheckoutResponse> getCheckoutDetails(@Query("PROFILE_ID") String profile_id,
                                              @Query("PAYMENT_METHOD") String payment_method,
                                              @Query("DELIVERY_METHOD") String delivery_method,
                                              @Query("COUPON") String coupon,
                                              @Query("TOKEN") String token);

    /**
     * Same call shape as getPaymentTokenNew; only the response type used for parsing differs.
     */
    @GET
    @Headers("Content-Type: application/json")
    Call<PaymentUrlResponse> getPaymentToken(@Url String api);

    @GET
    @Headers("Content-Type: application/json")
    Call<PaymentNewUrlResponse> getPaymentTokenNew(@Url String api);


    /**
     * No explicit Content-Type header; the converter that serializes the model supplies it.
     */
    @POST("/api/callback/")
    Call<RequestCallbackResponse> requestCall(@Body CallbackRequestModel params);
    /**
     * The argument named facebook fills {source}, so one method serves every login source.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v2/auth/{source}/")
    Call<AuthAPIResponse> socialLogin(@Path("source") String facebook, @Body HashMap<String, String> hashMap);

    /**
     * All three tracker calls post to the same relative endpoint and differ only in body model.
     * The x-auth-key header is set per call and left off when null.
     */
    @Headers("Content-Type: application/json")
    @POST("clicktracker-poc")
    Call<TrackerModelResponse> getSearchItem(@Header("x-auth-key") String header, @Body TrackerModelSearch searchModel);

    @Headers("Content-Type: application/json")
    @POST("clicktracker-poc")
    Call<TrackerModelResponse> getPurchaseEvent(@Header("x-auth-key") String header, @Body TrackerModelPurchase purchaseModel);

    @Headers("Content-Type: application/json")
    @POST("clicktracker-poc")
    Call<TrackerModelResponse> getcartViewItem(@Header("x-auth-key") String header, @Body TrackerModel trackerModel);
    /**
     * The map is sent as a JSON object of strings.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v2/reorder/")
    Call<OrderRecreationResponse> getReOrder(@Body HashMap<String, String> param);

    /**
     * The hash is sent as a query value and the response is parsed into a JSONObject by whichever
     * converter accepts that type.
     */
    @GET("/api/payment/pay/")
    Call<JSONObject> changePaymentMethod(@Query("hash") String hash);

    /**
     * The banner's full or relative address is supplied by the caller.
     */
    @GET
    @Headers("Content-Type: application/json")
    Call<BannerProducts> getBannerProducts(@Url String api);

    /**
     * Same map style as placeOrder, with Object values so nested maps or numbers serialize as
     * JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/card-verification/")
    Call<CardVerificationModel> verifyCard(@Body HashMap<String, Object> orderDetails);

    /**
     * getPaymentCard and getPaymentCardDetails are both plain GETs to a caller-supplied URL. Only
     * the parsed type differs.
     */
    @GET
    Call<PaymentNewUrlResponse>getPaymentCard(@Url String api);

    @GET
    Call<CheckoutResponse>getPaymentCardDetails(@Url String api);

    /**
     * Both verification calls share this path, and ACTION selects the step. Verifying sends the
     * OTP and order number, while sendOTP omits them.
     */
    @GET("/api/phone-verification/")
    Call<OTPAPIResponse> verifyOTP(@Query("ACTION") String action,@Query("PERSONAL_PHONE") String phone,@Query("OTP") String otp,@Query("ORDER_NUMBER") String orderNumber);


    @GET("/api/phone-verification/")
    Call<OTPAPIResponse> sendOTP(@Query("ACTION") String action,@Query("PERSONAL_PHONE") String phone);

    /**
     * Unlike placeOrderNew, the URL is the first argument here and the body map the second.
     */
    @Headers("Content-Type: application/json")
    @POST
    Call<PaymentUrlResponse> sendNonce(@Url String api, @Body HashMap<String, Object> orderDetails);

}
