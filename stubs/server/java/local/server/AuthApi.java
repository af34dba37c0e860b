package local.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Sign-in, social sign-in, registration and passwords. Users live in store "users"; a sign-in
 * starts a session (store "sessions": token -> user id) whose token the app sends back as its
 * Authorization header. Social tokens are looked up in store "social_tokens" ({source, token,
 * email, name, last_name}), the local stand-in for asking Facebook or Google whose token it is.
 */
final class AuthApi {

    /** The e-mail pattern the app's forms use. */
    static final String EMAIL = "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";

    private AuthApi() {
    }

    static void routes(LocalServer.Router r) {
        r.post("/api/v2/auth/", AuthApi::login);
        r.post("/api/v2/auth/{source}/", AuthApi::socialLogin);
        r.post("/api/v2/users/", AuthApi::register);
        r.put("/api/v2/users/password/", AuthApi::changePassword);
        r.post("/api/v2/users/password/", AuthApi::resetPassword);
    }

    /** POST {email, password}: a new session token; 401 when the e-mail or password is wrong. */
    static Object login(Ctx c) {
        String email = trim(c.bodyStr("email")), password = c.bodyStr("password");
        if (email.isEmpty() || password == null || password.isEmpty()) {
            return c.fail(400, c.tr("Please enter your e-mail and password", "يرجى إدخال البريد الإلكتروني وكلمة المرور"));
        }
        Map<String, Object> user = c.store.userByEmail(email);
        if (user == null || !password.equals(Json.str(user, "password"))) {
            return c.fail(401, c.tr("The e-mail or password you entered is incorrect", "البريد الإلكتروني أو كلمة المرور غير صحيحة"));
        }
        return c.reply(200, c.tr("You are signed in", "تم تسجيل الدخول"), Json.obj("TOKEN", c.store.newToken(user)), null);
    }

    /** POST /api/v2/auth/{facebook|google}/ {token}: signs in (or signs up) the token's account. */
    static Object socialLogin(Ctx c) {
        String source = c.var("source").toLowerCase();
        String token = trim(c.bodyStr("token"));
        Map<String, Object> account = null;
        for (Map<String, Object> a : c.store.list("social_tokens")) {
            if (source.equals(Json.str(a, "source")) && token.equals(Json.str(a, "token"))) account = a;
        }
        if (account == null) {
            return c.fail(401, c.tr("We could not sign you in with " + source + ". Please try again.", "تعذر تسجيل الدخول. يرجى المحاولة مرة أخرى."));
        }
        Map<String, Object> user = c.store.userByEmail(Json.str(account, "email"));
        if (user == null) {
            user = newUser(c, Json.str(account, "email"), null);
            user.put("name", Json.str(account, "name"));
            user.put("last_name", Json.str(account, "last_name"));
        }
        return c.reply(200, c.tr("You are signed in", "تم تسجيل الدخول"), Json.obj("TOKEN", c.store.newToken(user)), null);
    }

    /** POST {email, password, cpassword}: creates the account and signs it in; ERROR names each bad field. */
    static Object register(Ctx c) {
        String email = trim(c.bodyStr("email")), password = c.bodyStr("password"), confirm = c.bodyStr("cpassword");
        List<Object> errors = new ArrayList<>();
        if (!email.matches(EMAIL)) {
            errors.add(error("email", c.tr("Please enter a valid e-mail address", "يرجى إدخال بريد إلكتروني صحيح")));
        } else if (c.store.userByEmail(email) != null) {
            errors.add(error("email", c.tr("An account with this e-mail already exists", "يوجد حساب بهذا البريد الإلكتروني")));
        }
        if (password == null || password.length() < 6) {
            errors.add(error("password", c.tr("The password must have at least 6 characters", "يجب أن تتكون كلمة المرور من 6 أحرف على الأقل")));
        } else if (!password.equals(confirm)) {
            errors.add(error("cpassword", c.tr("The passwords do not match", "كلمتا المرور غير متطابقتين")));
        }
        if (!errors.isEmpty()) {
            return c.fail(400, Json.str(errors.get(0), "MSG"), Json.obj("ERROR", errors));
        }
        Map<String, Object> user = newUser(c, email, password);
        return c.reply(200, c.tr("Your account has been created", "تم إنشاء حسابك"),
                Json.obj("TOKEN", c.store.newToken(user), "ERROR", new ArrayList<>()), null);
    }

    /** PUT {old_password, password, cpassword}: sets the new password and replaces the session token. */
    static Object changePassword(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        String old = c.bodyStr("old_password"), password = c.bodyStr("password"), confirm = c.bodyStr("cpassword");
        if (old == null || !old.equals(Json.str(user, "password"))) {
            return c.fail(400, c.tr("Your current password is incorrect", "كلمة المرور الحالية غير صحيحة"));
        }
        if (password == null || password.length() < 6) {
            return c.fail(400, c.tr("The new password must have at least 6 characters", "يجب أن تتكون كلمة المرور الجديدة من 6 أحرف على الأقل"));
        }
        if (!password.equals(confirm)) {
            return c.fail(400, c.tr("The passwords do not match", "كلمتا المرور غير متطابقتين"));
        }
        user.put("password", password);
        c.store.endSession(c.header("Authorization"));
        return c.reply(200, c.tr("Your password has been changed", "تم تغيير كلمة المرور"), Json.obj("TOKEN", c.store.newToken(user)), null);
    }

    /** POST {email}: records a reset link for the account (store "password_resets"); 404 for an unknown e-mail. */
    static Object resetPassword(Ctx c) {
        String email = trim(c.bodyStr("email"));
        if (!email.matches(EMAIL)) {
            return c.fail(400, c.tr("Please enter a valid e-mail address", "يرجى إدخال بريد إلكتروني صحيح"));
        }
        Map<String, Object> user = c.store.userByEmail(email);
        if (user == null) {
            return c.fail(404, c.tr("There is no account with this e-mail", "لا يوجد حساب بهذا البريد الإلكتروني"));
        }
        c.store.list("password_resets").add(Json.obj("user", Json.str(user, "id"), "email", Json.str(user, "email"),
                "link", UUID.randomUUID().toString().replace("-", ""), "at", c.store.now()));
        return c.reply(200, c.tr("We have sent a link to reset your password to " + Json.str(user, "email"),
                "أرسلنا رابط إعادة تعيين كلمة المرور إلى " + Json.str(user, "email")), Json.obj("TOKEN", null), null);
    }

    /** A new account in store "users" with an empty profile. */
    static Map<String, Object> newUser(Ctx c, String email, String password) {
        Map<String, Object> country = c.country();
        Map<String, Object> user = Json.obj("id", String.valueOf(c.store.nextId()), "email", email, "password", password,
                "name", null, "last_name", null, "phone", "", "phone_verified", "0", "allow_verify", true, "gender", "",
                "country", country == null ? "" : Json.str(country, "code").toUpperCase(), "image", "");
        c.store.list("users").add(user);
        return user;
    }

    static Map<String, Object> error(String field, String msg) {
        return Json.obj("FIELD", field, "MSG", msg);
    }

    static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
