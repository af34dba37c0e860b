package local.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The logged-in user's coupons (store "user_coupons" {user, code, status}) by state. */
final class CouponApi {

    private CouponApi() {
    }

    static void routes(LocalServer.Router r) {
        r.get("/api/user-coupons/", CouponApi::list);
    }

    /**
     * GET /api/user-coupons/: COUPONS {UNUSED, USED, EXPIRED}, each {CODE, EXPIRY, AMOUNT,
     * CURRENCY}. A coupon is used when its status says so, expired when its status says so or its
     * end date has passed, else unused. AMOUNT is the most it takes off, in the caller's currency.
     */
    static Object list(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        List<Object> unused = new ArrayList<>(), used = new ArrayList<>(), expired = new ArrayList<>();
        for (Map<String, Object> uc : c.store.list("user_coupons")) {
            if (!Json.str(uc, "user").equals(Json.str(user, "id"))) continue;
            Map<String, Object> cp = c.store.find("coupons", "code", Json.str(uc, "code"));
            if (cp == null) continue;
            long ends = c.store.at(Json.num(cp, "ends_days", 0) * 1440);
            double rate = CartApi.rate(c);
            double amount = "percent".equals(Json.str(cp, "type")) ? Json.num(cp, "max_discount_aed", 0) * rate : Json.num(cp, "value_aed", 0) * rate;
            Map<String, Object> row = Json.obj("CODE", Json.str(cp, "code"),
                    "EXPIRY", new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date(ends)),
                    "AMOUNT", Catalog.round2(amount), "CURRENCY", c.currencyCode());
            String status = Json.str(uc, "status");
            if ("used".equals(status)) used.add(row);
            else if ("expired".equals(status) || c.store.now() > ends) expired.add(row);
            else unused.add(row);
        }
        return c.ok(Json.obj("COUPONS", Json.obj("UNUSED", unused, "USED", used, "EXPIRED", expired)));
    }
}
