package local.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Product rules shared by the handlers: prices per currency, stock per region, names per
 * language, categories and the cart hash that list items carry.
 */
public final class Catalog {

    private Catalog() {
    }

    /** Products sold in the caller's region (listed even when out of stock), in seed order. */
    public static List<Map<String, Object>> products(Ctx c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : c.store.list("products")) if (stock(p, c.region()) >= 0) out.add(p);
        return out;
    }

    public static String id(Map<String, Object> p) {
        return Json.str(p, "id");
    }

    public static String name(Ctx c, Map<String, Object> p) {
        return c.tr(Json.str(p, "name"), Json.str(p, "name_ar"));
    }

    /** Units in stock in the region over all variants; -1 when the product is not sold there. */
    public static int stock(Map<String, Object> p, String region) {
        int total = -1;
        for (Object v : Json.list(p, "variants")) {
            Map<String, Object> st = Json.map(v, "stock");
            if (st != null && st.containsKey(region)) total = Math.max(total, 0) + (int) Json.num(st, region, 0);
        }
        return total;
    }

    public static Map<String, Object> variant(Map<String, Object> p, String sku) {
        for (Object v : Json.list(p, "variants")) {
            if (sku == null || sku.equalsIgnoreCase(Json.str(v, "sku"))) {
                @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) v;
                return m;
            }
        }
        return null;
    }

    /** A variant's own id; the first variant (and any without one) goes by the product's id. */
    public static String variantId(Map<String, Object> p, Map<String, Object> variant) {
        String id = Json.str(variant, "id");
        return id != null ? id : id(p);
    }

    /** The variant a product or variant id names: its own, else the product's default one. */
    public static Map<String, Object> variantById(Map<String, Object> p, String id, String region) {
        for (Object v : Json.list(p, "variants")) {
            if (id.equals(Json.str(v, "id"))) {
                @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) v;
                return m;
            }
        }
        return defaultVariant(p, region);
    }

    public static int variantStock(Map<String, Object> variant, String region) {
        return (int) Json.num(Json.map(variant, "stock"), region, 0);
    }

    /** The first variant with stock in the region, else the first variant. */
    public static Map<String, Object> defaultVariant(Map<String, Object> p, String region) {
        for (Object v : Json.list(p, "variants")) {
            if (Json.num(Json.map(v, "stock"), region, 0) > 0) {
                @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) v;
                return m;
            }
        }
        return variant(p, null);
    }

    /**
     * {new, old} price in the caller's currency; old is 0 without a discount. A currency the seed
     * gives no price in is converted from AED by the currency's rate and rounded.
     */
    public static double[] price(Ctx c, Map<String, Object> p) {
        return priceIn(c, Json.map(p, "prices"), c.currencyCode());
    }

    /** {new, old} price of one variant (by sku): its own price table if it has one, else the product's. */
    public static double[] price(Ctx c, Map<String, Object> p, String sku) {
        Map<String, Object> own = Json.map(variant(p, sku), "prices");
        return priceIn(c, own != null ? own : Json.map(p, "prices"), c.currencyCode());
    }

    /** Same rule for any price table {CUR:[new, old]} or {CUR:value}. */
    public static double[] priceIn(Ctx c, Map<String, Object> prices, String currency) {
        Object v = prices == null ? null : prices.get(currency);
        double rate = 1;
        if (v == null && prices != null) {
            v = prices.get("AED");
            rate = Json.num(c.store.find("currencies", "code", currency), "rate", 1);
        }
        double now = 0, old = 0;
        if (v instanceof List) {
            List<?> l = (List<?>) v;
            now = ((Number) l.get(0)).doubleValue();
            old = l.size() > 1 ? ((Number) l.get(1)).doubleValue() : 0;
        } else if (v instanceof Number) {
            now = ((Number) v).doubleValue();
        }
        return new double[]{Math.round(now * rate), Math.round(old * rate)};
    }

    public static int percent(double now, double old) {
        return old > now && old > 0 ? (int) Math.round((old - now) * 100 / old) : 0;
    }

    /** Whole amounts as "149", others with two decimals. */
    public static String amount(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(java.util.Locale.US, "%.2f", v);
    }

    public static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---- categories ----

    /** Every category of the tree, parents before their children. */
    public static List<Map<String, Object>> categories(Store s) {
        List<Map<String, Object>> out = new ArrayList<>();
        flatten(s.list("categories"), out);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static void flatten(List<?> level, List<Map<String, Object>> out) {
        if (level == null) return;
        for (Object o : level) {
            out.add((Map<String, Object>) o);
            flatten(Json.list(o, "children"), out);
        }
    }

    public static Map<String, Object> category(Store s, String id) {
        for (Map<String, Object> c : categories(s)) if (String.valueOf(id).equals(Json.str(c, "id"))) return c;
        return null;
    }

    /** The top-level category that holds the given one (itself when it is top level). */
    public static Map<String, Object> topCategory(Store s, String id) {
        for (Map<String, Object> top : s.list("categories")) {
            if (id.equals(Json.str(top, "id"))) return top;
            for (Map<String, Object> c : categoriesUnder(top)) if (id.equals(Json.str(c, "id"))) return top;
        }
        return null;
    }

    private static List<Map<String, Object>> categoriesUnder(Object cat) {
        List<Map<String, Object>> out = new ArrayList<>();
        flatten(Json.list(cat, "children"), out);
        return out;
    }

    /** True when the product's category is the given one or lies below it. */
    public static boolean inCategory(Store s, Map<String, Object> p, String categoryId) {
        String cat = Json.str(p, "category");
        if (categoryId.equals(cat)) return true;
        Map<String, Object> c = category(s, categoryId);
        for (Map<String, Object> sub : categoriesUnder(c)) if (Json.str(sub, "id").equals(cat)) return true;
        return false;
    }

    public static boolean hasTag(Map<String, Object> p, String tag) {
        List<Object> tags = Json.list(p, "tags");
        return tags != null && tags.contains(tag);
    }

    // ---- cart hash ----

    /**
     * The opaque CART.VALUE of list items: hex text of {"ID":..,"SKU":..[,"FLASH":..]}. It has
     * the same form as the hash the app builds itself for a product id.
     */
    public static String cartHash(String productId, String sku, String flashId) {
        String json = Json.write(flashId == null ? Json.obj("ID", productId, "SKU", sku) : Json.obj("ID", productId, "SKU", sku, "FLASH", flashId));
        return String.format("%x", new BigInteger(1, json.getBytes(StandardCharsets.UTF_8)));
    }

    /** The fields of a cart hash, a plain product id as {ID}, or null when unreadable. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> decodeHash(String hash) {
        if (hash == null || hash.trim().isEmpty()) return null;
        hash = hash.trim();
        if (hash.matches("\\d+")) return Json.obj("ID", hash);
        try {
            byte[] b = new BigInteger(hash, 16).toByteArray();
            int from = b.length > 0 && b[0] == 0 ? 1 : 0;
            Object o = Json.parse(new String(b, from, b.length - from, StandardCharsets.UTF_8));
            return o instanceof Map && ((Map<String, Object>) o).get("ID") != null ? (Map<String, Object>) o : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
