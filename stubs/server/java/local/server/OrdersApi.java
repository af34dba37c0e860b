package local.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The logged-in user's orders, kept in store "orders" in the seed's shape {number, user, status,
 * created_days (or created ms), currency, payment, delivery_charge, address, items[{product, sku,
 * qty, price}], coupon[, paid, documents, cancelled_days]}: the list by tab with pages, the details,
 * cancelling (reasons, then the cancel), reorder into the cart, change of payment method, the
 * document upload page and the call-back request of the cancel-success screen.
 */
final class OrdersApi {

    private OrdersApi() {
    }

    static void routes(LocalServer.Router r) {
        r.get("/api/v2/user_orders/", OrdersApi::orders);
        r.get("/api/v2/user_orders/cancel/", OrdersApi::reasons);
        r.post("/api/v2/user_orders/cancel/", OrdersApi::cancel);
        r.post("/api/v2/reorder/", OrdersApi::reorder);
        r.get("/api/payment/pay/", OrdersApi::pay);
        r.post("/api/payment/pay/", OrdersApi::payByCard);
        r.get("/orders/documents/", OrdersApi::documentsPage);
        r.post("/orders/documents/", OrdersApi::documentsUpload);
    }

    /** Payment codes of an order: {code, METHOD shown, PSA_NAME, PAYMENT_OPTIONS key}. */
    private static final String[][] METHODS = {
            {"CARD", "Credit/Debit Card", "Checkout.com", "CHECKOUT"},
            {"PAYPAL", "PayPal", "Pay by Pay Pal", "PAYPAL"},
            {"COD", "Cash On Delivery", "Cash On Delivery", "CASH_ON_DELIVERY"},
            {"CARD_ON_DELIVERY", "Card On Delivery", "Pay by Card On Delivery", "PAY_BY_CARD_ON_DELIVERY"}};

    /** GET ?ORDER_NUMBER= gives one order's details; else ?MODE=PENDING|DELIVERED|CANCELLED&PER_PAGE&PAGED. */
    static Object orders(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        String number = c.param("ORDER_NUMBER");
        if (number != null) return details(c, user, number);
        String mode = c.param("MODE") == null ? "PENDING" : c.param("MODE").toUpperCase();
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> o : c.store.list("orders")) {
            if (Json.str(o, "user").equals(Json.str(user, "id")) && mode.equals(tab(o))) mine.add(o);
        }
        mine.sort((a, b) -> Long.compare(created(c, b), created(c, a)));
        int perPage = Math.max(1, c.intParam("PER_PAGE", 20));
        int page = Math.max(1, c.intParam("PAGED", 1));
        int maxPages = (mine.size() + perPage - 1) / perPage;
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * perPage; i < Math.min(mine.size(), page * perPage); i++) rows.add(listRow(c, user, mine.get(i)));
        Map<String, Object> nav = Json.obj("TOTAL", String.valueOf(mine.size()), "COUNT", rows.size(), "PAGE", page, "MAX_PAGES", maxPages);
        if (mine.isEmpty()) return c.reply(404, c.tr("No orders found", "لا توجد طلبات"), Json.obj("ORDERS", rows), nav);
        return c.ok(Json.obj("ORDERS", rows), nav);
    }

    private static Map<String, Object> details(Ctx c, Map<String, Object> user, String number) {
        Map<String, Object> o = order(c, user, number);
        if (o == null) return c.fail(404, c.tr("Order not found", "الطلب غير موجود"));
        String status = Json.str(o, "status");
        String[] m = method(Json.str(o, "payment"));
        boolean open = cancellable(o);
        boolean paid = paid(o);
        boolean online = "CARD".equals(m[0]) || "PAYPAL".equals(m[0]);
        boolean canPay = !paid && online && !"Cancelled".equalsIgnoreCase(status);

        Map<String, Object> address = c.store.find("addresses", "id", Json.str(o, "address"));
        Map<String, Object> country = c.store.find("countries", "code", Json.str(address, "country"));
        Map<String, Object> delivery = Json.obj(
                "NAME", (Json.str(address, "first_name") + " " + Json.str(address, "last_name")).trim(),
                "PHONE", Json.str(address, "phone"),
                "ADDRESS", Json.str(address, "street") + ", " + Json.str(address, "building"),
                "CITY", Json.str(address, "city"),
                "REGION", Json.str(address, "area"),
                "COUNTRY", c.tr(Json.str(country, "name"), Json.str(country, "name_ar")));

        String payUrl = "payment/pay/?ORDER_NUMBER=" + number;
        List<Object> canPayLinks = null;
        if (canPay) {
            canPayLinks = new ArrayList<>();
            canPayLinks.add(Json.obj("LINK", payUrl, "METHOD", m[1]));
        }
        Map<String, Object> options = null;
        if (open && !paid) {
            options = Json.obj();
            for (String[] x : METHODS) {
                if (!x[0].equals(m[0])) options.put(x[3], "https://" + c.host + "/api/payment/pay/?hash=" + payHash(number, x[0]));
            }
        }
        Map<String, Object> actions = Json.obj(
                "PAYMENT_URL", canPay ? payUrl : null,
                "PAYMENT_FAIL_SG", canPay ? c.tr("Your payment did not go through. Please pay again or choose another payment method.",
                        "لم تتم عملية الدفع. يرجى الدفع مرة أخرى أو اختيار طريقة دفع أخرى.") : null,
                "CAN_CANCEL", open,
                "CAN_COMPLAIN", "Delivered".equalsIgnoreCase(status),
                "CAN_UPLOAD", "required".equals(Json.str(o, "documents")) && !"Cancelled".equalsIgnoreCase(status)
                        ? "/orders/documents/?ORDER_NUMBER=" + number : null,
                "IS_PAID", paid,
                "WEB_VIEW", false,
                "WEBVIEW_URL", null,
                "CAN_PAY", canPayLinks);
        Map<String, Object> order = Json.obj(
                "NUMBER", number,
                "STATUS", statusDates(c, o),
                "PAYMENT", Json.obj("METHOD", m[1], "PSA_NAME", m[2], "DETAILS", null, "ID", m[3]),
                "DELIVERY", delivery,
                "SUMMARY", summary(c, o),
                "ACTIONS", actions,
                "TIMER", timer(c, o, canPay),
                "IS_PHONE_VERIFIED", "1".equals(Json.str(user, "phone_verified")),
                "PAYMENT_OPTIONS", options);
        List<Object> basket = new ArrayList<>();
        for (Object item : Json.list(o, "items")) {
            Map<String, Object> row = basketRow(c, item);
            row.put("EXPECTED", expected(c, o));
            basket.add(row);
        }
        return c.ok(Json.obj("ORDER", order, "CURRENCY", currency(c, Json.str(o, "currency")), "BASKET", basket));
    }

    /** GET ?ORDER_NUMBER=: the reasons, only while the order can still be cancelled. */
    static Object reasons(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        Map<String, Object> o = order(c, user, c.param("ORDER_NUMBER"));
        if (o == null) return c.fail(404, c.tr("Order not found", "الطلب غير موجود"));
        if (!cancellable(o)) return c.fail(409, c.tr("This order can no longer be cancelled", "لا يمكن إلغاء هذا الطلب"));
        List<Object> reasons = new ArrayList<>();
        int sort = 0;
        for (Map<String, Object> r : c.store.list("cancel_reasons")) {
            reasons.add(Json.obj("ID", Json.str(r, "id"), "NAME", Json.str(r, "reason"), "SORT", String.valueOf(sort += 10)));
        }
        return c.ok(Json.obj("REASONS", reasons));
    }

    /** POST {REASON_ID, REASON_DESCRIPTION, ORDER_NUMBER}: the order becomes Cancelled. */
    static Object cancel(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        Map<String, Object> o = order(c, user, c.bodyStr("ORDER_NUMBER"));
        if (o == null) return c.fail(404, c.tr("Order not found", "الطلب غير موجود"));
        Map<String, Object> reason = c.store.find("cancel_reasons", "id", c.bodyStr("REASON_ID"));
        String note = c.bodyStr("REASON_DESCRIPTION");
        if (reason == null || note == null || note.trim().isEmpty()) {
            return c.fail(400, c.tr("Please choose a reason and describe it", "يرجى اختيار السبب وكتابة التفاصيل"));
        }
        if (!cancellable(o)) return c.fail(409, c.tr("This order can no longer be cancelled", "لا يمكن إلغاء هذا الطلب"));
        o.put("status", "Cancelled");
        o.put("cancelled", c.store.now());
        o.put("cancel_reason", Json.str(reason, "id"));
        o.put("cancel_note", note.trim());
        return c.ok(Json.obj("MESSAGE", c.tr("Your order has been cancelled", "تم إلغاء طلبك"), "STATUS", "Cancelled"));
    }

    /**
     * POST {"ID": order number}: every item goes back into the cart with its ordered quantity,
     * limited by stock and the per-product limit; items without stock come back in OUT_OF_STOCK.
     */
    static Object reorder(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        Map<String, Object> o = order(c, user, c.bodyStr("ID"));
        if (o == null) return c.fail(404, c.tr("Order not found", "الطلب غير موجود"));
        List<Map<String, Object>> cart = c.store.listOf("carts", Json.str(user, "id"));
        List<Object> added = new ArrayList<>();
        List<Object> outOfStock = new ArrayList<>();
        for (Object item : Json.list(o, "items")) {
            Map<String, Object> p = c.store.product(Json.str(item, "product"));
            Map<String, Object> v = Catalog.variant(p, Json.str(item, "sku"));
            int stock = p == null || v == null || Catalog.stock(p, c.region()) < 0 ? 0 : Catalog.variantStock(v, c.region());
            if (stock <= 0) {
                outOfStock.add(Json.obj("ID", Json.str(item, "product"), "NAME", p == null ? Json.str(item, "product") : Catalog.name(c, p)));
                continue;
            }
            Map<String, Object> line = null;
            for (Map<String, Object> l : cart) {
                if (Json.str(l, "product").equals(Catalog.id(p)) && Json.str(v, "sku").equals(Json.str(l, "sku")) && l.get("flash") == null) line = l;
            }
            int max = Math.min(stock, (int) Json.num(p, "max_qty", 5));
            int qty = Math.min(max, (line == null ? 0 : (int) Json.num(line, "qty", 0)) + (int) Json.num(item, "qty", 1));
            if (line == null) {
                line = Json.obj("id", c.store.nextId(), "product", Catalog.id(p), "sku", Json.str(v, "sku"), "qty", (long) qty);
                cart.add(line);
            } else {
                line.put("qty", (long) qty);
            }
            double[] pr = CartApi.unitPrice(c, line);
            added.add(Json.obj("ID", Json.str(line, "id"), "ORDER_ID", Json.str(o, "number"), "PRODUCT_ID", Catalog.id(p),
                    "NAME", Catalog.name(c, p), "PRICE", Catalog.amount(pr[0]), "CURRENCY", c.currencyCode(),
                    "QUANTITY", String.valueOf(qty), "CAN_BUY", "Y"));
        }
        return c.ok(Json.obj("DATA", added, "OUT_OF_STOCK", outOfStock), Json.obj());
    }

    /** GET ?hash= (a PAYMENT_OPTIONS link): the order's payment method changes; online ones wait for payment. */
    static Object pay(Ctx c) {
        if (c.param("hash") == null && c.param("ORDER_NUMBER") != null) return payByCard(c);
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        String[] h = readPayHash(c.param("hash"));
        Map<String, Object> o = h == null ? null : order(c, user, h[0]);
        if (o == null || !known(h[1])) return refuse(c, 404, c.tr("This payment link is not valid", "رابط الدفع غير صالح"));
        if (!cancellable(o) || paid(o)) return refuse(c, 409, c.tr("The payment method of this order can no longer be changed", "لا يمكن تغيير طريقة الدفع لهذا الطلب"));
        o.put("payment", h[1]);
        o.put("paid", false);
        return c.ok(Json.obj("MESSAGE", c.tr("Payment method changed to ", "تم تغيير طريقة الدفع إلى ") + method(h[1])[1], "ORDER_NUMBER", h[0]));
    }

    /**
     * /api/payment/pay/?ORDER_NUMBER= (the order's payment link for the card screen): the same
     * payment details (GET) and payment (POST) as /api/pay/{order}/.
     */
    static Object payByCard(Ctx c) {
        c.vars.put("order", c.param("ORDER_NUMBER"));
        return "POST".equals(c.method) ? PaymentApi.pay(c) : PaymentApi.payment(c);
    }

    /** The page UploadDocActivity opens (CAN_UPLOAD): a form that posts the document back. */
    static Object documentsPage(Ctx c) {
        Map<String, Object> o = c.store.find("orders", "number", c.param("ORDER_NUMBER"));
        if (o == null) return new LocalServer.Raw(404, "text/html; charset=utf-8", "<p>Order not found</p>".getBytes(StandardCharsets.UTF_8));
        String n = Json.str(o, "number");
        if (!"required".equals(Json.str(o, "documents"))) return LocalServer.Raw.html("<p>The documents of order #" + n + " are received.</p>");
        return LocalServer.Raw.html("<h3>Order #" + n + "</h3><form method=\"post\" enctype=\"multipart/form-data\" action=\"/orders/documents/?ORDER_NUMBER="
                + n + "\"><input type=\"file\" name=\"document\" accept=\"image/*,application/pdf\"><button>Upload</button></form>");
    }

    /** POST multipart with a file: the order's documents are received and CAN_UPLOAD goes away. */
    static Object documentsUpload(Ctx c) {
        Map<String, Object> o = c.store.find("orders", "number", c.param("ORDER_NUMBER"));
        String body = new String(c.rawBody, StandardCharsets.ISO_8859_1);
        int f = body.indexOf("filename=\"");
        String name = f < 0 ? "" : body.substring(f + 10, body.indexOf('"', f + 10));
        if (o == null || name.isEmpty()) {
            return new LocalServer.Raw(400, "text/html; charset=utf-8", "<p>Please choose a file to upload.</p>".getBytes(StandardCharsets.UTF_8));
        }
        o.put("documents", "received");
        o.put("document_name", name);
        return LocalServer.Raw.html("<p>Thank you, " + name + " was uploaded for order #" + Json.str(o, "number") + ".</p>");
    }

    // ---- rules ----

    /** The user's order by number (dashes ignored), or null. */
    private static Map<String, Object> order(Ctx c, Map<String, Object> user, String number) {
        if (number == null) return null;
        Map<String, Object> o = c.store.find("orders", "number", number.replace("-", "").trim());
        return o != null && Json.str(o, "user").equals(Json.str(user, "id")) ? o : null;
    }

    /** The list tab of an order: DELIVERED, CANCELLED, else PENDING. */
    private static String tab(Map<String, Object> o) {
        String s = String.valueOf(Json.str(o, "status"));
        return s.equalsIgnoreCase("Delivered") ? "DELIVERED" : s.equalsIgnoreCase("Cancelled") ? "CANCELLED" : "PENDING";
    }

    /** An order can be cancelled (and its payment changed) until it is shipped. */
    private static boolean cancellable(Map<String, Object> o) {
        String s = String.valueOf(Json.str(o, "status"));
        return !(s.equalsIgnoreCase("Shipped") || s.equalsIgnoreCase("Dispatched") || s.equalsIgnoreCase("Delivered") || s.equalsIgnoreCase("Cancelled"));
    }

    /** "paid" when given; else online payments are paid at checkout and cash ones on delivery. */
    private static boolean paid(Map<String, Object> o) {
        if (o.get("paid") instanceof Boolean) return (Boolean) o.get("paid");
        String[] m = method(Json.str(o, "payment"));
        return m != null && ("CARD".equals(m[0]) || "PAYPAL".equals(m[0])) || "Delivered".equalsIgnoreCase(Json.str(o, "status"));
    }

    private static String[] method(String code) {
        for (String[] m : METHODS) if (m[0].equalsIgnoreCase(String.valueOf(code)) || m[3].equalsIgnoreCase(String.valueOf(code))) return m;
        return code == null ? null : new String[]{code, code, code, code};
    }

    private static boolean known(String code) {
        for (String[] m : METHODS) if (m[0].equals(code)) return true;
        return false;
    }

    private static long created(Ctx c, Map<String, Object> o) {
        return o.get("created") instanceof Number ? (long) Json.num(o, "created", 0) : c.store.at(Json.num(o, "created_days", 0) * 1440);
    }

    private static String date(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    /** STATUS: the date of each step the order has reached ("" for the others). */
    private static Map<String, Object> statusDates(Ctx c, Map<String, Object> o) {
        long created = created(c, o);
        long now = c.store.now();
        String s = String.valueOf(Json.str(o, "status"));
        boolean delivered = s.equalsIgnoreCase("Delivered");
        boolean shipped = delivered || s.equalsIgnoreCase("Shipped") || s.equalsIgnoreCase("Dispatched");
        boolean processing = shipped || s.equalsIgnoreCase("Processing");
        String cancelled = "";
        if (s.equalsIgnoreCase("Cancelled")) {
            cancelled = date(o.get("cancelled") instanceof Number ? (long) Json.num(o, "cancelled", 0)
                    : o.containsKey("cancelled_days") ? c.store.at(Json.num(o, "cancelled_days", 0) * 1440) : now);
        }
        return Json.obj("CREATED", date(created),
                "PROCESSING", processing ? date(Math.min(now, created + 3600000L)) : "",
                "DISPATCHED", shipped ? date(Math.min(now, created + 86400000L)) : "",
                "DELIVERED", delivered ? date(Math.min(now, created + 3 * 86400000L)) : "",
                "CANCELLED", cancelled);
    }

    /** Unpaid online orders must be paid by their pay_until (set at checkout), else within 3 days of their creation. */
    private static Map<String, Object> timer(Ctx c, Map<String, Object> o, boolean canPay) {
        if (!canPay) return null;
        return Json.obj("EXPIREY", (long) Json.num(o, "pay_until", created(c, o) + 3 * 86400000L) / 1000,
                "MSG", c.tr("Pay within TIMER to keep your order", "ادفع خلال TIMER للاحتفاظ بطلبك"));
    }

    private static String expected(Ctx c, Map<String, Object> o) {
        String s = String.valueOf(Json.str(o, "status"));
        if (s.equalsIgnoreCase("Cancelled")) return "";
        if (s.equalsIgnoreCase("Delivered")) return c.tr("Delivered", "تم التوصيل");
        return c.tr("Expected by ", "التوصيل المتوقع ") + date(created(c, o) + 4 * 86400000L);
    }

    private static Map<String, Object> listRow(Ctx c, Map<String, Object> user, Map<String, Object> o) {
        List<Object> basket = new ArrayList<>();
        for (Object item : Json.list(o, "items")) basket.add(basketRow(c, item));
        String[] m = method(Json.str(o, "payment"));
        boolean canPay = !paid(o) && ("CARD".equals(m[0]) || "PAYPAL".equals(m[0])) && !"Cancelled".equalsIgnoreCase(Json.str(o, "status"));
        return Json.obj("NUMBER", Json.str(o, "number"), "STATUS", statusDates(c, o), "TIMER", timer(c, o, canPay), "BASKET", basket,
                "IS_PHONE_VERIFIED", "1".equals(Json.str(user, "phone_verified")), "CURRENCY", currency(c, Json.str(o, "currency")));
    }

    /** One ordered item: the unit price paid, in the order's currency. */
    private static Map<String, Object> basketRow(Ctx c, Object item) {
        Map<String, Object> p = c.store.product(Json.str(item, "product"));
        String name = p == null ? Json.str(item, "product") : Catalog.name(c, p);
        if (p != null && Json.list(p, "variants").size() > 1) name += " - " + Json.str(Catalog.variant(p, Json.str(item, "sku")), "label");
        return Json.obj("IMAGE", p == null ? "" : Json.str(p, "image"), "NAME", name, "PRICE", Json.num(item, "price", 0),
                "QUANTITY", (long) Json.num(item, "qty", 1), "ID", Json.str(item, "product"), "TAGS", new ArrayList<>());
    }

    /** SUMMARY rows: seller, subtotal, delivery, coupon discount, total (the last PRICE row). */
    private static List<Object> summary(Ctx c, Map<String, Object> o) {
        double sub = 0, tagged = 0;
        Map<String, Object> cp = c.store.find("coupons", "code", Json.str(o, "coupon"));
        List<String> sellers = new ArrayList<>();
        for (Object item : Json.list(o, "items")) {
            double line = Json.num(item, "price", 0) * Json.num(item, "qty", 1);
            sub += line;
            Map<String, Object> p = c.store.product(Json.str(item, "product"));
            if (cp != null && (Json.str(cp, "tag") == null || Catalog.hasTag(p, Json.str(cp, "tag")))) tagged += line;
            String seller = Json.str(c.store.find("stores", "id", Json.str(p, "store")), "name");
            if (seller != null && !sellers.contains(seller)) sellers.add(seller);
        }
        double discount = Json.num(o, "discount", -1);
        if (discount < 0) discount = cp == null ? 0 : discount(c, cp, tagged, Json.str(o, "currency"));
        double delivery = Json.num(o, "delivery_charge", 0);
        List<Object> rows = new ArrayList<>();
        rows.add(Json.obj("TITLE", c.tr("Sold By", "البائع"), "VALUE", String.join(", ", sellers), "TYPE", "TEXT"));
        rows.add(Json.obj("TITLE", c.tr("Subtotal", "المجموع الفرعي"), "VALUE", Catalog.amount(Catalog.round2(sub)), "TYPE", "PRICE"));
        rows.add(Json.obj("TITLE", c.tr("Delivery", "التوصيل"), "VALUE", Catalog.amount(delivery), "TYPE", "PRICE"));
        if (discount > 0) rows.add(Json.obj("TITLE", c.tr("Coupon " + Json.str(o, "coupon"), "قسيمة " + Json.str(o, "coupon")), "VALUE", Catalog.amount(-discount), "TYPE", "PRICE"));
        rows.add(Json.obj("TITLE", c.tr("Total", "المجموع"), "VALUE", Catalog.amount(Catalog.round2(sub + delivery - discount)), "TYPE", "PRICE"));
        return rows;
    }

    /** The coupon's discount on the tagged part of the order, in the order's currency. */
    private static double discount(Ctx c, Map<String, Object> cp, double base, String currency) {
        double rate = Json.num(c.store.find("currencies", "code", currency), "rate", 1);
        double off = "percent".equals(Json.str(cp, "type")) ? base * Json.num(cp, "value", 0) / 100 : Json.num(cp, "value_aed", 0) * rate;
        if (cp.containsKey("max_discount_aed")) off = Math.min(off, Json.num(cp, "max_discount_aed", 0) * rate);
        return Catalog.round2(Math.min(off, base));
    }

    private static Map<String, Object> currency(Ctx c, String code) {
        Map<String, Object> cur = c.store.find("currencies", "code", code);
        return Json.obj("NAME", Json.str(cur, "name"), "CURRENCY", code, "PREFIX", Json.str(cur, "prefix"), "NATIVE", Json.str(cur, "native"),
                "SYMBOL", c.tr(Json.str(cur, "symbol_en"), Json.str(cur, "symbol_ar")), "SYMBOL_AR", Json.str(cur, "symbol_ar"),
                "SYMBOL_EN", Json.str(cur, "symbol_en"), "DECIMALS", (long) Json.num(cur, "decimals", 2),
                "SEPARATOR", Json.str(cur, "separator"), "EXCHANGE_RATE", Json.num(cur, "rate", 1));
    }

    /** PAYMENT_OPTIONS hash: hex text of "ORDER:METHOD" (no "=", which the app splits on). */
    private static String payHash(String number, String method) {
        return String.format("%x", new BigInteger(1, (number + ":" + method).getBytes(StandardCharsets.UTF_8)));
    }

    private static String[] readPayHash(String hash) {
        try {
            String[] s = new String(new BigInteger(hash, 16).toByteArray(), StandardCharsets.UTF_8).trim().split(":");
            return s.length == 2 ? s : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A refusal with its HTTP status: the change-payment call only looks at the HTTP result. */
    private static LocalServer.Raw refuse(Ctx c, int status, String message) {
        return new LocalServer.Raw(status, "application/json; charset=utf-8", Json.write(c.fail(status, message)).getBytes(StandardCharsets.UTF_8));
    }
}
