package com.garvatro.models;

/**
 * Reply to a card token request, e.g. {"id":"card_tok_...","card":{"name":"..."}}.
 */
public class CardTokenResponse {

    private String id;
    private Card card;

    public String getCardToken() {
        return id;
    }

    public Card getCard() {
        return card;
    }
}
