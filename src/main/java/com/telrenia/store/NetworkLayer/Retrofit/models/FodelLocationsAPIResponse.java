/*
 * Models a station lookup response: code, msg, an is_end flag, and Data holding station_list. Each
 * StationList entry carries IDs, contact and address text, coordinates, a capacity figure and a
 * distance, all set by Gson from keys that match the field names. Entries are Serializable and
 * carry a public selected flag that can be changed after parsing.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

import java.io.Serializable;
import java.util.ArrayList;

public class FodelLocationsAPIResponse {
    public int code;
    public String msg;
    public Data data;
    public int is_end;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public int getIs_end() {
        return is_end;
    }

    public class Data {
        /**
         * Left as Object, so Gson stores whatever JSON shape arrives without mapping it.
         */
        public Object own;
        public ArrayList<StationList> station_list;

        public ArrayList<StationList> getStation_list() {
            return station_list;
        }
    }

    public class StationList implements Serializable {
        public String site_id;
        public String station_id;
        public String phone;
        public String driver_name;
        public String station_name;
        public String address_info;
        public double lat;
        public double lng;
        public int avl_limit;
        public String area_name;
        public String extra_info;
        public double distance;
        /**
         * Stays false unless the JSON happens to carry a selected key; since it is public, code
         * can set it after parsing.
         */
        public boolean selected = false;

        public String getSite_id() {
            return site_id;
        }

        public String getStation_id() {
            return station_id;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public String getStation_name() {
            return station_name;
        }

        public String getAddress_info() {
            return address_info;
        }

        public boolean getSelected() {
            return selected;
        }

        public String getExtra_info() {
            return extra_info;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public double getDistance() {
            return distance;
        }
    }
}
