/*
 * Serves the collection-point list from the local store: list requires a non-empty appKey, parses
 * lat and lon, and picks the country whose name, Arabic name or code matches, the last match
 * winning. It keeps that country's stations (only cod ones when asked) whose km distance is within
 * RADIUS_KM, and sorts them by the rounded distance.
 */
package local.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The pickup-location service (api.fo-del.com): collection points of store "pickup_stations" in
 * the named country within RADIUS_KM of a point, nearest first; with cod=true only those that take
 * payment on collection. Answers {code: 1001, msg, data: {own, station_list}, is_end}.
 */
final class PickupApi {

    static final double RADIUS_KM = 50;

    private PickupApi() {
    }

    static void routes(LocalServer.Router r) {
        r.on("api.fo-del.com").get("/api/v0.2/client/collectionpoint/list", PickupApi::list);
    }

    static Object list(Ctx c) {
        if (c.param("appKey") == null || c.param("appKey").isEmpty()) return Json.obj("code", 1003, "msg", "Missing appKey");
        double lat, lon;
        try {
            lat = Double.parseDouble(c.param("lat"));
            lon = Double.parseDouble(c.param("lon"));
        } catch (RuntimeException e) {
            return Json.obj("code", 1002, "msg", "Invalid location");
        }
        String countryName = c.param("country");
        Map<String, Object> country = null;
        for (Map<String, Object> co : c.store.list("countries")) {
            if (countryName != null && (countryName.equalsIgnoreCase(Json.str(co, "name")) || countryName.equals(Json.str(co, "name_ar"))
                    || countryName.equalsIgnoreCase(Json.str(co, "code")))) country = co;
        }
        if (country == null) return Json.obj("code", 1004, "msg", "Collection points are not available in this country");
        boolean codOnly = "true".equalsIgnoreCase(c.param("cod"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> s : c.store.list("pickup_stations")) {
            if (!Json.str(country, "code").equalsIgnoreCase(Json.str(s, "country"))) continue;
            if (codOnly && !Json.bool(s, "cod")) continue;
            double d = km(lat, lon, Json.num(s, "lat", 0), Json.num(s, "lon", 0));
            if (d > RADIUS_KM) continue;
            found.add(Json.obj("site_id", Json.str(s, "id"), "station_id", Json.str(s, "id"), "phone", "", "driver_name", "",
                    "station_name", Json.str(s, "name"), "address_info", Json.str(s, "address"), "lat", Json.num(s, "lat", 0),
                    "lng", Json.num(s, "lon", 0), "avl_limit", 20, "area_name", Json.str(s, "city"),
                    "extra_info", Json.str(s, "hours"), "distance", Catalog.round2(d)));
        }
        found.sort((a, b) -> Double.compare(Json.num(a, "distance", 0), Json.num(b, "distance", 0)));
        return Json.obj("code", 1001, "msg", "success", "data", Json.obj("own", null, "station_list", found), "is_end", 1);
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
