package local.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** The logged-in user's wishlist: entries {id, product} kept in store "wishlists" by user id. */
final class WishlistApi {

    private WishlistApi() {
    }

    static void routes(LocalServer.Router r) {
        r.get("/api/v2/wishlist/", WishlistApi::list);
        r.post("/api/v2/wishlist/", WishlistApi::add);
        r.delete("/api/v2/wishlist/", WishlistApi::remove);
    }

    /** GET: the entries as ITEMS; 404 with an empty list when there are none. */
    static Object list(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        List<Object> items = items(c, user);
        if (items.isEmpty()) return c.fail(404, c.tr("Your wishlist is empty", "قائمة أمنياتك فارغة"), Json.obj("ITEMS", items));
        return c.ok(Json.obj("ITEMS", items), Json.obj("TOTAL", items.size()));
    }

    /** POST {"product_id"}: 201 with the new list; 409 when it is there already, 404 unknown product. */
    static Object add(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        Map<String, Object> p = c.store.product(c.bodyStr("product_id"));
        if (p == null || Catalog.stock(p, c.region()) < 0) {
            return c.fail(404, c.tr("This product is not available in your country", "هذا المنتج غير متوفر في بلدك"));
        }
        List<Map<String, Object>> entries = c.store.listOf("wishlists", Json.str(user, "id"));
        for (Map<String, Object> e : entries) {
            if (Catalog.id(p).equals(Json.str(e, "product"))) {
                return c.fail(409, c.tr("This item is already in your wishlist", "هذا المنتج موجود في قائمة أمنياتك"));
            }
        }
        entries.add(Json.obj("id", c.store.nextId(), "product", Catalog.id(p)));
        return c.reply(201, c.tr("Added to your wishlist", "تمت الإضافة إلى قائمة الأمنيات"), Json.obj("ITEMS", items(c, user)), null);
    }

    /** DELETE {"id": entry id} (or {"product_id"}): 200 with the remaining list; 404 when not there. */
    static Object remove(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        String id = c.bodyStr("id"), product = c.bodyStr("product_id");
        for (Iterator<Map<String, Object>> it = c.store.listOf("wishlists", Json.str(user, "id")).iterator(); it.hasNext(); ) {
            Map<String, Object> e = it.next();
            if ((id != null && id.equals(Json.str(e, "id"))) || (product != null && product.equals(Json.str(e, "product")))) {
                it.remove();
                return c.reply(200, c.tr("Removed from your wishlist", "تمت الإزالة من قائمة الأمنيات"), Json.obj("ITEMS", items(c, user)), null);
            }
        }
        return c.fail(404, c.tr("This item is not in your wishlist", "هذا المنتج ليس في قائمة أمنياتك"));
    }

    /** WishListModel.ITEM per entry, newest first; prices are whole numbers. */
    static List<Object> items(Ctx c, Map<String, Object> user) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : c.store.listOf("wishlists", Json.str(user, "id"))) {
            Map<String, Object> p = c.store.product(Json.str(e, "product"));
            if (p == null) continue;
            double[] pr = Catalog.price(c, p);
            Map<String, Object> v = Catalog.defaultVariant(p, c.region());
            out.add(0, Json.obj(
                    "ID", Json.str(e, "id"),
                    "PRODUCT_ID", Catalog.id(p),
                    "NAME", Catalog.name(c, p),
                    "STOCK", String.valueOf(Math.max(0, Catalog.stock(p, c.region()))),
                    "PRICES", Json.obj("CURRENCY", c.currencyCode(), "CURRENT", (long) pr[0], "MSRP", (long) (pr[1] > 0 ? pr[1] : pr[0])),
                    "CART", HomeApi.cartButton(c, p, Json.str(v, "sku"), null),
                    "PATH", Json.obj("IMAGE", Json.str(p, "image"))));
        }
        return out;
    }
}
