package local.server;

import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request: method, host, path, query, headers and body, plus what they say about the caller
 * (user by token, country, currency, language) and the shop's JSON envelope
 * {STATUS:{CODE,MESSAGE}, API:{...}, OUTPUT:{DATA, NAVIGATION}}.
 */
public final class Ctx {

    public final Store store;
    public final String method;
    public final String host;
    public final String path;
    public final Map<String, String> query;
    public final Headers headers;
    public final byte[] rawBody;
    public final Map<String, String> vars = new LinkedHashMap<>();

    private Map<String, Object> body;
    private String countryCode;
    private String currencyCode;

    Ctx(Store store, String method, String host, String path, String rawQuery, Headers headers, byte[] rawBody) {
        this.store = store;
        this.method = method;
        this.host = host;
        this.path = path;
        this.query = parseForm(rawQuery);
        this.headers = headers;
        this.rawBody = rawBody;
    }

    /** a=1&b=x%20y gives {a=1, b=x y}; a bare key gets "". */
    public static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String part : s.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            try {
                k = URLDecoder.decode(k, "UTF-8");
                v = URLDecoder.decode(v, "UTF-8");
            } catch (Exception ignored) {
                // keeps the raw text
            }
            if (!k.isEmpty()) m.put(k, v);
        }
        return m;
    }

    // ---- request values ----

    /** Query parameter by exact name, else ignoring case; null when absent. */
    public String param(String name) {
        String v = query.get(name);
        if (v != null) return v;
        for (Map.Entry<String, String> e : query.entrySet()) if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
        return null;
    }

    public int intParam(String name, int def) {
        String v = param(name);
        try {
            return v == null || v.trim().isEmpty() ? def : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public String header(String name) {
        String v = headers.getFirst(name);
        return v == null ? null : v.trim();
    }

    public String var(String name) {
        return vars.get(name);
    }

    /** The body as JSON object or form fields; empty when there is none or it is neither. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> body() {
        if (body != null) return body;
        body = new LinkedHashMap<>();
        String text = new String(rawBody, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            try {
                body = (Map<String, Object>) Json.parse(text);
            } catch (RuntimeException ignored) {
                // a malformed body reads as empty
            }
        } else if (!text.isEmpty() && !text.startsWith("[") && !text.startsWith("--")) {
            body.putAll(parseForm(text));
        }
        return body;
    }

    public String bodyStr(String key) {
        return Json.str(body(), key);
    }

    /** The user whose token is in the Authorization header, or null. */
    public Map<String, Object> user() {
        return store.userByToken(header("Authorization"));
    }

    public String lang() {
        String l = header("langapi");
        return l != null && l.toLowerCase().startsWith("ar") ? "ar" : "en";
    }

    /** Picks a text by language: tr("Add to Cart", "...") gives the Arabic one for langapi ar. */
    public String tr(String en, String ar) {
        return "ar".equals(lang()) && ar != null ? ar : en;
    }

    /** Overrides the country taken from the headers/host (for calls made without headers). */
    public void setCountry(String code) {
        countryCode = code;
    }

    public void setCurrency(String code) {
        currencyCode = code;
    }

    /**
     * The seed country: the one set by setCountry, else the Country header, else the host's
     * prefix (ae.*, sa.*). Null when none of them names a known country (global host, no header).
     */
    public Map<String, Object> country() {
        for (String code : new String[]{countryCode, header("Country"), hostCountry()}) {
            if (code == null || code.isEmpty()) continue;
            Map<String, Object> c = store.find("countries", "code", code);
            if (c != null) return c;
        }
        return null;
    }

    private String hostCountry() {
        if (host.startsWith("ae.") || host.startsWith("ae-")) return "ae";
        if (host.startsWith("sa.") || host.startsWith("sa-")) return "sa";
        return null;
    }

    /** The stock/price region (ae, sa or global) of the caller. */
    public String region() {
        Map<String, Object> c = country();
        if (c != null) return Json.str(c, "region");
        String h = hostCountry();
        return h != null ? h : "global";
    }

    /** The currency asked for (setCurrency, then the Currency header) if known, else the country's. */
    public Map<String, Object> currency() {
        for (String code : new String[]{currencyCode, header("Currency")}) {
            if (code == null || code.isEmpty()) continue;
            Map<String, Object> cur = store.find("currencies", "code", code);
            if (cur != null) return cur;
        }
        Map<String, Object> c = country();
        String code = c != null ? Json.str(c, "currency") : Json.str(Json.map(store.obj("regions"), region()), "currency");
        return store.find("currencies", "code", code);
    }

    public String currencyCode() {
        return Json.str(currency(), "code");
    }

    public String currencySymbol() {
        Map<String, Object> cur = currency();
        return "ar".equals(lang()) ? Json.str(cur, "symbol_ar") : Json.str(cur, "symbol_en");
    }

    /** An amount with the caller's currency symbol on the side the currency puts it: "$6", "6 AED". */
    public String money(double v) {
        String a = Catalog.amount(v);
        return "Y".equals(Json.str(currency(), "prefix")) ? currencySymbol() + a : a + " " + currencySymbol();
    }

    // ---- the shop's envelope ----

    public Map<String, Object> api() {
        Map<String, Object> app = store.obj("app");
        return Json.obj(
                "VERSION", "2",
                "FORMAT", "json",
                "LANG", lang(),
                "CURRENCY", currencyCode(),
                "CURRENCY_SYM", currencySymbol(),
                "HTTP_METHOD", method,
                "URI", Json.obj("SOURCE", path, "PARSED", path),
                "MIN_APP_VER", (long) Json.num(app, "min_version", 0),
                "MIN_APP_VERSION", (long) Json.num(app, "min_version", 0),
                "SOFT_UPDATE_VERSION", (long) Json.num(app, "soft_version", 0));
    }

    public Map<String, Object> reply(int code, String message, Object data, Object navigation) {
        Map<String, Object> output = Json.obj("DATA", data);
        if (navigation != null) output.put("NAVIGATION", navigation);
        return Json.obj("STATUS", Json.obj("CODE", code, "MESSAGE", message), "API", api(), "OUTPUT", output);
    }

    public Map<String, Object> ok(Object data) {
        return reply(200, "OK", data, null);
    }

    public Map<String, Object> ok(Object data, Object navigation) {
        return reply(200, "OK", data, navigation);
    }

    /** An answer with HTTP 200 whose STATUS carries the error, as the app expects. */
    public Map<String, Object> fail(int code, String message) {
        return reply(code, message, null, null);
    }

    public Map<String, Object> fail(int code, String message, Object data) {
        return reply(code, message, data, null);
    }

    /** The 401 answer of calls that need a logged-in user. */
    public Map<String, Object> unauthorized() {
        return fail(401, tr("Please log in to continue", "يرجى تسجيل الدخول للمتابعة"));
    }
}
