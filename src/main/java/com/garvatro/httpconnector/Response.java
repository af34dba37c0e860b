package com.garvatro.httpconnector;

/**
 * Result of a gateway request: the parsed model on HTTP 200, otherwise hasError and error.
 */
public class Response<T> {

    public T model;
    public boolean hasError = false;
    public ResponseError error;
    public int httpStatus;

    public Response(T model) {
        this.model = model;
    }
}
