package local.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The shop's help pages (terms, privacy policy) the app shows in a web view; texts in store "help_pages". */
final class HelpApi {

    private HelpApi() {
    }

    static void routes(LocalServer.Router r) {
        r.get("/help-info/{page}/", HelpApi::page);
    }

    /** GET /help-info/{page}/?alang=en|ar: the page as HTML in the asked language; 404 for an unknown page. */
    static Object page(Ctx c) {
        Map<String, Object> page = Json.map(c.store.obj("help_pages"), c.var("page"));
        if (page == null) {
            return new LocalServer.Raw(404, "text/html; charset=utf-8", "<html><body>Page not found</body></html>".getBytes(StandardCharsets.UTF_8));
        }
        Map<String, Object> text = Json.map(page, "ar".equalsIgnoreCase(c.param("alang")) ? "ar" : "en");
        String title = esc(Json.str(text, "title"));
        return LocalServer.Raw.html("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + esc(Json.str(text, "body")) + "</p></body></html>");
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
