package local.server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;

/**
 * Phone verification by a code and callback requests. A sent code is kept in store "otp_codes"
 * (phone -> {code, user, expires, sent}) where the SMS would carry it; checking it verifies the
 * user's phone (and the order's, when an order number comes along). Callback requests are kept in
 * store "callback_requests".
 */
final class PhoneApi {

    /** An optional "+" and 8 to 16 digits. */
    static final String PHONE = "\\+?[0-9]{8,16}";
    /** How long a code is valid; also the app's wait before it offers a resend. */
    static final int CODE_SECONDS = 60;

    private static final Random RANDOM = new Random();

    private PhoneApi() {
    }

    static void routes(LocalServer.Router r) {
        r.get("/api/phone-verification/", PhoneApi::verification);
        r.post("/api/callback/", PhoneApi::callback);
    }

    /** GET ?ACTION=SEND_OTP&PERSONAL_PHONE= or ?ACTION=VERIFY_OTP&PERSONAL_PHONE=&OTP=&ORDER_NUMBER=. */
    static Object verification(Ctx c) {
        Map<String, Object> user = c.user();
        if (user == null) return c.unauthorized();
        String action = AuthApi.trim(c.param("ACTION")).toUpperCase();
        String phone = AuthApi.trim(c.param("PERSONAL_PHONE"));
        if (!phone.matches(PHONE)) {
            return c.fail(400, c.tr("Please enter a valid phone number", "يرجى إدخال رقم هاتف صحيح"));
        }
        if (action.equals("SEND_OTP")) return send(c, user, phone);
        if (action.equals("VERIFY_OTP")) return verify(c, user, phone);
        return c.fail(400, "Unknown ACTION: " + action);
    }

    /** A new five-digit code for the phone, replacing any earlier one. */
    static Object send(Ctx c, Map<String, Object> user, String phone) {
        Map<String, Object> earlier = Json.map(c.store.obj("otp_codes"), phone);
        long sent = earlier == null ? 0 : (long) Json.num(earlier, "sent", 0);
        String code = String.valueOf(10000 + RANDOM.nextInt(90000));
        c.store.obj("otp_codes").put(phone, Json.obj("code", code, "user", Json.str(user, "id"),
                "expires", c.store.now() + CODE_SECONDS * 1000L, "sent", sent + 1));
        return c.reply(200, c.tr("We have sent a verification code to " + phone, "أرسلنا رمز التحقق إلى " + phone),
                Json.obj("PERSONAL_PHONE", phone, "CODE_EXP", CODE_SECONDS), null);
    }

    /** Checks the code; a right one verifies the user's phone and the order's. */
    static Object verify(Ctx c, Map<String, Object> user, String phone) {
        Map<String, Object> sent = Json.map(c.store.obj("otp_codes"), phone);
        if (sent == null || !Json.str(user, "id").equals(Json.str(sent, "user"))) {
            return c.fail(400, c.tr("Please request a verification code first", "يرجى طلب رمز التحقق أولاً"));
        }
        if (c.store.now() > (long) Json.num(sent, "expires", 0)) {
            return c.fail(400, c.tr("This code has expired. Please request a new one", "انتهت صلاحية الرمز. يرجى طلب رمز جديد"));
        }
        if (!AuthApi.trim(c.param("OTP")).equals(Json.str(sent, "code"))) {
            return c.fail(400, c.tr("The code you entered is incorrect", "الرمز الذي أدخلته غير صحيح"));
        }
        c.store.obj("otp_codes").remove(phone);
        user.put("phone", phone);
        user.put("phone_verified", "1");
        String orderNumber = AuthApi.trim(c.param("ORDER_NUMBER"));
        Map<String, Object> order = orderNumber.isEmpty() ? null : c.store.find("orders", "number", orderNumber);
        if (order != null && Json.str(user, "id").equals(Json.str(order, "user"))) {
            order.put("phone_verified", true);
        }
        return c.reply(200, c.tr("Your phone number has been verified", "تم التحقق من رقم هاتفك"),
                Json.obj("PERSONAL_PHONE", phone), null);
    }

    /**
     * POST {NAME, EMAIL, PHONE_NUMBER, DEVICE_ID, ORDER_NUMBER}: records the request. A bad number,
     * or one that already waits for a call about the same order, is refused with HTTP 422 and
     * DATA.ERRORS.PHONE_NUMBER.
     */
    static Object callback(Ctx c) {
        String phone = AuthApi.trim(c.bodyStr("PHONE_NUMBER")), order = AuthApi.trim(c.bodyStr("ORDER_NUMBER"));
        String error = null;
        if (!phone.matches(PHONE)) {
            error = c.tr("Please enter a valid phone number", "يرجى إدخال رقم هاتف صحيح");
        } else {
            for (Map<String, Object> r : c.store.list("callback_requests")) {
                if (phone.equals(Json.str(r, "phone")) && order.equals(Json.str(r, "order"))) {
                    error = c.tr("A callback has already been requested for this number", "تم طلب معاودة الاتصال لهذا الرقم بالفعل");
                }
            }
        }
        if (error != null) {
            Map<String, Object> body = c.reply(422, error,
                    Json.obj("MESSAGE", error, "ERRORS", Json.obj("PHONE_NUMBER", Arrays.asList(error))), null);
            return new LocalServer.Raw(422, "application/json; charset=utf-8",
                    Json.write(body).getBytes(StandardCharsets.UTF_8));
        }
        c.store.list("callback_requests").add(Json.obj("id", c.store.nextId(), "name", c.bodyStr("NAME"),
                "email", c.bodyStr("EMAIL"), "phone", phone, "order", order, "device", c.bodyStr("DEVICE_ID"), "at", c.store.now()));
        String msg = c.tr("Thank you. Our team will call you at " + phone + " shortly", "شكراً لك. سيتصل بك فريقنا على " + phone + " قريباً");
        return c.reply(200, msg, Json.obj("MESSAGE", msg), null);
    }
}
