/*
 * Describes one product for an analytics event: its identity, category, brand, colour, price,
 * quantity, currency, clearance and flash flags, and the page and source it was seen from. Setters
 * store values as given, and each getter turns an unset value into a default, so no getter here
 * returns null.
 */
package com.telrenia.store.Models.AnalyticsModels;

public class EventProductParameter {
    private String category;
    private String name;
    private String color;
    private Double price;
    private String brand;
    private String productID;
    /**
     * Starts as "N", but setting it to null later makes getClearance return an empty string rather
     * than "N".
     */
    private String clearance = "N";
    private String currency;
    private int quantity;
    private boolean isFlash = false;
    /**
     * Starts empty rather than null, and getsource still guards against setSource being passed
     * null.
     */
    private String source = "";
    private String pageName;

    public String getCategory() {
        return category == null ? "" : category;
    }

    public void setCategory(String category) {
        this.category = category;
    }


    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color == null ? "" : color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Falls back to 0.0 when no price is set, because the int 0 is promoted to double and the
     * result is boxed as a Double.
     */
    public Double getPrice() {
        return price != null ? price : 0;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getBrand() {
        return brand == null ? "" : brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }


    public String getProductID() {
        return productID == null ? "" : productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getClearance() {
        return clearance == null ? "" : clearance;
    }

    public void setClearance(String clearance) {
        this.clearance = clearance;
    }


    public boolean isFlash() {
        return isFlash;
    }

    public void setFlash(boolean flash) {
        isFlash = flash;
    }

    public String getPageName() {
        return pageName == null ? "" : pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getcurrency() {
        return currency == null ? "" : currency;
    }


    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getsource() {
        return source == null ? "" : source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
