package local.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The category tree of the categories tab. */
final class CategoryApi {

    private CategoryApi() {
    }

    static void routes(LocalServer.Router r) {
        r.get("/api/v2/categories/", CategoryApi::categories);
    }

    /** Icon edge in pixels per size name; an icon holds its normal and selected state one above the other. */
    static final String[][] SIZES = {{"small", "48"}, {"medium", "96"}, {"large", "144"}};

    /**
     * GET /api/v2/categories/?sizes=medium[,large]: the seed tree, keeping only the categories that
     * hold products sold in the caller's region; top-level ones carry an IMAGE with one icon URL
     * per size asked for.
     */
    static Object categories(Ctx c) {
        List<Object> out = level(c, c.store.list("categories"), "0", 1, c.param("sizes"));
        if (out.isEmpty()) return c.fail(404, c.tr("No categories available", "لا توجد فئات متاحة"));
        return c.ok(out, Json.obj("TOTAL", out.size()));
    }

    private static List<Object> level(Ctx c, List<?> cats, String parent, int depth, String sizes) {
        List<Object> out = new ArrayList<>();
        if (cats == null) return out;
        for (Object o : cats) {
            @SuppressWarnings("unchecked") Map<String, Object> cat = (Map<String, Object>) o;
            String id = Json.str(cat, "id");
            boolean sold = false;
            for (Map<String, Object> p : Catalog.products(c)) if (Catalog.inCategory(c.store, p, id)) sold = true;
            if (!sold) continue;
            Map<String, Object> m = Json.obj("KEY", "category_id", "VALUE", id, "DEPTH_LEVEL", String.valueOf(depth),
                    "PARENT_ID", parent, "TITLE_EN", Json.str(cat, "name"), "TITLE_AR", Json.str(cat, "name_ar"),
                    "CHILDREN", level(c, Json.list(cat, "children"), id, depth + 1, sizes));
            if (depth == 1) {
                Map<String, Object> image = Json.obj();
                String icon = Json.str(cat, "icon");
                for (String[] s : SIZES) {
                    if (icon != null && sizes != null && (("," + sizes + ",").contains("," + s[0] + ","))) {
                        image.put(s[0], icon + "?s=" + s[1] + "x" + (2 * Integer.parseInt(s[1])));
                    }
                }
                m.put("IMAGE", image.isEmpty() ? null : image);
            }
            out.add(m);
        }
        return out;
    }
}
