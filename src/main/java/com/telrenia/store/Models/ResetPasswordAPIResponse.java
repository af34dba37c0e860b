/*
 * Mirrors the registration reply's API, STATUS and OUTPUT layout, but its DATA holds only a TOKEN
 * and has no ERROR list, so per-field error details have no field to go into.
 */
package com.telrenia.store.Models;

public class ResetPasswordAPIResponse {
    public API API;
    public OUTPUT OUTPUT;
    public STATUS STATUS;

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

    }

    /**
     * Keeps MIN_APP_VER and MIN_APP_VERSION as two separate fields.
     */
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
