package local.server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Saved cards (store "cards": {id, user, token, brand, last4, name, expiry_month, expiry_year,
 * primary}), card verification of a gateway token (store "card_tokens", written by GatewayApi),
 * and paying an order that waits for an online payment: by saved card, by a new card token or by
 * a PayPal nonce. Each payment is kept in store "payments" and marks the order paid.
 */
final class PaymentApi {

    private PaymentApi() {
    }

    static void routes(LocalServer.Router r) {
        r.get("/api/user-cards-v0.5/", PaymentApi::cards);
        r.delete("/api/user-cards-v0.5/", PaymentApi::deleteCard);
        r.post("/api/card-verification/", PaymentApi::verify);
        r.get("/api/pay/{order}/", PaymentApi::payment);
        r.post("/api/pay/{order}/", PaymentApi::pay);
    }

    // ---- saved cards ----

    /** GET [?id=&action=makeprimary]: CARDS of the user (204 with an empty list when none). */
    static Object cards(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        if ("makeprimary".equalsIgnoreCase(c.param("action"))) {
            Map<String, Object> card = own(c, user, c.param("id"));
            if (card == null) return cardsReply(c, user, 404, c.tr("This card was not found", "لم يتم العثور على هذه البطاقة"));
            for (Map<String, Object> other : of(c, user)) other.put("primary", false);
            card.put("primary", true);
            return cardsReply(c, user, 200, c.tr("Primary card changed", "تم تغيير البطاقة الرئيسية"));
        }
        return cardsReply(c, user, 200, "OK");
    }

    /** DELETE ?id=: removes a card; the primary card only once it is the last one. */
    static Object deleteCard(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        Map<String, Object> card = own(c, user, c.param("id"));
        if (card == null) return cardsReply(c, user, 404, c.tr("This card was not found", "لم يتم العثور على هذه البطاقة"));
        if (Json.bool(card, "primary") && of(c, user).size() > 1) {
            return cardsReply(c, user, 400, c.tr("Make another card primary before deleting this one",
                    "اجعل بطاقة أخرى رئيسية قبل حذف هذه البطاقة"));
        }
        c.store.list("cards").remove(card);
        return cardsReply(c, user, 200, c.tr("Card deleted", "تم حذف البطاقة"));
    }

    private static Object cardsReply(Ctx c, Map<String, Object> user, int code, String message) {
        List<Object> cards = new ArrayList<>();
        for (Map<String, Object> card : of(c, user)) {
            cards.add(Json.obj("ID", Json.str(card, "id"), "NAME", Json.str(card, "name"), "CARD", Json.str(card, "brand"),
                    "LAST", Json.str(card, "last4"), "CARD_TOKEN", Json.str(card, "token"), "SELECTED", Json.bool(card, "primary") ? "Y" : "N",
                    "IMG", image(card)));
        }
        if (code == 200 && cards.isEmpty()) {
            return c.reply(204, c.tr("You have no saved cards", "لا توجد بطاقات محفوظة"), Json.obj("CARDS", cards), null);
        }
        return c.reply(code, message, Json.obj("CARDS", cards), null);
    }

    /**
     * POST {card-verification: Y, cko-card-token}: checks the gateway token with a verification
     * charge and saves the card. The app shows the answer of STATUS.CODE 400 as a message, so
     * both outcomes come with that code and their own message.
     */
    static Object verify(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        Map<String, Object> token = c.store.find("card_tokens", "id", c.bodyStr("cko-card-token"));
        if (token == null || Json.bool(token, "used")) {
            return c.reply(400, c.tr("This card could not be verified. Please enter it again.", "تعذر التحقق من هذه البطاقة. يرجى إدخالها مرة أخرى."), Json.obj(), null);
        }
        token.put("used", true);
        if (Json.bool(token, "declined")) {
            return c.reply(400, c.tr("Your bank declined the verification of this card.", "رفض البنك التحقق من هذه البطاقة."), Json.obj(), null);
        }
        for (Map<String, Object> card : of(c, user)) {
            if (Json.str(card, "last4").equals(Json.str(token, "last4")) && Json.str(card, "brand").equals(Json.str(token, "brand"))
                    && Json.str(card, "expiry_year").equals(Json.str(token, "expiry_year"))) {
                return c.reply(400, c.tr("This card is already saved.", "هذه البطاقة محفوظة مسبقاً."), Json.obj(), null);
            }
        }
        Map<String, Object> card = Json.obj("id", String.valueOf(c.store.nextId()), "user", Json.str(user, "id"),
                "token", "card_tok_saved" + c.store.nextId(), "brand", Json.str(token, "brand"), "last4", Json.str(token, "last4"),
                "name", Json.str(token, "name"), "expiry_month", Json.str(token, "expiry_month"), "expiry_year", Json.str(token, "expiry_year"),
                "primary", of(c, user).isEmpty());
        c.store.list("cards").add(card);
        return c.reply(400, c.tr("Your " + Json.str(card, "brand") + " card ending in " + Json.str(card, "last4") + " has been verified and saved.",
                "تم التحقق من بطاقتك المنتهية بـ " + Json.str(card, "last4") + " وحفظها."), Json.obj(), null);
    }

    // ---- paying an order ----

    /**
     * GET /api/pay/{order}/: what the payment screens need for an order awaiting payment: amount,
     * tax note, address (PROPS), the saved cards (CARDS) and, for PayPal, the Braintree client
     * token and the one-time payment request (result).
     */
    static Object payment(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        Map<String, Object> order = payable(c, user);
        if (order.get("error") != null) return order.get("error");
        c.setCurrency(Json.str(order, "currency"));
        Map<String, Object> address = c.store.find("addresses", "id", Json.str(order, "address"));
        String number = Json.str(order, "number");
        double total = CheckoutApi.total(order);
        Map<String, Object> props = Json.obj();
        if (address != null) {
            Map<String, Object> p = CheckoutApi.userProfile(c, user, address);
            for (String k : new String[]{"Personal_Full_Name", "Personal_Street", "Personal_Email", "Personal_Telephone", "ALL_USER_INFO"}) props.put(k, p.get(k));
        }
        List<Object> cards = new ArrayList<>();
        for (Map<String, Object> card : of(c, user)) {
            cards.add(Json.obj("ID", Json.str(card, "id"), "NAME", Json.str(card, "name"), "CARD", Json.str(card, "brand"), "LAST", Json.str(card, "last4"),
                    "last4", Json.str(card, "last4"), "CARD_TOKEN", Json.str(card, "token"), "IMG", image(card),
                    "SELECTED", Json.bool(card, "primary") ? "Y" : "N", "ACTIVE", Json.bool(card, "primary") ? "Y" : "N"));
        }
        Map<String, Object> data = Json.obj("ID", number, "ACCOUNT_NUMBER", number, "PAYED", "N", "CANCELED", "N",
                "PAY_SYSTEM_ID", Json.str(order, "payment_id"), "DELIVERY_ID", Json.str(order, "delivery"),
                "PRICE", total, "CURRENCY", Json.str(order, "currency"), "PRICE_DELIVERY", Json.num(order, "delivery_charge", 0),
                "TAX_NOTE", c.tr("Total to pay for order " + number, "المبلغ المطلوب للطلب " + number), "DATE_INSERT", CheckoutApi.date(c, order),
                "PROPS", props, "CARDS", cards);
        if ("PAYPAL".equals(Json.str(order, "payment"))) {
            data.put("clientToken", clientToken(number));
            data.put("result", Json.obj("amount", Catalog.amount(total), "currency", Json.str(order, "currency"), "intent", "sale",
                    "flow", "checkout", "locale", "ar".equals(c.lang()) ? "ar_AE" : "en_US", "shippingAddressEditable", false,
                    "enableShippingAddress", true, "landingPageType", "login"));
        }
        return c.ok(data);
    }

    /**
     * POST /api/pay/{order}/ with {action: tokenpay, token} (a saved card), {cko-card-token} (a new
     * card's gateway token) or {payment_method_nonce, amount} (PayPal). On success the order is
     * paid and ACCOUNT_NUMBER names it; a refused card answers 402 with the payment page LINK.
     */
    static Object pay(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        Map<String, Object> order = payable(c, user);
        if (order.get("error") != null) return order.get("error");
        String number = Json.str(order, "number");
        String link = "https://" + c.host + "/pay/" + number + "/";
        String nonce = c.bodyStr("payment_method_nonce");
        String ref;
        if (nonce != null) {
            if (!"PAYPAL".equals(Json.str(order, "payment"))) return refused(c, link, c.tr("This order is not paid with PayPal", "هذا الطلب لا يدفع عبر باي بال"));
            if (nonce.trim().isEmpty() || c.store.find("payments", "ref", nonce) != null) {
                return refused(c, link, c.tr("PayPal did not authorise this payment", "لم يوافق باي بال على هذه الدفعة"));
            }
            if (!Catalog.amount(CheckoutApi.total(order)).equals(c.bodyStr("amount"))) {
                return refused(c, link, c.tr("The amount does not match the order", "المبلغ لا يطابق الطلب"));
            }
            ref = nonce;
        } else if ("tokenpay".equals(c.bodyStr("action"))) {
            Map<String, Object> card = null;
            for (Map<String, Object> k : of(c, user)) if (k.get("token") != null && k.get("token").equals(c.bodyStr("token"))) card = k;
            if (card == null) return refused(c, link, c.tr("This card could not be charged. Please choose another card.", "تعذر الخصم من هذه البطاقة. يرجى اختيار بطاقة أخرى."));
            ref = Json.str(card, "token");
        } else {
            Map<String, Object> token = c.store.find("card_tokens", "id", c.bodyStr("cko-card-token"));
            if (token == null || Json.bool(token, "used")) {
                return refused(c, link, c.tr("This card could not be charged. Please enter it again.", "تعذر الخصم من هذه البطاقة. يرجى إدخالها مرة أخرى."));
            }
            token.put("used", true);
            if (Json.bool(token, "declined")) return refused(c, link, c.tr("Your card was declined by your bank.", "رفض البنك بطاقتك."));
            ref = Json.str(token, "id");
        }
        order.put("paid", true);
        order.put("status", "Processing");
        order.remove("pay_until");
        c.store.list("payments").add(Json.obj("order", number, "user", Json.str(user, "id"), "method", Json.str(order, "payment"),
                "ref", ref, "amount", CheckoutApi.total(order), "currency", Json.str(order, "currency"), "at", c.store.now()));
        return c.reply(200, c.tr("Thank you, your payment was received", "شكراً، تم استلام دفعتك"),
                Json.obj("ID", number, "ACCOUNT_NUMBER", number, "PAYED", "Y"), null);
    }

    private static Object refused(Ctx c, String link, String message) {
        return c.reply(402, message, Json.obj("LINK", link, "PAYED", "N"), null);
    }

    /** The order of the path if it belongs to the user and still waits for payment; else {error: reply}. */
    private static Map<String, Object> payable(Ctx c, Map<String, Object> user) {
        Map<String, Object> order = c.store.find("orders", "number", c.var("order"));
        if (order == null || !Json.str(user, "id").equals(Json.str(order, "user"))) {
            return Json.obj("error", c.fail(404, c.tr("This order was not found", "لم يتم العثور على هذا الطلب")));
        }
        if (Json.bool(order, "paid")) return Json.obj("error", c.fail(409, c.tr("This order is already paid", "تم دفع هذا الطلب مسبقاً")));
        if (c.store.now() > Json.num(order, "pay_until", Double.MAX_VALUE)) {
            return Json.obj("error", c.fail(410, c.tr("The time to pay this order has run out", "انتهت مهلة دفع هذا الطلب")));
        }
        return order;
    }

    // ---- shared ----

    static List<Map<String, Object>> of(Ctx c, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> card : c.store.list("cards")) if (Json.str(user, "id").equals(Json.str(card, "user"))) out.add(card);
        return out;
    }

    private static Map<String, Object> own(Ctx c, Map<String, Object> user, String id) {
        Map<String, Object> card = c.store.find("cards", "id", id);
        return card != null && Json.str(user, "id").equals(Json.str(card, "user")) ? card : null;
    }

    /** PAY_CARDS card-tokens at checkout; the card of the TOKEN parameter, else the primary one, is SELECTED. */
    static List<Object> cardTokens(Ctx c, Map<String, Object> user, String selectedToken) {
        List<Map<String, Object>> cards = of(c, user);
        boolean known = false;
        for (Map<String, Object> card : cards) if (Json.str(card, "token").equals(selectedToken)) known = true;
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> card : cards) {
            boolean selected = known ? Json.str(card, "token").equals(selectedToken) : Json.bool(card, "primary");
            out.add(Json.obj("ID", Json.str(card, "id"), "NAME", Json.str(card, "name"), "CARD", Json.str(card, "brand"),
                    "LAST", Json.str(card, "last4"), "CARD_TOKEN", Json.str(card, "token"), "IMG", image(card), "SELECTED", selected ? "Y" : "N"));
        }
        return out;
    }

    private static String image(Map<String, Object> card) {
        return "https://m10-cdn.shop.example/payments/" + String.valueOf(Json.str(card, "brand")).toLowerCase().replace(" ", "") + ".png";
    }

    /**
     * A Braintree client token (base64 JSON) for the order. Its configUrl names the payment
     * service's own sandbox host, which is not served here, so the SDK stops at its configuration.
     */
    static String clientToken(String order) {
        String json = Json.write(Json.obj("version", 2L, "authorizationFingerprint", "fp_" + order + "_" + Long.toHexString(order.hashCode()),
                "configUrl", "https://api.sandbox.braintreegateway.com:443/merchants/telrenia_store/client_api/v1/configuration",
                "environment", "sandbox", "merchantId", "telrenia_store"));
        return Base64.getEncoder().encodeToString(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
