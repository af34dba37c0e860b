/*
 * Describes the user-info reply with the same API, STATUS and OUTPUT envelope as the registration
 * reply, all as public fields without accessors; OUTPUT.DATA holds the profile fields and any
 * per-field ERROR entries.
 */
package com.telrenia.store.Models;

import java.util.ArrayList;

public class UserInfoAPIResponse {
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

    /**
     * ALLOW_VERIFY is a boolean while PHONE_VERIFIED is a String, and IMAGE is a list of strings
     * rather than one value.
     */
    public class DATA {

        public String ID;
        public String LOGIN;
        public String EMAIL;
        public String NAME;
        public String LAST_NAME;
        public boolean ALLOW_VERIFY;
        public ArrayList<String> IMAGE;
        public String PHONE_VERIFIED;
        public String PERSONAL_PHONE;
        public String PERSONAL_GENDER;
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
