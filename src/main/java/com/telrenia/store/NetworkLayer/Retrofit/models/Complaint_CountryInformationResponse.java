/*
 * Models a country, city and area lookup response that Gson fills from JSON: API metadata, a
 * STATUS code and message, and an OUTPUT whose DATA holds a list of countries plus city lists and
 * area objects grouped under two fixed JSON keys. The class is also a lazily created singleton.
 * That shared instance starts with all three top-level fields null, because Gson builds its own
 * instances when parsing, so it only holds data once some code assigns them. Callers walk
 * getOUTPUT(), then getDATA(), then one of its members, and must check for null at each step,
 * since absent JSON keys leave fields null.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Complaint_CountryInformationResponse {
    /**
     * Shared instance handed out by getInstance; it is created on the first call and reused
     * afterwards.
     */
    private static Complaint_CountryInformationResponse complaint_countryInformationResponse;

    public static Complaint_CountryInformationResponse getInstance() {
        if (complaint_countryInformationResponse == null)
            complaint_countryInformationResponse = new Complaint_CountryInformationResponse();

        return complaint_countryInformationResponse;
    }

    /**
     * Private, so in this file getInstance is the only way to obtain an instance; Gson can still
     * call it reflectively when parsing.
     */
    private Complaint_CountryInformationResponse(){}

    public API getAPI() {
        return API;
    }

    public STATUS getSTATUS() {
        return STATUS;
    }

    public OUTPUT getOUTPUT() {
        return OUTPUT;
    }

    public API API;
    public STATUS STATUS;
    public OUTPUT OUTPUT;

    public class API {
        public String LANG;
        public String CURRENCY;
        public String CURRENCY_SYM;
        public String MIN_APP_VER;
        public String VERSION;
        public String FORMAT;
        public String MIN_APP_VERSION;
        public String MIN_ALLOWED;
    }

    public class STATUS {

        public int CODE;
        public String MESSAGE;

        public int getCODE() {
            return CODE;
        }

        public String getMESSAGE() {
            return MESSAGE;
        }
    }

    public class OUTPUT {
        public DATA DATA;
        public NAVIGATION NAVIGATION;

        public DATA getDATA() {
            return DATA;
        }
    }

    public class DATA {
        public ArrayList<COUNTRY> COUNTRIES;
        public COUNTRY_CITIES_INFO CITIES;
        public COUNTRY_AREAS_INFO AREAS;

        public ArrayList<COUNTRY> getCOUNTRIES() {
            return COUNTRIES;
        }

        public COUNTRY_CITIES_INFO getCITIES() {
            return CITIES;
        }

        public COUNTRY_AREAS_INFO getAREAS() {
            return AREAS;
        }
    }

    public class COUNTRY {
        public String ID;
        public String NAME;

        public String getID() {
            return ID;
        }

        public String getNAME() {
            return NAME;
        }
    }

    public class COUNTRY_CITIES_INFO {
        /**
         * Only these two keys are mapped; a city list under any other key inside CITIES is ignored
         * by Gson.
         */
        @SerializedName("3693")
        ArrayList<CITY_AREA_INFO> uaeCities;
        @SerializedName("4475")
        ArrayList<CITY_AREA_INFO> saudiCities;

        public ArrayList<CITY_AREA_INFO> getUaeCities() {
            return uaeCities;
        }

        public ArrayList<CITY_AREA_INFO> getSaudiCities() {
            return saudiCities;
        }
    }

    /**
     * Static, unlike the other nested types, so entries can be built with this constructor without
     * an outer response instance.
     */
    public static class CITY_AREA_INFO {
        public String ID;
        public String NAME;

        public CITY_AREA_INFO(String ID, String NAME) {
            this.ID = ID;
            this.NAME = NAME;
        }

        public String getID() {
            return ID;
        }

        public String getNAME() {
            return NAME;
        }
    }

    public class COUNTRY_AREAS_INFO {
        /**
         * Kept as raw JsonObject trees, so the area structure under each key is not mapped;
         * callers read its members by key themselves.
         */
        @SerializedName("3693")
        JsonObject areasUAE;
        @SerializedName("4475")
        JsonObject areasSaudi;

        public JsonObject getAreasUAE() {
            return areasUAE;
        }

        public JsonObject getAreasSaudi() {
            return areasSaudi;
        }
    }

    /**
     * Empty, so any NAVIGATION content in the response is parsed and then discarded.
     */
    public class NAVIGATION {
    }
}
