package local.server;

import java.util.Map;

/**
 * The help pages (privacy policy, terms) the app opens in its web view, and the support site's
 * help centre and live chat pages (support.store.example).
 */
final class HelpApi {

    private HelpApi() {
    }

    static void routes(LocalServer.Router r) {
        r.get("/help-info/{page}/", HelpApi::page);
        r.on("support.store.example").get("/", HelpApi::helpCentre);
        r.on("support.store.example").get("/chat", HelpApi::chat);
    }

    /** GET /help-info/{page}/?app=Y&alang=en|ar: the seed page as HTML in the language asked for. */
    static Object page(Ctx c) {
        Map<String, Object> page = c.store.find("help_pages", "id", c.var("page"));
        if (page == null) return new LocalServer.Raw(404, "text/html; charset=utf-8", "<html><body>Not found</body></html>".getBytes());
        boolean ar = c.param("alang") != null && c.param("alang").toLowerCase().startsWith("ar");
        String title = Json.str(page, ar ? "title_ar" : "title"), body = Json.str(page, ar ? "body_ar" : "body");
        return LocalServer.Raw.html("<html dir=\"" + (ar ? "rtl" : "ltr") + "\"><body><h1>" + esc(title) + "</h1><p>" + esc(body)
                + "</p></body></html>");
    }

    /** GET https://support.store.example/: the help centre, a link to each help page. */
    static Object helpCentre(Ctx c) {
        StringBuilder links = new StringBuilder();
        for (Map<String, Object> page : c.store.list("help_pages")) {
            links.append("<li><a href=\"https://").append(c.host).append("/help-info/").append(Json.str(page, "id")).append("/?app=Y\">")
                    .append(esc(Json.str(page, "title"))).append("</a></li>");
        }
        return LocalServer.Raw.html("<html><body><h1>Help center</h1><ul>" + links + "</ul></body></html>");
    }

    /** GET https://support.store.example/chat: a plain form to write to the support team. */
    static Object chat(Ctx c) {
        return LocalServer.Raw.html("<html><body><h1>Live chat</h1><form action=\"/chat\"><textarea name=\"message\"></textarea>"
                + "<button type=\"submit\">Send</button></form></body></html>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
