/*
 * Holds an ad identifier, email, device, date string and name as public mutable fields, all filled
 * by one constructor.
 */
package com.telrenia.store.Util;

class AwokAd {
    public String adId, email, device, currentDate;
    public String name;

    public AwokAd(String adId, String email, String device, String currentDate,String name){


        this.adId = adId;
        this.email = email;
        this.device =device;
        this.currentDate =currentDate;
        this.name =name;
    }
}
