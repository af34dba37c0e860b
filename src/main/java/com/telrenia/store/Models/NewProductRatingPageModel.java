/*
 * Represents one row of a product rating list, which is either a header with the product summary,
 * a user comment, or a loading placeholder. Each kind has its own constructor, and the headerView
 * and loader flags tell them apart. Header rows set headerView, loader rows set loader, and
 * comment rows clear both. Fields not filled by a row's constructor stay null, or 0 and false for
 * the primitives.
 */
package com.telrenia.store.Models;

public class NewProductRatingPageModel {


    // for rating top bar
    private String productName;

    /**
     * Product image value for the header row, reached through getPimage and setPimage.
     */
    private String Pimage;
    private String rating;
    private String ratingCount;

    /**
     * Count passed in by the header constructor; kept separately from size, which that constructor
     * also receives.
     */
    private int commentsValueSize;

    /**
     * Starts at 0; only the header constructor and setSize change it.
     */
    private int size = 0;

    // Users

    private String username;
    private String quote_author;
    private String quote_message;
    private String message;
    private String image;
    private String approved;
    private String author_id;
    private String date_updated;

    /**
     * Boxed Boolean starting false. setIsRated accepts null, so a caller unboxing getIsRated must
     * allow for that.
     */
    private Boolean isRated = false;

    /**
     * Flags that select the row kind; both start false.
     */
    private boolean headerView = false;
    private boolean loader = false;

    /**
     * Leaves every flag false and every string null, so its flags match a comment row until
     * setters change them.
     */
    public NewProductRatingPageModel() {

    }

    // top view
    public NewProductRatingPageModel(String productName, String pimage, String rating, String ratingCount, String ratingString, int commentsValueSize, boolean headerView, boolean loader, int size) {
        // Header row: copies the product name, image, rating, rating count and both sizes, sets
        // headerView from its argument, and always clears loader.
        this.productName = productName;
        Pimage = pimage;
        this.rating = rating;
        this.ratingCount = ratingCount;
        this.commentsValueSize = commentsValueSize;
        this.size = size;
        this.headerView = headerView;
        this.loader = false;
        this.isRated = loader;
    }

    //    users
    public NewProductRatingPageModel(String username, String quote_author, String quote_message, String message, String image, String approved, String author_id, String date_updated) {
        // Comment row: copies the author and message fields and clears both flags, leaving the
        // product summary fields null and size 0.
        this.username = username;
        this.quote_author = quote_author;
        this.quote_message = quote_message;
        this.message = message;
        this.image = image;
        this.approved = approved;
        this.author_id = author_id;
        this.date_updated = date_updated;
        this.headerView = false;
        this.loader = false;
    }

    // loader
    public NewProductRatingPageModel(boolean loader, String approved) {
        // Loader row: the second argument is kept in message, so getMessage returns it, and
        // headerView is cleared.
        this.loader = loader;
        this.message = approved;
        headerView = false;
    }


    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getQuote_author() {
        return quote_author;
    }

    public void setQuote_author(String quote_author) {
        this.quote_author = quote_author;
    }

    public String getQuote_message() {
        return quote_message;
    }

    public void setQuote_message(String quote_message) {
        this.quote_message = quote_message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getApproved() {
        return approved;
    }

    public void setApproved(String approved) {
        this.approved = approved;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public String getDate_updated() {
        return date_updated;
    }

    public void setDate_updated(String date_updated) {
        this.date_updated = date_updated;
    }

    public boolean isHeaderView() {
        return headerView;
    }

    public void setHeaderView(boolean headerView) {
        this.headerView = headerView;
    }

    public boolean isLoader() {
        return loader;
    }

    public void setLoader(boolean loader) {
        this.loader = loader;
    }

    public int getCommentsValueSize() {
        return commentsValueSize;
    }

    public void setCommentsValueSize(int commentsValueSize) {
        this.commentsValueSize = commentsValueSize;
    }

    public Boolean getIsRated() {
        return isRated;
    }

    public void setIsRated(Boolean loader) {
        this.isRated = loader;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(String ratingCount) {
        this.ratingCount = ratingCount;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getPimage() {
        return Pimage;
    }

    public void setPimage(String pimage) {
        Pimage = pimage;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
