/*
 * Routes the five address endpoints to handlers, and every handler first requires a signed-in
 * user, answering c.unauthorized() when there is none. Stored addresses are reached through of,
 * own or an order owned by the user, each matched by the user's id. Add and edit pass the
 * submitted CODE -> VALUE map to apply, which checks it and copies it into the address; edit works
 * on a copy and merges it back only when apply reports no problem, so a rejected edit leaves the
 * stored address as it was. makePrimary clears the flag on all of the user's addresses before
 * setting it on one, which keeps at most one primary.
 */
package local.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The user's delivery addresses (store "addresses": {id, user, first_name, last_name, phone,
 * country, city (state name), area, street, building, type, primary}) and the server-driven form
 * that edits them. The form's fields carry the values as CODE -> VALUE; the state and area lists
 * come from "address_regions" of the address's country.
 */
final class AddressApi {

    private AddressApi() {
    }

    static void routes(LocalServer.Router r) {
        r.get("/api/addresses_v0.5/", AddressApi::list);
        r.post("/api/addresses_v0.5/", AddressApi::add);
        r.put("/api/addresses_v0.5/", AddressApi::edit);
        r.delete("/api/addresses_v0.5/", AddressApi::remove);
        r.get("/api/profile-fields_v0.1/", AddressApi::fields);
    }

    // ---- addresses ----

    /** GET ?user_id=&page=1[&ACTION=checkout]: PROFILES (at checkout only the caller's country); 204 when none. */
    static Object list(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        boolean checkout = "checkout".equalsIgnoreCase(c.param("ACTION"));
        String country = countryCode(c);
        List<Object> profiles = new ArrayList<>();
        for (Map<String, Object> a : of(c, user)) {
            if (!checkout || country.equalsIgnoreCase(Json.str(a, "country"))) profiles.add(profile(c, user, a));
        }
        if (profiles.isEmpty()) {
            return c.reply(204, c.tr("You have no saved addresses", "لا توجد عناوين محفوظة"), Json.obj("PROFILES", profiles), null);
        }
        return c.ok(Json.obj("PROFILES", profiles));
    }

    /** POST {CODE: value}: a new address after the form's checks; the first one becomes primary. */
    static Object add(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        Map<String, Object> a = Json.obj("id", c.store.nextId(), "user", Json.str(user, "id"));
        String error = apply(c, a, c.body(), true);
        if (error != null) return formError(c, error);
        boolean first = of(c, user).isEmpty();
        if (first || "Y".equalsIgnoreCase(c.bodyStr("PRIMARY"))) makePrimary(c, user, a);
        else a.put("primary", false);
        c.store.list("addresses").add(a);
        return saved(c, a, c.tr("Your address has been saved", "تم حفظ عنوانك"));
    }

    /** PUT ?id=[&action=mark-primary]: changes the user's address (or only makes it primary). */
    static Object edit(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        Map<String, Object> a = own(c, user, c.param("id"));
        if (a == null) return formError(c, c.tr("This address was not found", "لم يتم العثور على هذا العنوان"));
        if ("mark-primary".equalsIgnoreCase(c.param("action"))) {
            makePrimary(c, user, a);
            return saved(c, a, c.tr("Primary address changed", "تم تغيير العنوان الرئيسي"));
        }
        Map<String, Object> copy = Json.obj();
        copy.putAll(a);
        String error = apply(c, copy, c.body(), false);
        if (error != null) return formError(c, error);
        a.putAll(copy);
        if ("Y".equalsIgnoreCase(c.bodyStr("PRIMARY"))) makePrimary(c, user, a);
        return saved(c, a, c.tr("Your address has been updated", "تم تحديث عنوانك"));
    }

    /** DELETE ?id=: removes an address of the user; the primary one cannot be removed. */
    static Object remove(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        Map<String, Object> a = own(c, user, c.param("id"));
        if (a == null) return formError(c, c.tr("This address was not found", "لم يتم العثور على هذا العنوان"));
        if (Json.bool(a, "primary")) {
            return formError(c, c.tr("The primary address cannot be deleted", "لا يمكن حذف العنوان الرئيسي"));
        }
        c.store.list("addresses").remove(a);
        return c.ok(Json.obj("MESSAGE", c.tr("Address deleted", "تم حذف العنوان")));
    }

    // ---- the form ----

    /**
     * GET ?action=add[&for=checkout] | ?action=edit&profile_id= | ?action=edit&order_id=: FIELDS
     * of the form, filled with the address's values when editing.
     */
    static Object fields(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        Map<String, Object> a = null;
        if (c.param("profile_id") != null) {
            a = own(c, user, c.param("profile_id"));
            if (a == null) return c.fail(404, c.tr("This address was not found", "لم يتم العثور على هذا العنوان"));
        } else if (c.param("order_id") != null) {
            Map<String, Object> order = c.store.find("orders", "number", c.param("order_id"));
            if (order == null || !Json.str(user, "id").equals(Json.str(order, "user"))) {
                return c.fail(404, c.tr("This order was not found", "لم يتم العثور على هذا الطلب"));
            }
            a = c.store.find("addresses", "id", Json.str(order, "address"));
        }
        String country = a != null ? Json.str(a, "country") : countryCode(c);
        Map<String, Object> state = a != null ? state(c, country, Json.str(a, "city")) : null;
        Map<String, Object> area = state != null ? area(state, Json.str(a, "area")) : null;

        List<Object> states = new ArrayList<>();
        Map<String, Object> areas = Json.obj();
        for (Map<String, Object> s : regions(c, country)) {
            states.add(Json.obj("ID", Json.str(s, "id"), "NAME", Json.str(s, "name")));
            List<Object> list = new ArrayList<>();
            for (Object ar : Json.list(s, "areas")) {
                list.add(Json.obj("ID", Json.str(ar, "id"), "NAME", Json.str(ar, "name"), "IS_BLOCKED", Json.bool(ar, "blocked"),
                        "COMMENT", Json.str(ar, "comment") == null ? "" : Json.str(ar, "comment")));
            }
            areas.put(Json.str(s, "id"), list);
        }
        Map<String, Object> c0 = c.store.find("countries", "code", country);
        String dial = "SA".equalsIgnoreCase(country) ? "+966" : "AE".equalsIgnoreCase(country) ? "+971" : "";
        List<Object> f = new ArrayList<>();
        f.add(field("Personal_Full_Name", "TEXT", c.tr("Full name", "الاسم الكامل"), true, a == null ? fullName(user) : fullName(a)));
        f.add(field("Personal_Email", "TEXT", c.tr("Email", "البريد الإلكتروني"), false, Json.str(user, "email")));
        Map<String, Object> phone = field("Personal_Telephone", "PHONE", c.tr("Mobile number", "رقم الجوال"), true,
                a == null ? "" : localPhone(Json.str(a, "phone"), dial));
        if (!dial.isEmpty()) phone.put("EXTENSTION", dial);
        phone.put("MESSAGE", c.tr("Our courier will call this number", "سيتصل المندوب بهذا الرقم"));
        f.add(phone);
        Map<String, Object> countryField = field("COUNTRY", "LIST", c.tr("Country", "الدولة"), true, Json.str(c0, "code"));
        countryField.put("FOR", "COUNTRIES");
        countryField.put("OPTION", new ArrayList<>());
        f.add(countryField);
        Map<String, Object> stateField = field("EMIRATE", "LIST", c.tr("City", "المدينة"), true, state == null ? "" : Json.str(state, "id"));
        stateField.put("FOR", "STATES");
        stateField.put("OPTION", states);
        f.add(stateField);
        Map<String, Object> areaField = field("LOCATION", "LIST", c.tr("Area", "المنطقة"), true, area == null ? "" : Json.str(area, "id"));
        areaField.put("FOR", "AREAS");
        areaField.put("OPTION", areas);
        f.add(areaField);
        f.add(field("Personal_Street", "TEXT", c.tr("Street", "الشارع"), true, a == null ? "" : Json.str(a, "street")));
        f.add(field("Personal_Apt_Villa_No", "TEXT", c.tr("Building / apartment", "المبنى / الشقة"), false, a == null ? "" : Json.str(a, "building")));
        f.add(field("Address_Type", "TEXT", c.tr("Address type", "نوع العنوان"), false, a == null ? "" : Json.str(a, "type")));
        f.add(field("PRIMARY", "CHECKBOX", c.tr("Make this my primary address", "اجعل هذا عنواني الرئيسي"), false,
                a != null && Json.bool(a, "primary") ? "Y" : ""));
        return c.ok(Json.obj("FIELDS", f));
    }

    private static Map<String, Object> field(String code, String type, String placeholder, boolean required, String value) {
        return Json.obj("NAME", placeholder, "CODE", code, "VALUE", value == null ? "" : value, "REQUIRED", required, "TYPE", type,
                "PLACEHOLDER", placeholder, "READONLY", false, "HIDDEN", false);
    }

    /**
     * Copies the form's values into the address, checking them: required fields, a valid phone,
     * a known city and area of the country (not a blocked one). Returns the first problem, or null.
     * On add every required field must be there; on edit a field left out keeps its value.
     */
    private static String apply(Ctx c, Map<String, Object> a, Map<String, Object> form, boolean add) {
        String country = value(form, "COUNTRY");
        if (country == null) country = Json.str(a, "country") != null ? Json.str(a, "country") : countryCode(c);
        if (c.store.find("countries", "code", country) == null) return c.tr("Please choose a country", "يرجى اختيار الدولة");
        String name = value(form, "Personal_Full_Name");
        if (name == null && add) return required(c, c.tr("Full name", "الاسم الكامل"));
        String phone = value(form, "Personal_Telephone");
        if (phone == null && add) return required(c, c.tr("Mobile number", "رقم الجوال"));
        if (phone != null && !phone.replaceAll("[\\s+-]", "").matches("\\d{7,12}")) {
            return c.tr("Please enter a valid mobile number", "يرجى إدخال رقم جوال صحيح");
        }
        String stateValue = value(form, "EMIRATE");
        if (stateValue == null && (add || !country.equalsIgnoreCase(Json.str(a, "country")))) {
            return required(c, c.tr("City", "المدينة"));
        }
        Map<String, Object> state = stateValue != null ? state(c, country, stateValue) : state(c, country, Json.str(a, "city"));
        if (state == null && !regions(c, country).isEmpty()) return c.tr("Please choose your city from the list", "يرجى اختيار مدينتك من القائمة");
        String areaValue = value(form, "LOCATION");
        Map<String, Object> area = null;
        if (state != null) {
            area = area(state, areaValue != null ? areaValue : Json.str(a, "area"));
            if (area == null) return required(c, c.tr("Area", "المنطقة"));
            if (Json.bool(area, "blocked")) {
                String comment = Json.str(area, "comment");
                return comment != null ? comment : c.tr("We do not deliver to this area", "لا نقوم بالتوصيل إلى هذه المنطقة");
            }
        }
        String street = value(form, "Personal_Street");
        if (street == null && add) return required(c, c.tr("Street", "الشارع"));

        if (name != null) {
            int sp = name.indexOf(' ');
            a.put("first_name", sp < 0 ? name : name.substring(0, sp));
            a.put("last_name", sp < 0 ? "" : name.substring(sp + 1).trim());
        }
        if (phone != null) {
            String dial = "SA".equalsIgnoreCase(country) ? "+966" : "AE".equalsIgnoreCase(country) ? "+971" : "";
            String digits = phone.replaceAll("[\\s-]", "");
            a.put("phone", digits.startsWith("+") ? digits : dial + digits.replaceFirst("^0", ""));
        }
        a.put("country", country.toUpperCase());
        a.put("city", state != null ? Json.str(state, "name") : Json.str(a, "city"));
        a.put("area", area != null ? Json.str(area, "name") : Json.str(a, "area"));
        if (street != null) a.put("street", street);
        String building = form.containsKey("Personal_Apt_Villa_No") ? String.valueOf(form.get("Personal_Apt_Villa_No")).trim() : add ? "" : null;
        if (building != null) a.put("building", building);
        String type = value(form, "Address_Type");
        if (type != null) a.put("type", type);
        return null;
    }

    private static String required(Ctx c, String what) {
        return c.tr(what + " is required", "حقل " + what + " مطلوب");
    }

    /** A trimmed non-empty form value, else null. */
    private static String value(Map<String, Object> form, String code) {
        Object v = form.get(code);
        if (v == null) return null;
        String s = String.valueOf(v).trim();
        return s.isEmpty() ? null : s;
    }

    /** The form's error answer: STATUS 400 and OUTPUT.ERRORS [{MESSAGE}], as the form shows it. */
    private static Object formError(Ctx c, String message) {
        Map<String, Object> r = c.reply(400, message, Json.obj(), null);
        List<Object> errors = new ArrayList<>();
        errors.add(Json.obj("MESSAGE", message));
        Json.map(r, "OUTPUT").put("ERRORS", errors);
        return r;
    }

    private static Object saved(Ctx c, Map<String, Object> a, String message) {
        List<Object> profiles = new ArrayList<>();
        profiles.add(Json.obj("ADDRESS_ID", Json.str(a, "id")));
        return c.reply(200, message, Json.obj("PROFILES", profiles), null);
    }

    private static void makePrimary(Ctx c, Map<String, Object> user, Map<String, Object> a) {
        for (Map<String, Object> other : of(c, user)) other.put("primary", false);
        a.put("primary", true);
    }

    // ---- shared with checkout ----

    static List<Map<String, Object>> of(Ctx c, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : c.store.list("addresses")) if (Json.str(user, "id").equals(Json.str(a, "user"))) out.add(a);
        return out;
    }

    static Map<String, Object> own(Ctx c, Map<String, Object> user, String id) {
        Map<String, Object> a = c.store.find("addresses", "id", id);
        return a != null && Json.str(user, "id").equals(Json.str(a, "user")) ? a : null;
    }

    static String countryCode(Ctx c) {
        Map<String, Object> country = c.country();
        return country != null ? Json.str(country, "code") : "";
    }

    static String fullName(Map<String, Object> m) {
        String first = Json.str(m, "first_name") != null ? Json.str(m, "first_name") : Json.str(m, "name");
        String last = Json.str(m, "last_name");
        return (first == null ? "" : first) + (last == null || last.isEmpty() ? "" : " " + last);
    }

    private static String localPhone(String phone, String dial) {
        return phone != null && !dial.isEmpty() && phone.startsWith(dial) ? phone.substring(dial.length()) : phone;
    }

    static List<Map<String, Object>> regions(Ctx c, String country) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Object> l = Json.list(c.store.obj("address_regions"), country == null ? "" : country.toUpperCase());
        if (l != null) for (Object o : l) {
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) o;
            out.add(m);
        }
        return out;
    }

    /** The state of the country with that id or name. */
    static Map<String, Object> state(Ctx c, String country, String idOrName) {
        if (idOrName == null) return null;
        for (Map<String, Object> s : regions(c, country)) {
            if (idOrName.equalsIgnoreCase(Json.str(s, "id")) || idOrName.equalsIgnoreCase(Json.str(s, "name"))) return s;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> area(Map<String, Object> state, String idOrName) {
        if (idOrName == null) return null;
        for (Iterator<Object> it = Json.list(state, "areas").iterator(); it.hasNext(); ) {
            Map<String, Object> ar = (Map<String, Object>) it.next();
            if (idOrName.equalsIgnoreCase(Json.str(ar, "id")) || idOrName.equalsIgnoreCase(Json.str(ar, "name"))) return ar;
        }
        return null;
    }

    /** An address in the list shape: ADDRESS_ID, LOCATION_INFO {EMIRATE, AREA, COUNTRY}, FIELDS [{CODE, VALUE}]. */
    static Map<String, Object> profile(Ctx c, Map<String, Object> user, Map<String, Object> a) {
        String country = Json.str(a, "country");
        Map<String, Object> state = state(c, country, Json.str(a, "city"));
        Map<String, Object> area = state != null ? area(state, Json.str(a, "area")) : null;
        Map<String, Object> co = c.store.find("countries", "code", country);
        Map<String, Object> location = Json.obj(
                "EMIRATE", Json.obj("ID", state == null ? "" : Json.str(state, "id"), "NAME", Json.str(a, "city")),
                "AREA", Json.obj("ID", area == null ? "" : Json.str(area, "id"), "NAME", Json.str(a, "area")),
                "COUNTRY", Json.obj("ID", Json.str(co, "id"), "NAME", co == null ? country : c.tr(Json.str(co, "name"), Json.str(co, "name_ar")),
                        "SHORT_NAME", country));
        List<Object> fields = new ArrayList<>();
        fields.add(Json.obj("CODE", "Personal_Full_Name", "VALUE", fullName(a)));
        fields.add(Json.obj("CODE", "Personal_Street", "VALUE", Json.str(a, "street")));
        fields.add(Json.obj("CODE", "Personal_Apt_Villa_No", "VALUE", Json.str(a, "building")));
        fields.add(Json.obj("CODE", "Personal_Email", "VALUE", Json.str(user, "email")));
        fields.add(Json.obj("CODE", "Personal_Telephone", "VALUE", Json.str(a, "phone")));
        fields.add(Json.obj("CODE", "PRIMARY", "VALUE", Json.bool(a, "primary") ? "Y" : "N"));
        return Json.obj("ADDRESS_ID", Json.str(a, "id"), "LOCATION_INFO", location, "FIELDS", fields);
    }
}
