/*
 * Maps an upload reply into a status, a complaint Product as data, and an error.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

public class ComplaintImageUploadResponse {

    public int status;
    public ComplaintDetailsResponse.Product data;
    public Error error;

    public class Error {
        public int code;
        public String message;
    }

}
