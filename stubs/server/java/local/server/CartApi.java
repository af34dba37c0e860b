package local.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The logged-in user's cart: lines {id, product, sku, qty[, flash]} kept in store "carts" by user
 * id. Totals are computed on every call: unit prices (the flash price while the deal is active),
 * one basket per seller store, delivery charge under the free-delivery threshold and an optional
 * coupon.
 */
final class CartApi {

    private CartApi() {
    }

    static void routes(LocalServer.Router r) {
        r.get("/api/v2/cart/summary/", CartApi::summary);
        r.get("/api/v2/cart/", CartApi::content);
        r.post("/api/v2/cart/", CartApi::add);
        r.get("/api/v2/cart/coupon/", CartApi::applyCoupon);
        r.put("/api/v2/cart/{id}/", CartApi::update);
        r.delete("/api/v2/cart/{id}/", CartApi::remove);
    }

    /** GET /api/v2/cart/summary/[?store_id=]: the overall SUMMARY, with the baskets (of one store). */
    static Object summary(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        List<Map<String, Object>> lines = lines(c, user);
        int storeId = c.intParam("store_id", 0);
        List<Object> baskets = new ArrayList<>();
        for (Map<String, Object> b : baskets(c, lines, null)) {
            if (storeId <= 0 || storeId == (int) Json.num(Json.map(b, "STORE"), "STORE_ID", 0)) baskets.add(b);
        }
        return c.ok(Json.obj("BASKET", baskets, "SUMMARY", summaryOf(c, lines, 0)));
    }

    /**
     * GET /api/v2/cart/?code=COUPON&sizes=custom&size_custom=WxH: the cart by store. 404 when
     * empty. A valid coupon is applied (COUPON, lower PRICE); an invalid one is just left out.
     */
    static Object content(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        List<Map<String, Object>> lines = lines(c, user);
        String size = c.param("size_custom");
        if (lines.isEmpty()) {
            return c.fail(404, c.tr("Your cart is empty", "سلة التسوق فارغة"),
                    Json.obj("BASKET", new ArrayList<>(), "SUMMARY", summaryOf(c, lines, 0)));
        }
        Map<String, Object> coupon = coupon(c, user, c.param("code"), lines);
        double discount = coupon != null && coupon.get("error") == null ? Json.num(coupon, "PRICE", 0) : 0;
        Map<String, Object> summary = summaryOf(c, lines, discount);
        Map<String, Object> data = Json.obj("BASKET", baskets(c, lines, size), "SUMMARY", summary,
                "COUPON", discount > 0 ? Json.obj("CODE", Json.str(coupon, "CODE"), "CURRENCY", c.currencyCode(), "PRICE", discount) : null);
        Map<String, Object> notice = Json.map(summary, "NOTICE");
        if (notice != null) data.put("NOTICE", Json.obj("MSG", Json.str(notice, "TEXT"), "URL", ""));
        return c.ok(data);
    }

    /**
     * POST /api/v2/cart/ {"hash": CART.VALUE of a list item, or the app's own product hash}: adds
     * one unit. 201 for a new line, 200 when the line grew; 412 out of stock, 409 over the per
     * product limit, 410 flash deal not active, 404 not sold in the caller's country.
     */
    static Object add(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        Map<String, Object> h = Catalog.decodeHash(c.bodyStr("hash"));
        if (h == null) return c.fail(400, c.tr("This product cannot be added", "لا يمكن إضافة هذا المنتج"));
        Map<String, Object> p = c.store.product(Json.str(h, "ID"));
        if (p == null || Catalog.stock(p, c.region()) < 0) {
            return c.fail(404, c.tr("This product is not available in your country", "هذا المنتج غير متوفر في بلدك"));
        }
        String flashId = Json.str(h, "FLASH");
        int max = (int) Json.num(p, "max_qty", 5);
        if (flashId != null) {
            Map<String, Object> deal = HomeApi.deal(c.store, flashId);
            if (deal == null || !"ACTIVE".equals(HomeApi.dealState(c.store, deal)) || !"Y".equalsIgnoreCase(Json.str(deal, "web_sale"))) {
                return c.fail(410, c.tr("This flash deal is not active", "عرض الفلاش غير متاح حالياً"));
            }
            max = 1;
        }
        Map<String, Object> v = Catalog.variant(p, Json.str(h, "SKU"));
        if (v == null) v = Catalog.defaultVariant(p, c.region());
        String sku = Json.str(v, "sku");
        List<Map<String, Object>> lines = c.store.listOf("carts", Json.str(user, "id"));
        Map<String, Object> line = null;
        for (Map<String, Object> l : lines) {
            if (Json.str(l, "product").equals(Catalog.id(p)) && sku.equals(Json.str(l, "sku"))
                    && String.valueOf(flashId).equals(String.valueOf(Json.str(l, "flash")))) line = l;
        }
        int qty = line == null ? 1 : (int) Json.num(line, "qty", 0) + 1;
        int stock = Catalog.variantStock(v, c.region());
        if (stock <= 0) return c.fail(412, c.tr("Sorry, this item is out of stock", "عذراً، هذا المنتج غير متوفر حالياً"));
        if (qty > stock) return c.fail(412, c.tr("Only " + stock + " left in stock", "متبقي " + stock + " فقط"));
        if (qty > max) return c.fail(409, c.tr("You can buy at most " + max + " of this item", "الحد الأقصى للشراء " + max));
        boolean created = line == null;
        if (created) {
            line = Json.obj("id", c.store.nextId(), "product", Catalog.id(p), "sku", sku, "qty", 1L);
            if (flashId != null) line.put("flash", flashId);
            lines.add(line);
        } else {
            line.put("qty", (long) qty);
        }
        List<Map<String, Object>> added = new ArrayList<>();
        added.add(line);
        List<Map<String, Object>> baskets = baskets(c, added, null);
        return c.reply(created ? 201 : 200, c.tr("Added to your cart", "تمت الإضافة إلى السلة"),
                Json.obj("BASKET", baskets, "SUMMARY", summaryOf(c, lines(c, user), 0)), null);
    }

    /**
     * PUT /api/v2/cart/{id}/ {"quantity": n}: sets the line's quantity. 200 with the new SUMMARY;
     * 400 below one, 412 over the variant's stock, 409 over the per product (or flash) limit, 404
     * when the line is not in the cart.
     */
    static Object update(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        Map<String, Object> line = line(c, user, c.var("id"));
        if (line == null) return c.fail(404, c.tr("This item is not in your cart", "هذا المنتج ليس في سلة التسوق"));
        int qty = (int) Json.num(c.body(), "quantity", 0);
        if (qty < 1) return c.fail(400, c.tr("Quantity must be at least 1", "يجب أن تكون الكمية 1 على الأقل"));
        Map<String, Object> p = c.store.product(Json.str(line, "product"));
        int stock = Catalog.variantStock(Catalog.variant(p, Json.str(line, "sku")), c.region());
        int max = line.get("flash") != null ? 1 : (int) Json.num(p, "max_qty", 5);
        if (qty > stock) return c.fail(412, c.tr("Only " + stock + " left in stock", "متبقي " + stock + " فقط"));
        if (qty > max) return c.fail(409, c.tr("You can buy at most " + max + " of this item", "الحد الأقصى للشراء " + max));
        line.put("qty", (long) qty);
        return c.reply(200, c.tr("Your cart has been updated", "تم تحديث سلة التسوق"),
                Json.obj("SUMMARY", summaryOf(c, lines(c, user), 0)), null);
    }

    /** DELETE /api/v2/cart/{id}/: removes the line. 200 with the SUMMARY left; 404 when not there. */
    static Object remove(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        Map<String, Object> line = line(c, user, c.var("id"));
        if (line == null) return c.fail(404, c.tr("This item is not in your cart", "هذا المنتج ليس في سلة التسوق"));
        c.store.listOf("carts", Json.str(user, "id")).remove(line);
        return c.reply(200, c.tr("Removed from your cart", "تمت الإزالة من السلة"),
                Json.obj("SUMMARY", summaryOf(c, lines(c, user), 0)), null);
    }

    /**
     * GET /api/v2/cart/coupon/?code=: checks the code against the cart by the coupon rule. 200 with
     * COUPON {CODE, CURRENCY, PRICE discount}, the discounted SUMMARY and the BASKET; 400 with the
     * rule's message otherwise (404 for an empty cart).
     */
    static Object applyCoupon(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        List<Map<String, Object>> lines = lines(c, user);
        if (lines.isEmpty()) return c.fail(404, c.tr("Your cart is empty", "سلة التسوق فارغة"));
        Map<String, Object> coupon = coupon(c, user, c.param("code"), lines);
        if (coupon == null) return c.fail(400, c.tr("Please enter a coupon code", "يرجى إدخال رمز القسيمة"));
        if (coupon.get("error") != null) return c.fail(400, Json.str(coupon, "error"));
        double discount = Json.num(coupon, "PRICE", 0);
        Map<String, Object> summary = summaryOf(c, lines, discount);
        Map<String, Object> data = Json.obj("BASKET", baskets(c, lines, null), "SUMMARY", summary,
                "COUPON", Json.obj("CODE", Json.str(coupon, "CODE"), "CURRENCY", c.currencyCode(), "PRICE", discount));
        Map<String, Object> notice = Json.map(summary, "NOTICE");
        if (notice != null) data.put("NOTICE", Json.obj("MSG", Json.str(notice, "TEXT"), "URL", ""));
        return c.reply(200, c.tr("Coupon applied", "تم تطبيق القسيمة"), data, null);
    }

    /** The user's cart line with that id, or null. */
    static Map<String, Object> line(Ctx c, Map<String, Object> user, String id) {
        for (Map<String, Object> l : c.store.listOf("carts", Json.str(user, "id"))) {
            if (Json.str(l, "id").equals(id)) return l;
        }
        return null;
    }

    // ---- computation, shared with later cart/checkout handlers ----

    /** The user's cart lines whose product still exists and is sold in the caller's region. */
    static List<Map<String, Object>> lines(Ctx c, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : c.store.listOf("carts", Json.str(user, "id"))) {
            Map<String, Object> p = c.store.product(Json.str(l, "product"));
            if (p != null && Catalog.stock(p, c.region()) >= 0) out.add(l);
        }
        return out;
    }

    /** {unit price, unit old price} of a line; the flash price while its deal is active. */
    static double[] unitPrice(Ctx c, Map<String, Object> line) {
        Map<String, Object> p = c.store.product(Json.str(line, "product"));
        double[] pr = Catalog.price(c, p, Json.str(line, "sku"));
        Map<String, Object> deal = HomeApi.deal(c.store, Json.str(line, "flash"));
        if (deal != null && "ACTIVE".equals(HomeApi.dealState(c.store, deal))) {
            return new double[]{HomeApi.dealPrice(c, deal), pr[0]};
        }
        return pr;
    }

    static double subtotal(Ctx c, List<Map<String, Object>> lines) {
        double sum = 0;
        for (Map<String, Object> l : lines) sum += unitPrice(c, l)[0] * Json.num(l, "qty", 0);
        return Catalog.round2(sum);
    }

    static int count(List<Map<String, Object>> lines) {
        int n = 0;
        for (Map<String, Object> l : lines) n += (int) Json.num(l, "qty", 0);
        return n;
    }

    /** Rate of the caller's currency against AED, to convert the seed's AED thresholds. */
    static double rate(Ctx c) {
        return Json.num(c.currency(), "rate", 1);
    }

    /** SUMMARY {CURRENCY, PRICE (subtotal less discount), ITEMS, DELIVERY_CHARGE[, NOTICE]}. */
    static Map<String, Object> summaryOf(Ctx c, List<Map<String, Object>> lines, double discount) {
        double sub = subtotal(c, lines);
        Map<String, Object> d = c.store.obj("delivery");
        double freeOver = Math.round(Json.num(d, "free_over_aed", 0) * rate(c));
        double charge = lines.isEmpty() || sub >= freeOver ? 0 : Math.round(Json.num(d, "charge_aed", 0) * rate(c));
        Map<String, Object> s = Json.obj("CURRENCY", c.currencyCode(), "PRICE", Catalog.round2(Math.max(0, sub - discount)),
                "ITEMS", count(lines), "DELIVERY_CHARGE", charge);
        if (charge > 0) {
            String more = c.money(freeOver - sub);
            s.put("NOTICE", Json.obj("TEXT", c.tr("Add " + more + " more for free delivery", "أضف " + more + " للحصول على توصيل مجاني"),
                    "POPUP", c.tr("Orders of " + c.money(freeOver) + " or more are delivered free.",
                            "التوصيل مجاني للطلبات بقيمة " + c.money(freeOver) + " أو أكثر.")));
        }
        return s;
    }

    /** BASKET: one entry per seller store {STORE, ITEMS, SUMMARY}, in order of first line. */
    static List<Map<String, Object>> baskets(Ctx c, List<Map<String, Object>> lines, String imageSize) {
        Map<String, List<Map<String, Object>>> byStore = new LinkedHashMap<>();
        for (Map<String, Object> l : lines) {
            String store = Json.str(c.store.product(Json.str(l, "product")), "store");
            byStore.computeIfAbsent(store, k -> new ArrayList<>()).add(l);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byStore.entrySet()) {
            Map<String, Object> store = c.store.find("stores", "id", e.getKey());
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> l : e.getValue()) items.add(item(c, l, imageSize));
            out.add(Json.obj("STORE", Json.obj("STORE_ID", Long.parseLong(e.getKey()), "STORE_NAME", Json.str(store, "name")),
                    "ITEMS", items,
                    "SUMMARY", Json.obj("CURRENCY", c.currencyCode(), "PRICE", subtotal(c, e.getValue()), "ITEMS", count(e.getValue()), "DELIVERY_CHARGE", 0)));
        }
        return out;
    }

    /** One line as CartItem: unit prices, quantity and its maximum (stock and per-product limit). */
    static Map<String, Object> item(Ctx c, Map<String, Object> line, String imageSize) {
        Map<String, Object> p = c.store.product(Json.str(line, "product"));
        Map<String, Object> v = Catalog.variant(p, Json.str(line, "sku"));
        double[] pr = unitPrice(c, line);
        int max = line.get("flash") != null ? 1 : (int) Json.num(p, "max_qty", 5);
        max = Math.min(max, Catalog.variantStock(v, c.region()));
        String name = Catalog.name(c, p);
        if (Json.list(p, "variants").size() > 1) name += " - " + Json.str(v, "label");
        String image = Json.str(p, "image") + (imageSize != null && !imageSize.isEmpty() ? "?s=" + imageSize : "");
        return Json.obj(
                "BASKET", Json.obj("PRODUCT_ID", Long.parseLong(Catalog.id(p)), "ID", (long) Json.num(line, "id", 0),
                        "FULFILLED", "1".equals(Json.str(p, "store")) ? "https://m10-cdn.shop.example/badges/fulfilled.png" : "",
                        "NAME", name, "SKU", Json.str(line, "sku")),
                "IMAGE", Json.obj("custom", image),
                "QUANTITY", Json.obj("MAX", Math.max(max, 0), "CURRENT", (long) Json.num(line, "qty", 0)),
                "PRICES", Json.obj("MSRP", pr[1] > pr[0] ? pr[1] : pr[0], "CURRENT", pr[0], "CURRENCY", c.currencyCode()),
                "DELIVERY_SCHEDULE", c.tr("Delivery in 2-4 days", "التوصيل خلال 2-4 أيام"),
                "DELIVERY_CHARGE", 0);
    }

    /**
     * The coupon rule: {CODE, PRICE discount} when the code exists, has not expired, and the
     * cart (or its part with the coupon's tag) reaches the minimum; percent coupons are capped.
     * Otherwise {CODE, error: message}. Null for an empty code.
     */
    static Map<String, Object> coupon(Ctx c, Map<String, Object> user, String code, List<Map<String, Object>> lines) {
        if (code == null || code.trim().isEmpty()) return null;
        Map<String, Object> cp = c.store.find("coupons", "code", code.trim());
        if (cp == null) return Json.obj("CODE", code, "error", c.tr("This coupon code is not valid", "رمز القسيمة غير صالح"));
        if (c.store.now() > c.store.at(Json.num(cp, "ends_days", 0) * 1440)) {
            return Json.obj("CODE", code, "error", c.tr("This coupon has expired", "انتهت صلاحية هذه القسيمة"));
        }
        for (Map<String, Object> uc : c.store.list("user_coupons")) {
            if (Json.str(uc, "user").equals(Json.str(user, "id")) && Json.str(uc, "code").equalsIgnoreCase(code.trim())
                    && "used".equals(Json.str(uc, "status"))) {
                return Json.obj("CODE", code, "error", c.tr("You have already used this coupon", "لقد استخدمت هذه القسيمة من قبل"));
            }
        }
        String tag = Json.str(cp, "tag");
        double base = 0;
        for (Map<String, Object> l : lines) {
            if (tag == null || Catalog.hasTag(c.store.product(Json.str(l, "product")), tag)) base += unitPrice(c, l)[0] * Json.num(l, "qty", 0);
        }
        double min = Math.round(Json.num(cp, "min_aed", 0) * rate(c));
        if (base <= 0 || base < min) {
            return Json.obj("CODE", code, "error", c.tr("Spend at least " + c.money(min) + " to use this coupon",
                    "أنفق " + c.money(min) + " على الأقل لاستخدام هذه القسيمة"));
        }
        double off = "percent".equals(Json.str(cp, "type")) ? base * Json.num(cp, "value", 0) / 100 : Json.num(cp, "value_aed", 0) * rate(c);
        if (cp.containsKey("max_discount_aed")) off = Math.min(off, Json.num(cp, "max_discount_aed", 0) * rate(c));
        return Json.obj("CODE", Json.str(cp, "code"), "PRICE", Catalog.round2(Math.min(off, base)));
    }
}
