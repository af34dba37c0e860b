/*
 * Mutable holder for one shipping address. It has a contact name, email and two phone numbers, two
 * address lines, a pin, a city with a location id, a state and a country each with its own id, a
 * short name and three flags. Every string starts null and every flag starts false, and no field
 * is validated or derived from another.
 */
package com.telrenia.store.Models;

public class ShippingAddressModel {

    private String id;
    private String name;
    private String address1;
    private String address2;
    private String email;
    private String pin;
    /**
     * Phone numbers are kept as strings, so leading zeros and a plus sign are kept, and no format
     * check is applied.
     */
    private String phone1;
    private String phone2;
    private String city;
    /**
     * locationId, stateId and countryId are stored apart from city, state and country, and setting
     * a name does not update its id, so a caller changing a place must set both to keep them
     * consistent.
     */
    private String locationId;
    private String state;
    private String stateId;
    private String country;
    private String countryId;
    private String shortName;
    /**
     * primary, isSelected and isSelectedLT are independent flags; nothing here stops several
     * addresses from being marked at once, so keeping one choice is up to the code that manages
     * the list.
     */
    private boolean primary;
    private boolean isSelected;
    private boolean isSelectedLT;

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

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelectedLT() {
        return isSelectedLT;
    }

    public void setIsSelectedLT(boolean isSelectedLT) {
        this.isSelectedLT = isSelectedLT;
    }
}
