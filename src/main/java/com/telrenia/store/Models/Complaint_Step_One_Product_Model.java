/*
 * Holds one product's data and selection state. The data is ids, stock quantity, name, warranty
 * text, remaining warranty and image. The selection state is SelectedProduct, SelectedQuantity and
 * SpinnerSel, changed through setters.
 */
package com.telrenia.store.Models;

public class Complaint_Step_One_Product_Model {
    /**
     * String fields start as "", so a default-built object returns no nulls from its getters.
     */
    private String id = "", pId = "";
    private int quantity = 0;
    private String name = "";
    private String warranty = "";
    private String warrRemaining = "";
    private String image = "";
    private boolean warrRemainingStatus = false;
    /**
     * Package-private, so same-package code can set it without setSelectedProduct.
     */
    boolean SelectedProduct = false;

    public Complaint_Step_One_Product_Model() {

    }

    /**
     * bool is stored as SelectedProduct. Field initializers run before the constructor body, so
     * the later "= 0" declarations of SelectedQuantity and SpinnerSel do not overwrite the values
     * passed here.
     */
    public Complaint_Step_One_Product_Model(String id, String pId, int quantity, String name, String warranty, String warrRemaining, String image, boolean warrRemainingStatus, boolean bool, int SelectedQuantity, int SpinnerSel) {
        this.id = id;
        this.pId = pId;
        this.quantity = quantity;
        this.name = name;
        this.warranty = warranty;
        this.warrRemaining = warrRemaining;
        this.image = image;
        this.warrRemainingStatus = warrRemainingStatus;
        SelectedProduct = bool;
        this.SelectedQuantity = SelectedQuantity;
        this.SpinnerSel = SpinnerSel;
    }

    /**
     * Nothing here checks SelectedQuantity against quantity. For example, quantity 2 with
     * SelectedQuantity 5 is accepted as is.
     */
    int SelectedQuantity = 0;

    /**
     * Private, unlike SelectedQuantity, so it can only be changed through setSpinnerSel or the
     * constructor.
     */
    private int SpinnerSel = 0;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWarranty() {
        return warranty;
    }

    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }

    public String getWarrRemaining() {
        return warrRemaining;
    }

    public void setWarrRemaining(String warrRemaining) {
        this.warrRemaining = warrRemaining;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isWarrRemainingStatus() {
        return warrRemainingStatus;
    }

    public void setWarrRemainingStatus(boolean warrRemainingStatus) {
        this.warrRemainingStatus = warrRemainingStatus;
    }

    public boolean isSelectedProduct() {
        return SelectedProduct;
    }

    public void setSelectedProduct(boolean selectedProduct) {
        SelectedProduct = selectedProduct;
    }

    public int getSelectedQuantity() {
        return SelectedQuantity;
    }

    /**
     * Stores any int, including zero or negative values.
     */
    public void setSelectedQuantity(int selectedQuantity) {
        SelectedQuantity = selectedQuantity;
    }

    public int getSpinnerSel() {
        return SpinnerSel;
    }

    public void setSpinnerSel(int spinnerSel) {
        SpinnerSel = spinnerSel;
    }
}
