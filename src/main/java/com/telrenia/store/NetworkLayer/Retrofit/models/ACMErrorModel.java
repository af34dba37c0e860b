/*
 * Error body with an int status and a nested error holding message and code; only error and its
 * message have getters.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

public class ACMErrorModel {

    private Error error;
    private int status;

    public Error getError() {
        return error;
    }

    public class Error {
        public String message;
        public String code;

        public String getMessage() {
            return message;
        }
    }
}
