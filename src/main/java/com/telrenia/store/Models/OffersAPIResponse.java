/*
 * Maps an offers reply for Gson purely by field names, which repeat the JSON keys;
 * OUTPUT.DATA.OFFERS holds the offer list and is null if the key is absent.
 */
package com.telrenia.store.Models;

import java.util.ArrayList;

public class OffersAPIResponse {


    public API API;
    public OUTPUT OUTPUT;
    public STATUS STATUS;

    public class OUTPUT {
        public DATA DATA;

    }

    public class DATA {
        public ArrayList<OFFER> OFFERS;

    }

    public class OFFER {
        public String KEY;
        public String LINK;
        public String IMAGE;
        public String TITLE;
        /**
         * Kept as raw text, so a caller must compare or parse the string itself.
         */
        public String SHOW_NAV;
        public String VALUE;
        public String DESCRIPTION;


    }


    /**
     * CODE is a primitive int, so it reads 0 if absent.
     */
    public class STATUS {
        public int CODE;
        public String MESSAGE;
    }


    public class API {


        public URI URI;
        public String FORMAT;
        public String VERSION;
        public String MIN_APP_VER;
        public String MIN_APP_VERSION;
        public String CURRENCY;
        public String CURRENCY_SYM;
        public String LANG;


    }

    public class URI {
        public String SOURCE;
        public String PARSED;
    }
}
