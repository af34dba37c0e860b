/*
 * One type carries several kinds of entry. A priced product has timer and stock fields. Other
 * kinds are a loader with a message, a header with flash texts and a SecondaryBanner, and an alert
 * with message and colour strings. Event and secondary banners can also be attached. Each
 * constructor fills only its own subset and leaves every other field at its default, so readers
 * tell the kinds apart by the flags loader, catBanner, isAlert, flash, isEventBanner and
 * isSecondaryBanner.
 */
package com.telrenia.store.Models;

public class AwokProduct {


    /**
     * No constructor sets this flag, so it stays false unless setEventBanner(boolean) is called.
     */
    private boolean isEventBanner;

    public boolean isSecondaryBanner() {
        return isSecondaryBanner;
    }

    /**
     * Overloaded with setSecondaryBanner(SecondaryBanner). The boolean version sets only the flag,
     * the object version sets only the object, and neither updates the other.
     */
    public void setSecondaryBanner(boolean secondaryBanner) {
        isSecondaryBanner = secondaryBanner;
    }

    private boolean isSecondaryBanner;

    public boolean isEventBanner() {
        return isEventBanner;
    }

    public void setEventBanner(boolean eventBanner) {
        isEventBanner = eventBanner;
    }

    /**
     * May be null, because no constructor assigns eventBanner and only setEventBanner(EventBanner)
     * does.
     */
    public EventBanner getEventBanner() {
        return eventBanner;
    }

    public SecondaryBanner getSecondaryBanner() {
        return secondaryBanner;
    }

    public void setSecondaryBanner(SecondaryBanner secondaryBanner) {
        this.secondaryBanner = secondaryBanner;
    }

    public void setEventBanner(EventBanner eventBanner) {
        this.eventBanner = eventBanner;
    }

    private EventBanner eventBanner;
    private SecondaryBanner secondaryBanner;
    /**
     * Most string fields start as "" so a default-built object returns no nulls. The all-argument
     * constructor and the setters can still store null. Only getId, getsource, getImg, getName,
     * getNewPrice and getTypeProduct map a stored null back to "".
     */
    private String id = "";
    private String name = "";
    private String newPrice = "";
    private String SSID = "";
    private String alertBorderColor = "";
    private String alertColor = "";
    /**
     * One-way flag: setIsAddedToWishList only sets it to true and no method here clears it.
     */
    private boolean isAddedToWishList = false;

    public boolean isAddedToCart() {
        return isAddedToCart;
    }

    /**
     * Takes no argument and can only set true. Once set, nothing in this class resets it.
     */
    public void setIsAddedToCart() {
        isAddedToCart = true;
    }

    public boolean isAddedToWishList() {
        return isAddedToWishList;
    }

    public void setIsAddedToWishList() {
        isAddedToWishList = true;
    }

    /**
     * Primitive, so it starts false.
     */
    private boolean isAddedToCart;

    public String getAlertBorderColor() {
        return alertBorderColor;
    }

    public void setAlertBorderColor(String alertBorderColor) {
        this.alertBorderColor = alertBorderColor;
    }

    public String getAlertColor() {
        return alertColor;
    }

    public void setAlertColor(String alertColor) {
        this.alertColor = alertColor;
    }

    public boolean isAlert() {
        return isAlert;
    }

    public void setAlert(boolean alert) {
        isAlert = alert;
    }

    public String getGlobalHeadMsg() {
        return globalHeadMsg;
    }

    public void setGlobalHeadMsg(String globalHeadMsg) {
        this.globalHeadMsg = globalHeadMsg;
    }

    public String getGlobalMsg() {
        return globalMsg;
    }

    public void setGlobalMsg(String globalMsg) {
        this.globalMsg = globalMsg;
    }

    /**
     * catBanner, header, flashHeader, activeFlashHeader, flashHeaderTimer and flashTimerText are
     * filled together by the seven-argument header constructor.
     */
    private boolean catBanner = false;
    private String header = "";
    private String flashHeader = "";
    /**
     * isAlert, globalHeadMsg, globalMsg, alertColor and alertBorderColor are filled together by
     * the five-argument alert constructor.
     */
    private boolean isAlert = false;
    private String globalHeadMsg = "";
    private String globalMsg = "";
    private String activeFlashHeader = "";

    public String getFlashTimerText() {
        return flashTimerText;
    }

    public void setFlashTimerText(String flashTimerText) {
        this.flashTimerText = flashTimerText;
    }

    private boolean flashHeaderTimer = false;
    private String UID = "";
    private String SKU = "";
    private String backgroundColor = "";
    private String borderColor = "";
    private String oldPrice = "";
    private String flashTimerText = "";
    private String discount = "";
    private String percentage = "";
    private String typeProduct = "";
    /**
     * The countdown parts days, hrs, min and sec are kept as strings. No arithmetic or range check
     * is done on them here.
     */
    private String hrs = "";
    private boolean loader = false;
    private String message = "";
    private String outOfStock = "";
    private String catId = "";
    private String min = "";
    private String sec = "";
    private String days = "";
    private String img = "";
    private String source = "";
    private boolean flash = false;
    /**
     * Public, so it can be written directly as well as through setClearance. As a primitive it
     * defaults to false.
     */
    public boolean clearance;
    /**
     * Boxed and never initialised, so it is null unless set. Unboxing getShowTimer() into a
     * boolean while it is unset throws NullPointerException.
     */
    private Boolean showTimer;
    /**
     * hashKey and buttonText are public with no accessors. Unlike the other strings they start as
     * null, not "".
     */
    public String hashKey;
    public String buttonText;

    public String getActiveFlashHeader() {
        return activeFlashHeader;
    }

    public String getFlashHeader() {
        return flashHeader;
    }

    public void setFlashHeader(String flashHeader) {
        this.flashHeader = flashHeader;
    }

    public boolean isFlashHeaderTimer() {
        return flashHeaderTimer;
    }

    public void setFlashHeaderTimer(boolean flashHeaderTimer) {
        this.flashHeaderTimer = flashHeaderTimer;
    }

    public String getOutOfStock() {
        return outOfStock;
    }

    public void setOutOfStock(String outOfStock) {
        this.outOfStock = outOfStock;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public boolean isFlash() {
        return flash;
    }

    public void setFlash(boolean flash) {
        this.flash = flash;
    }

    public boolean isCatBanner() {

        return catBanner;
    }

    public void setCatBanner(boolean catBanner) {
        this.catBanner = catBanner;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public boolean isLoader() {
        return loader;
    }

    public void setLoader(boolean loader) {
        this.loader = loader;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns "" for a stored null, so callers can call string methods without a null check.
     */
    public String getId() {
        if (id == null) {
            return "";
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Same null-to-"" guard as getId, under this lower-case name.
     */
    public String getsource() {
        if (source == null) {
            return "";
        }
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getImg() {
        if (img == null) {
            return "";
        }
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isClearance() {
        return clearance;
    }

    public void setClearance(boolean clearance) {
        this.clearance = clearance;
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getHrs() {
        return hrs;
    }

    public void setHrs(String hrs) {
        this.hrs = hrs;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNewPrice() {
        if (newPrice == null) {
            return "";
        }
        return newPrice;
    }

    public void setNewPrice(String newPrice) {
        this.newPrice = newPrice;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getSKU() {
        return SKU;
    }

    public void setSKU(String SKU) {
        this.SKU = SKU;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public Boolean getShowTimer() {
        return showTimer;
    }

    public void setShowTimer(Boolean showTimer) {
        this.showTimer = showTimer;
    }

    public String getTypeProduct() {
        if (typeProduct == null) {
            return "";
        }
        return typeProduct;
    }

    public void setTypeProduct(String typeProduct) {
        this.typeProduct = typeProduct;
    }

    public void setActiveFlashHeader(String activeFlashHeader) {
        this.activeFlashHeader = activeFlashHeader;
    }

    public AwokProduct() {
    }

    /**
     * Product constructor. The argument order puts days before hrs, min and sec, so positional
     * callers must match that order. Every flag stays false and the banner objects stay null. Null
     * arguments are stored unchanged.
     */
    public AwokProduct(String id, String name, String newPrice, String oldPrice, String discount, String percentage, String days, String hrs, String min, String sec, String img, Boolean showTimer, String outOfStock, String catId, String SSID, String UID, String SKU, String typeProduct, String backgroundColor, String borderColor) {
        this.id = id;
        this.name = name;
        this.newPrice = newPrice;
        this.oldPrice = oldPrice;
        this.discount = discount;
        this.percentage = percentage;
        this.hrs = hrs;
        this.min = min;
        this.sec = sec;
        this.img = img;
        this.days = days;
        this.showTimer = showTimer;
        this.outOfStock = outOfStock;
        this.catId = catId;
        this.SSID = SSID;
        this.UID = UID;
        this.SKU = SKU;
        this.typeProduct = typeProduct;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
    }

    /**
     * Only the flash flag is set. Every other field, id included, keeps its default.
     */
    public AwokProduct(String id, boolean flash) {
        this.flash = flash;
    }


    /**
     * Loader entry: only loader and message are set. With loader passed as true, it is the only
     * kind whose loader flag is on.
     */
    public AwokProduct(boolean loader, String message) {
        this.loader = loader;
        this.message = message;
    }


    /**
     * Header entry: sets the category-banner flag, the header texts, the flash timer settings and
     * the secondary banner object. It does not set the isSecondaryBanner flag.
     */
    public AwokProduct(boolean catBanner, String header, SecondaryBanner secondaryBanner,
                       String activeFlashHeader, String flashHeader,
                       String flashTimerText, boolean flashHeaderTimer) {
        this.catBanner = catBanner;
        this.header = header;
        this.activeFlashHeader = activeFlashHeader;
        this.flashHeader = flashHeader;
        this.flashHeaderTimer = flashHeaderTimer;
        this.flashTimerText = flashTimerText;
        this.secondaryBanner = secondaryBanner;
    }

    /**
     * Alert entry: alert is stored in isAlert, along with the two messages and the two colour
     * strings.
     */
    public AwokProduct(boolean alert, String globalHeadMsg, String globalMsg,
                       String alertColor, String alertBorderColor) {
        isAlert = alert;
        this.globalHeadMsg = globalHeadMsg;
        this.globalMsg = globalMsg;
        this.alertColor = alertColor;
        this.alertBorderColor = alertBorderColor;
    }

    /**
     * Event banner data. LINK and OPEN_AS have setters, while the other six fields are only set by
     * the constructor. All fields are package-private, so code in this package can also write them
     * directly.
     */
    public static class EventBanner {

        /**
         * Stores each argument as given. height and width are not range-checked.
         */
        public EventBanner(int height, int width, String type,
                           String url, String key, String header, String LINK, String OPEN_AS) {

            this.height = height;
            this.width = width;
            this.type = type;
            this.url = url;
            this.key = key;
            this.header = header;
            this.LINK = LINK;
            this.OPEN_AS = OPEN_AS;
        }

        public String getOPEN_AS() {
            return OPEN_AS;
        }

        public void setOPEN_AS(String OPEN_AS) {
            this.OPEN_AS = OPEN_AS;
        }

        String OPEN_AS;

        public String getLINK() {
            return LINK;
        }

        public void setLINK(String LINK) {
            this.LINK = LINK;
        }

        String LINK;
        int height;
        int width;
        String type;
        String url;
        String key;
        String header;

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getKey() {
            return key;
        }

        public String getHeader() {
            return header;
        }
    }

    /**
     * Banner with size, type and url, all set only by the constructor. There are no setters,
     * though the fields are package-private.
     */
    public static class SecondaryBanner {

        public SecondaryBanner(int height, int width, String type, String url) {
            this.height = height;
            this.width = width;
            this.type = type;
            this.url = url;
        }

        int height;

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        int width;
        String type;
        String url;

    }
}
