/*
 * Holds one offer entry for display: id, name, image, new and old price, percentage, hours,
 * minutes and seconds, and flags for timer, flash, loader, cart and wishlist. All values are kept
 * as given, with no parsing or cross-checks between them.
 */
package com.telrenia.store.Models;

public class OffersCatModel {

    /**
     * Every String field except hashKey starts as "", so getters return empty text rather than
     * null until set; hashKey is public and starts null.
     */
    private String id = "";
    private String name = "";
    private String img = "";
    private String newPrice = "";
    private String oldPrice = "";
    private String percentage = "";
    /**
     * hrs, min and sec are independent strings; nothing here keeps them in range or recomputes one
     * from another, so a sec of "75" is stored as given.
     */
    private String hrs = "";
    private String min = "";
    private String sec = "";
    private boolean showTimer = false;
    private boolean flash = false;
    private boolean loader = false;
    /**
     * Both "added" flags only ever go one way: setIsAddedToCart and setIsAddedToWishList take no
     * argument and only set true. Nothing in the class sets them back to false, so clearing one
     * needs a new instance.
     */
    private boolean isAddedToCart = false;
    private boolean isAddedToWishList = false;
    public String hashKey;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getNewPrice() {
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

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getHrs() {
        return hrs;
    }

    public void setHrs(String hrs) {
        this.hrs = hrs;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public boolean getShowTimer() {
        return showTimer;
    }

    public void setShowTimer(boolean showTimer) {
        this.showTimer = showTimer;
    }

    public boolean isFlash() {
        return flash;
    }

    public void setFlash(boolean flash) {
        this.flash = flash;
    }

    public boolean isLoader() {
        return loader;
    }

    public void setLoader(boolean loader) {
        this.loader = loader;
    }

    public boolean isAddedToCart() {
        return isAddedToCart;
    }

    public void setIsAddedToCart() {
        isAddedToCart = true;
    }

    public boolean isAddedToWishList() {
        return isAddedToWishList;
    }

    public void setIsAddedToWishList() {
        isAddedToWishList = true;
    }
}
