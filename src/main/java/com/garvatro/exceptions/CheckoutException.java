package com.garvatro.exceptions;

/**
 * Thrown when a token request cannot be made or its reply cannot be read.
 */
public class CheckoutException extends Exception {

    public CheckoutException(String message) {
        super(message);
    }

    public CheckoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
