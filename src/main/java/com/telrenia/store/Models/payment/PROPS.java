/*
 * Maps a JSON object of seven keys to nested model objects, one field per key, and Gson uses
 * @SerializedName for the mixed-case key names. Gson builds the outer object through the no-args
 * constructor and then builds each nested object from its own sub-object. A missing key leaves
 * that field null, not an empty object, so callers must check before reading through a getter. The
 * four Personal types share a VALUE, ID, CODE, VALUE_ID shape but are distinct classes, so one
 * cannot be assigned to another's field.
 */
package com.telrenia.store.Models.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PROPS {

    @SerializedName("Personal_Full_Name")
    @Expose
    private PersonalFullName personalFullName;
    @SerializedName("Personal_Email")
    @Expose
    private PersonalEmail personalEmail;
    @SerializedName("Personal_Telephone")
    @Expose
    private PersonalTelephone personalTelephone;
    @SerializedName("LOCATION")
    @Expose
    private LOCATION lOCATION;
    @SerializedName("Personal_Street")
    @Expose
    private PersonalStreet personalStreet;
    @SerializedName("CURRENT_ORDER_MARK_UPS")
    @Expose
    private CURRENTORDERMARKUPS cURRENTORDERMARKUPS;
    @SerializedName("ALL_USER_INFO")
    @Expose
    private ALLUSERINFO aLLUSERINFO;

    /**
     * No args constructor for use in serialization
     * 
     */
    public PROPS() {
    }

    /**
     * Arguments are stored as given references, so later changes made through the passed objects
     * show up in this instance's getters.
     */
    public PROPS(PersonalFullName personalFullName, PersonalEmail personalEmail, PersonalTelephone personalTelephone, LOCATION lOCATION, PersonalStreet personalStreet, CURRENTORDERMARKUPS cURRENTORDERMARKUPS, ALLUSERINFO aLLUSERINFO) {
        this.personalFullName = personalFullName;
        this.personalEmail = personalEmail;
        this.personalTelephone = personalTelephone;
        this.lOCATION = lOCATION;
        this.personalStreet = personalStreet;
        this.cURRENTORDERMARKUPS = cURRENTORDERMARKUPS;
        this.aLLUSERINFO = aLLUSERINFO;
    }

    public PersonalFullName getPersonalFullName() {
        return personalFullName;
    }

    public void setPersonalFullName(PersonalFullName personalFullName) {
        this.personalFullName = personalFullName;
    }

    public PersonalEmail getPersonalEmail() {
        return personalEmail;
    }

    public void setPersonalEmail(PersonalEmail personalEmail) {
        this.personalEmail = personalEmail;
    }

    public PersonalTelephone getPersonalTelephone() {
        return personalTelephone;
    }

    public void setPersonalTelephone(PersonalTelephone personalTelephone) {
        this.personalTelephone = personalTelephone;
    }

    public LOCATION getLOCATION() {
        return lOCATION;
    }

    public void setLOCATION(LOCATION lOCATION) {
        this.lOCATION = lOCATION;
    }

    public PersonalStreet getPersonalStreet() {
        return personalStreet;
    }

    public void setPersonalStreet(PersonalStreet personalStreet) {
        this.personalStreet = personalStreet;
    }

    public CURRENTORDERMARKUPS getCURRENTORDERMARKUPS() {
        return cURRENTORDERMARKUPS;
    }

    public void setCURRENTORDERMARKUPS(CURRENTORDERMARKUPS cURRENTORDERMARKUPS) {
        this.cURRENTORDERMARKUPS = cURRENTORDERMARKUPS;
    }

    public ALLUSERINFO getALLUSERINFO() {
        return aLLUSERINFO;
    }

    public void setALLUSERINFO(ALLUSERINFO aLLUSERINFO) {
        this.aLLUSERINFO = aLLUSERINFO;
    }

}
