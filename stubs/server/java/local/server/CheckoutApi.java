package local.server;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Checkout: the details page computed from the cart, the chosen address, delivery and payment
 * method and coupon; placing the order (stock taken, cart emptied, coupon used, the order kept in
 * store "orders" in the seed's order shape); and the summary of a placed order.
 *
 * An order: {number, user, status, created_days, created_at, currency, payment (COD, CARD_ON_DELIVERY,
 * CARD, PAYPAL), payment_id, delivery, delivery_name, delivery_charge, payment_fee, discount, coupon,
 * total, address, station, paid, pay_until, items [{product, sku, qty, price}]}. Online payments
 * start "Awaiting payment" with paid false until /api/pay/ takes the money.
 */
final class CheckoutApi {

    private CheckoutApi() {
    }

    static void routes(LocalServer.Router r) {
        r.get("/api/checkout_v1.4/", CheckoutApi::get);
        r.post("/api/checkout_v1.4/", CheckoutApi::placeOrder);
    }

    /** GET ?ACTION=details&PROFILE_ID=&PAYMENT_METHOD=&DELIVERY_METHOD=&COUPON=&TOKEN= or ?ORDER_ID=. */
    static Object get(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        if (c.param("ORDER_ID") != null) return summary(c, user, c.param("ORDER_ID"));
        List<Map<String, Object>> lines = CartApi.lines(c, user);
        if (lines.isEmpty()) return c.reply(210, c.tr("Your cart is empty", "سلة التسوق فارغة"), Json.obj(), null);

        Map<String, Object> address = address(c, user, c.param("PROFILE_ID"));
        if (address == null) return c.ok(Json.obj("NO_PROFILE", true));
        Quote q = new Quote(c, user, lines, address, c.param("DELIVERY_METHOD"), c.param("PAYMENT_METHOD"), c.param("COUPON"));

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("NO_PROFILE", false);
        data.put("PROFILE_ID", Json.str(address, "id"));
        data.put("USER_PROFILES", userProfile(c, user, address));
        List<Object> services = new ArrayList<>();
        for (Map<String, Object> d : q.deliveries) {
            double fee = q.deliveryFee(d);
            Map<String, Object> s = Json.obj("NAME", c.tr(Json.str(d, "name"), Json.str(d, "name_ar")) + " (" + c.tr(Json.str(d, "days"), Json.str(d, "days_ar")) + ")", "ID", Json.str(d, "id"), "PRICE", fee, "DISPLAY_PRICE", c.money(fee));
            if (Json.str(d, "note") != null) {
                s.put("MSG", Json.obj("NOTE", c.tr(Json.str(d, "note"), Json.str(d, "note_ar")), "COLOR", "#795548", "BGCOLOR", "#FFF8E1"));
            }
            services.add(s);
        }
        data.put("DELIVERY_SERVICES", services);
        data.put("DELIVERY_METHOD", Json.str(q.delivery, "id"));
        Map<String, Object> methods = new LinkedHashMap<>();
        for (Map<String, Object> p : q.payments) {
            boolean disabled = !q.currencyAllowed(p);
            Map<String, Object> m = Json.obj("ID", Json.str(p, "id"), "NAME", c.tr(Json.str(p, "name"), Json.str(p, "name_ar")),
                    "PSA_NAME", Json.str(p, "key"), "PRICE_DELIVERY", Catalog.amount(q.paymentFee(p)),
                    "IMG", "https://m10-cdn.shop.example/payments/" + Json.str(p, "key").toLowerCase() + ".png",
                    "WEB_VIEW", false, "ONLINE_PAYMENT", Json.str(p, "online"), "DISABLED", disabled);
            if (Json.list(p, "currencies") != null) m.put("ALLOWD_CURR", Json.list(p, "currencies"));
            if (disabled) {
                m.put("MSG", c.tr(Json.str(p, "name") + " is available for payments in " + String.join(", ", currencies(p)),
                        Json.str(p, "name_ar") + " متاح للدفع بعملة " + String.join("، ", currencies(p))));
            }
            methods.put(Json.str(p, "key"), m);
        }
        data.put("PAYMENT_METHODS", methods);
        data.put("PAYMENT_METHOD", Json.str(q.payment, "id"));
        if ("CHECKOUT".equals(Json.str(q.payment, "key"))) {
            List<Object> cards = PaymentApi.cardTokens(c, user, c.param("TOKEN"));
            if (!cards.isEmpty()) data.put("PAY_CARDS", Json.obj("STATUS", true, "DATA", Json.obj("card-tokens", cards)));
        }
        data.put("BASKET", basket(c, lines));
        data.put("SUMMARY_PANEL", q.panel());
        data.put("ORDER_DETAILS", q.details(null));
        boolean blocked = !q.outOfStock.isEmpty();
        if (blocked) {
            data.put("ALERT_NOTE", Json.obj("TYPE", "ERROR", "NOTE", String.join("<br>", q.outOfStock), "COLOR", "#D32F2F", "BGCOLOR", "#FDECEA"));
        } else if (q.coupon != null && q.coupon.get("error") != null) {
            data.put("ALERT_NOTE", Json.obj("TYPE", "INFO", "NOTE", Json.str(q.coupon, "error"), "COLOR", "#795548", "BGCOLOR", "#FFF8E1"));
        }
        data.put("BTN", Json.obj("TITLE", c.tr("Place order", "تأكيد الطلب"), "ENABLED", !blocked, "COLOR", "#FFFFFF",
                "BGCOLOR", blocked ? "#BDBDBD" : "#FF6600"));
        String invalid = q.invalidAddress();
        if (invalid != null) return withMessage(c, 204, Json.obj("INVALID_ADDRESS_MSG", invalid), data);
        return c.ok(data);
    }

    /**
     * POST {ACTION: PLACE_ORDER, PROFILE_ID, DELIVERY_METHOD, PAYMENT_METHOD, COUPON, STATIONID
     * (URL-encoded station JSON, pickup only), cko-card-token}: 204 with STATUS.MESSAGE
     * {INVALID_ADDRESS_MSG | INVALID_DELIVERY_METHOD | OUT_OF_STOCK | PLACE_ORDER} when it cannot
     * be placed, else the new order.
     */
    static Object placeOrder(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        List<Map<String, Object>> lines = CartApi.lines(c, user);
        if (lines.isEmpty()) return withMessage(c, 204, Json.obj("PLACE_ORDER", c.tr("Your cart is empty", "سلة التسوق فارغة")), Json.obj());
        Map<String, Object> address = AddressApi.own(c, user, c.bodyStr("PROFILE_ID"));
        if (address == null) {
            return withMessage(c, 204, Json.obj("INVALID_ADDRESS_MSG", c.tr("Please choose a delivery address", "يرجى اختيار عنوان التوصيل")), Json.obj());
        }
        Quote q = new Quote(c, user, lines, address, c.bodyStr("DELIVERY_METHOD"), c.bodyStr("PAYMENT_METHOD"), c.bodyStr("COUPON"));
        String invalid = q.invalidAddress();
        if (invalid != null) return withMessage(c, 204, Json.obj("INVALID_ADDRESS_MSG", invalid), Json.obj());
        if (!q.outOfStock.isEmpty()) return withMessage(c, 204, Json.obj("OUT_OF_STOCK", q.outOfStock), Json.obj());
        if (q.payment == null || !Json.str(q.payment, "id").equals(c.bodyStr("PAYMENT_METHOD")) || !q.currencyAllowed(q.payment)) {
            return withMessage(c, 204, Json.obj("PLACE_ORDER", c.tr("Please choose a payment method", "يرجى اختيار طريقة الدفع")), Json.obj());
        }
        String deliveryId = c.bodyStr("DELIVERY_METHOD");
        if (deliveryId != null && !deliveryId.equals(Json.str(q.delivery, "id"))) {
            return withMessage(c, 204, Json.obj("INVALID_DELIVERY_METHOD", c.tr("This delivery method is not available", "طريقة التوصيل هذه غير متاحة")), Json.obj());
        }
        Map<String, Object> station = null;
        if (Json.bool(q.delivery, "pickup")) {
            station = station(c, c.bodyStr("STATIONID"));
            if (station == null) {
                return withMessage(c, 204, Json.obj("INVALID_DELIVERY_METHOD", c.tr("Please choose a collection point", "يرجى اختيار نقطة الاستلام")), Json.obj());
            }
            if (!"Y".equals(Json.str(q.payment, "online")) && !Json.bool(station, "cod")) {
                return withMessage(c, 204, Json.obj("INVALID_DELIVERY_METHOD", c.tr("This collection point does not accept payment on delivery",
                        "نقطة الاستلام هذه لا تقبل الدفع عند الاستلام")), Json.obj());
            }
        }

        boolean online = "Y".equals(Json.str(q.payment, "online"));
        String number = "TR" + c.store.nextId();
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> l : lines) {
            Map<String, Object> p = c.store.product(Json.str(l, "product"));
            Map<String, Object> v = Catalog.variant(p, Json.str(l, "sku"));
            @SuppressWarnings("unchecked") Map<String, Object> stock = (Map<String, Object>) v.get("stock");
            stock.put(c.region(), (long) (Catalog.variantStock(v, c.region()) - (int) Json.num(l, "qty", 0)));
            items.add(Json.obj("product", Json.str(l, "product"), "sku", Json.str(l, "sku"), "qty", (long) Json.num(l, "qty", 0),
                    "price", CartApi.unitPrice(c, l)[0]));
        }
        c.store.listOf("carts", Json.str(user, "id")).clear();
        if (q.discount > 0) useCoupon(c, user, Json.str(q.coupon, "CODE"), number);
        long now = c.store.now();
        Map<String, Object> order = Json.obj("number", number, "user", Json.str(user, "id"),
                "status", online ? "Awaiting payment" : "Processing", "created_days", 0L, "created_at", now,
                "currency", c.currencyCode(), "payment", orderPayment(Json.str(q.payment, "key")), "payment_id", Json.str(q.payment, "id"),
                "delivery", Json.str(q.delivery, "id"), "delivery_name", Json.str(q.delivery, "name"),
                "delivery_charge", q.deliveryFee(q.delivery), "payment_fee", q.paymentFee(q.payment), "discount", q.discount,
                "total", q.total, "address", address.get("id"),
                "paid", !online, "items", items);
        if (q.discount > 0) order.put("coupon", Json.str(q.coupon, "CODE"));
        if (station != null) order.put("station", Json.obj("id", Json.str(station, "id"), "name", Json.str(station, "name"), "address", Json.str(station, "address")));
        int minutes = (int) Json.num(c.store.root(), "pay_within_minutes", 30);
        if (online) order.put("pay_until", now + minutes * 60000L);
        c.store.list("orders").add(order);

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ORDER_NUM", number);
        data.put("ORDER_NUMBER", number);
        data.put("ORDER_ID", number);
        data.put("PROFILE_ID", Json.str(address, "id"));
        data.put("DELIVERY_METHOD", Json.str(q.delivery, "id"));
        data.put("PAYMENT_METHOD", Json.str(q.payment, "id"));
        data.put("ORDER_DETAILS", q.details(order));
        data.put("BASKET", orderBasket(c, order));
        List<Object> products = new ArrayList<>();
        for (Object it : items) {
            Map<String, Object> p = c.store.product(Json.str(it, "product"));
            products.add(Json.obj("id", Json.str(it, "product"), "brand", Json.str(p, "brand"), "variant", Json.str(it, "sku"),
                    "categrory", Json.str(p, "category"), "name", Catalog.name(c, p), "price", Json.num(it, "price", 0), "quantity", Json.num(it, "qty", 0)));
        }
        data.put("ANALYTICS", Json.obj("DATALAYER", Json.obj("event", "purchase", "ecommerce", Json.obj("purchase", Json.obj("products", products))),
                "USER", Json.obj("EMAIL", Json.str(user, "email"))));
        boolean verified = "1".equals(Json.str(user, "phone_verified"));
        data.put("PHONE_VERIFIED", verified ? "Y" : "N");
        if (!verified) {
            data.put("VERIFY_NOTE", c.tr("Your order " + number + " is placed. Please verify your phone number " + Json.str(address, "phone")
                    + " so we can confirm it. Verify now?", "تم إنشاء طلبك " + number + ". يرجى تأكيد رقم هاتفك لتأكيده. هل تريد التأكيد الآن؟"));
        }
        if (online) {
            data.put("PAYMENT_URL", "/pay/" + number + "/");
            data.put("ORDER_PLACED_NOTE", c.tr("Your order " + number + " has been created. Please pay within TIMER to confirm it.",
                    "تم إنشاء طلبك " + number + ". يرجى الدفع خلال TIMER لتأكيده."));
            data.put("MINUTES_LEFT", minutes);
            data.put("PAYMENT_FAIL_SG", c.tr("Your order is waiting for payment.", "طلبك بانتظار الدفع."));
        }
        return c.reply(200, c.tr("Your order has been placed", "تم تقديم طلبك"), data, null);
    }

    /** GET ?ORDER_ID=number: the placed order with its items and delivery address. */
    static Object summary(Ctx c, Map<String, Object> user, String number) {
        Map<String, Object> order = c.store.find("orders", "number", number);
        if (order == null || !Json.str(user, "id").equals(Json.str(order, "user"))) {
            Map<String, Object> r = c.fail(404, c.tr("This order was not found", "لم يتم العثور على هذا الطلب"));
            r.remove("OUTPUT");
            return r;
        }
        c.setCurrency(Json.str(order, "currency"));
        Map<String, Object> address = c.store.find("addresses", "id", Json.str(order, "address"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ORDER_NUM", number);
        data.put("ORDER_NUMBER", number);
        data.put("ORDER_ID", number);
        if (address != null) data.put("USER_PROFILES", userProfile(c, user, address));
        data.put("BASKET", orderBasket(c, order));
        data.put("DELIVERY_METHOD", Json.str(order, "delivery"));
        data.put("PAYMENT_METHOD", Json.str(order, "payment_id"));
        double sub = subtotal(order);
        Map<String, Object> details = Json.obj("CURRENCY", Json.str(order, "currency"), "USER_ID", Long.parseLong(Json.str(user, "id")),
                "PROFILE_NAME", address == null ? "" : AddressApi.fullName(address), "ORDER_PRICE", Catalog.round2(sub),
                "PRICE", Catalog.round2(sub), "DISCOUNT_VALUE", Json.num(order, "discount", 0),
                "GRAND_TOTAL", total(order),
                "ORDER_DATE", date(c, order), "STATUS", Json.str(order, "status"), "ORDER_NUMBER", number,
                "DESCRIPTION", description(c, order), "PAYMENT_SYSTEM", Json.str(order, "payment"));
        data.put("ORDER_DETAILS", details);
        Map<String, Object> station = Json.map(order, "station");
        if (station != null) {
            data.put("NOTICE", c.tr("Collect your order at " + Json.str(station, "name") + ", " + Json.str(station, "address"),
                    "استلم طلبك من " + Json.str(station, "name")));
        }
        return c.ok(data);
    }

    // ---- computation ----

    /** Everything a checkout page or an order is computed from. */
    static final class Quote {
        final Ctx c;
        final Map<String, Object> address;
        final List<Map<String, Object>> lines;
        final List<Map<String, Object>> deliveries = new ArrayList<>();
        final List<Map<String, Object>> payments = new ArrayList<>();
        final List<String> outOfStock = new ArrayList<>();
        Map<String, Object> delivery, payment, coupon;
        final double subtotal, discount, total;

        Quote(Ctx c, Map<String, Object> user, List<Map<String, Object>> lines, Map<String, Object> address,
              String deliveryId, String paymentId, String couponCode) {
            this.c = c;
            this.lines = lines;
            this.address = address;
            String region = c.region();
            for (Map<String, Object> d : c.store.list("delivery_methods")) if (inRegion(d, region)) deliveries.add(d);
            for (Map<String, Object> d : deliveries) if (Json.str(d, "id").equals(deliveryId)) delivery = d;
            if (delivery == null && !deliveries.isEmpty()) delivery = deliveries.get(0);
            for (Map<String, Object> p : c.store.list("payment_methods")) if (inRegion(p, region)) payments.add(p);
            for (Map<String, Object> p : payments) if (Json.str(p, "id").equals(paymentId) && currencyAllowed(p)) payment = p;
            if (payment == null) for (Map<String, Object> p : payments) if (payment == null && currencyAllowed(p)) payment = p;
            for (Map<String, Object> l : lines) {
                Map<String, Object> p = c.store.product(Json.str(l, "product"));
                int stock = Catalog.variantStock(Catalog.variant(p, Json.str(l, "sku")), region);
                int qty = (int) Json.num(l, "qty", 0);
                if (stock < qty) {
                    outOfStock.add(stock <= 0 ? c.tr(Catalog.name(c, p) + " is out of stock", Catalog.name(c, p) + " غير متوفر")
                            : c.tr(Catalog.name(c, p) + ": only " + stock + " left", Catalog.name(c, p) + ": متبقي " + stock + " فقط"));
                }
            }
            subtotal = CartApi.subtotal(c, lines);
            coupon = CartApi.coupon(c, user, couponCode, lines);
            discount = coupon != null && coupon.get("error") == null ? Json.num(coupon, "PRICE", 0) : 0;
            total = Catalog.round2(subtotal - discount + deliveryFee(delivery) + paymentFee(payment));
        }

        private static boolean inRegion(Map<String, Object> m, String region) {
            List<Object> regions = Json.list(m, "regions");
            return regions == null || regions.contains(region);
        }

        boolean currencyAllowed(Map<String, Object> p) {
            List<Object> cur = Json.list(p, "currencies");
            return cur == null || cur.contains(c.currencyCode());
        }

        double deliveryFee(Map<String, Object> d) {
            if (d == null) return 0;
            if ("cart".equals(Json.str(d, "charge"))) return Json.num(CartApi.summaryOf(c, lines, 0), "DELIVERY_CHARGE", 0);
            return Math.round(Json.num(d, "charge_aed", 0) * CartApi.rate(c));
        }

        double paymentFee(Map<String, Object> p) {
            return p == null ? 0 : Math.round(Json.num(p, "fee_aed", 0) * CartApi.rate(c));
        }

        /** The address cannot take this order when it lies in another country than the shop's. */
        String invalidAddress() {
            String country = AddressApi.countryCode(c);
            if (country.equalsIgnoreCase(Json.str(address, "country"))) return null;
            Map<String, Object> co = c.store.find("countries", "code", country);
            return c.tr("This address is not in " + Json.str(co, "name") + ". Please choose or add an address in " + Json.str(co, "name") + ".",
                    "هذا العنوان ليس في " + Json.str(co, "name_ar") + ". يرجى اختيار عنوان آخر.");
        }

        /** SUMMARY_PANEL: subtotal, coupon, delivery (with the free-delivery hint), payment fee, total. */
        List<Object> panel() {
            List<Object> rows = new ArrayList<>();
            rows.add(Json.obj("TITLE", c.tr("Subtotal (" + CartApi.count(lines) + " items)", "المجموع الفرعي (" + CartApi.count(lines) + ")"),
                    "VALUE", c.money(subtotal)));
            if (discount > 0) rows.add(Json.obj("TITLE", c.tr("Coupon " + Json.str(coupon, "CODE"), "قسيمة " + Json.str(coupon, "CODE")),
                    "VALUE", "-" + c.money(discount), "COLOR", "#4CAF50"));
            double fee = deliveryFee(delivery);
            Map<String, Object> row = Json.obj("TITLE", c.tr("Delivery", "التوصيل"), "VALUE", fee == 0 ? c.tr("Free", "مجاني") : c.money(fee));
            Map<String, Object> notice = Json.map(CartApi.summaryOf(c, lines, 0), "NOTICE");
            if ("cart".equals(Json.str(delivery, "charge")) && notice != null) {
                row.put("MIN_DELIVERY", Json.obj("TEXT", Json.str(notice, "TEXT"), "POPUP", Json.str(notice, "POPUP")));
            }
            rows.add(row);
            double pf = paymentFee(payment);
            if (pf > 0) rows.add(Json.obj("TITLE", c.tr(Json.str(payment, "name") + " fee", "رسوم " + Json.str(payment, "name_ar")), "VALUE", c.money(pf)));
            rows.add(Json.obj("TITLE", c.tr("Total", "الإجمالي"), "VALUE", c.money(total)));
            return rows;
        }

        /** ORDER_DETAILS of the page, or of the order just placed. */
        Map<String, Object> details(Map<String, Object> order) {
            double vatPercent = Json.num(c.store.obj("vat_percent"), c.region(), 0);
            double vat = Catalog.round2(total * vatPercent / (100 + vatPercent));
            Map<String, Object> d = Json.obj("CURRENCY", c.currencyCode(), "PRICE", subtotal, "ORDER_PRICE", subtotal,
                    "DISCOUNT_VALUE", discount, "TAX_VALUE", vat, "DISPLAY_DELIVERY", c.money(deliveryFee(delivery)),
                    "VAT_TOTAL", vatPercent > 0 ? c.tr("Includes VAT (" + Catalog.amount(vatPercent) + "%): " + c.money(vat),
                            "شامل ضريبة القيمة المضافة: " + c.money(vat)) : null,
                    "GRAND_TOTAL", total);
            if (order != null) {
                d.put("ORDER_NUMBER", Json.str(order, "number"));
                d.put("ORDER_DATE", date(c, order));
                d.put("STATUS", Json.str(order, "status"));
                d.put("DESCRIPTION", description(c, order));
                d.put("PAYMENT_SYSTEM", Json.str(order, "payment"));
                d.put("USER_ID", Long.parseLong(Json.str(order, "user")));
                d.put("PROFILE_NAME", AddressApi.fullName(address));
            } else {
                d.put("ORDER_DATE", "");
            }
            return d;
        }
    }

    // ---- helpers ----

    /** A reply whose STATUS.MESSAGE is an object of named problems, as checkout shows them. */
    static Map<String, Object> withMessage(Ctx c, int code, Map<String, Object> message, Map<String, Object> data) {
        Map<String, Object> r = c.reply(code, null, data, null);
        Json.map(r, "STATUS").put("MESSAGE", message);
        return r;
    }

    /** The requested address of the user, else the primary one, else the first; null when none. */
    static Map<String, Object> address(Ctx c, Map<String, Object> user, String id) {
        Map<String, Object> a = id == null || id.isEmpty() ? null : AddressApi.own(c, user, id);
        if (a != null) return a;
        List<Map<String, Object>> all = AddressApi.of(c, user);
        String country = AddressApi.countryCode(c);
        for (Map<String, Object> x : all) if (Json.bool(x, "primary") && country.equalsIgnoreCase(Json.str(x, "country"))) return x;
        for (Map<String, Object> x : all) if (country.equalsIgnoreCase(Json.str(x, "country"))) return x;
        for (Map<String, Object> x : all) if (Json.bool(x, "primary")) return x;
        return all.isEmpty() ? null : all.get(0);
    }

    /** USER_PROFILES of an address: Personal_* {VALUE}, ALL_USER_INFO {CITY, AREA}. */
    static Map<String, Object> userProfile(Ctx c, Map<String, Object> user, Map<String, Object> a) {
        Map<String, Object> state = AddressApi.state(c, Json.str(a, "country"), Json.str(a, "city"));
        String street = Json.str(a, "street") + (Json.str(a, "building") == null || Json.str(a, "building").isEmpty() ? "" : ", " + Json.str(a, "building"));
        return Json.obj(
                "Personal_Full_Name", Json.obj("VALUE", AddressApi.fullName(a), "CODE", "Personal_Full_Name"),
                "Personal_Street", Json.obj("VALUE", street, "CODE", "Personal_Street"),
                "Personal_Apt_Villa_No", Json.obj("VALUE", Json.str(a, "building"), "CODE", "Personal_Apt_Villa_No"),
                "Personal_Telephone", Json.obj("VALUE", Json.str(a, "phone"), "CODE", "Personal_Telephone"),
                "Personal_Email", Json.obj("VALUE", Json.str(user, "email"), "CODE", "Personal_Email"),
                "PRIMARY", Json.obj("VALUE", Json.bool(a, "primary") ? "Y" : "N"),
                "EMIRATE", state == null ? Json.str(a, "city") : Json.str(state, "id"),
                "COUNTRY_ID", Json.str(c.store.find("countries", "code", Json.str(a, "country")), "id"),
                "ALL_USER_INFO", Json.obj("CITY", Json.str(a, "city"), "AREA", Json.str(a, "area")));
    }

    /** BASKET of the cart: line id -> {IMG_LINK, NAME, PRODUCT_ID, PRICE, QUANTITY}. */
    static Map<String, Object> basket(Ctx c, List<Map<String, Object>> lines) {
        Map<String, Object> b = new LinkedHashMap<>();
        for (Map<String, Object> l : lines) {
            Map<String, Object> p = c.store.product(Json.str(l, "product"));
            b.put(Json.str(l, "id"), Json.obj("IMG_LINK", Json.str(p, "image"), "NAME", Catalog.name(c, p), "PRODUCT_ID", Catalog.id(p),
                    "PRICE", Catalog.amount(CartApi.unitPrice(c, l)[0]), "QUANTITY", (long) Json.num(l, "qty", 0)));
        }
        return b;
    }

    static Map<String, Object> orderBasket(Ctx c, Map<String, Object> order) {
        Map<String, Object> b = new LinkedHashMap<>();
        int i = 0;
        for (Object it : Json.list(order, "items")) {
            Map<String, Object> p = c.store.product(Json.str(it, "product"));
            b.put(String.valueOf(++i), Json.obj("IMG_LINK", Json.str(p, "image"), "NAME", p == null ? Json.str(it, "product") : Catalog.name(c, p),
                    "PRODUCT_ID", Json.str(it, "product"), "PRICE", Catalog.amount(Json.num(it, "price", 0)), "QUANTITY", (long) Json.num(it, "qty", 0)));
        }
        return b;
    }

    static String orderPayment(String key) {
        switch (key) {
            case "CASH_ON_DELIVERY": return "COD";
            case "PAY_BY_CARD_ON_DELIVERY": return "CARD_ON_DELIVERY";
            case "CHECKOUT": return "CARD";
            default: return key;
        }
    }

    static double subtotal(Map<String, Object> order) {
        double sub = 0;
        for (Object it : Json.list(order, "items")) sub += Json.num(it, "price", 0) * Json.num(it, "qty", 0);
        return sub;
    }

    /** What the order costs: the total checkout stored, else (seeded orders) its items plus the delivery charge. */
    static double total(Map<String, Object> order) {
        return Json.num(order, "total", Catalog.round2(subtotal(order) + Json.num(order, "delivery_charge", 0)));
    }

    static String description(Ctx c, Map<String, Object> order) {
        if (!Json.bool(order, "paid") && Json.str(order, "pay_until") != null) {
            return c.tr("We will process your order as soon as the payment is received.", "سنعالج طلبك فور استلام الدفعة.");
        }
        return c.tr("We are preparing your order. You will receive a message when it ships.", "نقوم بتجهيز طلبك وسنرسل لك رسالة عند شحنه.");
    }

    static String date(Ctx c, Map<String, Object> order) {
        long at = order.get("created_at") != null ? (long) Json.num(order, "created_at", 0) : c.store.at(Json.num(order, "created_days", 0) * 1440);
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date(at));
    }

    private static List<String> currencies(Map<String, Object> p) {
        List<String> out = new ArrayList<>();
        for (Object o : Json.list(p, "currencies")) out.add(String.valueOf(o));
        return out;
    }

    /** The pickup station named by the STATIONID parameter (URL-encoded JSON with "stationid"). */
    static Map<String, Object> station(Ctx c, String param) {
        if (param == null || param.isEmpty()) return null;
        try {
            String json = URLDecoder.decode(param, "UTF-8");
            Object parsed = Json.parse(json);
            return c.store.find("pickup_stations", "id", Json.str(parsed, "stationid"));
        } catch (Exception e) {
            return null;
        }
    }

    private static void useCoupon(Ctx c, Map<String, Object> user, String code, String order) {
        for (Map<String, Object> uc : c.store.list("user_coupons")) {
            if (Json.str(uc, "user").equals(Json.str(user, "id")) && code.equalsIgnoreCase(Json.str(uc, "code"))) {
                uc.put("status", "used");
                uc.put("order", order);
                return;
            }
        }
        c.store.list("user_coupons").add(Json.obj("user", Json.str(user, "id"), "code", code, "status", "used", "order", order));
    }
}
