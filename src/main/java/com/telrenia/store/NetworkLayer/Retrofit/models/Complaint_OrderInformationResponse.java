package com.telrenia.store.NetworkLayer.Retrofit.models;

import java.io.Serializable;
import java.util.ArrayList;

public class Complaint_OrderInformationResponse {

    public int status;
    public Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        public String order_number;
        public String customer_name;
        public String customer_email;
        public String customer_phone;
        public String customer_address;
        public String customer_country_code;
        public String country_name_org;
        public String region_id;
        public String region_name;
        public String city_name;
        public ArrayList<Product> product = new ArrayList<>();

        public String getOrder_number() {
            return order_number;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getCustomer_email() {
            return customer_email;
        }

        public String getCustomer_phone() {
            return customer_phone;
        }

        public String getCustomer_address() {
            return customer_address;
        }

        public String getCustomer_country_code() {
            return customer_country_code;
        }

        public String getCountry_name_org() {
            return country_name_org;
        }

        public String getRegion_id() {
            return region_id;
        }

        public String getRegion_name() {
            return region_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public ArrayList<Product> getProduct() {
            return product;
        }
    }

    public static class Product implements Serializable, Cloneable {
        public String product_id;
        public String product_title;
        public String image;
        public String warranty;
        public int is_warranty;
        public Integer quantity;

        private Boolean selected;
        private int complaintQuantity;
        private int complaintQuantitySelectionIndex = -1;
        private String complaintReason;
        private String complaintReasonType;
        private int reasonTypeSelectedIndex = -1;
        private boolean complaintReasonEnabled;
        private boolean complaintReasonTypeRequiredEnabled;
        private boolean reasonFocused;
        private ProductImages complaintImages;

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_title() {
            return product_title;
        }

        public String getImage() {
            return image;
        }

        public String getWarranty() {
            return warranty;
        }

        public int getIs_warranty() {
            return is_warranty;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public Boolean getSelected() {
            return selected;
        }

        public void setSelected(Boolean selected) {
            this.selected = selected;
        }

        public int getComplaintQuantity() {
            return complaintQuantity;
        }

        public void setComplaintQuantity(int complaintQuantity) {
            this.complaintQuantity = complaintQuantity;
        }

        public int getComplaintQuantitySelectionIndex() {
            return complaintQuantitySelectionIndex;
        }

        public void setComplaintQuantitySelectionIndex(int complaintQuantitySelectionIndex) {
            this.complaintQuantitySelectionIndex = complaintQuantitySelectionIndex;
        }

        public String getComplaintReason() {
            return complaintReason;
        }

        public void setComplaintReason(String complaintReason) {
            this.complaintReason = complaintReason;
        }

        public String getComplaintReasonType() {
            return complaintReasonType;
        }

        public void setComplaintReasonType(String complaintReasonType) {
            this.complaintReasonType = complaintReasonType;
        }

        public int getReasonTypeSelectedIndex() {
            return reasonTypeSelectedIndex;
        }

        public void setReasonTypeSelectedIndex(int reasonTypeSelectedIndex) {
            this.reasonTypeSelectedIndex = reasonTypeSelectedIndex;
        }

        public boolean isComplaintReasonEnabled() {
            return complaintReasonEnabled;
        }

        public void setComplaintReasonEnabled(boolean complaintReasonEnabled) {
            this.complaintReasonEnabled = complaintReasonEnabled;
        }

        public boolean isComplaintReasonTypeRequiredEnabled() {
            return complaintReasonTypeRequiredEnabled;
        }

        public void setComplaintReasonTypeRequiredEnabled(boolean complaintReasonTypeRequiredEnabled) {
            this.complaintReasonTypeRequiredEnabled = complaintReasonTypeRequiredEnabled;
        }

        public boolean isReasonFocused() {
            return reasonFocused;
        }

        public void setReasonFocused(boolean reasonFocused) {
            this.reasonFocused = reasonFocused;
        }

        public ProductImages getComplaintImages() {
            return complaintImages;
        }

        public void setComplaintImages(ProductImages complaintImages) {
            this.complaintImages = complaintImages;
        }

        /** A copy of its own, so that each complained unit keeps its own reason, type and images. */
        public Product copy() {
            try {
                Product copy = (Product) clone();
                if (complaintImages != null) {
                    ArrayList<String> images = complaintImages.getProductImages();
                    copy.complaintImages = new ProductImages(images == null ? null : new ArrayList<>(images));
                }
                return copy;
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static class ProductImages implements Serializable {
        private ArrayList<String> productImages;

        public ProductImages(ArrayList<String> productImages) {
            this.productImages = productImages;
        }

        public ArrayList<String> getProductImages() {
            return productImages;
        }

        public void setProductImages(ArrayList<String> productImages) {
            this.productImages = productImages;
        }
    }
}
