package local.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The server's whole state: a deep copy of the seed file (data.json) that the handlers read and
 * change. reset() throws every change away and starts again from the seed, with a new clock
 * origin for the relative times in the seed (flash deals, offer ends).
 *
 * The seed is found through -Dlocal.server.data=FILE, else stubs/server/data.json below the
 * working directory, else the resource data.json beside this class.
 */
public final class Store {

    private final String seed;
    private Map<String, Object> root;
    private long epoch;
    private long nextId;

    Store(String seedText) {
        this.seed = seedText;
        reset();
    }

    static Store load() throws IOException {
        String prop = System.getProperty("local.server.data");
        if (prop != null) return new Store(new String(Files.readAllBytes(new File(prop).toPath()), StandardCharsets.UTF_8));
        for (String p : new String[]{"stubs/server/data.json", "../stubs/server/data.json", "data.json"}) {
            File f = new File(p);
            if (f.isFile()) return new Store(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        }
        InputStream in = Store.class.getResourceAsStream("data.json");
        if (in == null) throw new IOException("data.json not found: pass -Dlocal.server.data=/path/to/data.json");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return new Store(new String(out.toByteArray(), StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    public synchronized void reset() {
        root = (Map<String, Object>) Json.parse(seed);
        epoch = System.currentTimeMillis();
        nextId = 90000;
    }

    public Map<String, Object> root() {
        return root;
    }

    /** The top-level object of that name, created empty when missing. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> obj(String key) {
        Object v = root.get(key);
        if (!(v instanceof Map)) {
            v = new LinkedHashMap<String, Object>();
            root.put(key, v);
        }
        return (Map<String, Object>) v;
    }

    /** The top-level list of that name (objects only), created empty when missing. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> list(String key) {
        Object v = root.get(key);
        if (!(v instanceof List)) {
            v = new ArrayList<Object>();
            root.put(key, v);
        }
        return (List<Map<String, Object>>) v;
    }

    /** Per-owner list kept under a top-level object, e.g. listOf("carts", userId). */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> listOf(String key, String owner) {
        Map<String, Object> m = obj(key);
        Object v = m.get(owner);
        if (!(v instanceof List)) {
            v = new ArrayList<Object>();
            m.put(owner, v);
        }
        return (List<Map<String, Object>>) v;
    }

    /** First entry of the list whose field, compared as text ignoring case, equals value. */
    public Map<String, Object> find(String listKey, String field, Object value) {
        if (value == null) return null;
        for (Map<String, Object> m : list(listKey)) {
            String v = Json.str(m, field);
            if (v != null && v.equalsIgnoreCase(String.valueOf(value))) return m;
        }
        return null;
    }

    public synchronized long nextId() {
        return ++nextId;
    }

    /** Milliseconds since the epoch of a seed time given in minutes from the last reset. */
    public long at(double minutesFromReset) {
        return epoch + (long) (minutesFromReset * 60000);
    }

    public long now() {
        return System.currentTimeMillis();
    }

    // ---- users and sessions ----

    /** The product of that id, or the product one of whose variants has that id. */
    public Map<String, Object> product(String id) {
        Map<String, Object> p = find("products", "id", id);
        if (p != null || id == null) return p;
        for (Map<String, Object> q : list("products")) {
            for (Object v : Json.list(q, "variants")) if (id.equals(Json.str(v, "id"))) return q;
        }
        return null;
    }

    public Map<String, Object> userById(String id) {
        return find("users", "id", id);
    }

    public Map<String, Object> userByEmail(String email) {
        return find("users", "email", email);
    }

    /**
     * The user a token belongs to: a token made by newToken (login) or the seed's fixed token of
     * each user. A "Bearer " prefix is ignored. Null for an empty or unknown token.
     */
    public Map<String, Object> userByToken(String token) {
        if (token == null) return null;
        token = token.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        if (token.isEmpty()) return null;
        String id = Json.str(obj("sessions"), token);
        if (id != null) return userById(id);
        return find("users", "token", token);
    }

    /** Starts a session for the user and returns its new token. */
    public String newToken(Map<String, Object> user) {
        String token = "tk-" + UUID.randomUUID().toString().replace("-", "");
        obj("sessions").put(token, Json.str(user, "id"));
        return token;
    }

    public void endSession(String token) {
        if (token != null) obj("sessions").remove(token.trim());
    }
}
