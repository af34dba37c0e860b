/*
 * Mirrors the JSON of an order and payment response so that Gson can fill it. The root object has
 * STATUS, which holds a numeric code and a free-form message, and OUTPUT. Inside OUTPUT, DATA
 * holds the basket, delivery services, payment methods, saved cards, form fields, order totals,
 * user profile and analytics sections. Each @SerializedName string is the exact JSON key, so a
 * Java field can be renamed freely, but editing a key string makes that value silently stop
 * arriving. Callers reach most content through getOutput().getData(), and they must null-check
 * each level on the way down. Gson leaves an absent object as null and an absent primitive at zero
 * or false.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

import com.telrenia.store.Models.CardToken;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class CheckoutResponse {

    /**
     * STATUS must be a JSON object with CODE and MESSAGE. If a scalar is sent here, Gson throws a
     * JsonSyntaxException for the whole response, not only for this field.
     */
    @SerializedName("STATUS")
    private Status status;
    /**
     * OUTPUT is null when the key is missing, so getOutput().getData() needs a null check first.
     */
    @SerializedName("OUTPUT")
    private Output output;


    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Output getOutput() {
        return output;
    }

    public void setOutput(Output output) {
        this.output = output;
    }

    /**
     * Reached through the ALL_USER_INFO key of UserProfile. City and area are plain strings here,
     * not the PersonalData wrappers used for the other address parts.
     */
    public class AllUserInfo implements Serializable {

        @SerializedName("CITY")
        private String city;
        @SerializedName("AREA")
        private String area;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

    }

    /**
     * Groups the ANALYTICS section. DATALAYER carries the event and its ecommerce purchase, and
     * USER carries only an email.
     */
    public class Analytics implements Serializable {

        @SerializedName("DATALAYER")
        private DataLayer dataLayer;
        @SerializedName("USER")
        private USER user;

        public DataLayer getDataLayer() {
            return dataLayer;
        }

        public void setDataLayer(DataLayer dataLayer) {
            this.dataLayer = dataLayer;
        }

        public USER getUser() {
            return user;
        }

        public void setUser(USER user) {
            this.user = user;
        }

    }

    /**
     * Has getters only, so its values come solely from the JSON. COLOR and BGCOLOR are kept
     * exactly as the strings that were sent.
     */
    public class AlertNote implements Serializable {

        @SerializedName("TYPE")
        private String type;
        @SerializedName("NOTE")
        private String note;
        @SerializedName("COLOR")
        private String color;
        @SerializedName("BGCOLOR")
        private String bgColor;

        public String getType() {
            return type;
        }

        public String getNote() {
            return note;
        }

        public String getColor() {
            return color;
        }

        public String getBgColor() {
            return bgColor;
        }

    }

    /**
     * ENABLED is a primitive boolean. A response without that key therefore gives isEnabled() ==
     * false, not an unknown state.
     */
    public class BtnNote implements Serializable {

        @SerializedName("TITLE")
        private String title;
        @SerializedName("COLOR")
        private String color;
        @SerializedName("BGCOLOR")
        private String bgColor;
        @SerializedName("ENABLED")
        private boolean enabled;

        public String getTitle() {
            return title;
        }

        public String getColor() {
            return color;
        }

        public String getBgColor() {
            return bgColor;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * Payload under OUTPUT.DATA. Gson fills only the keys present in a given response. Every other
     * object field stays null, and every other primitive stays 0 or false.
     */
    public class Data implements Serializable {

        @SerializedName("EMAIL")
        private int emailId;
        @SerializedName("NAME")
        private String name;

        /**
         * Primitive, so a missing NO_PROFILE key makes isNoProfile() return false.
         */
        @SerializedName("NO_PROFILE")
        private boolean noProfile;

        @SerializedName("FIELDS_REQUIRED")
        private Fields requiredFields;

        @SerializedName("FORM_FIELDS")
        private FormField formFields;

        /**
         * Saved cards sit three levels down. Read them with
         * getPayCards().getData().getCardTokens(), and each step may be null.
         */
        @SerializedName("PAY_CARDS")
        private PaymentCardsHolder payCards;

        @SerializedName("TOKEN")
        private String token;
        @SerializedName("PAYTOKEN")
        private String payToken;

        /**
         * PHONE_VERIFIED is a string, separate from the IS_PHONE_VERIFIED Boolean below. They are
         * two different keys, and neither is filled from the other.
         */
        @SerializedName("PHONE_VERIFIED")
        private String phoneVerified;
        @SerializedName("VERIFY_NOTE")
        private String verifyNote;

        @Expose
        @SerializedName("IS_PHONE_VERIFIED")
        private Boolean isPHONEVERIFIED;

        public Boolean getPHONEVERIFIED() {
            return isPHONEVERIFIED;
        }

        public class DATA implements Serializable {

            @SerializedName("card-tokens")
            public List<CardToken> cardTokens;

            public List<CardToken> getCardTokens() {
                return cardTokens;
            }
        }

        public class WebPayment implements Serializable {
            public String redirectUrl;
            public String id;
        }

        @SerializedName("NOTICE")
        private String notice;
        @SerializedName("BTN")
        private BtnNote btnNote;
        @SerializedName("ALERT_NOTE")
        private AlertNote alertNote;
        /**
         * Gson builds this list in the order of the JSON array, so summary rows keep the order the
         * server sent.
         */
        @SerializedName("SUMMARY_PANEL")
        private ArrayList<DynamicMessage> dynamicMessages;
        @SerializedName("DELIVERY_METHOD")
        private String deliveryMethod;
        /**
         * A JSON array of objects. Each element becomes a DeliveryService whose local flags start
         * at false.
         */
        @SerializedName("DELIVERY_SERVICES")
        private DeliveryService[] deliveryServices;
        @SerializedName("WEBVIEW_URL")
        public String webViewUrl;
        @SerializedName("WEB_PAYMENT")
        public WebPayment webPayment;
        @SerializedName("PAYMENT_METHOD")
        private String paymentMethod;
        /**
         * Because the declared type is LinkedHashMap, Gson creates one, and iteration follows the
         * key order of the JSON object. With a plain Map or HashMap, payment methods could come
         * out reordered.
         */
        @SerializedName("PAYMENT_METHODS")
        private LinkedHashMap<String, PaymentMethod> paymentMethods;
        @SerializedName("PROFILE_ID")
        private String profileID;
        /**
         * ORDER_NUM, ORDER_NUMBER, ORDER_DATA.ORDER_NUMBER and ORDER_DETAILS.ORDER_NUMBER are four
         * separate keys. Each one is filled only if that exact key appears.
         */
        @SerializedName("ORDER_NUM")
        private String orderNum;
        @SerializedName("PAYMENT_URL")
        public String paymentURL;
        /**
         * The key is spelled PAYMENT_FAIL_SG and must stay that way to match the JSON.
         */
        @SerializedName("PAYMENT_FAIL_SG")
        public String paymentFailureMsg;
        @SerializedName("ORDER_ID")
        private String orderID;
        @SerializedName("ORDER_NUMBER")
        public String orderNumber;
        @SerializedName("ORDER_DETAILS")
        private OrderDetails orderDetails;
        @SerializedName("ORDER_PLACED_NOTE")
        public String orderPlaceNote;
        /**
         * Declared as Object, so Gson picks the type from the JSON shape: a map for an object, a
         * list for an array, or a String, Double or Boolean. Numbers arrive as Double, so 5 is
         * read back as 5.0.
         */
        @SerializedName("PAY_PARAMS")
        public Object payParams;
        /**
         * Primitive int, so a missing MINUTES_LEFT reads as 0 and cannot be told apart from a real
         * zero.
         */
        @SerializedName("MINUTES_LEFT")
        public int minutesLeft;
        @SerializedName("ORDER_DATA")
        private OrderData orderData;
        @SerializedName("PAYID")
        private String payID;
        @SerializedName("USER_ID")
        private String userID;
        @SerializedName("USER_PROFILES")
        private UserProfile userProfiles;
        @SerializedName("ANALYTICS")
        private Analytics analytics;
        /**
         * HashMap has no set iteration order. Code that lists basket items in a fixed order must
         * sort them itself, for example by PRODUCT_ID.
         */
        @SerializedName("BASKET")
        public HashMap<String, BasketItem> basketItems;

        /**
         * Returns ORDER_ID only, which is a different key from ORDER_NUM and ORDER_NUMBER.
         */
        public String getOrderID() {
            return orderID;
        }

        public void setOrderID(String orderID) {
            this.orderID = orderID;
        }

        /**
         * PRICE is kept as the string sent, so any arithmetic needs parsing first. QUANTITY is an
         * int and reads 0 when absent.
         */
        public class BasketItem implements Serializable {

            @SerializedName("IMG_LINK")
            public String IMG_LINK;

            @SerializedName("NAME")
            public String NAME;

            @SerializedName("PRODUCT_ID")
            public String PRODUCT_ID;

            @SerializedName("PRICE")
            public String PRICE;

            @SerializedName("QUANTITY")
            public int quantity; //cart quantity
        }

        public String getWebViewUrl() {
            return webViewUrl;
        }

        public Fields getRequiredFields() {
            return requiredFields;
        }

        public PaymentCardsHolder getPayCards() {
            return payCards;
        }

        public String getPaymentUrl() {
            return paymentURL;
        }

        public String getVerifyNote() {
            return verifyNote;
        }

        public String getPhoneVerified() {
            return phoneVerified;
        }

        public String getNotice() {
            return notice;
        }

        public BtnNote getBtnNote() {
            return btnNote;
        }

        public AlertNote getAlertNote() {
            return alertNote;
        }

        /**
         * Returns the list itself, not a copy, so any change a caller makes also alters this
         * response object.
         */
        public ArrayList<DynamicMessage> getDynamicMessages() {
            return dynamicMessages;
        }

        public String getDeliveryMethod() {
            return deliveryMethod;
        }

        /**
         * Returns the array itself. Setting an element's selection through this array changes the
         * shared DeliveryService objects.
         */
        public DeliveryService[] getDeliveryServices() {
            return deliveryServices;
        }

        /**
         * Returns the PAYMENT_FAIL_SG value. The field is also public, so direct reads see the
         * same string.
         */
        public String getPaymentFailureMasg() {
            return paymentFailureMsg;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        /**
         * Returns the live map in JSON key order. Calling setSelected on its values changes the
         * shared PaymentMethod objects.
         */
        public LinkedHashMap<String, PaymentMethod> getPaymentMethods() {
            return paymentMethods;
        }

        public boolean isNoProfile() {
            return noProfile;
        }

        public String getProfileID() {
            return profileID;
        }

        public String getName() {
            return name;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public UserProfile getUserProfiles() {
            return userProfiles;
        }

        public OrderDetails getOrderDetails() {
            return orderDetails;
        }

        public Analytics getAnalytics() {
            return analytics;
        }

        public void setAnalytics(Analytics analytics) {
            this.analytics = analytics;
        }

        /**
         * Returns ORDER_NUM only. It does not fall back to ORDER_NUMBER or to the nested
         * ORDER_DATA or ORDER_DETAILS numbers when ORDER_NUM is null.
         */
        public String getOrderNum() {
            return orderNum;
        }
    }

    public class Fields implements Serializable {

        @SerializedName("card-name")
        private String cardName;
        @SerializedName("DELIVERY_METHOD")
        private String deliveryMethod;
        @SerializedName("PAY")
        private String pay;
        @SerializedName("PAYID")
        public String payId;
        @SerializedName("PAYTOKEN")
        public String payToken;
        @SerializedName("PROFILE_ID")
        private String profileID;

        public String getProfileID() {
            return profileID;
        }

        public String getPay() {
            return pay;
        }

        public String getDeliveryMethod() {
            return deliveryMethod;
        }

        public String getCardName() {
            return cardName;
        }
    }

    /**
     * Its keys event and ecommerce are lowercase, unlike the rest of the payload. Gson matches key
     * case exactly, so EVENT would not fill this field.
     */
    public class DataLayer implements Serializable {

        @SerializedName("event")
        private String event;
        @SerializedName("ecommerce")
        private Ecommerce ecommerce;

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public Ecommerce getEcommerce() {
            return ecommerce;
        }

        public void setEcommerce(Ecommerce ecommerce) {
            this.ecommerce = ecommerce;
        }

    }

    /**
     * Amounts are boxed Double, so a missing key gives null, and a statement like double total =
     * getGrandTotal() then throws NullPointerException. VAT_TOTAL and DISPLAY_DELIVERY stay
     * strings, exactly as sent.
     */
    public class OrderDetails implements Serializable {

        @SerializedName("CURRENCY")
        private String currency;

        /**
         * Boxed, so it is null when absent. Gson accepts a quoted number such as "42", but a
         * non-numeric string fails the whole parse.
         */
        @SerializedName("USER_ID")
        private Integer userId;

        @SerializedName("PROFILE_NAME")
        private String profileName;

        @SerializedName("ORDER_PRICE")
        private Double orderPrice;

        @SerializedName("DISCOUNT_VALUE")
        private Double discountValue;
        @SerializedName("PRICE")
        private Double price;
        @SerializedName("TAX_VALUE")
        private Double taxValue;
        @SerializedName("DISPLAY_DELIVERY")
        private String displayDelivery;
        @SerializedName("VAT_TOTAL")
        private String vatTotal;
        @SerializedName("GRAND_TOTAL")
        private Double grandTotal;
        @SerializedName("ORDER_DATE")
        private String orderDate;
        @SerializedName("STATUS")
        private String status;
        @SerializedName("DESCRIPTION")
        private String description;
        @SerializedName("ORDER_NUMBER")
        private String orderNumber;
        @SerializedName("PAYMENT_SYSTEM")
        private String paymentSystem;

        public Double getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(Double orderPrice) {
            this.orderPrice = orderPrice;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public String getProfileName() {
            return profileName;
        }

        public void setProfileName(String profileName) {
            this.profileName = profileName;
        }

        public Double getDiscountValue() {
            return discountValue;
        }

        public void setDiscountValue(Double discountValue) {
            this.discountValue = discountValue;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public Double getTaxValue() {
            return taxValue;
        }

        public void setTaxValue(Double taxValue) {
            this.taxValue = taxValue;
        }

        public String getDisplayDelivery() {
            return displayDelivery;
        }

        public void setDisplayDelivery(String displayDelivery) {
            this.displayDelivery = displayDelivery;
        }

        public String getVatTotal() {
            return vatTotal;
        }

        public void setVatTotal(String vatTotal) {
            this.vatTotal = vatTotal;
        }

        public Double getGrandTotal() {
            return grandTotal;
        }

        public void setGrandTotal(Double grandTotal) {
            this.grandTotal = grandTotal;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }


        public String getPaymentSystem() {
            return paymentSystem;
        }

        public void setPaymentSystem(String paymentSystem) {
            this.paymentSystem = paymentSystem;
        }

    }

    /**
     * NAME, ID, PRICE and DISPLAY_PRICE come from annotated keys. MSG, isSelected and isPickUp are
     * unannotated, so under default naming they match only keys spelled that way. Otherwise they
     * start as null or false until the setters are called.
     */
    public class DeliveryService implements Serializable {
        @SerializedName("NAME")
        private String name;
        @SerializedName("ID")
        private String id;
        @SerializedName("PRICE")
        private Double price;
        @SerializedName("DISPLAY_PRICE")
        private String displayPrice;
        /**
         * The JSON key here is the field name MSG. The field and its type share that name, and
         * Java resolves MSG by context.
         */
        public MSG MSG;
        /**
         * Local selection and pick-up state. Nothing in this file reads or writes them except the
         * accessors below.
         */
        private boolean isSelected;
        private boolean isPickUp;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public Double getPrice() {
            return price;
        }

        public String getDisplayPrice() {
            return displayPrice;
        }

        public boolean isPickUp() {
            return isPickUp;
        }

        public void setPickUp(boolean pickUp) {
            isPickUp = pickUp;
        }

        /**
         * Its public field names are the JSON keys BGCOLOR, COLOR and NOTE, with no annotations.
         */
        public class MSG implements Serializable {
            public String BGCOLOR;
            public String COLOR;
            public String NOTE;
        }


    }

    /**
     * Has no fields, so Gson skips anything inside NAVIGATION. A non-null value only shows that
     * the key was present as an object.
     */
    private class Navigation implements Serializable {
    }

    /**
     * Holds the PARSED and SOURCE strings from JSON with plain accessors.
     */
    private class URI implements Serializable {

        @SerializedName("PARSED")
        String parsed;
        @SerializedName("SOURCE")
        String source;

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getParsed() {
            return parsed;
        }

        public void setParsed(String parsed) {
            this.parsed = parsed;
        }
    }

    /**
     * Each form field is a Holder, so the name input and the gender choice share one shape: title,
     * placeholder, value and optional options.
     */
    public class FormField implements Serializable {
        @SerializedName("NAME")
        private Holder name;
        @SerializedName("PERSONAL_GENDER")
        private Holder gender;

        public Holder getName() {
            return name;
        }

        public Holder getGender() {
            return gender;
        }
    }

    /**
     * Recursive: OPTIONS is an array of Holder. For example, a gender Holder with TITLE and two
     * OPTIONS entries, each holding TITLE and VALUE, yields options.length == 2. Nesting goes as
     * deep as the JSON does.
     */
    public class Holder implements Serializable {
        @SerializedName("TITLE")
        private String title;

        /**
         * Null when OPTIONS is absent, so check for null before reading getOptions().length.
         */
        @SerializedName("OPTIONS")
        private Holder[] options;

        @SerializedName("PLACEHOLDER")
        String placeholder;

        @SerializedName("VALUE")
        String value;

        public String getTitle() {
            return title;
        }

        public Holder[] getOptions() {
            return options;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Wrapper under OUTPUT. ERRORS is an Object, so it can come back as a map, a list, a string or
     * null, depending on the JSON.
     */
    public class Output implements Serializable {

        @SerializedName("DATA")
        private Data data;
        @SerializedName("ERRORS")
        private Object errors;
        @SerializedName("NAVIGATION")
        private Navigation navigation;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public Navigation getNavigation() {
            return navigation;
        }

        public void setNavigation(Navigation navigation) {
            this.navigation = navigation;
        }

        public Object getErrors() {
            return errors;
        }

    }

    /**
     * No annotations, so each field name is its JSON key as spelled, including categrory. price is
     * null when absent, and quantity is 0.
     */
    public class Product implements Serializable {

        public String id;
        public String brand;
        public String variant;
        public String categrory;
        public String name;
        public Double price;
        public int quantity;

    }

    /**
     * Here STATUS is a boolean, not the Status object used at the root, and it is false when
     * absent.
     */
    public class PaymentCardsHolder implements Serializable {

        @SerializedName("STATUS")
        boolean status;

        @SerializedName("DATA")
        public Data.DATA data;

        public boolean isStatus() {
            return status;
        }

        public Data.DATA getData() {
            return data;
        }
    }

    /**
     * Reached through DATALAYER, then ecommerce, then purchase. The products list is null when the
     * key is missing.
     */
    public class Purchase implements Serializable {

        public ArrayList<Product> products;

    }

    /**
     * CODE is a primitive, so it reads 0 when absent. MESSAGE is an Object that may be a string or
     * a nested map, so cast only after checking its type.
     */
    public class Status implements Serializable {

        @SerializedName("CODE")
        private int code;
        @SerializedName("MESSAGE")
        private Object message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public Object getMessage() {
            return message;
        }

    }

    /**
     * The lowercase key purchase must match exactly, for the same reason as in DataLayer.
     */
    public class Ecommerce implements Serializable {

        @SerializedName("purchase")
        public Purchase purchase;

    }

    /**
     * Keys mix cases, as in Personal_Street and EMIRATE, and must match exactly. Most entries are
     * PersonalData objects, while EMIRATE and COUNTRY_ID are plain strings.
     */
    public class UserProfile implements Serializable {

        @SerializedName("LOCATION")
        private PersonalData location;
        @SerializedName("Personal_Street")
        private PersonalData personalStreet;
        @SerializedName("EMIRATE")
        private String emirate;
        @SerializedName("Personal_Apt_Villa_No")
        private PersonalData personalAptVillaNo;
        @SerializedName("Personal_Telephone")
        private PersonalData personalTelephone;
        @SerializedName("Personal_Telephone_2")
        private PersonalData personalTelephone2;
        @SerializedName("Personal_Full_Name")
        private PersonalData personalFullName;
        @SerializedName("Personal_Email")
        private PersonalData personalEmail;
        @SerializedName("PRIMARY")
        private PersonalData primary;
        @SerializedName("COUNTRY_ID")
        private String countryId;
        @SerializedName("ALL_USER_INFO")
        public AllUserInfo allUserInfo;

        public PersonalData getPersonalFullName() {
            return personalFullName;
        }

        public PersonalData getPersonalEmail() {
            return personalEmail;
        }


        public PersonalData getLocation() {
            return location;
        }

        public void setLocation(PersonalData location) {
            this.location = location;
        }


        public PersonalData getPersonalStreet() {
            return personalStreet;
        }

        public void setPersonalStreet(PersonalData personalStreet) {
            this.personalStreet = personalStreet;
        }


        public PersonalData getPersonalAptVillaNo() {
            return personalAptVillaNo;
        }

        public void setPersonalAptVillaNo(PersonalData personalAptVillaNo) {
            this.personalAptVillaNo = personalAptVillaNo;
        }


        public PersonalData getPersonalTelephone() {
            return personalTelephone;
        }

        public void setPersonalTelephone(PersonalData personalTelephone) {
            this.personalTelephone = personalTelephone;
        }

        public PersonalData getPersonalTelephone2() {
            return personalTelephone2;
        }

        public void setPersonalTelephone2(PersonalData personalTelephone2) {
            this.personalTelephone2 = personalTelephone2;
        }

        public PersonalData getPrimary() {
            return primary;
        }

        public void setPrimary(PersonalData primary) {
            this.primary = primary;
        }


        public String getEmirate() {
            return emirate;
        }

        public void setEmirate(String emirate) {
            this.emirate = emirate;
        }


        public String getCountryId() {
            return countryId;
        }

        public void setCountryId(String countryId) {
            this.countryId = countryId;
        }

        public AllUserInfo getAllUserInfo() {
            return allUserInfo;
        }
    }

    /**
     * Same three keys as DeliveryService.MSG, but with private fields behind getters. It is
     * reached through the MSG key of DynamicMessage.
     */
    public class Msg implements Serializable {

        @SerializedName("NOTE")
        private String note;
        @SerializedName("COLOR")
        private String color;
        @SerializedName("BGCOLOR")
        private String bgColor;

        public String getBgColor() {
            return bgColor;
        }

        public String getNote() {
            return note;
        }

        public String getColor() {
            return color;
        }

    }

    /**
     * One row of SUMMARY_PANEL. MSG and MIN_DELIVERY are optional nested objects and are null when
     * absent.
     */
    public class DynamicMessage implements Serializable {

        @SerializedName("TITLE")
        private String title;
        @SerializedName("VALUE")
        private String value;
        @SerializedName("COLOR")
        private String color;
        @SerializedName("MSG")
        private Msg alertMessage;
        @SerializedName("MIN_DELIVERY")
        private MinDelivery minDelivery;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public String getColor() {
            return color;
        }

        public Msg getAlertMessage() {
            return alertMessage;
        }

        public MinDelivery getMinDelivery() {
            return minDelivery;
        }
    }

    /**
     * One entry of the PAYMENT_METHODS map. PRICE_DELIVERY lands in price as a string. isSelected
     * has no annotation and defaults to false until setSelected is called.
     */
    public class PaymentMethod implements Serializable {

        @SerializedName("ID")
        private String id;
        @SerializedName("NAME")
        private String name;
        @SerializedName("PSA_NAME")
        private String keyName;
        @SerializedName("PRICE_DELIVERY")
        private String price;

        @SerializedName("IMG")
        private String imgUrl;

        @SerializedName("PUB_KEY")
        private String pubKey;
        private boolean isSelected;

        /**
         * True only when ONLINE_PAYMENT equals Y in any case: "y" and "Y" give true, while "N", an
         * empty string or a missing key give false. The field is declared below, which Java
         * allows.
         */
        public boolean isOnlinePayment() {
            return onlinePayment != null && onlinePayment.equalsIgnoreCase("Y");
        }

        @SerializedName("WEB_VIEW")
        private boolean webView;
        @SerializedName("ONLINE_PAYMENT")
        private String onlinePayment;

        @SerializedName("MSG")
        public String message;

        /**
         * Primitive, so it is false when DISABLED is absent.
         */
        @SerializedName("DISABLED")
        public boolean disbaled;

        /**
         * Null when ALLOWD_CURR is absent, and that key spelling must stay as written to match.
         */
        @SerializedName("ALLOWD_CURR")
        public String[] allowedCurrencies;

        public String getImgUrl() {
            return imgUrl;
        }

        public boolean getWebView() {
            return webView;
        }

        public void setWebView(boolean webView) {
            this.webView = webView;
        }

        public String getPubKey() {
            return pubKey;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getKeyName() {
            return keyName;
        }

        public void setKeyName(String keyName) {
            this.keyName = keyName;
        }

        public String getPrice() {
            return price;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    /**
     * Private nested type holding the EMAIL string under ANALYTICS.USER.
     */
    private class USER implements Serializable {

        @SerializedName("EMAIL")
        private String email;

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

    }

    /**
     * Inside CheckoutResponse, the simple name Error refers to this class, not java.lang.Error.
     * Code here that needs the platform type must write java.lang.Error.
     */
    public class Error implements Serializable {

        @SerializedName("MESSAGE")
        private String message;

        public String getMessage() {
            return message;
        }


    }

    /**
     * Maps five message keys. getOutOfStocks returns the OUT_OF_STOCK array, and getPriceChanges
     * returns PRICE_CHANGE. Either array is null when its key is missing.
     */
    public class Message implements Serializable {

        @SerializedName("EMPTY_BASKET")
        private String emptyBasket;
        @SerializedName("OUT_OF_STOCK")
        private String[] outOfChanges;
        @SerializedName("PLACE_ORDER")
        private String placeOrder;
        @SerializedName("INVALID_ADDRESS_MSG")
        private String invalidAddress;
        @SerializedName("PRICE_CHANGE")
        private String[] priceChange;

        public String getEmptyBasket() {
            return emptyBasket;
        }

        public String[] getOutOfStocks() {
            return outOfChanges;
        }

        public String getPlaceOrder() {
            return placeOrder;
        }

        public String getInvalidAddress() {
            return invalidAddress;
        }

        public String[] getPriceChanges() {
            return priceChange;
        }

    }

    /**
     * MIN_DELIVERY carries two strings: POPUP fills minDeliveryPopupText and TEXT fills
     * minDeliveryText.
     */
    public class MinDelivery implements Serializable {

        @SerializedName("POPUP")
        public String minDeliveryPopupText;
        @SerializedName("TEXT")
        public String minDeliveryText;

    }

    /**
     * Private type behind ORDER_DATA. Its ORDER_NUMBER is separate from the other order-number
     * keys in Data.
     */
    private class OrderData implements Serializable {

        @SerializedName("ORDER_NUMBER")
        private String orderNumber;

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

    }

    /**
     * All four keys are strings, so a numeric ID or VALUE_ID keeps its quotes and text form.
     */
    public class PersonalData implements Serializable {

        @SerializedName("VALUE")
        private String value;
        @SerializedName("ID")
        private String id;
        @SerializedName("CODE")
        private String code;
        @SerializedName("VALUE_ID")
        private String valueId;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getValueId() {
            return valueId;
        }

        public void setValueId(String valueId) {
            this.valueId = valueId;
        }

    }
}
