/*
 * Holds an auth response as public fields: API metadata, a STATUS code and message, and a token
 * reached through OUTPUT.DATA.TOKEN.
 */
package com.telrenia.store.Models;

public class AuthAPIResponse {
    public API API;
    public OUTPUT OUTPUT;
    public STATUS STATUS;

    public class URI {
        public String SOURCE;
        public String PARSED;
    }

    /**
     * Inner classes are non-static, so each instance is tied to an enclosing AuthAPIResponse.
     */
    public class OUTPUT {
        public AuthAPIResponse.DATA DATA;
    }

    public class DATA {
        public String TOKEN;
    }

    public class API {
        public String CURRENCY;
        public String VERSION;
        public String MIN_APP_VER;
        public String MIN_APP_VERSION;
        public AuthAPIResponse.URI URI;
        public String FORMAT;
        public String LANG;
        public String CURRENCY_SYM;
    }

    public class STATUS {
        public int CODE;
        public String MESSAGE;
    }
}
