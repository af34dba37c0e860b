package com.garvatro;

import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * Card checks made before a card is sent to the gateway: number (issuer prefix, length and
 * Luhn checksum), expiry date and CVV.
 */
public class CardValidator {

    /**
     * Issuers the gateway accepts, told apart by the number's leading digits.
     */
    enum CardType {
        VISA("^4", 3, 13, 16, 19),
        MASTERCARD("^(5[1-5]|222[1-9]|22[3-9]\\d|2[3-6]\\d{2}|27[01]\\d|2720)", 3, 16),
        AMEX("^3[47]", 4, 15),
        DISCOVER("^(6011|65|64[4-9])", 3, 16, 19),
        DINERSCLUB("^(30[0-5]|36|38|39)", 3, 14, 16),
        JCB("^35(2[89]|[3-8]\\d)", 3, 16, 17, 18, 19);

        private final Pattern prefix;
        final int cvvLength;
        private final int[] lengths;

        CardType(String prefix, int cvvLength, int... lengths) {
            this.prefix = Pattern.compile(prefix);
            this.cvvLength = cvvLength;
            this.lengths = lengths;
        }

        boolean acceptsLength(int length) {
            for (int l : lengths) {
                if (l == length) return true;
            }
            return false;
        }
    }

    private static final Pattern DIGITS = Pattern.compile("\\d+");

    /**
     * Drops the spaces and dashes a user may type between digit groups.
     */
    public static String cleanNumber(String number) {
        return number == null ? "" : number.replaceAll("[\\s-]", "");
    }

    static CardType getCardType(String number) {
        String clean = cleanNumber(number);
        for (CardType type : CardType.values()) {
            if (type.prefix.matcher(clean).find()) return type;
        }
        return null;
    }

    public static boolean validateCardNumber(String number) {
        String clean = cleanNumber(number);
        if (!DIGITS.matcher(clean).matches()) return false;
        CardType type = getCardType(clean);
        return type != null && type.acceptsLength(clean.length()) && luhnCheck(clean);
    }

    private static boolean luhnCheck(String digits) {
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (doubled) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /**
     * Month is 1-12 ("6" or "06"); year is "YY" or "YYYY". A card stays valid through its expiry
     * month.
     */
    public static boolean validateExpiryDate(String month, String year) {
        if (month == null || year == null) return false;
        month = month.trim();
        year = year.trim();
        if (!DIGITS.matcher(month).matches() || !DIGITS.matcher(year).matches()) return false;
        if (month.length() > 2 || (year.length() != 2 && year.length() != 4)) return false;
        int m = Integer.parseInt(month);
        int y = Integer.parseInt(year);
        if (m < 1 || m > 12) return false;
        if (year.length() == 2) y += 2000;

        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        return y > thisYear || (y == thisYear && m >= thisMonth);
    }

    /**
     * The CVV must have the length the card's issuer uses (4 for American Express, else 3).
     */
    public static boolean validateCVV(String cvv, String number) {
        if (cvv == null || !DIGITS.matcher(cvv.trim()).matches()) return false;
        int length = cvv.trim().length();
        CardType type = getCardType(number);
        if (type == null) return length == 3 || length == 4;
        return length == type.cvvLength;
    }
}
