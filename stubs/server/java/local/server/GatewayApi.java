/*
 * Checks a posted card against several rules: digits only after spaces and dashes are dropped, a
 * brand read from the leading digits, the Luhn checksum, an expiry month not before the current
 * one, and a CVV length that must be four digits exactly for the brand starting 34 or 37. Every
 * rule that fails adds a message to a single 422 reply; an unknown key gets 401 before the body is
 * read.
 */
package local.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The card payment gateway's token endpoint (api2.garvatro.com, sandbox.garvatro.com): a card
 * {number, name, expiryMonth, expiryYear, cvv} sent with a known public key becomes a one-time
 * token kept in store "card_tokens" {id, last4, brand, name, expiry_month, expiry_year, declined,
 * used}, which the shop's card verification and payment then use. Answers are single-line JSON:
 * 200 {"id","card":{...}}, otherwise {"errorCode","message","errors":[...]}.
 */
final class GatewayApi {

    private GatewayApi() {
    }

    static void routes(LocalServer.Router r) {
        r.on("api2.garvatro.com").post("/payments/v2/tokens/card", GatewayApi::cardToken);
        r.on("sandbox.garvatro.com").post("/payments/v2/tokens/card", GatewayApi::cardToken);
    }

    static Object cardToken(Ctx c) {
        Map<String, Object> gateway = c.store.obj("gateway");
        String key = c.header("Authorization");
        if (key == null || !Json.list(gateway, "public_keys").contains(key)) {
            return error(401, "70001", "Unauthorised request", "Invalid public key");
        }
        String number = String.valueOf(c.body().getOrDefault("number", "")).replaceAll("[\\s-]", "");
        String month = String.valueOf(c.body().getOrDefault("expiryMonth", "")).trim();
        String year = String.valueOf(c.body().getOrDefault("expiryYear", "")).trim();
        String cvv = String.valueOf(c.body().getOrDefault("cvv", "")).trim();
        String name = c.bodyStr("name");
        List<String> errors = new ArrayList<>();
        String brand = brand(number);
        if (!number.matches("\\d{12,19}") || brand == null || !luhn(number)) errors.add("Invalid card number");
        if (!expiryValid(month, year)) errors.add("Invalid expiry date");
        if (!cvv.matches("\\d{3,4}") || ("American Express".equals(brand) != (cvv.length() == 4))) errors.add("Invalid CVV");
        if (!errors.isEmpty()) return error(422, "70000", "Validation error", errors.toArray(new String[0]));

        String id = "card_tok_" + Long.toHexString(Double.doubleToLongBits(Math.random())).toUpperCase() + c.store.nextId();
        if (year.length() == 2) year = "20" + year;
        c.store.list("card_tokens").add(Json.obj("id", id, "last4", number.substring(number.length() - 4), "brand", brand, "name", name,
                "expiry_month", month.length() == 1 ? "0" + month : month, "expiry_year", year,
                "declined", Json.list(gateway, "declined_numbers").contains(number), "used", false));
        return json(200, Json.obj("id", id, "card", Json.obj("name", name, "expiryMonth", month, "expiryYear", year)));
    }

    private static String brand(String n) {
        if (n.startsWith("4")) return "Visa";
        if (n.matches("^(5[1-5]|2[2-7]).*")) return "Mastercard";
        if (n.matches("^3[47].*")) return "American Express";
        return null;
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        boolean twice = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (twice && (d *= 2) > 9) d -= 9;
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    private static boolean expiryValid(String month, String year) {
        if (!month.matches("\\d{1,2}") || !year.matches("\\d{2}|\\d{4}")) return false;
        int m = Integer.parseInt(month), y = Integer.parseInt(year);
        if (y < 100) y += 2000;
        Calendar now = Calendar.getInstance();
        return m >= 1 && m <= 12 && (y > now.get(Calendar.YEAR) || y == now.get(Calendar.YEAR) && m >= now.get(Calendar.MONTH) + 1);
    }

    private static LocalServer.Raw error(int status, String code, String message, String... errors) {
        List<Object> list = new ArrayList<>();
        for (String e : errors) list.add(e);
        return json(status, Json.obj("errorCode", code, "message", message, "errors", list));
    }

    private static LocalServer.Raw json(int status, Object body) {
        return new LocalServer.Raw(status, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
    }
}
