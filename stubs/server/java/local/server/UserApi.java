package local.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The user account (so far the profile the drawer and login read). */
final class UserApi {

    private UserApi() {
    }

    static void routes(LocalServer.Router r) {
        r.get("/api/v2/users/", UserApi::info);
    }

    /** GET /api/v2/users/: the profile of the token's user; 401 without a valid token. */
    static Object info(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        return c.ok(profile(user));
    }

    /** UserInfoAPIResponse.DATA of a seed user. */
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
