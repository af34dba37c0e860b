package local.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The local stand-in for every https host the app calls. It listens on 127.0.0.1 (port 443 by
 * default) with the build's self-signed PKCS12 store and tells hosts apart by the Host header.
 *
 * Command line: java -cp CLASSES local.server.LocalServer server.p12 [port]
 * In process:   LocalServer s = LocalServer.start("target/server.p12"); ... s.reset(); ... s.stop();
 *
 * Each area of the shop API lives in its own class with a static routes(Router) method holding
 * one line per route; routes() below lists the areas.
 */
public final class LocalServer {
    /** The loopback address to listen on; the hosts file sends the app's hosts to the same one. */
    static final String BIND = System.getProperty("local.server.bind", "127.0.0.1");


    /** Answers one request: a Map/List is sent as JSON with HTTP 200, a Raw as it is. */
    public interface Handler {
        Object handle(Ctx c) throws Exception;
    }

    /** A response with its own HTTP status and content type. */
    public static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        public Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Raw html(String html) {
            return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final class Route {
        final String host, method;
        final String[] parts;
        final Handler handler;

        Route(String host, String method, String pattern, Handler handler) {
            this.host = host;
            this.method = method;
            this.parts = split(pattern);
            this.handler = handler;
        }
    }

    /** Route registration: r.get("/api/home/", HomeApi::home); r.on("claims.store.example").get(...). */
    public static final class Router {
        private final List<Route> routes;
        private final String host;

        Router(List<Route> routes, String host) {
            this.routes = routes;
            this.host = host;
        }

        /** Routes added through the returned router answer only on that host. */
        public Router on(String hostName) {
            return new Router(routes, hostName);
        }

        public Router get(String pattern, Handler h) { return add("GET", pattern, h); }
        public Router post(String pattern, Handler h) { return add("POST", pattern, h); }
        public Router put(String pattern, Handler h) { return add("PUT", pattern, h); }
        public Router delete(String pattern, Handler h) { return add("DELETE", pattern, h); }

        /** pattern: a path where a {name} segment matches any one segment, an empty one too (read with c.var(name)). */
        public Router add(String method, String pattern, Handler h) {
            routes.add(new Route(host, method, pattern, h));
            return this;
        }
    }

    /** The areas of the API; each adds its own routes. */
    static void routes(Router r) {
        HomeApi.routes(r);
        CartApi.routes(r);
        WishlistApi.routes(r);
        UserApi.routes(r);
        LocaleApi.routes(r);
        CategoryApi.routes(r);
        HelpApi.routes(r);
        OrdersApi.routes(r);
        CouponApi.routes(r);
        SearchApi.routes(r);
        ProductApi.routes(r);
        ClaimsApi.routes(r);
        AuthApi.routes(r);
        PhoneApi.routes(r);
        CheckoutApi.routes(r);
        AddressApi.routes(r);
        PaymentApi.routes(r);
        PickupApi.routes(r);
        GatewayApi.routes(r);
    }

    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpsServer server;
    private ExecutorService pool;
    private int port;
    private boolean verbose = Boolean.getBoolean("local.server.log");

    private LocalServer(Store store) {
        this.store = store;
        routes(new Router(routes, null));
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: LocalServer <keystore.p12> [port]");
            System.exit(2);
        }
        LocalServer s = start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 443);
        s.verbose = true;
        System.out.println("LocalServer listening on https://" + BIND + ":" + s.port);
    }

    public static LocalServer start(String p12Path) throws Exception {
        return start(p12Path, 443);
    }

    public static LocalServer start(String p12Path, int port) throws Exception {
        LocalServer s = new LocalServer(Store.load());
        s.listen(p12Path, port);
        return s;
    }

    private void listen(String p12Path, int port) throws Exception {
        char[] pass = System.getProperty("local.server.storepass", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(p12Path)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(BIND, port), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(ctx));
        server.createContext("/", this::exchange);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
        this.port = server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    /** Throws away every change and reloads the seed. */
    public void reset() {
        synchronized (store) {
            store.reset();
        }
    }

    public Store store() {
        return store;
    }

    public int port() {
        return port;
    }

    // ---- request handling ----

    private void exchange(HttpExchange ex) throws IOException {
        int status = 500;
        try {
            String uri = ex.getRequestURI().toString();
            // "//api/x" (a base URL ending in "/" plus a path starting with "/") must stay a path
            if (uri.startsWith("http://") || uri.startsWith("https://")) {
                int slash = uri.indexOf('/', uri.indexOf("//") + 2);
                uri = slash < 0 ? "/" : uri.substring(slash);
            }
            int q = uri.indexOf('?');
            String rawPath = q < 0 ? uri : uri.substring(0, q);
            String path = java.net.URLDecoder.decode(rawPath.replaceAll("^/{2,}", "/").replace("+", "%2B"), "UTF-8");
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase();
            Ctx c = new Ctx(store, ex.getRequestMethod().toUpperCase(), host, path, q < 0 ? null : uri.substring(q + 1),
                    ex.getRequestHeaders(), readAll(ex.getRequestBody()));

            Object result = dispatch(c);
            Raw raw = result instanceof Raw ? (Raw) result
                    : new Raw(200, "application/json; charset=utf-8", Json.write(result).getBytes(StandardCharsets.UTF_8));
            status = raw.status;
            send(ex, raw);
            if (verbose) System.out.println(c.method + " " + host + uri + " -> " + status + " " + abbreviate(raw));
        } catch (Exception e) {
            e.printStackTrace();
            byte[] b = Json.write(Json.obj("STATUS", Json.obj("CODE", 500, "MESSAGE", String.valueOf(e)))).getBytes(StandardCharsets.UTF_8);
            send(ex, new Raw(status, "application/json; charset=utf-8", b));
        } finally {
            ex.close();
        }
    }

    private Object dispatch(Ctx c) throws Exception {
        if (c.method.equals("GET") && (isImageHost(c.host) || c.path.matches("(?i).*\\.(png|jpe?g|gif|webp)$"))) {
            return new Raw(200, "image/png", Images.forRequest(c));
        }
        String[] exact = split(c.path);
        boolean taken = false;
        for (Route r : routes) taken |= (r.host == null || r.host.equals(c.host)) && matches(r.parts, exact, null);
        // "//" stands for "/" unless a route takes the empty segment there (an empty id)
        String[] parts = taken ? exact : split(c.path.replaceAll("/{2,}", "/"));
        boolean pathKnown = false;
        for (int pass = 0; pass < 2; pass++) {
            for (Route r : routes) {
                if (pass == 0 ? r.host == null || !r.host.equals(c.host) : r.host != null) continue;
                if (!matches(r.parts, parts, null)) continue;
                pathKnown = true;
                if (!r.method.equals(c.method)) continue;
                matches(r.parts, parts, c.vars);
                synchronized (store) {
                    return r.handler.handle(c);
                }
            }
        }
        String msg = pathKnown ? "Method not allowed" : "Not found: " + c.path;
        return new Raw(pathKnown ? 405 : 404, "application/json; charset=utf-8",
                Json.write(c.fail(pathKnown ? 405 : 404, msg)).getBytes(StandardCharsets.UTF_8));
    }

    static boolean isImageHost(String host) {
        return host.matches("m\\d+\\.shopcdn\\.example|m\\d+-cdn\\.shop\\.example|s[45][a-d]\\.shopcdn\\.example|shopcdn\\.example");
    }

    private static boolean matches(String[] pattern, String[] path, Map<String, String> vars) {
        if (pattern.length != path.length) return false;
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.startsWith("{") && p.endsWith("}")) {
                if (vars != null) vars.put(p.substring(1, p.length() - 1), path[i]);
            } else if (!p.equalsIgnoreCase(path[i])) {
                return false;
            }
        }
        return true;
    }

    private static String[] split(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, Raw raw) throws IOException {
        ex.getResponseHeaders().set("Content-Type", raw.type);
        boolean noBody = raw.body.length == 0 || ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(raw.status, noBody ? -1 : raw.body.length);
        if (!noBody) {
            OutputStream out = ex.getResponseBody();
            out.write(raw.body);
            out.close();
        }
    }

    private static String abbreviate(Raw raw) {
        if (!raw.type.startsWith("application/json")) return raw.type + " " + raw.body.length + " bytes";
        String s = new String(raw.body, StandardCharsets.UTF_8);
        return s.length() > 160 ? s.substring(0, 160) + "..." : s;
    }
}
