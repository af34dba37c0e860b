/*
 * Reports a card that failed validation, naming the bad field by one of three types whose fixed
 * text becomes the exception message.
 */
package com.garvatro.exceptions;

/**
 * Thrown when card details fail validation; getType tells which field is wrong.
 */
public class CardException extends Exception {

    public enum CardExceptionType {
        INVALID_NUMBER("Invalid card number"),
        INVALID_EXPIRY_DATE("Invalid expiry date"),
        INVALID_CVV("Invalid CVV");

        private final String message;

        CardExceptionType(String message) {
            this.message = message;
        }
    }

    private final CardExceptionType type;

    public CardException(CardExceptionType type) {
        // A null type fails here with NullPointerException, before the type field is set.
        super(type.message);
        this.type = type;
    }

    public CardExceptionType getType() {
        return type;
    }
}
