/*
 * Serves the home-screen JSON endpoints from the Store's seed data, with the handlers registered
 * by routes. Each handler reads a seed object, keeps the products the caller's region stocks,
 * prices them in the caller's currency through Catalog, pages them with page() and navigation(),
 * and wraps the result with Ctx.ok or Ctx.fail. A flash deal's state comes from the store clock
 * through dealState, and flashReserve is the only handler that changes the store, by raising a
 * deal's sold count and adding a registration.
 */
package local.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The home screen: the paged home list, flash deals, sale id, tech mania, recommendations and
 * the offers strip with its paged, filtered and sorted offer lists.
 */
final class HomeApi {

    private HomeApi() {
    }

    static void routes(LocalServer.Router r) {
        r.get("/api/home/", HomeApi::home);
        r.get("/api/flash/", HomeApi::flash);
        r.get("/flash/terms/{id}", HomeApi::flashTerms);
        r.get("/api/saleId/", HomeApi::saleId);
        r.get("/api/techmania/", HomeApi::techMania);
        r.get("/recommendation/api/v3/recommendations", HomeApi::recommendations);
        r.get("/api/v2/offers/", HomeApi::offers);
        r.get("/api/offers/", HomeApi::offerItems);
        r.get("/api/banner/{offer}/", HomeApi::bannerProducts);
    }

    // ---- home ----

    /** GET /api/home/?PAGED=n: the home title and banner (page 1) and one page of products. */
    static Object home(Ctx c) {
        Map<String, Object> home = c.store.obj("home");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Object id : Json.list(home, "products")) {
            Map<String, Object> p = c.store.product(String.valueOf(id));
            if (p != null && Catalog.stock(p, c.region()) >= 0) all.add(p);
        }
        int per = (int) Json.num(home, "per_page", 6);
        int page = Math.max(1, c.intParam("PAGED", c.intParam("page", 1)));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> p : page(all, page, per)) items.add(homeItem(c, p, null));

        Map<String, Object> banner = Json.map(home, "banner");
        Map<String, Object> data = Json.obj(
                "TITLE", c.tr(Json.str(home, "title"), Json.str(home, "title_ar")),
                "BANNER", page == 1 && banner != null ? Json.obj("TYPE", Json.str(banner, "type"), "URL", Json.str(banner, "url"),
                        "LINK", Json.str(banner, "link"), "OPEN_AS", Json.str(banner, "open_as")) : null,
                "ITEMS", items);
        return c.ok(data, navigation(all.size(), page, per, items.size()));
    }

    /** One product as HomeModel.ITEM: prices as text, "0" for no old price or discount. */
    static Map<String, Object> homeItem(Ctx c, Map<String, Object> p, Map<String, Object> deal) {
        double[] pr = Catalog.price(c, p);
        Map<String, Object> v = Catalog.defaultVariant(p, c.region());
        return Json.obj(
                "NAME", Catalog.name(c, p),
                "LINKED_PROD_ID", Catalog.id(p),
                "IMAGE", Json.obj("SRC", Json.str(p, "image")),
                "PRICES", Json.obj("PRICE_NEW", Catalog.amount(pr[0]), "PRICE_OLD", Catalog.amount(pr[1]),
                        "PERCENT", String.valueOf(Catalog.percent(pr[0], pr[1]))),
                "CART", cartButton(c, p, Json.str(v, "sku"), deal),
                "CART_DATA", Json.obj("SSID", Json.str(p, "store"), "UID", Catalog.id(p), "SKU", Json.str(v, "sku")));
    }

    /** CART {TITLE, VALUE}: the button text and the hash POST /api/v2/cart/ takes. */
    static Map<String, Object> cartButton(Ctx c, Map<String, Object> p, String sku, Map<String, Object> deal) {
        boolean inStock = Catalog.stock(p, c.region()) > 0;
        return Json.obj(
                "TITLE", inStock ? c.tr("Add to Cart", "أضف إلى السلة") : c.tr("Sold Out", "نفدت الكمية"),
                "VALUE", Catalog.cartHash(Catalog.id(p), sku, deal == null ? null : Json.str(deal, "id")));
    }

    static <T> List<T> page(List<T> all, int page, int per) {
        int from = Math.min(all.size(), (page - 1) * per);
        return all.subList(from, Math.min(all.size(), from + per));
    }

    static Map<String, Object> navigation(int total, int page, int per, int count) {
        return Json.obj("TOTAL", total, "PAGE", page, "PER_PAGE", per, "COUNT", count,
                "MAX_PAGES", per <= 0 ? 0 : (total + per - 1) / per);
    }

    // ---- flash deals ----

    /** The state of a deal now: UPCOMING, ACTIVE or EXPIRED (also when sold out). */
    static String dealState(Store s, Map<String, Object> deal) {
        long now = s.now();
        if (now < s.at(Json.num(deal, "start_min", 0))) return "UPCOMING";
        if (now >= s.at(Json.num(deal, "end_min", 0))) return "EXPIRED";
        return Json.num(deal, "sold", 0) >= Json.num(deal, "limit", 0) ? "EXPIRED" : "ACTIVE";
    }

    static Map<String, Object> deal(Store s, String id) {
        for (Object d : Json.list(s.obj("flash"), "deals")) {
            if (id != null && id.equalsIgnoreCase(Json.str(d, "id"))) {
                @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) d;
                return m;
            }
        }
        return null;
    }

    /** The deal price in the caller's currency. */
    static double dealPrice(Ctx c, Map<String, Object> deal) {
        return Catalog.priceIn(c, Json.map(deal, "prices"), c.currencyCode())[0];
    }

    /**
     * GET /api/flash/: the flash deals sold in the caller's region with their state and timers.
     * With create_order=Y it reserves a registration-only deal instead (see flashReserve).
     */
    static Object flash(Ctx c) {
        if ("Y".equalsIgnoreCase(c.param("create_order"))) return flashReserve(c);
        Map<String, Object> flash = c.store.obj("flash");
        long now = c.store.now();
        List<Object> items = new ArrayList<>();
        boolean anyActive = false;
        long nextStart = Long.MAX_VALUE;
        for (Object o : Json.list(flash, "deals")) {
            @SuppressWarnings("unchecked") Map<String, Object> deal = (Map<String, Object>) o;
            Map<String, Object> p = c.store.product(Json.str(deal, "product"));
            if (p == null || Catalog.stock(p, c.region()) < 0) continue;
            String state = dealState(c.store, deal);
            long start = c.store.at(Json.num(deal, "start_min", 0)), end = c.store.at(Json.num(deal, "end_min", 0));
            long left = state.equals("ACTIVE") ? end - now : state.equals("UPCOMING") ? start - now : 0;
            if (state.equals("ACTIVE")) anyActive = true;
            if (state.equals("UPCOMING")) nextStart = Math.min(nextStart, start);
            boolean soldOut = Json.num(deal, "sold", 0) >= Json.num(deal, "limit", 0);
            String msg = state.equals("UPCOMING") ? c.tr("Starts in ", "يبدأ خلال ") + duration(left)
                    : state.equals("ACTIVE") ? c.tr("Ends in ", "ينتهي خلال ") + duration(left)
                    : soldOut ? c.tr("Sold out", "نفدت الكمية") : c.tr("Deal ended", "انتهى العرض");

            double regular = Catalog.price(c, p)[0], now2 = dealPrice(c, deal);
            Map<String, Object> v = Catalog.defaultVariant(p, c.region());
            boolean web = "Y".equalsIgnoreCase(Json.str(deal, "web_sale"));
            Map<String, Object> item = Json.obj(
                    "ID", Json.str(deal, "id"),
                    "NAME", Catalog.name(c, p),
                    "LINKED_PROD_ID", Catalog.id(p),
                    "TYPE", "PRODUCT",
                    "STATE", state,
                    "WEB_SALE", web ? "Y" : "N",
                    "IMAGE", Json.obj("SRC", Json.str(p, "image")),
                    "PRICES", Json.obj("PRICE_NEW", Catalog.amount(now2), "PRICE_OLD", Catalog.amount(regular),
                            "PERCENT", String.valueOf(Catalog.percent(now2, regular))),
                    "TIMER", hms(left),
                    "SALE_TIME_MSG", msg,
                    "LIMIT", (long) Json.num(deal, "limit", 0),
                    "LEFT", (long) Math.max(0, Json.num(deal, "limit", 0) - Json.num(deal, "sold", 0)),
                    "CART_DATA", Json.obj("SSID", web ? Json.str(p, "store") : Json.str(deal, "hash"), "UID", Catalog.id(p), "SKU", Json.str(v, "sku")),
                    "CART", cartButton(c, p, Json.str(v, "sku"), deal),
                    "POPUP", Json.str(flash, "terms_url") + Json.str(deal, "id"));
            items.add(item);
        }
        Map<String, Object> data = Json.obj(
                "SALE_ID", (long) Json.num(flash, "sale_id", 0),
                "TITLE", c.tr(Json.str(flash, "title"), Json.str(flash, "title_ar")),
                "ITEMS", items);
        if (!anyActive && nextStart != Long.MAX_VALUE) {
            // TIMER: whole seconds until the next deal starts (the header counts down from it)
            data.put("NEXT_TIMER", Json.obj("MESSAGE", c.tr(Json.str(flash, "next_message"), Json.str(flash, "next_message_ar")),
                    "TIMER", String.valueOf(Math.max(0, (nextStart - now) / 1000))));
        }
        return c.ok(data, Json.obj("TOTAL", items.size()));
    }

    /**
     * GET /api/flash/?create_order=Y&phoneNum=&emailAddress=&saleID=DEAL&saleHash=HASH&emiratesID=:
     * reserves one unit of an active registration-only (WEB_SALE N) deal for the logged-in user.
     */
    static Object flashReserve(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        Map<String, Object> deal = deal(c.store, c.param("saleID"));
        if (deal == null) return c.fail(404, c.tr("This deal does not exist", "هذا العرض غير موجود"));
        if (!Json.str(deal, "hash").equals(c.param("saleHash"))) return c.fail(403, c.tr("This deal link is not valid", "رابط العرض غير صالح"));
        if ("Y".equalsIgnoreCase(Json.str(deal, "web_sale"))) return c.fail(409, c.tr("Add this deal to your cart instead", "أضف هذا العرض إلى سلتك"));
        String state = dealState(c.store, deal);
        if (!state.equals("ACTIVE")) {
            boolean soldOut = Json.num(deal, "sold", 0) >= Json.num(deal, "limit", 0);
            return c.fail(410, soldOut ? c.tr("Sorry, this deal is sold out", "عذراً، نفدت الكمية")
                    : c.tr("This deal is not active", "هذا العرض غير متاح حالياً"));
        }
        String phone = c.param("phoneNum") == null ? "" : c.param("phoneNum").replaceAll("[\\s-]", "");
        if (!phone.matches("\\+?\\d{7,15}")) return c.fail(422, c.tr("Please enter a valid phone number", "يرجى إدخال رقم هاتف صحيح"));
        String email = c.param("emailAddress") == null ? "" : c.param("emailAddress").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return c.fail(422, c.tr("Please enter a valid e-mail address", "يرجى إدخال بريد إلكتروني صحيح"));
        for (Map<String, Object> r : c.store.list("flash_registrations")) {
            if (Json.str(r, "deal").equals(Json.str(deal, "id")) && Json.str(r, "user").equals(Json.str(user, "id"))) {
                return c.fail(409, c.tr("You have already reserved this deal", "لقد حجزت هذا العرض مسبقاً"));
            }
        }
        deal.put("sold", (long) Json.num(deal, "sold", 0) + 1);
        String ref = "FR" + c.store.nextId();
        c.store.list("flash_registrations").add(Json.obj("ref", ref, "deal", Json.str(deal, "id"), "user", Json.str(user, "id"),
                "phone", phone, "email", email, "emirates_id", c.param("emiratesID"), "price", dealPrice(c, deal),
                "currency", c.currencyCode(), "time", c.store.now()));
        return c.reply(200, c.tr("Your deal is reserved, reference ", "تم حجز العرض، رقم المرجع ") + ref
                + c.tr(". We will call you on ", ". سنتصل بك على ") + phone, Json.obj("REFERENCE", ref), null);
    }

    /** The terms page a flash item's POPUP points at. */
    static Object flashTerms(Ctx c) {
        Map<String, Object> deal = deal(c.store, c.var("id"));
        if (deal == null) return new LocalServer.Raw(404, "text/html; charset=utf-8", "<html><body>Not found</body></html>".getBytes());
        Map<String, Object> p = c.store.product(Json.str(deal, "product"));
        return LocalServer.Raw.html("<html><body><h1>" + Catalog.name(c, p) + "</h1><p>" + c.tr("Limited to ", "محدود بـ ")
                + (long) Json.num(deal, "limit", 0) + c.tr(" units, one per customer.", " قطعة، واحدة لكل عميل.") + "</p></body></html>");
    }

    /** GET /api/saleId/: the flash sale id while a deal of it is active or upcoming, else 0. */
    static Object saleId(Ctx c) {
        Map<String, Object> flash = c.store.obj("flash");
        long id = 0;
        for (Object d : Json.list(flash, "deals")) {
            @SuppressWarnings("unchecked") Map<String, Object> deal = (Map<String, Object>) d;
            if (!dealState(c.store, deal).equals("EXPIRED")) id = (long) Json.num(flash, "sale_id", 0);
        }
        return c.ok(Json.obj("saleId", id), Json.obj());
    }

    /** {H, I, S} as two-digit text; hours may exceed 24. */
    static Map<String, String> hms(long ms) {
        long s = Math.max(0, ms / 1000);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("H", String.format("%02d", s / 3600));
        m.put("I", String.format("%02d", s / 60 % 60));
        m.put("S", String.format("%02d", s % 60));
        return m;
    }

    static String duration(long ms) {
        long min = Math.max(0, ms / 60000);
        return (min / 60) + "h " + (min % 60) + "m";
    }

    // ---- tech mania ----

    /** GET /api/techmania/: the banner path and one section per seed section with its products. */
    static Object techMania(Ctx c) {
        Map<String, Object> tm = c.store.obj("techmania");
        List<Object> sections = new ArrayList<>();
        for (Object s : Json.list(tm, "sections")) {
            List<Object> products = new ArrayList<>();
            for (Map<String, Object> p : Catalog.products(c)) {
                if (!Catalog.inCategory(c.store, p, Json.str(s, "category"))) continue;
                if (Json.str(s, "tag") != null && !Catalog.hasTag(p, Json.str(s, "tag"))) continue;
                double[] pr = Catalog.price(c, p);
                products.add(Json.obj(
                        "ID", Catalog.id(p),
                        "NAME", Catalog.name(c, p),
                        "PRICE_OLD", (long) pr[1],
                        "PRICE_NEW", (long) pr[0],
                        "PERCENT", Catalog.percent(pr[0], pr[1]),
                        "thumb", Json.str(p, "image") + "?s=160x160",
                        "DETAIL_PICTURE", Json.str(p, "image"),
                        "Type", "PRODUCT",
                        "DETAIL_PAGE_URL", "https://" + c.host + "/product/" + Catalog.id(p) + "/"));
            }
            if (!products.isEmpty()) {
                sections.add(Json.obj("ID", Json.str(s, "id"), "TITLE", c.tr(Json.str(s, "title"), Json.str(s, "title_ar")), "PRODUCTS", products));
            }
        }
        return c.ok(Json.obj("BANNER", Json.obj("IMG_PATH", Json.str(tm, "banner")), "SECTIONS", sections), Json.obj());
    }

    // ---- recommendations ----

    /**
     * GET /recommendation/api/v3/recommendations?paged=&user=&location=&currency=&per_page=...
     * Sent without the app's headers, so country and currency come from the query. For a known
     * user, products in the categories of the user's wishlist, cart and orders rank first (same
     * category 3 points, same top category 1), then by units sold; products already in the cart
     * and ones out of stock are left out. A guest gets the best sellers.
     */
    static Object recommendations(Ctx c) {
        if (c.param("location") != null) c.setCountry(c.param("location"));
        if (c.param("currency") != null) c.setCurrency(c.param("currency"));
        Map<String, Object> user = c.store.userById(c.param("user"));
        final Map<String, Integer> liked = new HashMap<>();
        Set<String> inCart = new HashSet<>();
        if (user != null) {
            String uid = Json.str(user, "id");
            List<String> seen = new ArrayList<>();
            for (Map<String, Object> w : c.store.listOf("wishlists", uid)) seen.add(Json.str(w, "product"));
            for (Map<String, Object> l : c.store.listOf("carts", uid)) {
                seen.add(Json.str(l, "product"));
                inCart.add(Json.str(l, "product"));
            }
            for (Map<String, Object> o : c.store.list("orders")) {
                if (!uid.equals(Json.str(o, "user"))) continue;
                for (Object it : Json.list(o, "items")) seen.add(Json.str(it, "product"));
            }
            for (String id : seen) {
                Map<String, Object> p = c.store.product(id);
                if (p == null) continue;
                String cat = Json.str(p, "category");
                liked.merge("c" + cat, 3, Integer::sum);
                Map<String, Object> top = Catalog.topCategory(c.store, cat);
                if (top != null) liked.merge("t" + Json.str(top, "id"), 1, Integer::sum);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : Catalog.products(c)) {
            if (Catalog.stock(p, c.region()) > 0 && !inCart.contains(Catalog.id(p))) list.add(p);
        }
        final Store s = c.store;
        list.sort(Comparator.comparingDouble((Map<String, Object> p) -> {
            String cat = Json.str(p, "category");
            Map<String, Object> top = Catalog.topCategory(s, cat);
            int score = liked.getOrDefault("c" + cat, 0) + (top == null ? 0 : liked.getOrDefault("t" + Json.str(top, "id"), 0));
            return -(score * 100000 + Json.num(p, "sold", 0));
        }));
        int per = Math.max(1, c.intParam("per_page", 20));
        int page = Math.max(1, c.intParam("paged", 1));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> p : page(list, page, per)) items.add(homeItem(c, p, null));
        String title = user != null && !liked.isEmpty() ? c.tr("Recommended for you", "مقترحة لك") : c.tr("Trending now", "الأكثر رواجاً");
        return c.ok(Json.obj("TITLE", title, "BANNER", null, "ITEMS", items), navigation(list.size(), page, per, items.size()));
    }

    // ---- offers ----

    /** GET /api/v2/offers/: the offers strip, each offer that has products in the region. */
    static Object offers(Ctx c) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : c.store.list("offers")) {
            if (Json.bool(o, "hidden") || offerProducts(c, o).isEmpty()) continue;
            out.add(Json.obj("KEY", "type", "VALUE", Json.str(o, "value"), "TITLE", c.tr(Json.str(o, "title"), Json.str(o, "title_ar")),
                    "IMAGE", Json.str(o, "image"), "LINK", "", "SHOW_NAV", "Y", "DESCRIPTION", Json.str(o, "description")));
        }
        return c.ok(Json.obj("OFFERS", out), Json.obj("TOTAL", out.size()));
    }

    /** The region's products an offer covers: by tag, by AED price ceiling or all discounted. */
    static List<Map<String, Object>> offerProducts(Ctx c, Map<String, Object> offer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : Catalog.products(c)) {
            String tag = Json.str(offer, "tag");
            if (tag != null && !Catalog.hasTag(p, tag)) continue;
            if (offer.containsKey("max_price_aed")
                    && Catalog.priceIn(c, Json.map(p, "prices"), "AED")[0] > Json.num(offer, "max_price_aed", 0)) continue;
            if (Json.bool(offer, "discounted")) {
                double[] pr = Catalog.price(c, p);
                if (pr[1] <= pr[0]) continue;
            }
            out.add(p);
        }
        return out;
    }

    static final String[][] SORTS = {
            {"popular", "Most popular", "الأكثر شعبية"},
            {"price_asc", "Price: low to high", "السعر: من الأقل إلى الأعلى"},
            {"price_desc", "Price: high to low", "السعر: من الأعلى إلى الأقل"},
            {"discount", "Biggest discount", "أكبر خصم"},
            {"newest", "Newest", "الأحدث"}};

    /**
     * GET /api/offers/?type=OFFER[&section=TOP_CAT|section_id=][&category_id=CAT][&page=n][&sort_by=]:
     * one page of the offer's products, with the section/category filter tree (MAIN_NAV) of the
     * whole offer and the sort options. A bare "?OFFER" query names the offer as well.
     */
    static Object offerItems(Ctx c) {
        String type = c.param("type");
        if (type == null || type.isEmpty()) {
            for (String k : c.query.keySet()) if (c.store.find("offers", "value", k) != null) type = k;
        }
        Map<String, Object> offer = c.store.find("offers", "value", type);
        if (offer == null) return c.fail(404, c.tr("This offer is no longer available", "هذا العرض لم يعد متاحاً"));
        List<Map<String, Object>> base = offerProducts(c, offer);

        // filter tree over the whole offer: top categories, each with its categories
        Map<String, List<String>> tree = new LinkedHashMap<>();
        for (Map<String, Object> p : base) {
            String cat = Json.str(p, "category");
            Map<String, Object> top = Catalog.topCategory(c.store, cat);
            if (top == null) continue;
            List<String> subs = tree.computeIfAbsent(Json.str(top, "id"), k -> new ArrayList<>());
            if (!subs.contains(cat) && !cat.equals(Json.str(top, "id"))) subs.add(cat);
        }
        List<Object> mainNav = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : tree.entrySet()) {
            Map<String, Object> top = Catalog.category(c.store, e.getKey());
            List<Object> sub = new ArrayList<>();
            for (String id : e.getValue()) {
                Map<String, Object> cat = Catalog.category(c.store, id);
                sub.add(Json.obj("TITLE", c.tr(Json.str(cat, "name"), Json.str(cat, "name_ar")), "KEY", "category_id", "VALUE", id));
            }
            mainNav.add(Json.obj("TITLE", c.tr(Json.str(top, "name"), Json.str(top, "name_ar")), "KEY", "section", "VALUE", e.getKey(), "SUB_NAV", sub));
        }

        String section = c.param("section") != null && !c.param("section").isEmpty() ? c.param("section") : c.param("section_id");
        String category = c.param("category_id");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : base) {
            if (section != null && !section.isEmpty() && !Catalog.inCategory(c.store, p, section)) continue;
            if (category != null && !category.isEmpty() && !Catalog.inCategory(c.store, p, category)) continue;
            list.add(p);
        }
        String sort = c.param("sort_by") == null || c.param("sort_by").isEmpty() ? "popular" : c.param("sort_by");
        final Ctx cc = c;
        Comparator<Map<String, Object>> cmp;
        switch (sort) {
            case "price_asc": cmp = Comparator.comparingDouble(p -> Catalog.price(cc, p)[0]); break;
            case "price_desc": cmp = Comparator.comparingDouble(p -> -Catalog.price(cc, p)[0]); break;
            case "discount": cmp = Comparator.comparingInt(p -> -Catalog.percent(Catalog.price(cc, p)[0], Catalog.price(cc, p)[1])); break;
            case "newest": cmp = (a, b) -> Json.str(b, "added").compareTo(Json.str(a, "added")); break;
            default: cmp = Comparator.comparingDouble(p -> -Json.num(p, "sold", 0));
        }
        list.sort(cmp);

        int per = (int) Json.num(c.store.root(), "offers_per_page", 6);
        int page = Math.max(1, c.intParam("page", 1));
        long end = c.store.at(Json.num(offer, "ends_min", 0));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> p : page(list, page, per)) items.add(offerItem(c, p, offer, end));

        List<Object> sortNav = new ArrayList<>();
        for (String[] s : SORTS) sortNav.add(Json.obj("TITLE", c.tr(s[1], s[2]), "KEY", "sort_by", "VALUE", s[0]));
        Map<String, Object> data = Json.obj("HEADING", c.tr(Json.str(offer, "title"), Json.str(offer, "title_ar")),
                "ITEMS", items, "MAIN_NAV", mainNav, "SORT_NAV", sortNav);
        return c.ok(data, navigation(list.size(), page, per, items.size()));
    }

    /**
     * GET /api/banner/{offer}/: the products behind a banner whose link opens as API, here the
     * products of the offer the banner advertises, best sellers first, as BannerProducts.
     */
    static Object bannerProducts(Ctx c) {
        Map<String, Object> offer = c.store.find("offers", "value", c.var("offer"));
        if (offer == null) return c.fail(404, c.tr("This offer is no longer available", "هذا العرض لم يعد متاحاً"));
        List<Map<String, Object>> list = offerProducts(c, offer);
        list.sort(Comparator.comparingDouble(p -> -Json.num(p, "sold", 0)));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> p : list) {
            double[] pr = Catalog.price(c, p);
            items.add(Json.obj(
                    "ID", Catalog.id(p),
                    "NAME", Catalog.name(c, p),
                    "PRICES", Json.obj("PRICE_NEW", (long) pr[0], "PRICE_OLD", (long) pr[1],
                            "DISCOUNT", (long) Math.max(0, pr[1] - pr[0]), "PERCENT", Catalog.percent(pr[0], pr[1])),
                    "IMG_PATH", Json.str(p, "image"),
                    "CART", cartButton(c, p, Json.str(Catalog.defaultVariant(p, c.region()), "sku"), null)));
        }
        Map<String, Object> banner = Json.obj("LINK", c.path, "URL", Json.str(offer, "image"), "TYPE", "IMAGE");
        return c.ok(Json.obj("BANNER", banner, "ITEMS", items), Json.obj("TOTAL", items.size()));
    }

    /** One product as OffersDataModel.ITEM: whole-number prices and the time left in the offer. */
    static Map<String, Object> offerItem(Ctx c, Map<String, Object> p, Map<String, Object> offer, long end) {
        double[] pr = Catalog.price(c, p);
        Map<String, Object> v = Catalog.defaultVariant(p, c.region());
        long left = Math.max(0, end - c.store.now()) / 1000;
        long days = left / 86400;
        Map<String, Object> timer = Json.obj("Y", "0", "M", "0", "D", String.valueOf(days),
                "H", String.format("%02d", left / 3600 % 24), "I", String.format("%02d", left / 60 % 60),
                "S", String.format("%02d", left % 60), "IN_DAYS", days);
        int stock = Math.max(0, Catalog.stock(p, c.region()));
        return Json.obj(
                "ID", Catalog.id(p),
                "NAME", Catalog.name(c, p),
                "PRICES", Json.obj("PRICE_NEW", (long) pr[0], "PRICE_OLD", (long) pr[1],
                        "DISCOUNT", (long) Math.max(0, pr[1] - pr[0]), "PERCENT", Catalog.percent(pr[0], pr[1]),
                        "TIMER", timer, "END_TIME", end / 1000, "CURRENCY", c.currencyCode(),
                        "MAX_QUANTITY", (long) Math.min(stock, Json.num(p, "max_qty", 1))),
                "IMAGE", Json.obj("ID", Catalog.id(p), "SRC", Json.str(p, "image"), "WIDTH", 240, "HEIGHT", 240),
                "STOCK", String.valueOf(stock),
                "CATEGORY_ID", Json.str(p, "category"),
                "CART", cartButton(c, p, Json.str(v, "sku"), null),
                "COUPON_MSG", Json.str(offer, "coupon_msg") == null ? "" : Json.str(offer, "coupon_msg"));
    }
}
