/*
 * Holds the parameter keys, screen names, event names and event tokens used by the app's analytics
 * calls, all as public static String fields with no methods, so callers read every value directly
 * by name. Final fields are compile-time constants that Java copies into the code of each caller,
 * so an edit reaches callers only once they are recompiled. Non-final fields can be reassigned by
 * any code at run time, and every later reader then sees the new value. Tokens in adjust_ and
 * ADJUST_ fields sit beside plain names built from the same words, such as ORDER_CANCEL_CALL and
 * ADJUST_ORDER_CANCEL_CALL.
 */
package com.telrenia.store.Util;

/**
 * This Trackingconstants class is used to send the binded values to ga and adjust
 */
public class Trackingconstants {
    /**
     * Every value is matched as an exact, case-sensitive string, so changing its case or spelling
     * makes a new key rather than renaming the old one.
     */
    public static final String status = "status";
    public static final String latitude = "latitude";
    public static final String longitude = "longitude";
    public static final String error = "error";
    /**
     * Unlike its neighbours, payment_method is not final, so any code may overwrite it at run
     * time, and every reader after that gets the new text; payment_id below is the same.
     */
    public static String payment_method = "payment_method";
    /**
     * Its text "value" is also held by custom_order_value, so the two names give one identical
     * key; changing one field leaves the other as it was.
     */
    public static final String value = "value";
    public static String payment_id = "payment_id";
    public static final String device_id = "device_id";
    public static final String installation_date = "installation_date";
    public static final String installed = "installed";


    /**
     * feedback notification constants
     */
    public static final String feedback_type = "feedback_type";
    /**
     * The feedback_ prefix keeps these keys apart from the bare "feedback" key further down; all
     * of them are final, so an edit here reaches callers only after they are recompiled.
     */
    public static final String feedback_rating = "feedback_rating";
    public static final String feedback_user_email = "feedback_user_email";
    public static final String feedback_token = "feedback_token";
    public static final String feedback_from = "feedback_from";
    public static final String feedback_text = "feedback_text";
    public static final String feedback_date = "feedback_date";
    public static final String feedback_image = "feedback_image";
    public static final String order_status = "order_status";
    public static final String payment_date = "payment_date";
    public static final String payment_result = "payment_result";
    public static final String payment_status = "payment_status";

    /**
     * The five pickup_ keys and checkout_pickup each hold their own field name as text, so the
     * field name can be used to find every place the key is sent.
     */
    public static final String pickup_search = "pickup_search";
    public static final String pickup_infowindow = "pickup_infowindow";
    public static final String pickup_confirm_location = "pickup_confirm_location";
    public static final String pickup_cancel = "pickup_cancel";
    public static final String pickup_ok = "pickup_ok";

    public static final String checkout_pickup = "checkout_pickup";

    /**
     * payment_alert, pay_now, pay_later and changed_payment_method have adjust_ fields built from
     * the same words further down, and old_payment_method and new_payment_method are listed with
     * changed_payment_method; renaming one of these does not change the others.
     */
    public static final String payment_alert = "payment_alert";
    public static final String pay_now = "pay_now";
    public static final String pay_later = "pay_later";
    public static final String changed_payment_method = "changed_payment_method";
    public static final String old_payment_method = "old_payment_method";
    public static final String new_payment_method = "new_payment_method";
    public static final String feedback = "feedback";

    /**
     * The popup_ keys and webveiw_closed also have adjust_popup_ and adjust_webveiw_closed fields
     * further down, with the same words after the prefix.
     */
    public static final String popup_view_all_items = "popup_view_all_items";
    public static final String popup_close = "popup_close";
    public static final String popup_continue_shopping = "popup_continue_shopping";
    public static final String popup_place_order = "popup_place_order";
    public static final String webveiw_closed = "webveiw_closed";


    /***
     * screen tracking constants
     */
    public static String loginScreen = "Authentication Login";
    /**
     * Screen names differ from the keys above: they are readable titles with spaces, capitals and
     * hyphens, and their text is not their field name. UpdateAlertFragment passes appUpdate to
     * AnalyticEventManager.logSetScreenName, so editing one of these changes the name logged for
     * that screen. None are final, so any code may replace them at run time.
     */
    public static String registerScreen = "Authentication Register";
    public static String verifyPhoneNumber = "PhoneVerification-Verify Phone";
    public static String verifyCodeNumber = "PhoneVerification-Verify Code";
    public static String requestCallbackScreen = "PhoneVerification-Request Callback";
    public static String resetPassword = "Authentication Forgot Password";
    public static String updatePassword = "Authentication Reset Password";
    public static String homePage = "Home";
    public static String offers_screen = "Deals List";
    public static String flashSaleUpcoming = "Flash Sale Upcoming";
    public static String couponsScreen = "My Coupons";
    public static String couponsList = "Coupons List";
    public static String subCategories = "Sub Categories";
    public static String productDetails = "Product Details";
    /**
     * productDetailsVarints is the productDetails title plus " - Variants"; they are two separate
     * strings, so a caller passes one or the other, never both.
     */
    public static String productDetailsVarints = "Product Details - Variants";
    public static String productSelection = "Product Selection";
    public static String cartScreen = "Cart";
    public static String checkoutScreen = "Checkout";
    public static String checkoutThankyou = "Checkout Thank You";
    public static String pickupScreen = "PickUp Screen";
    public static String makePayment = "Payment";
    public static String addcomplaint = "Add Complaint";
    public static String orderDetails = "Order Details";
    /**
     * The value "Orders List" has no word in common with the field name trackOrderscreen, so look
     * up screen names by their text, not by their field name, when tracing where a logged name
     * comes from.
     */
    public static String trackOrderscreen = "Orders List";
    public static String cancelOrder = "Orders - Cancel Order";
    public static String modifyOrders = "Orders - Modify Address";
    public static String profilePage = "Edit Profile";
    public static String customerSupport = "Customer Support";
    public static String addressScreen = "Address List";
    public static String addAddress = "Addresses Add";
    public static String myCards = "Cards List";
    public static String cardAdd = "Cards Add";
    public static String notification = "Notification List";
    public static String countryList = "Country List";
    public static String searchResult = "Search List";
    public static String appIntro = "Intro";
    public static String webviewUploadDoc = "Web View Upload Document";
    public static String categories_screen = "Categories List";
    public static String addReasonAndImages = "Add Reason and Images";
    public static String checkoutPaypal = "Checkout - Paypal";
    public static String complaintList = "Complaints";
    public static String complainOpenList = "Complain Open List";
    public static String complainClosedList = "Complain Closed List";
    public static String complainDetails = "Complain Details";
    public static String appSettings = "App Settings";
    /**
     * UpdateAlertFragment logs this value when its dialog view is created.
     */
    public static String appUpdate = "App Update";

    //Static WebPages constants
    public static String privacyPolicy = "Webview Privacy Policy";
    /**
     * These three titles start with "Webview ", while webviewUploadDoc above starts with "Web View
     * ", so the two forms are different strings and do not match each other.
     */
    public static String returnsPolicy = "Webview Returns Policy";
    public static String termsOfUse = "Webview Terms of Use";

    /***
     * custom event constants
     *
     */
    public static String event_count = "COUNT";
    /**
     * Custom event values come in three styles: upper-case keys such as "COUNT", snake_case names
     * such as "view_item", and mixed forms such as "OrderId" and "PriceMin"; each is matched
     * exactly, so a change of case makes a new key.
     */
    public static String event_time = "TIME";
    public static String event_date = "DATE";
    public static String event_device = "DEVICE";
    /**
     * event_orders holds the same "Orders" text as custom_event_orders further down, so both names
     * give one key.
     */
    public static String event_orders = "Orders";
    public static String event_purchase_item = "PURCHASE_ITEM";
    public static String event_product = "PRODUCTS";
    public static String event_user_id = "USER_ID";
    public static String event_country_code = "COUNTRY_CODE";
    public static String event_ga_id = "GA_ID";
    public static String event_query = "QUERY";
    public static String event_filter = "FILTER";
    /**
     * event_startcheckout, event_purchase and event_addToCart hold the same text as
     * begin_checkout, ecommerce_purchase and add_to_cart further down; each pair gives one name,
     * so editing one field leaves its twin with the old text.
     */
    public static String event_signUp = "sign_up";
    public static String event_fullfilled = "fullfiled";
    public static String event_search = "view_search_results";
    public static String event_startcheckout = "begin_checkout";
    public static String event_purchase = "ecommerce_purchase";
    public static String event_contentview = "view_item";
    public static String event_items = "Items";
    public static String event_addToCart = "add_to_cart";
    /**
     * event_OrderId and custom_event_orderId both hold "OrderId", while event_order_id below holds
     * "ORDER_ID"; the case difference makes them two keys.
     */
    public static String event_OrderId = "OrderId";
    public static String event_id = "ID";
    public static String event_action = "ACTION";
    public static String event_data = "streamdata";
    public static String event_data_anme = "message";
    public static String event_topic_name = "topicname";
    public static String event_price_min = "PriceMin";
    public static String event_price_max = "PriceMax";
    /**
     * eventlogIn_ and EVENT_LOGIN both hold "login".
     */
    public static String eventlogIn_ = "login";
    public static String event_emailId = "emailId";
    public static String event_order_id = "ORDER_ID";
    public static String event_product_id = "PRODUCT_ID";
    public static String event_title = "AwokStreaming";
    public static String event_optional_update = "app_update";
    /**
     * The three attribute_result_ values are lower-case words, so comparing them with a result
     * string is case-sensitive: "Success" would not equal attribute_result_success.
     */
    public static String attribute_status_message = "status_message";
    public static String attribute_result = "result";
    public static String attribute_result_success = "success";
    public static String attribute_result_failure = "failure";
    public static String attribute_result_start = "start";
    public static String attribute_code = "code";

    /**
     * These EVENT_ names are readable titles; EVENT_PURCHASE holds "Checkout - Thankyou", which is
     * a different string from the checkoutThankyou screen name "Checkout Thank You".
     */
    public static String EVENT_PURCHASE = "Checkout - Thankyou";
    public static String EVENT_HOME_PAGE = "Home Page";
    public static String EVENT_SEARCH = "Search - Listing";
    public static String EVENT_PRODUCT_PAGE = "Product Page";
    public static String EVENT_ADD_TO_CART = "Add To Cart";
    public static String EVENT_LOGIN = "login";

    /***
     * AWOK Custom Event Product List Constants
     */
    public static String custom_event_content_id = "Content ID";
    /**
     * The custom_event_content_ keys contain spaces, while custom_event_currency is a single
     * lower-case word that also equals the currency field further down.
     */
    public static String custom_event_content_name = "Content name";
    public static String custom_event_content_type = "Content type";
    public static String custom_event_currency = "currency";

    //order constants
    public static String custom_order_amount = "OrderAmount";
    /**
     * custom_event_orderId and custom_event_orders repeat the text of event_OrderId and
     * event_orders, so the pairs give identical keys.
     */
    public static String custom_event_orderId = "OrderId";
    public static String custom_event_orders = "Orders";
    public static String custom_event_productName = "productName";
    public static String custom_event_productId = "productId";
    public static String custom_event_totalAmount = "totalAmount";
    public static String custom_event_transaction_id = "transaction_id";

    /**
     * custom_event_pro_qty holds "Product Quantity" with a space, while custom_event_quantity
     * holds "quantity", the same text as the quantity field further down.
     */
    public static String custom_event_pro_qty = "Product Quantity";
    public static String custom_event_quantity = "quantity";
    public static String custom_event_home_Scroll = "Scrolling";
    public static String custom_event_method = "Method";
    public static String custom_event_paymentName = "paymentName";
    public static String custom_event_query = "Query";
    public static String custom_event_deliverymethod = "deliverymethod";
    public static String custom_event_deliveryaddress = "deliveryaddress";
    public static String custom_event_filter_applied = "filter";

    /**
     * custom_order_value, custom_event_price and custom_event_item_name share their text with
     * value, price and item_name, so each of these pairs gives one key.
     */
    public static String custom_order_value = "value";
    public static String custom_event_item_count = "item_count";
    public static String custom_event_item_list = "item_list";
    public static String custom_event_item_id = "item_id";
    public static String custom_event_item_name = "item_name";
    public static String custom_event_item_category = "item_category";
    public static String custom_event_price = "price";


    /**
     * eventproductPrice is camelCase, unlike the snake_case price key, so the two are distinct.
     */
    public static String eventproductPrice = "productPrice";

    public static String user_language = "user_language";
    public static String user_country = "user_country";
    public static String user_currency_code = "user_currency_code";
    public static String user_answer = "user_answer";
    public static String country = "country";
    public static String currency = "currency";
    /**
     * previous_country and previous_currency hold their own names, separate from the country and
     * currency keys listed just above them.
     */
    public static String previous_country = "previous_country";
    public static String previous_currency = "previous_currency";
    public static String reason_id = "reason_id";
    /**
     * The personal_ keys, like the other fields in this group, hold their own field name as text.
     */
    public static String personal_full_name = "personal_full_name";
    public static String personal_email = "personal_email";
    public static String personal_street = "personal_street";
    public static String page_number = "page_number";
    public static String mobile_verify = "mobile_verify";
    public static String link = "link";
    public static String source = "source";
    public static String list_name = "list_name";
    public static String products = "products";
    public static String order_id = "order_id";
    public static String product_variant = "product_variant";
    public static String reason_description = "reason_description";
    public static String deals_value = "deals_value";
    public static String category = "category";
    public static String brand = "brand";
    public static String color = "color";
    public static String price = "price";
    /**
     * cart_item_list and cart_item_list_size are two distinct keys; the second is not derived from
     * the first at run time.
     */
    public static String cart_item_list = "cart_item_list";
    public static String cart_item_list_size = "cart_item_list_size";
    public static String address_id = "address_id";
    public static String coupon_code = "coupon_code";
    public static String payment = "payment";
    public static String delivery_method = "delivery_method";
    public static String mobile_verify_track_order = "mobile_verify_track_order";
    /**
     * view_item_list has ADJUST_VIEW_ITEM_LIST further down, built from the same words; this one
     * is not final, the token is.
     */
    public static String view_item_list = "view_item_list";
    public static String mobile = "mobile";
    public static String user_email_id = "user_email_id";
    public static String scrolling = "scrolling";

    //customer info
    public static String customerInfo = "Customer Info";
    /**
     * customerInfo holds a title with a space, while username is a plain lower-case key.
     */
    public static String username = "username";

    //Custom Event Adjust Token
    public static String adjust_reset_password = "59hbqm";
    /**
     * Each adjust_ field from here on holds an opaque token whose text carries no meaning of its
     * own; only the field name says which event it goes with, so a token is replaced as a whole
     * value and never put together from parts.
     */
    public static String adjust_appKey = "YOUR_ADJUST_APP_TOKEN";
    public static String adjust_sign_up = "9f3xd3";
    public static String adjust_login_success = "rh5u92";
    public static String adjust_view_search = "r13ilz";
    public static String adjust_log_home_scroll = "67fzsj";
    /**
     * These two tokens are final, while the adjust_ tokens around them are not and can be
     * reassigned at run time.
     */
    public static final String ADJUST_DEALS_VIEW = "1vbb1l";
    public static final String ADJUST_DEALS_FILTER = "sc2cjf";
    public static String adjust_tutorial_begin = "ue8b63";
    public static String adjust_tutorial_complete = "4rp0kz";
    public static String adjust_feedback = "hzyhkj";
    public static String adjust_move_to_wishlist = "l3mbwj";
    public static String adjust_move_to_cart = "yrwpbk";
    public static String adjust_edit_profile = "gpw60m";
    public static String adjust_customer_support = "tlebti";
    public static String adjust_add_address = "53uah3";
    public static String adjust_edit_address = "pnsafa";
    public static String adjust_show_delivery_calculation = "crn3ow";
    public static String adjust_delete_address = "xg18i0";
    public static String adjust_order_create = "uj78ss";
    public static String adjust_add_card = "ldtodm";
    public static String adjust_delete_card = "ybm9oc";
    public static String adjust_update_payment = "owi8v2";
    public static String adjust_event_optional_update = "o6teo9";

    /**
     * More adjust_ tokens, each named after a plain key elsewhere in this class; adjust_installed
     * matches installed and adjust_reset_password matches reset_password, for example.
     */
    public static String adjust_installed = "rhnf7i";
    public static String adjust_item_share = "ll8qzh";
    public static String adjust_apply_coupon = "au7iza";
    public static String adjust_update_password = "80hhpy";
    public static String adjust_update_country = "6kd9u3";
    public static String adjust_update_language = "ev0e9f";
    public static String adjust_update_currency = "axw1e9";
    public static String adjust_update_delivery = "k1ggvh";
    public static String adjust_begin_checkout = "o146jt";
    public static String adjust_add_to_cart = "r4hyaz";
    public static String adjust_checkout_failed = "qgha1d";
    public static String adjust_cart_product_removed = "bm7rpd";
    public static String adjust_awok_mobile_content_view = "gqpwus";
    public static String adjust_ecommerce_purchase = "9e62ye";
    public static String adjust_update_quantity = "qibjmh";
    public static String adjust_order_repayment = "rky76c";
    public static String adjust_repeat_order = "q5ipv0";
    public static String adjust_cancel_order = "uqr512";
    public static String adjust_add_to_wishlist = "ketk0j";
    public static String adjust_remove_from_wishlist = "2xifqj";
    public static String adjust_payment_status = "t2rseq";
    public static String adjust_logout = "q6oeqn";
    public static String adjust_add_card_failure = "59urrf";

    /**
     * This block is final, unlike the adjust_ tokens above it; the words after adjust_ match the
     * payment and popup keys near the top of the class.
     */
    public static final String adjust_pay_now = "1lnqwm";
    public static final String adjust_pay_later = "htfoxp";
    public static final String adjust_payment_alert = "eyvg4w";
    public static final String adjust_changed_payment_method = "5u0qad";
    public static final String adjust_popup_view_all_items = "4g9eel";
    public static final String adjust_popup_close = "jzi0bc";
    public static final String adjust_popup_continue_shopping = "8rqrwm";
    public static final String adjust_popup_place_order = "1l2cf1";
    public static final String adjust_webveiw_closed = "d0xnwv";

    /*
     *
     * Order Cancel Screen
     */
    public static final String ADJUST_ORDER_CANCEL_CALL = "2mv2pn";
    /**
     * Each ADJUST_ token in this group has a plain name below, in the same order, with the ADJUST_
     * prefix removed: ADJUST_ORDER_CANCEL_EMAIL goes with ORDER_CANCEL_EMAIL, and so on.
     */
    public static final String ADJUST_ORDER_CANCEL_EMAIL = "s86twn";
    public static final String ADJUST_ORDER_CANCEL_ONLINE_CHAT = "dkaz7k";
    public static final String ADJUST_ORDER_CANCEL_WHATSAPP= "yk2u4n";
    public static final String ADJUST_ORDER_CANCEL_CALLBACK_REQUEST = "ajd68l" ;
    public static final String ADJUST_CANCEL_MY_ORDERS = "jnc6wh";
    public static final String ADJUST_CANCEL_CONTINUE_SHOPPING = "eusz78";


    /**
     * The ORDER_CANCEL_ names hold "cancel_" plus their last words, so "cancel_call" rather than
     * text containing "order".
     */
    public static final String ORDER_CANCEL_CALL = "cancel_call" ;
    public static final String ORDER_CANCEL_EMAIL = "cancel_email" ;
    public static final String ORDER_CANCEL_ONLINE_CHAT = "cancel_online_chat" ;
    public static final String ORDER_CANCEL_WHATSAPP = "cancel_whatsapp" ;
    public static final String ORDER_CANCEL_CALLBACK_REQUEST = "cancel_callback_request" ;
    public static final String CANCEL_MY_ORDERS = "cancel_my_orders" ;
    public static final String CANCEL_CONTINUE_SHOPPING = "cancel_continue_shopping" ;


    /*
     *
     * Customer Support constants
     */
    public static final String CONTACT_US = "Contact Us" ;
    /**
     * CONTACT_US is a readable title, while the CS_ keys are lower-case with a cs_ prefix; none of
     * the CS_ keys has an ADJUST_ token in this class.
     */
    public static final String CS_HELP_CENTER = "cs_help_center" ;
    public static final String CS_ONLINE_CHAT = "cs_online_chat" ;
    public static final String CS_BUG = "cs_bug" ;
    public static final String CS_WHATSAPP = "cs_whatsapp" ;
    public static final String CS_MAIL = "cs_mail" ;

    /**
     * ADJUST_SHOW_DETAILS and SHOW_DETAILS go together, built from the same words.
     */
    public static final String ADJUST_SHOW_DETAILS = "l0d8hs" ;
    public static final String SHOW_DETAILS = "show_details" ;

    /*
     *
     * Popup Event
     */
    public static final String ADJUST_VIEW_ITEM_LIST = "3x9xuz" ;

    /*
     *
     * product reccomendation
     */

    public static final String ADJUST_PROMO_ITEM = "qd2wzh" ;

    /**
     * PROMO_ITEM is the plain name for the ADJUST_PROMO_ITEM token just above it.
     */
    public static final String PROMO_ITEM = "promo_item" ;


    /**
     * OTP Event constants
     */
    public static final String ATTEMPT = "attempt";

    /**
     * Each OTP_ name has an ADJUST_OTP_ token below in the same order; ATTEMPT holds its own
     * lower-case name.
     */
    public static final String OTP_SEND = "otp_send";
    public static final String OTP_RESEND = "otp_resend";
    public static final String OTP_VERIFY = "otp_verify";
    public static final String OTP_RCC = "otp_rcc";

    public static final String ADJUST_OTP_SEND = "785vus";
    public static final String ADJUST_OTP_RESEND = "e2jozq";
    public static final String ADJUST_OTP_VERIFY = "n2cv4y";
    public static final String ADJUST_OTP_RCC = "svi280";

    /**
     * Add Card Failure Event
     */

    public static final String add_card_failure = "add_card_failure";
    /**
     * add_card_failure is final but add_card and the rest of this block are not, so these values
     * can still be reassigned at run time.
     */
    public static String add_card = "add_card";
    public static String add_to_cart = "add_to_cart";
    public static String add_to_wishlist = "add_to_wishlist";
    public static String add_address = "add_address";
    public static String apply_coupon = "apply_coupon";
    public static String awok_mobile_content_view = "awok_mobile_content_view";
    public static String begin_checkout = "begin_checkout";
    public static String ecommerce_purchase = "ecommerce_purchase";
    public static String tutorial_begin = "tutorial_begin";
    public static String tutorial_complete = "tutorial_complete";

    /**
     * checkout_failed holds "checkout_failed_response", text that differs from its field name, so
     * a search for the logged text will not find this field by its name.
     */
    public static String checkout_failed = "checkout_failed_response";
    public static String cart_product_removed = "cart_product_removed";
    public static String repeatOrder = "repeat_order";
    public static String view_search = "view_search";
    public static String deals_view = "deals_view";
    public static String deals_filter = "deals_filter";
    public static String logout = "logout";
    public static String move_to_wishlist = "move_to_wishlist";
    public static String move_to_cart = "move_to_cart";
    public static String edit_profile = "edit_profile";
    public static String customer_support = "customer_support";
    public static String edit_address = "edit_address";
    public static String show_delivery_calculation = "show_delivery_calculation";
    public static String delete_address = "delete_address";
    /**
     * The order_create keys are final and hold their own names; order_create_request and
     * order_create_response extend order_create with a suffix.
     */
    public static final String order_create = "order_create";
    public static final String order_create_request = "order_create_request";
    public static final String order_create_response = "order_create_response";
    public static String delete_card = "delete_card";
    public static String update_payment = "update_payment";
    public static String remove_from_wishlist = "remove_from_wishlist";
    public static String update_quantity = "update_quantity";
    /**
     * order_repayment and order_repayment_response are final, while the update_ keys around them
     * are not.
     */
    public static final String order_repayment = "order_repayment";
    public static final String order_repayment_response = "order_repayment_response";
    public static String update_password = "update_password";
    public static String update_country = "update_country";
    public static String update_language = "update_language";
    public static String update_currency = "update_currency";
    public static String update_delivery = "update_delivery";
    public static String cancel_order = "cancel_order";
    public static String item_share = "item_share";
    public static String login_success = "login_success";



    /**
     * quantity holds the same text as custom_event_quantity, and item_name the same as
     * custom_event_item_name, so each pair gives one key.
     */
    public static String quantity = "quantity";
    public static String order_number = "order_number";
    public static String order_date = "order_date";
    public static String order_amount = "order_amount";
    public static String language = "language";
    public static String search_term = "search_term";
    public static String user_id = "user_id";
    public static String order_count = "order_count";
    public static String product_id = "product_id";
    public static String item_name = "item_name";
    public static String search_result = "search_result";
    public static String search_filter = "search_filter";
    public static String search_query = "search_query";
    public static String first_name = "first_name";
    public static String filter_value = "filter_value";
    public static String product_name = "product_name";
    /**
     * reset_password goes with the adjust_reset_password token near the top of the token blocks.
     */
    public static String reset_password = "reset_password";






}
