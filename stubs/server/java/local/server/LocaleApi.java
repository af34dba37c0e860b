package local.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Countries, languages and currencies the app offers; SELECTED follows the request's headers. */
final class LocaleApi {

    private LocaleApi() {
    }

    static void routes(LocalServer.Router r) {
        r.get("/api/v2/service/currency/", LocaleApi::currencies);
        r.get("/api/service/currency/", LocaleApi::currencies);
        r.get("/api/v2/service/country/", LocaleApi::countries);
    }

    /** GET ?currency=CODE: just that currency (404 if unknown); without it every currency. */
    static Object currencies(Ctx c) {
        String code = c.param("currency");
        List<Object> out = new ArrayList<>();
        if (code != null && !code.isEmpty()) {
            Map<String, Object> cur = c.store.find("currencies", "code", code);
            if (cur == null) return c.fail(404, c.tr("Unknown currency", "عملة غير معروفة"), out);
            c.setCurrency(code);
            out.add(currency(c, cur));
        } else {
            for (Map<String, Object> cur : c.store.list("currencies")) out.add(currency(c, cur));
        }
        return c.ok(out);
    }

    static Map<String, Object> currency(Ctx c, Map<String, Object> cur) {
        return Json.obj(
                "NAME", Json.str(cur, "name"),
                "CURRENCY", Json.str(cur, "code"),
                "PREFIX", Json.str(cur, "prefix"),
                "NATIVE", Json.str(cur, "native"),
                "SYMBOL", c.tr(Json.str(cur, "symbol_en"), Json.str(cur, "symbol_ar")),
                "SYMBOL_AR", Json.str(cur, "symbol_ar"),
                "SYMBOL_EN", Json.str(cur, "symbol_en"),
                "DECIMALS", (long) Json.num(cur, "decimals", 2),
                "SEPARATOR", Json.str(cur, "separator"),
                "EXCHANGE_RATE", Json.num(cur, "rate", 1),
                "SELECTED", Json.str(cur, "code").equals(c.currencyCode()));
    }

    /** The image host the country list's flags are loaded from (the list rows load FLAG as it is). */
    static final String FLAG_HOST = "https://m4.shopcdn.example";

    /**
     * GET: COUNTRIES (list, FLAG a full image URL) and LANGS (CODE "EN"/"AR"), the caller's
     * country and language SELECTED. With ?country=CODE, COUNTRIES is that one country as an
     * object whose FLAG is the bare path (its caller puts an image host in front); 404 if unknown.
     */
    static Object countries(Ctx c) {
        String code = c.param("country");
        if (code != null && !code.isEmpty()) {
            Map<String, Object> country = c.store.find("countries", "code", code);
            if (country == null) return c.fail(404, c.tr("Unknown country", "دولة غير معروفة"));
            return c.ok(Json.obj("COUNTRIES", country(c, country, "")));
        }
        List<Object> countries = new ArrayList<>();
        for (Map<String, Object> country : c.store.list("countries")) countries.add(country(c, country, FLAG_HOST));
        List<Object> langs = new ArrayList<>();
        for (Map<String, Object> l : c.store.list("languages")) {
            langs.add(Json.obj("NAME", Json.str(l, "name"), "CODE", Json.str(l, "code").toUpperCase(), "SELECTED", Json.str(l, "code").equals(c.lang())));
        }
        return c.ok(Json.obj("COUNTRIES", countries, "LANGS", langs));
    }

    static Map<String, Object> country(Ctx c, Map<String, Object> country, String flagHost) {
        Map<String, Object> mine = c.country();
        return Json.obj(
                "ID", Json.str(country, "id"),
                "SHORT_NAME", Json.str(country, "code"),
                "NAME_EN", Json.str(country, "name"),
                "NAME_AR", Json.str(country, "name_ar"),
                "NAME_ORIG", Json.str(country, "name_orig"),
                "FLAG", flagHost + Json.str(country, "flag"),
                "PRIORITY", Json.str(country, "priority"),
                "SELECTED", mine != null && Json.str(mine, "code").equals(Json.str(country, "code")),
                "CURRENCY", currency(c, c.store.find("currencies", "code", Json.str(country, "currency"))));
    }
}
