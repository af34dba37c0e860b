/*
 * Holds the data for one flash-sale product: its name, prices, state flags and image as plain
 * strings, the countdown split into hours, minutes and seconds, and an optional millisecond total.
 * String fields start as "" and the three timer parts as "0", so their getters return non-null
 * values until a caller sets null. The flash id and product object are private and reached only
 * through accessors. Several public fields, such as the prices and productId, have no accessors
 * and are read as fields.
 */
package com.telrenia.store.Models;

public class FlashDealModel {


    public String flashProductName = "";
    public String flashProductState = "";
    public String flashProductActive = "";
    public String flashProductNewPrice = "";
    public String flashProductOldPrice = "";
    /**
     * Kept as strings, so a caller doing arithmetic on the countdown must parse them; for example
     * "05" parses to 5.
     */
    public String flashTimerHrs = "0";
    public String flashTimerMin = "0";
    public String flashTimerSec = "0";
    public String flashSaleTimeMessage = ""; //flash deal in 8 Days
    public String flashProductImage = "";
    public String mflashWebSale = "";
    public String mflashTermsWebViewURL = "";
    public String productId = "";

    /**
     * One field backs two accessor pairs, getFlashSaleHash/setFlashSaleHash and
     * getSaleFlashHash/setSaleFlashHash, so a write through either pair is seen by both.
     */
    public String saleFlashHash = "";

    /**
     * Boxed Long with no initializer, so it is null until setFlashTimerInMillis is called, unlike
     * the string timer parts.
     */
    public Long flashTimerInMillis;

    /**
     * Leaves every field at its declared default, with flashID, product and flashTimerInMillis
     * null.
     */
    public FlashDealModel() {

    }

    /**
     * The sixth argument, saleFlashProductImage, goes into flashProductImage. The timer strings
     * are stored as given, with no check that they parse as numbers. Fields not in the argument
     * list keep their defaults.
     */
    public FlashDealModel(String flashProductName, String flashProductState, String flashProductActive, String flashProductNewPrice, String flashProductOldPrice, String saleFlashProductImage, String flashTimerHrs, String flashTimerMin, String flashTimerSec) {
        this.flashProductName = flashProductName;
        this.flashProductState = flashProductState;
        this.flashProductActive = flashProductActive;
        this.flashProductNewPrice = flashProductNewPrice;
        this.flashProductOldPrice = flashProductOldPrice;
        this.flashProductImage = saleFlashProductImage;
        this.flashTimerHrs = flashTimerHrs;
        this.flashTimerMin = flashTimerMin;
        this.flashTimerSec = flashTimerSec;
    }

    private String flashID;
    /**
     * Product object linked to this deal; null until setProduct is called.
     */
    private AwokProduct product;

    public String getFlashID() {
        return flashID;
    }

    public void setFlashID(String flashID) {
        this.flashID = flashID;
    }

    public AwokProduct getProduct() {
        return product;
    }

    public void setProduct(AwokProduct product) {
        this.product = product;
    }

    public Long getFlashTimerInMillis() {
        return flashTimerInMillis;
    }

    public void setFlashTimerInMillis(Long flashTimerInMillis) {
        this.flashTimerInMillis = flashTimerInMillis;
    }

    public String getFlashSaleHash() {
        return saleFlashHash;
    }

    public void setFlashSaleHash(String flashSaleHash) {
        this.saleFlashHash = flashSaleHash;
    }

    public String getFlashSaleTimeMessage() {
        return flashSaleTimeMessage;
    }

    public void setFlashSaleTimeMessage(String flashSaleTimeMessage) {
        this.flashSaleTimeMessage = flashSaleTimeMessage;
    }

    public String getSaleFlashHash() {
        return saleFlashHash;
    }

    public void setSaleFlashHash(String saleFlashHash) {
        this.saleFlashHash = saleFlashHash;
    }

    public String getMflashTermsWebViewURL() {
        return mflashTermsWebViewURL;
    }

    public void setMflashTermsWebViewURL(String mflashTermsWebViewURL) {
        this.mflashTermsWebViewURL = mflashTermsWebViewURL;
    }

    public String getMflashWebSale() {
        return mflashWebSale;
    }

    public void setMflashWebSale(String mflashWebSale) {
        this.mflashWebSale = mflashWebSale;
    }

    public String getFlashTimerSec() {
        return flashTimerSec;
    }

    public void setFlashTimerSec(String flashTimerSec) {
        this.flashTimerSec = flashTimerSec;
    }

    public String getFlashTimerHrs() {
        return flashTimerHrs;
    }

    public void setFlashTimerHrs(String flashTimerHrs) {
        this.flashTimerHrs = flashTimerHrs;
    }

    public String getFlashTimerMin() {
        return flashTimerMin;
    }

    public void setFlashTimerMin(String flashTimerMin) {
        this.flashTimerMin = flashTimerMin;
    }

    public String getFlashProductImage() {
        return flashProductImage;
    }

    public void setFlashProductImage(String flashProductImage) {
        this.flashProductImage = flashProductImage;
    }

    public String getFlashProductState() {
        return flashProductState;
    }

    public void setFlashProductState(String flashProductState) {
        this.flashProductState = flashProductState;
    }

    public String getFlashProductActive() {
        return flashProductActive;
    }

    public void setFlashProductActive(String flashProductActive) {
        this.flashProductActive = flashProductActive;
    }
}
