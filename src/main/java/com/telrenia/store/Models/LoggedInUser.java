/*
 * Mutable holder for a signed-in user's id, name, email, token, DP and country. Every field is a
 * string that starts null, and none is checked or derived from another, so a partly filled
 * instance is possible and getters may return null.
 */
package com.telrenia.store.Models;

public class LoggedInUser {

    private String userID;
    private String name;
    private String emailID;
    private String token;
    private String dP;
    private String country;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDP() {
        return dP;
    }

    public void setDP(String dP) {
        this.dP = dP;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
