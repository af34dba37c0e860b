package local.server;

import java.util.Map;

/** The help pages (privacy policy, terms) the app opens in its web view. */
final class HelpApi {

    private HelpApi() {
    }

    static void routes(LocalServer.Router r) {
        r.get("/help-info/{page}/", HelpApi::page);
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

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
