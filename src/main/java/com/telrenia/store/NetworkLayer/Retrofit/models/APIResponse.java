/*
 * Models a JSON envelope with three top-level objects, API, STATUS and OUTPUT, plus the nested
 * shapes used inside them. Gson maps each uppercase key to its field through @SerializedName and
 * fills private fields by reflection, so parsing does not need the setters. OUTPUT.DATA is one
 * class that holds fields for several kinds of reply at once, such as a login token, user
 * profiles, order details and form fields, and a given reply fills only the keys it contains. A
 * key that is absent leaves its object field null and its int field 0, so readers must check each
 * step of a nested path.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson matches key names case-sensitively, so the annotation strings, not the Java field names,
 * define the wire format.
 */
public class APIResponse {

    /**
     * Currency code, currency symbol and a URI block; null when the reply has no API key.
     */
    @SerializedName("API")
    private API api;
    /**
     * When CODE is missing, the int field stays 0, which reads the same as a real code of 0.
     */
    @SerializedName("STATUS")
    private Status status;
    /**
     * OUTPUT may be null, so getOutput().getData() needs a null check on getOutput() first.
     */
    @SerializedName("OUTPUT")
    private Output output;

    public API getApi() {
        return api;
    }

    public void setApi(API api) {
        this.api = api;
    }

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
     * Wraps the payload object, a navigation block and an error array; each is parsed on its own
     * and any of them can be null.
     */
    public class Output {
        @SerializedName("DATA")
        private Data data;
        @SerializedName("NAVIGATION")
        private Navigation navigation;

        /**
         * Null means ERRORS was absent, while an empty array means it was present with no entries;
         * a JSON object in place of an array here makes Gson fail the whole parse.
         */
        @SerializedName("ERRORS")
        private Error[] errors;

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

        /**
         * Returns the parsed array itself, so a caller that changes an element changes it for
         * every other reader of this response.
         */
        public Error[] getErrors() { return errors; }

    }

    /**
     * One entry of ERRORS; only MESSAGE is mapped, and Gson ignores any other keys in the entry.
     */
    public class Error {
        @SerializedName("MESSAGE")
        private String message;

        public String getMessage() {
            return message;
        }
    }

    /**
     * Gson reads CODE with lenient int handling, so a quoted "200" still gives 200, while a
     * non-numeric string or a fraction such as 200.5 makes parsing fail.
     */
    public class Status {
        @SerializedName("MESSAGE")
        private String message;
        @SerializedName("CODE")
        private int code;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) { this.message = message;}

        public int getCode() { return code; }

        public void setCode(int code) { this.code = code;}
    }

    /**
     * Collects keys from different replies: USER_ID, NAME, EMAIL and TOKEN, profile and form data,
     * and the order keys ORDER_ID, ORDER_NUM, ORDER_DETAILS, ORDER_DATA and ANALYTICS. Each key a
     * reply lacks stays null, so a null field says only that this reply did not send that key.
     */
    public class Data {

        /**
         * Gson reads a JSON number into a String field as its text, so 42 and "42" both arrive as
         * "42".
         */
        @SerializedName("USER_ID")
        private String userID;
        @SerializedName("NAME")
        private String name;
        @SerializedName("EMAIL")
        private String emailId;
        @SerializedName("TOKEN")
        private String token;
        /**
         * USER_PROFILES is parsed as a single object, not a list, so an array here makes the parse
         * fail.
         */
        @SerializedName("USER_PROFILES")
        private UserProfile userProfiles;
        /**
         * ORDER_DETAILS.ORDER_NUMBER, ORDER_ID, ORDER_NUM and ORDER_DATA.ORDER_NUMBER are separate
         * keys, and each is null unless that exact key is present, so code that reads an order
         * number must use the key the endpoint sends.
         */
        @SerializedName("ORDER_DETAILS")
        private OrderDetails orderDetails;
        @SerializedName("ORDER_ID")
        private String orderID;
        @SerializedName("ANALYTICS")
        private Analytics analytics;
        @SerializedName("ORDER_NUM")
        private String orderNum;
        @SerializedName("ORDER_DATA")
        private OrderData orderData;

        /**
         * Form input descriptions, given as Holder trees.
         */
        @SerializedName("FORM_FIELDS")
        private FormField formFields;

        public String getEmailId() {
            return emailId;
        }

        public void setEmailID(String emailId) {
            this.emailId = emailId;
        }

        public FormField getFormFields() {
            return formFields;
        }

        public void setFormFields(FormField formFields) {
            this.formFields = formFields;
        }


        public String getUserID() {
            return userID;
        }

        public String getName() {
            return name;
        }

        public String getToken() {return token;}

        public void setToken(String token) {this.token = token;}

        public UserProfile getUserProfiles() {return userProfiles;}

        public void setUserProfiles(UserProfile userProfiles) {
            this.userProfiles = userProfiles;
        }

        public OrderDetails getOrderDetails() {return orderDetails;}

        public void setOrderDetails(OrderDetails orderDetails) {
            this.orderDetails = orderDetails;
        }

        public String getOrderID() {return orderID;}

        public void setOrderID(String orderID) {
            this.orderID = orderID;
        }

        public Analytics getAnalytics() {
            return analytics;
        }

        public void setAnalytics(Analytics analytics) {
            this.analytics = analytics;
        }


        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public OrderData getOrderData() {
            return orderData;
        }

        public void setOrderData(OrderData orderData) {
            this.orderData = orderData;
        }

    }


    /**
     * SOURCE and PARSED are kept verbatim as strings.
     */
    private class URI {
        @SerializedName("SOURCE")
        String source;
        @SerializedName("PARSED")
        String parsed;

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
     * Currency code and symbol are plain strings; no parsing or checking happens here.
     */
    private class API {
        @SerializedName("CURRENCY")
        private String currency;
        @SerializedName("CURRENCY_SYM")
        private String currencySym;
        @SerializedName("URI")
        private URI uri;

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getCurrencySym() {
            return currencySym;
        }

        public void setCurrencySym(String currencySym) {
            this.currencySym = currencySym;
        }

        public URI getUri() {
            return uri;
        }

        public void setUri(URI uri) {
            this.uri = uri;
        }
    }


    /**
     * With no fields, Gson reads past the NAVIGATION object and drops its contents; a non-object
     * value such as an array there makes parsing fail.
     */
    private class Navigation {
    }

    /**
     * All four values are Strings, so numeric ids in the reply arrive in their text form, as with
     * USER_ID.
     */
    private class PersonalData {
        @SerializedName("VALUE_ID")
        private String valueId;
        @SerializedName("VALUE")
        private String value;
        @SerializedName("ID")
        private String id;
        @SerializedName("CODE")
        private String code;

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
    /**
     * A form field that can nest: OPTIONS is an array of Holder, so each option has its own title,
     * placeholder, value and possibly further options, as deep as the JSON goes. An option without
     * OPTIONS has a null array, not an empty one.
     */
    public class Holder {
        @SerializedName("TITLE")
        private String title;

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
     * Maps only NAME and PERSONAL_GENDER; other keys in FORM_FIELDS are ignored, so supporting
     * another one means adding a Holder field with its key.
     */
    public class FormField {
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
     * Most entries are PersonalData objects, while COUNTRY_ID, EMIRATE, AREA and PROFILE_ID are
     * flat strings.
     */
    private class UserProfile {
        @SerializedName("COUNTRY_ID")
        private String countryId;
        @SerializedName("EMIRATE")
        private String emirate;
        @SerializedName("AREA")
        private String area;
        @SerializedName("PROFILE_ID")
        private String profileID;
        /**
         * These keys use mixed case and must match the reply exactly, so Personal_Full_Name and
         * PERSONAL_FULL_NAME would be different keys.
         */
        @SerializedName("Personal_Full_Name")
        private PersonalData personalFullName;
        @SerializedName("Personal_Email")
        private PersonalData personalEmail;
        @SerializedName("LOCATION")
        private PersonalData location;
        @SerializedName("Personal_Street")
        private PersonalData personalStreet;
        @SerializedName("Personal_Apt_Villa_No")
        private PersonalData personalAptVillaNo;
        @SerializedName("Personal_Telephone")
        private PersonalData personalTelephone;
        @SerializedName("Personal_Telephone_2")
        private PersonalData personalTelephone2;
        @SerializedName("PRIMARY")
        private PersonalData primary;
        /**
         * ALL_USER_INFO has its own AREA, separate from the profile-level AREA; the two are read
         * independently.
         */
        @SerializedName("ALL_USER_INFO")
        private AllUserInfo allUserInfo;

        public PersonalData getPersonalFullName() {
            return personalFullName;
        }

        public void setPersonalFullName(PersonalData personalFullName) {
            this.personalFullName = personalFullName;
        }

        public PersonalData getPersonalEmail() {
            return personalEmail;
        }

        public void setPersonalEmail(PersonalData personalEmail) {
            this.personalEmail = personalEmail;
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

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }



        public String getProfileID() {
            return profileID;
        }

        public void setProfileID(String profileID) {
            this.profileID = profileID;
        }


        public AllUserInfo getAllUserInfo() {
            return allUserInfo;
        }

        public void setAllUserInfo(AllUserInfo allUserInfo) {
            this.allUserInfo = allUserInfo;
        }
    }

    private class AllUserInfo {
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
     * Totals use mixed types: DISCOUNT_VALUE, PRICE, ORDER_PRICE, USER_ID and DISPLAY_DELIVERY are
     * Integer, while TAX_VALUE, VAT_TOTAL and GRAND_TOTAL are Double. A value such as 12.5 sent to
     * an Integer field makes Gson throw, while the Double fields accept both 12 and 12.5. Because
     * these are wrapper types, an absent key reads as null, and unboxing it without a check throws
     * NullPointerException.
     */
    private class OrderDetails {
        @SerializedName("PROFILE_NAME")
        private String profileName;
        @SerializedName("DISCOUNT_VALUE")
        private Integer discountValue;
        @SerializedName("TAX_VALUE")
        private Double taxValue;
        @SerializedName("USER_ID")
        private Integer userId;
        @SerializedName("VAT_TOTAL")
        private Double vatTotal;
        @SerializedName("GRAND_TOTAL")
        private Double grandTotal;
        @SerializedName("CURRENCY")
        private String currency;
        @SerializedName("DISPLAY_DELIVERY")
        private Integer displayDelivery;
        /**
         * Kept as the raw string; no date parsing happens here.
         */
        @SerializedName("ORDER_DATE")
        private String orderDate;
        @SerializedName("STATUS")
        private String status;
        @SerializedName("DESCRIPTION")
        private String description;
        @SerializedName("ORDER_NUMBER")
        private String orderNumber;
        @SerializedName("PRICE")
        private Integer price;
        @SerializedName("PAYMENT_SYSTEM")
        private String paymentSystem;
        @SerializedName("ORDER_PRICE")
        private Integer orderPrice;

        public Integer getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(Integer orderPrice) {
            this.orderPrice = orderPrice;
        }

        public String getCurrency() {return currency;}

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public Integer getUserId() {return userId;}

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public String getProfileName() {return profileName;}

        public void setProfileName(String profileName) {
            this.profileName = profileName;
        }

        public Integer getDiscountValue() {return discountValue;}

        public void setDiscountValue(Integer discountValue) {
            this.discountValue = discountValue;
        }

        public Integer getPrice() {return price;}

        public void setPrice(Integer price) {
            this.price = price;
        }

        public Double getTaxValue() {return taxValue;}

        public void setTaxValue(Double taxValue) {
            this.taxValue = taxValue;
        }

        public Integer getDisplayDelivery() {return displayDelivery;}

        public void setDisplayDelivery(Integer displayDelivery) {
            this.displayDelivery = displayDelivery;
        }

        public Double getVatTotal() {return vatTotal;}

        public void setVatTotal(Double vatTotal) {
            this.vatTotal = vatTotal;
        }

        public Double getGrandTotal() {return grandTotal;}

        public void setGrandTotal(Double grandTotal) {
            this.grandTotal = grandTotal;
        }

        public String getOrderDate() {return orderDate;}

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getStatus() {return status;}

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDescription() {return description;}

        public void setDescription(String description) {
            this.description = description;
        }

        public String getOrderNumber() {return orderNumber;}

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getPaymentSystem() {return paymentSystem;}

        public void setPaymentSystem(String paymentSystem) {
            this.paymentSystem = paymentSystem;
        }


    }
    /**
     * DATALAYER holds an event record and USER holds an email.
     */
    private class Analytics {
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

    private class USER {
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
     * Unlike the rest of the envelope, these keys are lowercase, event and ecommerce, and only
     * that exact form is picked up.
     */
    private class DataLayer {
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
     * Maps only ORDER_NUMBER; other keys in ORDER_DATA are ignored.
     */
    private class OrderData {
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
     * Has no fields, so the ecommerce contents are parsed past and dropped.
     */
    private class Ecommerce {

    }
}
