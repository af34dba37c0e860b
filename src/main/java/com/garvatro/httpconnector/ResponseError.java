package com.garvatro.httpconnector;

import java.util.List;

/**
 * Error body of a non-200 gateway reply, e.g. {"errorCode":"70000","message":"Validation error","errors":["Invalid card number"]}.
 */
public class ResponseError {

    public String errorCode;
    public String message;
    public List<String> errors;
}
