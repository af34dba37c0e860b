package com.garvatro.models;

import com.garvatro.CardValidator;
import com.garvatro.exceptions.CardException;
import com.google.gson.Gson;

/**
 * A card to tokenize. The constructor validates it, so a Card that exists can be sent. Also the
 * "card" object of a token reply, which carries the holder name but no number or CVV.
 */
public class Card {

    private String number;
    private String name;
    private String expiryMonth;
    private String expiryYear;
    private String cvv;

    public Card(String number, String name, String expiryMonth, String expiryYear, String cvv) throws CardException {
        String cleanNumber = CardValidator.cleanNumber(number);
        if (!CardValidator.validateCardNumber(cleanNumber))
            throw new CardException(CardException.CardExceptionType.INVALID_NUMBER);
        if (!CardValidator.validateExpiryDate(expiryMonth, expiryYear))
            throw new CardException(CardException.CardExceptionType.INVALID_EXPIRY_DATE);
        if (!CardValidator.validateCVV(cvv, cleanNumber))
            throw new CardException(CardException.CardExceptionType.INVALID_CVV);
        this.number = cleanNumber;
        this.name = name == null ? null : name.trim();
        this.expiryMonth = expiryMonth.trim();
        this.expiryYear = expiryYear.trim();
        this.cvv = cvv.trim();
    }

    public String getName() {
        return name;
    }

    /**
     * The request body: {"number","name","expiryMonth","expiryYear","cvv"}.
     */
    public String toJson(Gson gson) {
        return gson.toJson(this);
    }
}
