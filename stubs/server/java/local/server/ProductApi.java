/*
 * Each product route except video starts with product(), which turns away products whose region
 * stock is negative. Catalog.variantById then picks the variant, so price, stock, attributes and
 * pictures all follow from that one id. details chooses its cart block from Catalog.cartHash: sold
 * out, a fallback URL that leads to cartFallback, or the hash itself. cartFallback replays the add
 * as a new POST context for CartApi.add and reshapes the first item of the first basket. imageUrls
 * feeds variants, images and description, and putSize keeps only the sizes in the comma list.
 * video looks the product up without the region check.
 */
package local.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The product page: details of a product or one of its variants (each variant has its own id),
 * its description page, images, related products and shipping providers, the cart fallback add
 * that some products use instead of POST /api/v2/cart/, and the product video page.
 */
final class ProductApi {

    private ProductApi() {
    }

    static void routes(LocalServer.Router r) {
        r.get("/api/v2/products/{id}/", ProductApi::details);
        r.get("/api/v2/products/{id}/related/", ProductApi::related);
        r.get("/api/v2/products/{id}/images/", ProductApi::images);
        r.get("/api/v2/products/{id}/description/", ProductApi::description);
        r.get("/api/v2/products/{id}/delivery/", ProductApi::delivery);
        r.get("/api/cart-add/", ProductApi::cartFallback);
        r.get("/videos/{id}/", ProductApi::video);
    }

    /** The product a product or variant id names, when it is sold in the caller's region; else null. */
    static Map<String, Object> product(Ctx c, String id) {
        Map<String, Object> p = c.store.product(id);
        return p != null && Catalog.stock(p, c.region()) >= 0 ? p : null;
    }

    static Map<String, Object> notSold(Ctx c) {
        return c.fail(404, c.tr("This product is not available in your country", "هذا المنتج غير متوفر في بلدك"));
    }

    /** GET /api/v2/products/{id}/: ProductDetailsAPIResponse for the variant the id names. */
    static Object details(Ctx c) {
        Map<String, Object> p = product(c, c.var("id"));
        if (p == null) return notSold(c);
        String region = c.region();
        Map<String, Object> v = Catalog.variantById(p, c.var("id"), region);
        String sku = Json.str(v, "sku");
        double[] pr = Catalog.price(c, p, sku);
        int stock = Catalog.variantStock(v, region);
        String name = Catalog.name(c, p);

        String hash = Catalog.cartHash(Catalog.id(p), sku, null);
        Map<String, Object> cart;
        if (stock <= 0) {
            cart = Json.obj("TITLE", c.tr("Sold Out", "نفدت الكمية"), "VALUE", "", "FALLBACK", "");
        } else if (Json.bool(p, "cart_fallback")) {
            cart = Json.obj("TITLE", c.tr("Add to Cart", "أضف إلى السلة"), "VALUE", "", "FALLBACK", "/api/cart-add/?hash=" + hash);
        } else {
            cart = Json.obj("TITLE", c.tr("Add to Cart", "أضف إلى السلة"), "VALUE", hash, "FALLBACK", "");
        }

        Map<String, Object> store = c.store.find("stores", "id", Json.str(p, "store"));
        Map<String, Object> data = Json.obj(
                "ID", Catalog.variantId(p, v),
                "NAME", name,
                "PRICES", Json.obj("MSRP", pr[1] > pr[0] ? pr[1] : null, "CURRENT", pr[0], "CURRENCY", c.currencyCode()),
                "CART", cart,
                "SHARE", Json.obj("TITLE", c.tr("Share with friends", "شارك مع أصدقائك"), "VALUE", name + " " + link(c, p)),
                "STORE", Json.obj("TITLE", c.tr("Sold by", "يباع من"), "VALUE", Json.str(store, "name"),
                        "FULFILLED", "1".equals(Json.str(p, "store")) ? "https://m10-cdn.shop.example/badges/fulfilled.png" : null),
                "ATTRIBUTES", attributes(c, p, v, stock),
                "DESCRIPTION", Json.str(p, "description"),
                "GET_RELATED_PRODUCTS", true);
        List<Object> variants = variants(c, p);
        if (variants != null) data.put("VARIANTS", variants);
        if (Json.str(p, "video") != null) {
            data.put("VID_ID", Json.obj("TITLE", c.tr("Watch video", "شاهد الفيديو"), "PLATFORM", "web",
                    "VALUE", Catalog.id(p), "FALLBACK_URL", Json.str(p, "video")));
        }
        return c.ok(data);
    }

    /** The product link MainACt opens: https://{region}.shop.example/{slug}/dp-{id} */
    static String link(Ctx c, Map<String, Object> p) {
        String slug = Json.str(p, "name").toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        return "https://" + c.region() + ".shop.example/" + slug + "/dp-" + Catalog.id(p);
    }

    /** Brand, the chosen option, SKU, availability of the variant in the region, then the seed's specs. */
    static List<Object> attributes(Ctx c, Map<String, Object> p, Map<String, Object> v, int stock) {
        List<Object> out = new ArrayList<>();
        out.add(Json.obj("TITLE", c.tr("Brand", "العلامة التجارية"), "VALUE", Json.str(p, "brand")));
        if (Json.list(p, "variants").size() > 1) {
            out.add(Json.obj("TITLE", variantTitle(c, p), "VALUE", Json.str(v, "label")));
        }
        out.add(Json.obj("TITLE", "SKU", "VALUE", Json.str(v, "sku")));
        String availability = stock <= 0 ? c.tr("Out of stock", "غير متوفر")
                : stock <= 5 ? c.tr("Only " + stock + " left", "متبقي " + stock + " فقط") : c.tr("In stock", "متوفر");
        out.add(Json.obj("TITLE", c.tr("Availability", "التوفر"), "VALUE", availability));
        Map<String, Object> specs = Json.map(p, "specs");
        if (specs != null) for (Map.Entry<String, Object> e : specs.entrySet()) out.add(Json.obj("TITLE", e.getKey(), "VALUE", String.valueOf(e.getValue())));
        return out;
    }

    static String variantTitle(Ctx c, Map<String, Object> p) {
        String t = Json.str(p, "variant_title");
        return t != null ? t : c.tr("Option", "الخيار");
    }

    /**
     * One group of the variants sold in the region, each item with its own id; null for a single
     * variant. Items get a picture when the product's variants have pictures of their own.
     */
    static List<Object> variants(Ctx c, Map<String, Object> p) {
        List<Object> all = Json.list(p, "variants");
        if (all.size() < 2) return null;
        boolean pictured = false;
        for (Object v : all) pictured |= Json.list(v, "images") != null;
        List<Object> items = new ArrayList<>();
        for (Object o : all) {
            @SuppressWarnings("unchecked") Map<String, Object> v = (Map<String, Object>) o;
            if (!Json.map(v, "stock").containsKey(c.region())) continue;
            items.add(Json.obj("TITLE", Json.str(v, "label"), "PRODUCT_ID", Catalog.variantId(p, v),
                    "IMAGE", pictured ? Json.obj("thumb", imageUrls(p, v).get(0) + "?s=64x64") : null));
        }
        List<Object> groups = new ArrayList<>();
        groups.add(Json.obj("TITLE", variantTitle(c, p), "ITEMS", items));
        return groups;
    }

    /** The variant's own pictures, else the product's main image and its other images. */
    static List<String> imageUrls(Map<String, Object> p, Map<String, Object> v) {
        List<String> out = new ArrayList<>();
        List<Object> own = Json.list(v, "images");
        if (own != null) {
            for (Object o : own) out.add(String.valueOf(o));
            return out;
        }
        out.add(Json.str(p, "image"));
        List<Object> more = Json.list(p, "images");
        if (more != null) for (Object o : more) out.add(String.valueOf(o));
        return out;
    }

    /**
     * GET /api/v2/products/{id}/images/?sizes=custom,original,large&size_custom=WxH: one entry
     * per picture of the variant, with a URL for each size asked for (all without sizes).
     */
    static Object images(Ctx c) {
        Map<String, Object> p = product(c, c.var("id"));
        if (p == null) return c.fail(404, Json.str(notSold(c).get("STATUS"), "MESSAGE"), new ArrayList<>());
        Map<String, Object> v = Catalog.variantById(p, c.var("id"), c.region());
        String sizes = c.param("sizes");
        String custom = c.param("size_custom") != null ? c.param("size_custom") : "64x64";
        List<Object> out = new ArrayList<>();
        for (String url : imageUrls(p, v)) {
            Map<String, Object> m = Json.obj();
            putSize(m, sizes, "thumb", url + "?s=100x100");
            putSize(m, sizes, "custom", url + "?s=" + custom);
            putSize(m, sizes, "medium", url + "?s=300x300");
            putSize(m, sizes, "large", url + "?s=600x600");
            putSize(m, sizes, "original", url);
            out.add(m);
        }
        return c.ok(out);
    }

    private static void putSize(Map<String, Object> m, String sizes, String size, String url) {
        if (sizes == null || sizes.isEmpty() || ("," + sizes + ",").contains("," + size + ",")) m.put(size, url);
    }

    /**
     * GET /api/v2/products/{id}/related/?sizes=large: other products sold in the region, those of
     * the same category first, then of the same top category, best sellers first (at most 8).
     */
    static Object related(Ctx c) {
        Map<String, Object> p = product(c, c.var("id"));
        if (p == null) return notSold(c);
        String cat = Json.str(p, "category");
        Map<String, Object> top = Catalog.topCategory(c.store, cat);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> q : Catalog.products(c)) {
            if (q == p) continue;
            if (cat.equals(Json.str(q, "category")) || (top != null && Catalog.inCategory(c.store, q, Json.str(top, "id")))) list.add(q);
        }
        list.sort(Comparator.comparing((Map<String, Object> q) -> !cat.equals(Json.str(q, "category")))
                .thenComparing(q -> -Json.num(q, "sold", 0)));
        if (list.isEmpty()) return c.fail(404, c.tr("No related products", "لا توجد منتجات ذات صلة"));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> q : list.subList(0, Math.min(8, list.size()))) {
            items.add(Json.obj("ID", Catalog.id(q), "TITLE", Catalog.name(c, q),
                    "IMAGE_PATH", Json.obj("large", Json.str(q, "image") + "?s=600x600")));
        }
        return c.ok(Json.obj("TITLE", c.tr("Related products", "منتجات ذات صلة"), "ITEMS", items),
                HomeApi.navigation(list.size(), 1, 8, items.size()));
    }

    /** GET /api/v2/products/{id}/description/: the full description as an HTML page. */
    static Object description(Ctx c) {
        Map<String, Object> p = product(c, c.var("id"));
        if (p == null) return new LocalServer.Raw(404, "text/html; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
        Map<String, Object> v = Catalog.variantById(p, c.var("id"), c.region());
        StringBuilder b = new StringBuilder("<!--AWOK HTML--><html><body><h3>").append(esc(Catalog.name(c, p))).append("</h3><p>")
                .append(esc(Json.str(p, "description"))).append("</p><table>");
        for (Object a : attributes(c, p, v, Catalog.variantStock(v, c.region()))) {
            b.append("<tr><td>").append(esc(Json.str(a, "TITLE"))).append("</td><td>").append(esc(Json.str(a, "VALUE"))).append("</td></tr>");
        }
        b.append("</table>");
        for (String url : imageUrls(p, v)) b.append("<img src=\"").append(url).append("?s=600x600\"/>");
        return LocalServer.Raw.html(b.append("</body></html>").toString());
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * GET /api/v2/products/{id}/delivery/: the providers that ship the variant to the caller's
     * region (and serve its seller), with their rate in the caller's currency; free above a
     * provider's threshold. 404 when the variant is out of stock or nobody ships it.
     */
    static Object delivery(Ctx c) {
        Map<String, Object> p = product(c, c.var("id"));
        if (p == null) return notSold(c);
        String region = c.region();
        Map<String, Object> v = Catalog.variantById(p, c.var("id"), region);
        if (Catalog.variantStock(v, region) <= 0) {
            return c.fail(404, c.tr("This item is out of stock", "هذا المنتج غير متوفر حالياً"));
        }
        double price = Catalog.price(c, p, Json.str(v, "sku"))[0];
        double rate = CartApi.rate(c);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> sp : c.store.list("shipping_providers")) {
            if (!Json.list(sp, "regions").contains(region)) continue;
            List<Object> stores = Json.list(sp, "stores");
            if (stores != null && !stores.contains(Json.str(p, "store"))) continue;
            boolean free = sp.containsKey("free_over_aed") && price >= Math.round(Json.num(sp, "free_over_aed", 0) * rate);
            String days = Json.str(sp, "days");
            String info = c.tr("Delivered in " + days + (days.equals("1") ? " day" : " days"), "التوصيل خلال " + days + " أيام");
            if (free) info = c.tr("Free delivery. ", "توصيل مجاني. ") + info;
            out.add(Json.obj("ID", Json.str(sp, "id"), "NAME", c.tr(Json.str(sp, "name"), Json.str(sp, "name_ar")),
                    "ADDITIONAL_DATA", info,
                    "RATE", Json.obj("CURRENCY", c.currencyCode(), "PRICE", free ? 0.0 : (double) Math.round(Json.num(sp, "rate_aed", 0) * rate)),
                    "LOGO", Json.str(sp, "logo")));
        }
        if (out.isEmpty()) return c.fail(404, c.tr("No shipping provider delivers this item to your country", "لا تتوفر شركة شحن لهذا المنتج في بلدك"));
        return c.ok(out);
    }

    /**
     * GET /api/cart-add/?hash=...: the same add as POST /api/v2/cart/ (same rules and
     * codes), answered as AddToCartAPIResponse: the cart's total and count and the added line.
     */
    @SuppressWarnings("unchecked")
    static Object cartFallback(Ctx c) {
        byte[] body = Json.write(Json.obj("hash", c.param("hash"))).getBytes(StandardCharsets.UTF_8);
        Map<String, Object> r = (Map<String, Object>) CartApi.add(new Ctx(c.store, "POST", c.host, "/api/v2/cart/", null, c.headers, body));
        Map<String, Object> status = Json.map(r, "STATUS");
        int code = (int) Json.num(status, "CODE", 500);
        if (code != 200 && code != 201) return c.fail(code, Json.str(status, "MESSAGE"));
        Map<String, Object> data = Json.map(Json.map(r, "OUTPUT"), "DATA");
        Map<String, Object> basket = (Map<String, Object>) Json.list(data, "BASKET").get(0);
        Map<String, Object> item = (Map<String, Object>) Json.list(basket, "ITEMS").get(0);
        Map<String, Object> summary = Json.map(data, "SUMMARY");
        Map<String, Object> line = Json.map(item, "BASKET"), prices = Json.map(item, "PRICES"), qty = Json.map(item, "QUANTITY");
        return c.reply(code, Json.str(status, "MESSAGE"), Json.obj(
                "TOTAL", Json.str(summary, "PRICE"), "QUANTITY", Json.str(summary, "ITEMS"), "CURRENCY", c.currencyCode(),
                "STORE", Json.str(Json.map(basket, "STORE"), "STORE_NAME"), "STORE_ID", Json.str(Json.map(basket, "STORE"), "STORE_ID"),
                "ITEM", Json.obj("NAME", Json.str(line, "NAME"), "ID", Json.str(line, "ID"), "PRODUCT_ID", Json.str(line, "PRODUCT_ID"),
                        "PRICES", prices,
                        "QUANTITY", Json.obj("MAX_QUANTITY", Json.str(qty, "MAX"), "CURRENT", qty.get("CURRENT")))), null);
    }

    /** GET /videos/{id}/: the product video page the details screen opens in a web view. */
    static Object video(Ctx c) {
        Map<String, Object> p = c.store.product(c.var("id"));
        if (p == null || Json.str(p, "video") == null) {
            return new LocalServer.Raw(404, "text/html; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
        }
        return LocalServer.Raw.html("<html><body><h3>" + esc(Catalog.name(c, p)) + "</h3><video controls poster=\""
                + Json.str(p, "image") + "\"></video></body></html>");
    }
}
