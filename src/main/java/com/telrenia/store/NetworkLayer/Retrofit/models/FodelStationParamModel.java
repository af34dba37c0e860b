/*
 * Bundles the identifiers and display text of one station, set once in the constructor; with no
 * accessors and no @SerializedName, a JSON serializer such as Gson would write the fields under
 * their Java names.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

public class FodelStationParamModel {
    private String stationid;
    private String siteId;
    private String stationName;
    private String addressInfo;
    private String driverName;

    public FodelStationParamModel(String stationid, String siteId, String stationName, String addressInfo, String driverName) {
        this.stationid = stationid;
        this.siteId = siteId;
        this.stationName = stationName;
        this.addressInfo = addressInfo;
        this.driverName = driverName;
    }
}
