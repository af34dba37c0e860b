/*
 * Answers the claims endpoints from the shared Store: routes binds seven handlers to the claims
 * host and the locations handler to the router passed in, and each handler reads orders, products,
 * addresses, claim statuses and locations from the store and replies through ok or error. Claims
 * and uploaded images change the store in place: create checks the order's status and, for each
 * unit, its warranty, reason, reason type, unclaimed quantity and images before it appends the
 * claim. saveImage keeps each image Base64-encoded in claim_media under a new id, the claimed
 * product entry stores that id, and media decodes it back to bytes. list, details, tracking and
 * create build their answers with listItem, which works out the order price, the claimed amount
 * and the customer from the claim and its order, with all dates formatted in UTC.
 */
package local.server;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The claims (complaints) API on claims.store.example, answered from the orders and the claims
 * in the store, in its own snake_case shape: {"status":200,"data":...}; errors carry the HTTP
 * status and {"status":N,"error":{"code":N,"message":...}}. Also the cities and areas the claim
 * form offers (/api/locations/ on the shop hosts).
 *
 * A claim in the store: {id, number, order, status (a key of "claim_statuses"), created_days or
 * created (ms), tracking, courier, customer {name, email, phone, address, city, area, country}
 * (absent: taken from the order), products [{id, product, reason_type, reason, media [ids]}]},
 * one product entry per claimed unit. Uploaded images are kept in "claim_media".
 */
final class ClaimsApi {

    static final String HOST = "claims.store.example";
    private static final String V1 = "/acm/public/api/v1/";
    private static final List<String> REASON_TYPES = Arrays.asList(
            "39", "40", "137", "138", "139", "140", "141", "142", "143", "144", "145", "146", "147", "148", "149");
    private static final int MAX_IMAGES = 5;

    private ClaimsApi() {
    }

    static void routes(LocalServer.Router r) {
        LocalServer.Router acm = r.on(HOST);
        acm.get(V1 + "claims/fetch/{order}", ClaimsApi::orderInformation);
        acm.get(V1 + "claims", ClaimsApi::list);
        acm.post(V1 + "claims", ClaimsApi::create);
        acm.get(V1 + "claims/{claim}", ClaimsApi::details);
        acm.put(V1 + "claims/{claim}/tracking", ClaimsApi::tracking);
        acm.post(V1 + "products/{product}/media", ClaimsApi::addMedia);
        acm.get(V1 + "media/{media}", ClaimsApi::media);
        r.get("/api/locations/", ClaimsApi::locations);
    }

    // ---- endpoints ----

    /** GET claims/fetch/{order}: the order's customer and the units still open to a claim. */
    static Object orderInformation(Ctx c) {
        Map<String, Object> order = order(c.store, c.var("order"));
        if (order == null) return error(404, "Order not found");
        if (!claimable(order)) return error(400, "Complaints for this order are not allowed");
        List<Object> products = new ArrayList<>();
        for (Object o : Json.list(order, "items")) {
            String pid = Json.str(o, "product");
            int left = (int) Json.num(o, "qty", 0) - claimedUnits(c.store, order, pid);
            if (left <= 0) continue;
            Map<String, Object> p = c.store.product(pid);
            products.add(Json.obj(
                    "product_id", pid,
                    "product_title", Json.str(p, "name"),
                    "image", Json.str(p, "image"),
                    "warranty", warrantyMonths(c.store, pid) + " Months",
                    "is_warranty", inWarranty(c.store, order, pid) ? 1 : 0,
                    "quantity", left));
        }
        if (products.isEmpty()) return error(400, "Every item of this order is already claimed");
        Map<String, Object> cust = orderCustomer(c.store, order);
        Map<String, Object> country = c.store.find("countries", "code", Json.str(address(c.store, order), "country"));
        String locId = locationId(c.store, Json.str(country, "code"));
        Map<String, Object> city = city(c.store, locId, Json.str(cust, "city"));
        return ok(Json.obj(
                "order_number", Json.str(order, "number"),
                "customer_name", Json.str(cust, "name"),
                "customer_email", Json.str(cust, "email"),
                "customer_phone", Json.str(cust, "phone"),
                "customer_address", Json.str(cust, "address"),
                "customer_country_code", locId != null ? locId : Json.str(country, "code"),
                "country_name_org", Json.str(cust, "country"),
                "region_id", Json.str(city, "id"),
                "region_name", Json.str(cust, "city"),
                "city_name", Json.str(cust, "area"),
                "product", products));
    }

    /** GET claims?formatted=1&q=field=value,...&sort=active: the claims matching q, open ones first. */
    static Object list(Ctx c) {
        Map<String, String> filter = new LinkedHashMap<>();
        String q = c.param("q");
        if (q != null) {
            for (String pair : q.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) filter.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> claim : c.store.list("claims")) {
            Map<String, Object> row = listItem(c.store, claim);
            boolean match = true;
            for (Map.Entry<String, String> f : filter.entrySet()) {
                String v = Json.str(row, f.getKey());
                if (v == null || !plain(v).equalsIgnoreCase(plain(f.getValue()))) match = false;
            }
            if (match) rows.add(row);
        }
        rows.sort((a, b) -> {
            if ("active".equals(c.param("sort")) && Json.num(a, "active", 0) != Json.num(b, "active", 0)) {
                return Json.num(a, "active", 0) > Json.num(b, "active", 0) ? -1 : 1;
            }
            return Json.str(b, "created_at").compareTo(Json.str(a, "created_at"));
        });
        Map<String, Object> pagination = Json.obj("total", rows.size(), "per_page", 50, "current_page", 1,
                "last_page", 1, "from", rows.isEmpty() ? 0 : 1, "to", rows.size(), "next_page_url", null, "prev_page_url", null);
        return ok(Json.obj("data", rows, "pagination", pagination));
    }

    /** GET claims/{claim}: the claim with its claimed products, their images and its status. */
    static Object details(Ctx c) {
        Map<String, Object> claim = claim(c.store, c.var("claim"));
        if (claim == null) return error(404, "Claim not found");
        return ok(detailsData(c.store, claim));
    }

    /** PUT claims/{claim}/tracking {customer_tracking_number, customer_courier_name}. */
    static Object tracking(Ctx c) {
        Map<String, Object> claim = claim(c.store, c.var("claim"));
        if (claim == null) return error(404, "Claim not found");
        String number = c.bodyStr("customer_tracking_number");
        if (number == null || number.trim().isEmpty()) return error(422, "The customer tracking number field is required.");
        if (!"awaiting_customer_update".equals(Json.str(claim, "status"))) {
            return error(409, "This claim does not take a tracking number now");
        }
        claim.put("tracking", number.trim());
        claim.put("courier", c.bodyStr("customer_courier_name"));
        claim.put("status", "awaiting_pickup");
        return ok(detailsData(c.store, claim));
    }

    /** POST products/{product}/media, multipart attachment[] images: adds them to a claimed product. */
    static Object addMedia(Ctx c) {
        Map<String, Object> claim = null, entry = null;
        for (Map<String, Object> cl : c.store.list("claims")) {
            for (Object e : Json.list(cl, "products")) {
                if (Json.str(e, "id").equals(c.var("product"))) {
                    claim = cl;
                    entry = m(e);
                }
            }
        }
        if (entry == null) return error(404, "Product not found");
        if (!active(c.store, claim)) return error(403, "This claim is closed");
        List<Multipart.Part> files = new ArrayList<>();
        for (Multipart.Part p : Multipart.parse(c)) if (p.isFile()) files.add(p);
        String refusal = imagesRefusal(files, Json.list(entry, "media").size());
        if (refusal != null) return error(422, refusal);
        for (Multipart.Part p : files) Json.list(entry, "media").add(saveImage(c.store, p));
        return ok(productView(c.store, claim, entry));
    }

    /** GET media/{id}: an uploaded image as it was sent. */
    static Object media(Ctx c) {
        Map<String, Object> m = c.store.find("claim_media", "id", c.var("media"));
        if (m == null) return error(404, "Image not found");
        return new LocalServer.Raw(200, Json.str(m, "mime"), Base64.getDecoder().decode(Json.str(m, "data")));
    }

    /**
     * POST claims, multipart: customer[...] and external_order_number fields, products[i][product_id,
     * reason, reason_type, image_id] (one entry per unit) and attachment[image_id][j] images.
     */
    static Object create(Ctx c) {
        List<Multipart.Part> parts = Multipart.parse(c);
        Map<String, Object> order = order(c.store, Multipart.field(parts, "external_order_number"));
        if (order == null) return error(404, "Order not found");
        if (!claimable(order)) return error(400, "Complaints for this order are not allowed");
        Map<String, Object> customer = new LinkedHashMap<>();
        for (String k : new String[]{"name", "email", "phone", "address", "city", "area", "country"}) {
            String v = Multipart.field(parts, "customer[" + k + "]");
            if ((v == null || v.trim().isEmpty()) && Arrays.asList("name", "email", "phone", "address").contains(k)) {
                return error(422, "The customer " + k + " field is required.");
            }
            customer.put(k, v == null ? "" : v.trim());
        }
        List<Object> entries = new ArrayList<>();
        Map<String, Integer> units = new LinkedHashMap<>();
        for (int i = 0; Multipart.field(parts, "products[" + i + "][product_id]") != null; i++) {
            String pid = Multipart.field(parts, "products[" + i + "][product_id]");
            String reason = Multipart.field(parts, "products[" + i + "][reason]");
            String type = Multipart.field(parts, "products[" + i + "][reason_type]");
            Map<String, Object> item = orderItem(order, pid);
            if (item == null) return error(422, "Product " + pid + " is not part of this order");
            if (!inWarranty(c.store, order, pid)) return error(422, "The warranty of product " + pid + " has expired");
            if (reason == null || reason.trim().isEmpty()) return error(422, "The reason of each product is required.");
            if (!REASON_TYPES.contains(type)) return error(422, "The reason type of each product is required.");
            units.merge(pid, 1, Integer::sum);
            int left = (int) Json.num(item, "qty", 0) - claimedUnits(c.store, order, pid);
            if (units.get(pid) > left) {
                String name = Json.str(c.store.product(pid), "name");
                return error(422, left > 0 ? "Only " + left + " of " + name + " can be claimed" : name + " is already claimed");
            }
            List<Multipart.Part> images = new ArrayList<>();
            String prefix = "attachment[" + Multipart.field(parts, "products[" + i + "][image_id]") + "][";
            for (Multipart.Part p : parts) if (p.isFile() && p.name.startsWith(prefix)) images.add(p);
            String refusal = imagesRefusal(images, 0);
            if (refusal != null) return error(422, refusal);
            List<Object> media = new ArrayList<>();
            for (Multipart.Part p : images) media.add(saveImage(c.store, p));
            entries.add(Json.obj("id", c.store.nextId(), "product", pid, "reason_type", Long.parseLong(type),
                    "reason", reason.trim(), "media", media));
        }
        if (entries.isEmpty()) return error(422, "Select at least one product");
        long id = c.store.nextId();
        Map<String, Object> claim = Json.obj("id", id, "number", "CLM-" + id, "order", Json.str(order, "number"),
                "status", "new", "created", c.store.now(), "tracking", "", "customer", customer, "products", entries);
        c.store.list("claims").add(claim);
        Map<String, Object> data = listItem(c.store, claim);
        data.put("external_order_date", Json.obj("date", date(orderDate(c.store, order)) + ".000000", "timezone_type", 3, "timezone", "UTC"));
        return ok(data);
    }

    /** GET /api/locations/ (shop hosts): the claim form's countries, their cities and each city's areas. */
    static Object locations(Ctx c) {
        List<Object> countries = new ArrayList<>();
        Map<String, Object> cities = new LinkedHashMap<>(), areas = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : c.store.obj("locations").entrySet()) {
            countries.add(Json.obj("ID", e.getKey(), "NAME", Json.str(e.getValue(), "name")));
            List<Object> cityList = new ArrayList<>();
            Map<String, Object> areasByCity = new LinkedHashMap<>();
            for (Object city : Json.list(e.getValue(), "cities")) {
                cityList.add(Json.obj("ID", Json.str(city, "id"), "NAME", Json.str(city, "name")));
                List<Object> areaList = new ArrayList<>();
                List<Object> names = Json.list(city, "areas");
                for (int i = 0; i < names.size(); i++) {
                    areaList.add(Json.obj("ID", Json.str(city, "id") + "-" + (i + 1), "NAME", names.get(i)));
                }
                areasByCity.put(Json.str(city, "id"), areaList);
            }
            cities.put(e.getKey(), cityList);
            areas.put(e.getKey(), areasByCity);
        }
        return c.ok(Json.obj("COUNTRIES", countries, "CITIES", cities, "AREAS", areas));
    }

    // ---- views ----

    /** ComplaintsAPIResponse.Complaint (and the base of the created claim's answer). */
    private static Map<String, Object> listItem(Store s, Map<String, Object> claim) {
        Map<String, Object> order = order(s, Json.str(claim, "order"));
        Map<String, Object> cust = customer(s, claim, order);
        Map<String, Object> status = status(s, claim);
        double orderPrice = Json.num(order, "delivery_charge", 0), claimed = 0;
        boolean warranty = false;
        for (Object it : Json.list(order, "items")) orderPrice += Json.num(it, "qty", 0) * Json.num(it, "price", 0);
        for (Object e : Json.list(claim, "products")) {
            claimed += Json.num(orderItem(order, Json.str(e, "product")), "price", 0);
            warranty |= "39".equals(Json.str(e, "reason_type"));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", (long) Json.num(claim, "id", 0));
        m.put("claim_number", Json.str(claim, "number"));
        m.put("active", (long) Json.num(status, "active", 0));
        m.put("process_status_id", (long) Json.num(status, "id", 0));
        m.put("internal_status_id", (long) Json.num(status, "id", 0));
        m.put("process_type_id", warranty ? 1 : 2);
        m.put("priority_id", 1);
        m.put("language_id", 1);
        m.put("payment_type_id", "CARD".equals(Json.str(order, "payment")) ? 2 : 1);
        m.put("lock_status", 0);
        m.put("locked_by", 0);
        m.put("locked_at", null);
        m.put("pick_attempts", 0);
        m.put("drop_attempts", 0);
        m.put("external_order_number", Json.str(order, "number"));
        m.put("external_order_id", Long.parseLong(Json.str(order, "number").replaceAll("\\D", "")));
        m.put("external_order_date", date(orderDate(s, order)));
        m.put("external_order_price", Catalog.amount(orderPrice));
        m.put("external_currency_code", Json.str(order, "currency"));
        m.put("external_user_id", Long.parseLong(Json.str(order, "user")));
        m.put("max_claim_amount", Catalog.amount(claimed));
        m.put("customer_name", Json.str(cust, "name"));
        m.put("customer_email", Json.str(cust, "email"));
        m.put("customer_phone", Json.str(cust, "phone"));
        m.put("customer_address", Json.str(cust, "address"));
        m.put("customer_city", Json.str(cust, "city"));
        m.put("customer_area", Json.str(cust, "area"));
        m.put("customer_country", Json.str(cust, "country"));
        m.put("customer_platform", "android");
        m.put("customer_language", "en");
        m.put("customer_tracking_number", Json.str(claim, "tracking"));
        m.put("customer_courier_name", Json.str(claim, "courier"));
        m.put("pickup_code", null);
        m.put("items_received_at", null);
        m.put("qr_code_value", Json.str(claim, "number"));
        m.put("barcode_value", Json.str(claim, "number"));
        m.put("created_at", date(created(s, claim)));
        m.put("updated_at", date(created(s, claim)));
        return m;
    }

    /** ComplaintDetailsResponse.Data. */
    private static Map<String, Object> detailsData(Store s, Map<String, Object> claim) {
        List<Object> products = new ArrayList<>();
        for (Object e : Json.list(claim, "products")) products.add(productView(s, claim, m(e)));
        Map<String, Object> item = listItem(s, claim);
        return Json.obj(
                "id", item.get("id"),
                "claim_number", Json.str(claim, "number"),
                "active", item.get("active"),
                "customer_country", item.get("customer_country"),
                "customer_tracking_number", Json.str(claim, "tracking"),
                "process_status", Json.obj("key", Json.str(claim, "status")),
                "products", products);
    }

    /** ComplaintDetailsResponse.Product of one claimed unit. */
    private static Map<String, Object> productView(Store s, Map<String, Object> claim, Map<String, Object> entry) {
        Map<String, Object> order = order(s, Json.str(claim, "order"));
        String pid = Json.str(entry, "product");
        Map<String, Object> p = s.product(pid);
        List<Object> media = new ArrayList<>();
        for (Object id : Json.list(entry, "media")) {
            Map<String, Object> m = s.find("claim_media", "id", id);
            if (m == null) continue;
            media.add(Json.obj("id", m.get("id"), "path", "claims/" + Json.str(claim, "id") + "/" + Json.str(m, "name"),
                    "mime", Json.str(m, "mime"), "url", "https://" + HOST + V1 + "media/" + Json.str(m, "id"), "type", "image"));
        }
        return Json.obj(
                "id", entry.get("id"),
                "name", Json.str(p, "name"),
                "image_preview_url", Json.str(p, "image"),
                "reason_type", entry.get("reason_type"),
                "reason_text", Json.str(entry, "reason"),
                "price", Catalog.amount(Json.num(orderItem(order, pid), "price", 0)),
                "expiring_at", date(warrantyEnd(s, order, pid)).substring(0, 10),
                "claimed", 1,
                "media", media);
    }

    // ---- state ----

    @SuppressWarnings("unchecked")
    private static Map<String, Object> m(Object o) {
        return (Map<String, Object>) o;
    }

    private static Map<String, Object> ok(Object data) {
        return Json.obj("status", 200, "data", data);
    }

    private static LocalServer.Raw error(int code, String message) {
        String body = Json.write(Json.obj("status", code, "error", Json.obj("code", code, "message", message)));
        return new LocalServer.Raw(code, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static String plain(String s) {
        return s.replace("-", "").trim();
    }

    /** The order by number; dashes and case do not matter. */
    private static Map<String, Object> order(Store s, String number) {
        if (number == null) return null;
        for (Map<String, Object> o : s.list("orders")) {
            if (plain(Json.str(o, "number")).equalsIgnoreCase(plain(number))) return o;
        }
        return null;
    }

    /** The claim by id or by number (dashes and case do not matter). */
    private static Map<String, Object> claim(Store s, String key) {
        for (Map<String, Object> c : s.list("claims")) {
            if (Json.str(c, "id").equals(key) || plain(Json.str(c, "number")).equalsIgnoreCase(plain(key))) return c;
        }
        return null;
    }

    private static Map<String, Object> orderItem(Map<String, Object> order, String productId) {
        List<Object> items = Json.list(order, "items");
        if (items != null) for (Object it : items) if (Json.str(it, "product").equals(productId)) return m(it);
        return null;
    }

    /** Claims can be made once an order has shipped. */
    private static boolean claimable(Map<String, Object> order) {
        String st = Json.str(order, "status");
        return "Shipped".equalsIgnoreCase(st) || "Delivered".equalsIgnoreCase(st);
    }

    private static Map<String, Object> status(Store s, Map<String, Object> claim) {
        return s.find("claim_statuses", "key", Json.str(claim, "status"));
    }

    private static boolean active(Store s, Map<String, Object> claim) {
        return Json.num(status(s, claim), "active", 0) == 1;
    }

    /** Units of the product already in claims of the order that were not rejected. */
    private static int claimedUnits(Store s, Map<String, Object> order, String productId) {
        int n = 0;
        for (Map<String, Object> claim : s.list("claims")) {
            if (!Json.str(order, "number").equals(Json.str(claim, "order")) || "rejected".equals(Json.str(claim, "status"))) continue;
            for (Object e : Json.list(claim, "products")) if (productId.equals(Json.str(e, "product"))) n++;
        }
        return n;
    }

    private static int warrantyMonths(Store s, String productId) {
        Map<String, Object> w = s.obj("claim_warranty");
        Map<String, Object> per = Json.map(w, "products");
        return (int) (per != null && per.containsKey(productId) ? Json.num(per, productId, 0) : Json.num(w, "default_months", 0));
    }

    private static long orderDate(Store s, Map<String, Object> order) {
        return s.at(Json.num(order, "created_days", 0) * 1440);
    }

    private static long warrantyEnd(Store s, Map<String, Object> order, String productId) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTimeInMillis(orderDate(s, order));
        cal.add(Calendar.MONTH, warrantyMonths(s, productId));
        return cal.getTimeInMillis();
    }

    private static boolean inWarranty(Store s, Map<String, Object> order, String productId) {
        return s.now() < warrantyEnd(s, order, productId);
    }

    private static long created(Store s, Map<String, Object> claim) {
        Object ms = claim.get("created");
        return ms instanceof Number ? ((Number) ms).longValue() : s.at(Json.num(claim, "created_days", 0) * 1440);
    }

    private static Map<String, Object> address(Store s, Map<String, Object> order) {
        return s.find("addresses", "id", Json.str(order, "address"));
    }

    /** The customer of the claim: what the form sent, else the order's. */
    private static Map<String, Object> customer(Store s, Map<String, Object> claim, Map<String, Object> order) {
        Map<String, Object> c = Json.map(claim, "customer");
        return c != null ? c : orderCustomer(s, order);
    }

    /** The order's customer: its user and delivery address. */
    private static Map<String, Object> orderCustomer(Store s, Map<String, Object> order) {
        Map<String, Object> a = address(s, order), u = s.userById(Json.str(order, "user"));
        Map<String, Object> country = s.find("countries", "code", Json.str(a, "country"));
        return Json.obj(
                "name", (Json.str(a, "first_name") + " " + Json.str(a, "last_name")).trim(),
                "email", Json.str(u, "email"),
                "phone", Json.str(a, "phone"),
                "address", Json.str(a, "street") + ", " + Json.str(a, "building"),
                "city", Json.str(a, "city"),
                "area", Json.str(a, "area"),
                "country", Json.str(country, "name_orig"));
    }

    /** The locations id ("3693") of a seed country code ("AE"), or null. */
    private static String locationId(Store s, String countryCode) {
        for (Map.Entry<String, Object> e : s.obj("locations").entrySet()) {
            if (Json.str(e.getValue(), "country").equalsIgnoreCase(String.valueOf(countryCode))) return e.getKey();
        }
        return null;
    }

    private static Map<String, Object> city(Store s, String locationId, String name) {
        Map<String, Object> loc = Json.map(s.obj("locations"), String.valueOf(locationId));
        List<Object> cities = Json.list(loc, "cities");
        if (cities != null) for (Object c : cities) if (Json.str(c, "name").equalsIgnoreCase(String.valueOf(name))) return m(c);
        return null;
    }

    /** Why these images cannot be added to a product that has `had` already, or null. */
    private static String imagesRefusal(List<Multipart.Part> images, int had) {
        for (Multipart.Part p : images) if (Multipart.imageType(p.data) == null) return "Only images can be attached";
        if (had + images.size() > MAX_IMAGES) return "A product can have at most " + MAX_IMAGES + " images";
        return null;
    }

    /** Keeps an uploaded image and gives its id. */
    private static long saveImage(Store s, Multipart.Part p) {
        long id = s.nextId();
        s.list("claim_media").add(Json.obj("id", id, "name", p.filename, "mime", Multipart.imageType(p.data),
                "data", Base64.getEncoder().encodeToString(p.data)));
        return id;
    }

    private static String date(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }
}
