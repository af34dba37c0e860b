/*
 * Mutable holder for a payment card offered for picking: id, name, type, card number, token, image
 * and a selected flag that starts false. It overrides neither equals nor hashCode, so two
 * instances for the same card compare unequal, unlike CardToken, which matches on id and token.
 */
package com.telrenia.store.Models;

public class PaymentCardPickModel {

    private String id;
    private String name;
    private String type;
    private String cardNumber;
    private String cardToken;
    private String img;
    /**
     * Plain state; nothing here clears other cards' flags when one is set, so keeping a single
     * selection is up to the caller.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
