package local.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The user account: the profile the drawer, login and profile screen read and change. */
final class UserApi {

    private UserApi() {
    }

    static void routes(LocalServer.Router r) {
        r.get("/api/v2/users/", UserApi::info);
        r.put("/api/v2/users/", UserApi::update);
    }

    /** GET /api/v2/users/: the profile of the token's user; 401 without a valid token. */
    static Object info(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        return c.ok(profile(user));
    }

    /**
     * PUT {name, last_name, personal_phone, personal_gender}: changes the fields that are sent.
     * A new phone number is unverified until a code confirms it. Bad fields are refused with
     * DATA.ERROR [{FIELD, MSG}], the first one also as STATUS.MESSAGE.
     */
    static Object update(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        String name = c.bodyStr("name"), lastName = c.bodyStr("last_name");
        String phone = c.bodyStr("personal_phone"), gender = c.bodyStr("personal_gender");
        List<Object> errors = new ArrayList<>();
        if (name != null && name.trim().isEmpty()) {
            errors.add(AuthApi.error("name", c.tr("Please enter your name", "يرجى إدخال اسمك")));
        }
        if (phone != null && !phone.trim().isEmpty() && !phone.trim().matches(PhoneApi.PHONE)) {
            errors.add(AuthApi.error("personal_phone", c.tr("Please enter a valid phone number", "يرجى إدخال رقم هاتف صحيح")));
        }
        if (gender != null && !gender.matches("[MF]?")) {
            errors.add(AuthApi.error("personal_gender", c.tr("Please choose a gender", "يرجى اختيار الجنس")));
        }
        if (!errors.isEmpty()) {
            Map<String, Object> data = profile(user);
            data.put("ERROR", errors);
            return c.fail(400, Json.str(errors.get(0), "MSG"), data);
        }
        if (name != null) user.put("name", name.trim());
        if (lastName != null) user.put("last_name", lastName.trim());
        if (phone != null && !phone.trim().equals(Json.str(user, "phone"))) {
            user.put("phone", phone.trim());
            user.put("phone_verified", "0");
        }
        if (gender != null) user.put("gender", gender);
        return c.reply(200, c.tr("Your profile has been updated", "تم تحديث ملفك الشخصي"), profile(user), null);
    }

    /** UserInfoAPIResponse.DATA of a user. */
    static Map<String, Object> profile(Map<String, Object> user) {
        List<Object> image = new ArrayList<>();
        String img = Json.str(user, "image");
        if (img != null && !img.isEmpty()) image.add(img);
        return Json.obj(
                "ID", Json.str(user, "id"),
                "LOGIN", Json.str(user, "email"),
                "EMAIL", Json.str(user, "email"),
                "NAME", Json.str(user, "name"),
                "LAST_NAME", Json.str(user, "last_name"),
                "ALLOW_VERIFY", Json.bool(user, "allow_verify"),
                "IMAGE", image,
                "PHONE_VERIFIED", Json.str(user, "phone_verified"),
                "PERSONAL_PHONE", Json.str(user, "phone"),
                "PERSONAL_GENDER", Json.str(user, "gender"),
                "ERROR", new ArrayList<>());
    }
}
