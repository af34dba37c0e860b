/*
 * Describes a saved payment card read from JSON, with a custom adapter that turns the SELECTED
 * flag's "Y"/"N" form into a boolean and back. Two instances are equal when their id and cardToken
 * strings match, so lists and sets treat a re-fetched copy of a card as the same entry even if its
 * name, image or selection differs.
 */
package com.telrenia.store.Models;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

public class CardToken implements Serializable {

    @SerializedName("ID")
    @Expose
    public String id;
    @SerializedName("NAME")
    @Expose
    public String name;
    @SerializedName("CARD")
    @Expose
    public String card;
    @SerializedName("LAST")
    @Expose
    public String last;
    @SerializedName("CARD_TOKEN")
    @Expose
    public String cardToken;
    @SerializedName("IMG")
    @Expose
    public String img;
    /**
     * Gson uses YesNoAdapter here instead of its built-in boolean handling, so the JSON may carry
     * "Y"/"N", true/false or 1/0.
     */
    @SerializedName("SELECTED")
    @Expose
    @JsonAdapter(YesNoAdapter.class)
    public boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCard() {
        return card;
    }

    public String getLast() {
        return last;
    }

    public String getCardToken() {
        return cardToken;
    }

    public String getImg() {
        return img;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CardToken)) {
            return false;
        }
        CardToken other = (CardToken) o;
        // Only id and cardToken take part, and hashCode below hashes the same two fields, so equal
        // tokens always share a hash.
        return same(id, other.id) && same(cardToken, other.cardToken);
    }

    @Override
    public int hashCode() {
        // A null field contributes 0; for example, id null and cardToken "t" gives 31 * 0 +
        // "t".hashCode().
        int result = id != null ? id.hashCode() : 0;
        return 31 * result + (cardToken != null ? cardToken.hashCode() : 0);
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    static class YesNoAdapter extends TypeAdapter<Boolean> {

        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value ? "Y" : "N");
            }
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.BOOLEAN) {
                return in.nextBoolean();
            }
            if (token == JsonToken.NUMBER) {
                // Any non-zero integer reads as true, so 2 gives true and 0 gives false; a
                // fraction such as 1.5 makes nextInt throw NumberFormatException.
                return in.nextInt() != 0;
            }
            String text = in.nextString();
            // "Y" and "true" match in any case, but "1" must match exactly; any other text, such
            // as "yes" or "N", reads as false.
            return "Y".equalsIgnoreCase(text) || "true".equalsIgnoreCase(text) || "1".equals(text);
        }
    }
}
