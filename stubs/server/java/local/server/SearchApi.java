package local.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The search hosts the Algolia client calls (APPID-dsn.algolia.net, APPID.algolia.net,
 * APPID-1/2/3.algolianet.com). Index "products" holds one record per seed product, built on each
 * call from the state; index "config" holds the records of search.config in the seed.
 *
 * POST /1/indexes/{index}/query {"params": "query=..&page=..&hitsPerPage=..&filters=..&facets=.."}
 * and GET /1/indexes/{index}?same params: the text query (every word, the last one as a prefix,
 * in the record's searchable attributes), narrowed by filters / facetFilters / numericFilters,
 * ranked by matched words in the name then by units sold, one page of hits plus nbHits, nbPages,
 * page, hitsPerPage and the facet counts over every match. Errors as the client reads them:
 * HTTP 403/404/400 with {"message", "status"}.
 */
final class SearchApi {

    private SearchApi() {
    }

    static void routes(LocalServer.Router r) {
        for (String host : new String[]{"shopsearch-dsn.algolia.net", "shopsearch.algolia.net",
                "shopsearch-1.algolianet.com", "shopsearch-2.algolianet.com", "shopsearch-3.algolianet.com"}) {
            r.on(host).post("/1/indexes/{index}/query", SearchApi::query);
            r.on(host).get("/1/indexes/{index}", SearchApi::query);
        }
    }

    static Object query(Ctx c) {
        Map<String, Object> conf = c.store.obj("search");
        String appId = c.header("X-Algolia-Application-Id"), key = c.header("X-Algolia-API-Key");
        if (!Json.str(conf, "app_id").equals(appId) || !Json.str(conf, "api_key").equals(key)) {
            return error(403, "Invalid Application-ID or API key");
        }
        // Only the "params" string of a POST body is read here. Algolia also accepts search
        // parameters as top-level JSON fields in the body, but this stub ignores those.
        Map<String, String> p = c.method.equals("POST") ? Ctx.parseForm(c.bodyStr("params")) : c.query;
        List<Map<String, Object>> records;
        String index = c.var("index");
        if (index.equals(Json.str(conf, "products_index"))) records = productRecords(c);
        else if (index.equals(Json.str(conf, "config_index"))) records = configRecords(c);
        else return error(404, "Index does not exist");

        Node filter;
        try {
            filter = new Parser(filters(p)).parse();
        } catch (IllegalArgumentException e) {
            return error(400, "filters: " + e.getMessage());
        }
        String text = p.get("query") == null ? "" : p.get("query");
        List<String> words = words(text);
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> rec : records) {
            if (filter.test(rec) && matches(rec, words)) hits.add(rec);
        }
        // Hits are ranked only by how many query words appear in the name, then by units sold.
        // Algolia's default ranking also weighs typos, word proximity, the matched attribute and
        // exactness. Algolia also tolerates typos in query words, but this stub only matches whole
        // words and a prefix of the last word.
        hits.sort((a, b) -> {
            int d = nameWords(b, words) - nameWords(a, words);
            return d != 0 ? d : Double.compare(Json.num(b, "sold", 0), Json.num(a, "sold", 0));
        });

        // A hitsPerPage of 0 becomes 1 here. Algolia accepts 0 to return facet counts and nbHits
        // with no hits.
        int per = Math.max(1, Math.min(1000, intOf(p.get("hitsPerPage"), 20)));
        int page = Math.max(0, intOf(p.get("page"), 0));
        List<Object> pageHits = new ArrayList<>();
        for (int i = page * per; i < Math.min(hits.size(), (page + 1) * per); i++) pageHits.add(hits.get(i));
        // Here processingTimeMS is always 1 and exhaustiveNbHits is always true, where Algolia
        // reports the measured time and whether the counts are exhaustive. Hits also come back as
        // bare records, without the _highlightResult that Algolia adds to each hit by default.
        Map<String, Object> out = Json.obj("hits", pageHits, "nbHits", hits.size(), "page", page,
                "nbPages", (hits.size() + per - 1) / per, "hitsPerPage", per, "processingTimeMS", 1,
                "exhaustiveNbHits", true, "query", text, "params", params(p));
        // Every value of each requested facet is counted and returned here. Algolia caps the
        // values per facet, at 100 by default (maxValuesPerFacet).
        Map<String, Object> facets = facets(conf, p.get("facets"), hits);
        if (facets != null) out.put("facets", facets);
        return out;
    }

    private static String params(Map<String, String> p) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (b.length() > 0) b.append('&');
            b.append(e.getKey()).append('=').append(java.net.URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8).replace("+", "%20"));
        }
        return b.toString();
    }

    private static LocalServer.Raw error(int status, String message) {
        return new LocalServer.Raw(status, "application/json; charset=utf-8",
                Json.write(Json.obj("message", message, "status", status)).getBytes(StandardCharsets.UTF_8));
    }

    private static int intOf(String v, int def) {
        try {
            return v == null ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---- records ----

    /**
     * One record per product: objectID, name, description, image (CDN path, the app adds the host
     * and the size), category (top and own category names), brand, seller, price and msrp per
     * currency, stock (units over all regions), fulfilled (1 when the shop's own store sells it)
     * and sold.
     */
    static List<Map<String, Object>> productRecords(Ctx c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : c.store.list("products")) {
            List<Object> cats = new ArrayList<>();
            String catId = Json.str(p, "category");
            Map<String, Object> top = Catalog.topCategory(c.store, catId), own = Catalog.category(c.store, catId);
            if (top != null) cats.add(Json.str(top, "name"));
            if (own != null && own != top) cats.add(Json.str(own, "name"));
            Map<String, Object> price = new LinkedHashMap<>(), msrp = new LinkedHashMap<>();
            for (Map<String, Object> cur : c.store.list("currencies")) {
                double[] pr = Catalog.priceIn(c, Json.map(p, "prices"), Json.str(cur, "code"));
                price.put(Json.str(cur, "code"), pr[0]);
                msrp.put(Json.str(cur, "code"), pr[1] > 0 ? pr[1] : pr[0]);
            }
            int stock = 0;
            for (String region : c.store.obj("regions").keySet()) stock += Math.max(0, Catalog.stock(p, region));
            String image = Json.str(p, "image").replaceFirst("^https?://[^/]+/", "").replaceFirst("\\.[a-z]+$", "");
            Map<String, Object> seller = c.store.find("stores", "id", Json.str(p, "store"));
            out.add(Json.obj("objectID", Catalog.id(p), "name", Json.str(p, "name"), "description", Json.str(p, "description"),
                    "image", image, "category", cats, "brand", Json.str(p, "brand"), "seller", Json.str(seller, "name"),
                    "price", price, "msrp", msrp, "stock", stock, "fulfilled", "1".equals(Json.str(p, "store")) ? 1 : 0,
                    "sold", Json.num(p, "sold", 0)));
        }
        return out;
    }

    /** The config records (name, general, cdnpaths) with their objectID. */
    static List<Map<String, Object>> configRecords(Ctx c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : Json.list(c.store.obj("search"), "config")) {
            @SuppressWarnings("unchecked") Map<String, Object> rec = new LinkedHashMap<>((Map<String, Object>) o);
            rec.put("objectID", Json.str(rec, "name"));
            out.add(rec);
        }
        return out;
    }

    // ---- text ----

    static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) if (!w.isEmpty()) out.add(w);
        return out;
    }

    private static List<String> recordWords(Map<String, Object> rec, boolean nameOnly) {
        StringBuilder b = new StringBuilder(String.valueOf(rec.get("name")));
        if (!nameOnly) {
            for (String k : new String[]{"brand", "category", "seller", "description"}) if (rec.get(k) != null) b.append(' ').append(rec.get(k));
        }
        return words(b.toString());
    }

    /** Every query word is a word of the record; the last one may be the start of a word. */
    static boolean matches(Map<String, Object> rec, List<String> query) {
        List<String> have = recordWords(rec, false);
        for (int i = 0; i < query.size(); i++) {
            if (!hasWord(have, query.get(i), i == query.size() - 1)) return false;
        }
        return true;
    }

    private static int nameWords(Map<String, Object> rec, List<String> query) {
        List<String> have = recordWords(rec, true);
        int n = 0;
        for (int i = 0; i < query.size(); i++) if (hasWord(have, query.get(i), i == query.size() - 1)) n++;
        return n;
    }

    private static boolean hasWord(List<String> have, String w, boolean prefix) {
        for (String h : have) if (prefix ? h.startsWith(w) : h.equals(w)) return true;
        return false;
    }

    // ---- facets ----

    /** Counts per value of each asked facet ("*" = all of search.facets) over all hits, most first. */
    static Map<String, Object> facets(Map<String, Object> conf, String asked, List<Map<String, Object>> hits) {
        if (asked == null || asked.trim().isEmpty()) return null;
        List<String> names = new ArrayList<>();
        for (String f : asked.replaceAll("[\\[\\]\"]", "").split(",")) {
            f = f.trim();
            for (Object known : Json.list(conf, "facets")) {
                if ((f.equals("*") || f.equals(known)) && !names.contains(known)) names.add((String) known);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (String name : names) {
            Map<String, Integer> counts = new TreeMap<>();
            for (Map<String, Object> h : hits) for (String v : values(h.get(name))) counts.merge(v, 1, Integer::sum);
            if (counts.isEmpty()) continue;
            List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
            sorted.sort((a, b) -> b.getValue() - a.getValue());
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Integer> e : sorted) m.put(e.getKey(), e.getValue());
            out.put(name, m);
        }
        return out;
    }

    private static List<String> values(Object v) {
        List<String> out = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<?>) v) if (o != null) out.add(String.valueOf(o));
        } else if (v != null) {
            out.add(v instanceof Number ? Json.write(v) : String.valueOf(v));
        }
        return out;
    }

    // ---- filters ----

    /** filters, then facetFilters (["a:x", ["b:y", "b:z"]]) and numericFilters, all ANDed. */
    static String filters(Map<String, String> p) {
        List<String> parts = new ArrayList<>();
        if (p.get("filters") != null && !p.get("filters").trim().isEmpty()) parts.add("(" + p.get("filters") + ")");
        for (String key : new String[]{"facetFilters", "numericFilters"}) {
            String v = p.get(key);
            if (v == null || v.trim().isEmpty()) continue;
            Object parsed = v.trim().startsWith("[") ? Json.parse(v) : Collections.singletonList(v);
            for (Object o : (List<?>) parsed) {
                List<String> or = new ArrayList<>();
                for (Object e : o instanceof List ? (List<?>) o : Collections.singletonList(o)) {
                    or.add(key.equals("facetFilters") ? facetFilter(String.valueOf(e)) : String.valueOf(e));
                }
                parts.add("(" + String.join(" OR ", or) + ")");
            }
        }
        return String.join(" AND ", parts);
    }

    private static String facetFilter(String f) {
        boolean not = f.startsWith("-");
        if (not) f = f.substring(1);
        int colon = f.indexOf(':');
        if (colon < 0) throw new IllegalArgumentException("facetFilters: missing ':' in " + f);
        return (not ? "NOT " : "") + "\"" + f.substring(0, colon) + "\":\"" + f.substring(colon + 1).replace("\"", "\\\"") + "\"";
    }

    interface Node {
        boolean test(Map<String, Object> rec);
    }

    /** The value at a dotted path: "price.AED" reads rec.price.AED. */
    static Object attr(Map<String, Object> rec, String path) {
        Object v = rec;
        for (String part : path.split("\\.")) v = v instanceof Map ? ((Map<?, ?>) v).get(part) : null;
        return v;
    }

    /**
     * expr := and (OR and)*; and := unary (AND unary)*; unary := NOT unary | '(' expr ')' | cond;
     * cond := attr ':' value | attr ':' n TO n | attr (= != < <= > >=) n. Values and attribute
     * names may be quoted; facet values compare ignoring case, numbers as numbers.
     */
    static final class Parser {
        private final List<String> tokens = new ArrayList<>();
        private final List<Boolean> quoted = new ArrayList<>();
        private int pos;

        Parser(String text) {
            int i = 0;
            while (i < text.length()) {
                char ch = text.charAt(i);
                if (Character.isWhitespace(ch)) {
                    i++;
                } else if (ch == '"' || ch == '\'') {
                    StringBuilder b = new StringBuilder();
                    int j = i + 1;
                    while (j < text.length() && text.charAt(j) != ch) {
                        if (text.charAt(j) == '\\' && j + 1 < text.length()) j++;
                        b.append(text.charAt(j++));
                    }
                    if (j >= text.length()) throw new IllegalArgumentException("unclosed quote at " + i);
                    add(b.toString(), true);
                    i = j + 1;
                } else if ("()".indexOf(ch) >= 0 || ch == ':') {
                    add(String.valueOf(ch), false);
                    i++;
                } else if ("<>=!".indexOf(ch) >= 0) {
                    boolean two = i + 1 < text.length() && text.charAt(i + 1) == '=';
                    add(text.substring(i, two ? i + 2 : i + 1), false);
                    i += two ? 2 : 1;
                } else {
                    int j = i;
                    while (j < text.length() && !Character.isWhitespace(text.charAt(j)) && "()\"':<>=!".indexOf(text.charAt(j)) < 0) j++;
                    add(text.substring(i, j), false);
                    i = j;
                }
            }
        }

        private void add(String t, boolean q) {
            tokens.add(t);
            quoted.add(q);
        }

        Node parse() {
            if (tokens.isEmpty()) return r -> true;
            Node n = or();
            if (pos < tokens.size()) throw new IllegalArgumentException("unexpected token " + tokens.get(pos));
            return n;
        }

        private boolean keyword(String k) {
            if (pos < tokens.size() && !quoted.get(pos) && tokens.get(pos).equals(k)) {
                pos++;
                return true;
            }
            return false;
        }

        private String next(String what) {
            if (pos >= tokens.size()) throw new IllegalArgumentException("expected " + what + " at end");
            return tokens.get(pos++);
        }

        /**
         * Any nesting of AND, OR and NOT is accepted here, so a filter such as "(a:x AND b:y) OR
         * c:z" is evaluated as written. Algolia rejects such a filter, because it does not allow
         * an AND inside an OR group.
         */
        private Node or() {
            Node left = and();
            while (keyword("OR")) {
                Node a = left, b = and();
                left = r -> a.test(r) || b.test(r);
            }
            return left;
        }

        private Node and() {
            Node left = unary();
            while (keyword("AND")) {
                Node a = left, b = unary();
                left = r -> a.test(r) && b.test(r);
            }
            return left;
        }

        private Node unary() {
            if (keyword("NOT")) {
                Node n = unary();
                return r -> !n.test(r);
            }
            if (keyword("(")) {
                Node n = or();
                if (!keyword(")")) throw new IllegalArgumentException("expected ')'");
                return n;
            }
            String name = next("attribute");
            String op = next("operator after " + name);
            if (op.equals(":")) {
                String value = next("value for " + name);
                if (keyword("TO")) {
                    double lo = number(value), hi = number(next("upper bound"));
                    return r -> {
                        Double v = numberOf(attr(r, name));
                        return v != null && v >= lo && v <= hi;
                    };
                }
                return r -> {
                    for (String v : values(attr(r, name))) {
                        if (v.equalsIgnoreCase(value)) return true;
                        Double a = numberOf(v), b = numberOf(value);
                        if (a != null && a.equals(b)) return true;
                    }
                    return false;
                };
            }
            if (!op.matches("<|<=|>|>=|=|!=")) throw new IllegalArgumentException("unexpected token " + op);
            double n = number(next("number after " + op));
            return r -> {
                Double v = numberOf(attr(r, name));
                if (v == null) return false;
                switch (op) {
                    case "<": return v < n;
                    case "<=": return v <= n;
                    case ">": return v > n;
                    case ">=": return v >= n;
                    case "=": return v == n;
                    default: return v != n;
                }
            };
        }

        private static double number(String s) {
            Double d = numberOf(s);
            if (d == null) throw new IllegalArgumentException("not a number: " + s);
            return d;
        }
    }

    static Double numberOf(Object v) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return v == null ? null : Double.valueOf(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
