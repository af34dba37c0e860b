package com.garvatro;

import com.garvatro.exceptions.CheckoutException;
import com.garvatro.httpconnector.HttpConnector;
import com.garvatro.httpconnector.Response;
import com.garvatro.logger.Log;
import com.garvatro.models.Card;
import com.garvatro.models.CardTokenResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

/**
 * Entry point of the payment kit: turns a validated Card into a card token at the payment
 * gateway, authorizing with the merchant's public key.
 */
public class CheckoutKit {

    public enum Environment {
        SANDBOX("https://sandbox.garvatro.com/"),
        LIVE("https://api2.garvatro.com/");

        private final String url;

        Environment(String url) {
            this.url = url;
        }
    }

    private static final String CARD_TOKEN_PATH = "payments/v2/tokens/card";

    private static CheckoutKit instance;

    private final String publicKey;
    private final Environment environment;
    private final Gson gson = new Gson();
    private final HttpConnector httpConnector;

    private CheckoutKit(String publicKey, Environment environment, boolean debug) {
        this.publicKey = publicKey;
        this.environment = environment;
        this.httpConnector = new HttpConnector(gson, debug, new Log());
    }

    /**
     * Returns the kit for this key and environment, reusing the last one when both match.
     */
    public static synchronized CheckoutKit getInstance(String publicKey, Environment environment, boolean debug) throws CheckoutException {
        if (publicKey == null || publicKey.trim().isEmpty())
            throw new CheckoutException("A public key is required");
        if (environment == null)
            throw new CheckoutException("An environment is required");
        if (instance == null || !instance.publicKey.equals(publicKey) || instance.environment != environment) {
            instance = new CheckoutKit(publicKey, environment, debug);
        } else {
            instance.httpConnector.setDebug(debug);
        }
        return instance;
    }

    /**
     * POSTs the card to the gateway. A gateway refusal comes back as a Response with hasError
     * set and at least one message in error.errors; an unreadable reply throws CheckoutException.
     */
    public Response<CardTokenResponse> createCardToken(Card card) throws CheckoutException, IOException {
        if (card == null) throw new CheckoutException("A card is required");
        Response<CardTokenResponse> response;
        try {
            response = httpConnector.postRequest(environment.url + CARD_TOKEN_PATH, publicKey,
                    card.toJson(gson), CardTokenResponse.class);
        } catch (JsonParseException | NullPointerException e) {
            // HttpConnector hands a non-JSON body to Gson, which ends in one of these.
            throw new CheckoutException("Unreadable reply from the payment gateway", e);
        }
        if (response.hasError) {
            if (response.error == null || response.error.errors == null || response.error.errors.isEmpty())
                throw new CheckoutException("Payment gateway error (HTTP " + response.httpStatus + ")");
        } else if (response.model == null || response.model.getCardToken() == null || response.model.getCard() == null) {
            throw new CheckoutException("Payment gateway reply has no card token");
        }
        return response;
    }
}
