/*
 * Describes the registration reply as three public parts, API metadata, OUTPUT and STATUS, with no
 * accessors; OUTPUT.DATA carries a TOKEN and a list of per-field ERROR entries.
 */
package com.telrenia.store.Models;

import java.util.ArrayList;

public class RegisterAPIResponse {
    public API API;
    public OUTPUT OUTPUT;
    public STATUS STATUS;

    /**
     * The nested types are non-static inner classes, so building one with new needs an enclosing
     * RegisterAPIResponse instance.
     */
    public class URI {
        public String SOURCE;
        public String PARSED;
    }

    public class STATUS {
        public int CODE;
        public String MESSAGE;
    }

    public class OUTPUT {
        public DATA DATA;
    }

    public class DATA {
        public String TOKEN;
        public ArrayList<ERROR> ERROR;
    }

    public class ERROR {
        public String MSG;
        public String FIELD;
    }

    public class API {
        public String VERSION;
        public String CURRENCY;
        public String LANG;
        public String MIN_APP_VER;
        public String MIN_APP_VERSION;
        public String CURRENCY_SYM;
        public String FORMAT;
        public URI URI;
    }
}
