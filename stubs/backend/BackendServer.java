/*
 * Stand-in for the app's backend (not served): a loopback HTTP server that answers the endpoints
 * under API.MAIN from its own catalogue file (system property backend.catalog), serves covers,
 * genre icons and chapter audio from the files folder beside that file, answers the link
 * shortener Share posts to, and stores the events WebEngage uploads.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    private static final int PAGE_SIZE = 4;
    private static final String API = "/audiobook/api/v1/";
    private static final String FILES = "/audiobook/files/";
    /** Objects keep their key order, integers are Longs. */
    private static final Gson JSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final List<Map<String, Object>> genres;
    private final List<Map<String, Object>> books;
    private final Path files;
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final List<String> events = new ArrayList<>();
    private final List<String> longLinks = new ArrayList<>();

    private BackendServer(int port, Path catalogPath) throws IOException {
        Map<String, Object> catalog = map(JSON.fromJson(new String(Files.readAllBytes(catalogPath), StandardCharsets.UTF_8), Object.class));
        genres = maps(catalog.get("genres"));
        books = maps(catalog.get("books"));
        files = catalogPath.toAbsolutePath().getParent().resolve("files").normalize();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> send(ex, 200, new LinkedHashMap<>()));
        server.createContext(API, ex -> send(ex, 200, answer(ex.getRequestURI().getPath().substring(API.length()), params(body(ex)))));
        server.createContext(FILES, this::file);
        server.createContext("/webengage/events", ex -> {
            String body = body(ex);
            synchronized (events) {
                events.add(body);
            }
            send(ex, 200, new LinkedHashMap<>());
        });
        server.createContext("/v1/shortLinks", this::shortLink);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts on the given port (0 = a free one) and points the app's settings at it. */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port, Paths.get(System.getProperty("backend.catalog", "stubs/backend/catalog.json")));
            System.setProperty("audiobook.api.base", s.baseUrl() + "audiobook/");
            System.setProperty("audiobook.share.base", s.baseUrl());
            System.setProperty("webengage.events.url", s.baseUrl() + "webengage/events");
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Bodies received at the events endpoint, oldest first. */
    public List<String> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    // ---- API: POST /audiobook/api/v1/<name>, body jsondata=<MIME Base64 of a JSON object of strings>

    private Map<String, Object> answer(String name, Map<String, String> p) {
        if (p == null) {
            return errors("jsondata", "is not Base64 of a JSON object");
        }
        switch (name) {
            case "prerequisite": return prerequisite(p);
            case "offers_by_categories": return byCategory(p);
            case "offers_by_stores": return byStore(p);
            case "check_store_like": return checkLike(p);
            case "store_like": return setLike(p, null);
            case "store_state": return p.get("state") == null ? errors("state", "is required") : setLike(p, p.get("state"));
            case "liked_stores": return likedStores(p);
            case "search": return search(p);
            default: return new LinkedHashMap<>(); // user_log, uninstall and unknown routes
        }
    }

    private Map<String, Object> prerequisite(Map<String, String> p) {
        String since = p.getOrDefault("updated_at", "");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : genres) {
            if (g.get("updated_at").toString().compareTo(since) > 0) {
                out.add(obj("id", g.get("id"), "category_name", g.get("name"), "short_name", g.get("short_name"),
                        "image_url", g.get("icon"), "order", g.get("order"), "parent_id", "0", "is_active", "1",
                        "is_blocked", "0", "is_deleted", "0", "created_at", g.get("created_at"), "updated_at", g.get("updated_at")));
            }
        }
        return wrap(obj("categories", out, "black_icon_path", url("icons/black"), "red_icon_path", url("icons/red")));
    }

    private Map<String, Object> byCategory(Map<String, String> p) {
        if (!p.containsKey("category_id")) {
            return errors("category_id", "is required");
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> b : books) {
            for (Object g : list(b.get("genres"))) {
                if (g.toString().equals(p.get("category_id"))) {
                    found.add(b);
                }
            }
        }
        List<Object> stores = new ArrayList<>();
        for (Map<String, Object> b : page(found, p.get("last_page"))) {
            stores.add(summary(b));
        }
        return wrap(obj("stores", stores, "logo_path", url("covers"), "favourite_store", new ArrayList<Object>(liked(p.get("udid")))));
    }

    private Map<String, Object> byStore(Map<String, String> p) {
        Map<String, Object> b = book(p.get("store_id"));
        Map<String, Object> data = new LinkedHashMap<>();
        List<Object> offers = new ArrayList<>();
        if (b != null) {
            data.put("store", obj("campaign_id", b.get("campaign_id"), "store_name", b.get("title"), "extra1", b.get("author"),
                    "extra2", b.get("released"), "extra3", b.get("duration"), "description", b.get("description"),
                    "store_logo", b.get("cover"), "social_icon", b.get("background")));
            for (Map<String, Object> c : maps(b.get("chapters"))) {
                offers.add(obj("id", c.get("id"), "offer_name", c.get("title"), "description", c.get("description"),
                        "offer_url", url("audio/" + c.get("file")), "category_id", list(b.get("genres")).get(0).toString(),
                        "campaign_id", b.get("campaign_id"), "storename", b.get("title")));
            }
        }
        data.put("logo_path", url("covers"));
        data.put("social_path", url("backgrounds"));
        data.put("offers", offers);
        data.put("favourite_store", liked(p.get("udid")).contains(p.get("store_id")) ? 1 : 0);
        return wrap(data);
    }

    private Map<String, Object> checkLike(Map<String, String> p) {
        if (p.get("udid") == null || p.get("store_id") == null) {
            return errors("udid", "udid and store_id are required");
        }
        return obj("data", obj("status", liked(p.get("udid")).contains(p.get("store_id")) ? 1 : 0));
    }

    /** state null toggles the like; "1" or "0" sets it. */
    private Map<String, Object> setLike(Map<String, String> p, String state) {
        String udid = p.get("udid");
        String id = p.get("store_id");
        if (udid == null || book(id) == null) {
            return errors("store_id", "udid and a known store_id are required");
        }
        boolean now;
        synchronized (likes) {
            Set<String> set = likes.computeIfAbsent(udid, k -> new HashSet<>());
            now = state == null ? !set.contains(id) : "1".equals(state);
            if (now) {
                set.add(id);
            } else {
                set.remove(id);
            }
        }
        return obj("data", obj("like_status", obj("like_status", now ? 1 : 0)));
    }

    private Map<String, Object> likedStores(Map<String, String> p) {
        if (p.get("udid") == null) {
            return errors("udid", "is required");
        }
        List<Object> stores = new ArrayList<>();
        Map<String, Object> counts = new LinkedHashMap<>();
        for (String id : liked(p.get("udid"))) {
            Map<String, Object> b = book(id);
            stores.add(summary(b));
            counts.put(b.get("title").toString(), String.valueOf(list(b.get("chapters")).size()));
        }
        return wrap(obj("stores", stores, "logo_path", url("covers"), "offers_count", counts));
    }

    private Map<String, Object> search(Map<String, String> p) {
        String text = p.getOrDefault("string", "").trim().toLowerCase(Locale.ROOT);
        if (text.length() < 2) {
            return errors("string", "needs at least 2 characters");
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> b : books) {
            Map<String, Object> item = obj("campaign_id", b.get("campaign_id"), "store_id", b.get("campaign_id"),
                    "store_name", b.get("title"), "extra1", b.get("author"), "store_logo", b.get("cover"));
            boolean hit = (b.get("title") + "\n" + b.get("author")).toLowerCase(Locale.ROOT).contains(text);
            for (Map<String, Object> c : maps(b.get("chapters"))) {
                if (!hit && c.get("title").toString().toLowerCase(Locale.ROOT).contains(text)) {
                    item.put("offer_id", c.get("id").toString());
                    item.put("offer_name", c.get("title"));
                    hit = true;
                }
            }
            if (hit) {
                found.add(item);
            }
        }
        return wrap(obj("result", new ArrayList<Object>(page(found, p.get("last_page"))), "logo_path", url("covers")));
    }

    private Map<String, Object> summary(Map<String, Object> b) {
        return obj("campaign_id", b.get("campaign_id"), "store_name", b.get("title"), "extra1", b.get("author"),
                "extra2", b.get("released"), "extra3", b.get("duration"), "store_logo", b.get("cover"));
    }

    private Map<String, Object> book(String id) {
        for (Map<String, Object> b : books) {
            if (b.get("campaign_id").equals(id)) {
                return b;
            }
        }
        return null;
    }

    /** The udid's liked campaign ids, in catalogue order. */
    private List<String> liked(String udid) {
        List<String> out = new ArrayList<>();
        synchronized (likes) {
            Set<String> set = likes.getOrDefault(udid, new HashSet<>());
            for (Map<String, Object> b : books) {
                if (set.contains(b.get("campaign_id"))) {
                    out.add(b.get("campaign_id").toString());
                }
            }
        }
        return out;
    }

    /** Page last_page (0-based, default 0) of PAGE_SIZE items; past the end it is empty. */
    private static <T> List<T> page(List<T> all, String lastPage) {
        int from;
        try {
            from = lastPage == null ? 0 : Integer.parseInt(lastPage.trim()) * PAGE_SIZE;
        } catch (NumberFormatException e) {
            from = all.size();
        }
        return from < 0 || from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private String url(String path) {
        return baseUrl() + FILES.substring(1) + path;
    }

    private static Map<String, Object> wrap(Map<String, Object> data) {
        return obj("data", obj("data", data));
    }

    private static Map<String, Object> errors(String key, String message) {
        return obj("errors", obj(key, message));
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Form body -> jsondata -> MIME Base64 -> JSON object; values as strings. Null if undecodable. */
    private static Map<String, String> params(String body) {
        String data = "";
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals("jsondata") && kv.length > 1) {
                data = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        Map<String, String> p = new HashMap<>();
        if (data.trim().isEmpty()) {
            return p;
        }
        try {
            for (Map.Entry<String, Object> e : map(JSON.fromJson(new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8), Object.class)).entrySet()) {
                p.put(e.getKey(), e.getValue() == null ? null : e.getValue().toString());
            }
            return p;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- Share's link shortener: {"longDynamicLink": "<base>?link=..."} -> {"shortLink": "<base>s/<n>"}

    private void shortLink(HttpExchange ex) throws IOException {
        String link;
        try {
            link = (String) map(JSON.fromJson(body(ex), Object.class)).get("longDynamicLink");
        } catch (RuntimeException e) {
            link = null;
        }
        if (link == null || !link.startsWith(baseUrl() + "?link=")) {
            send(ex, 400, obj("error", obj("code", 400, "message", "longDynamicLink must start with " + baseUrl() + "?link=")));
            return;
        }
        int n;
        synchronized (longLinks) {
            if (!longLinks.contains(link)) {
                longLinks.add(link);
            }
            n = longLinks.indexOf(link) + 1;
        }
        send(ex, 200, obj("shortLink", baseUrl() + "s/" + n));
    }

    // ---- GET /audiobook/files/<path>, with Range support

    private void file(HttpExchange ex) throws IOException {
        Path f = files.resolve(ex.getRequestURI().getPath().substring(FILES.length())).normalize();
        if (!f.startsWith(files) || !Files.isRegularFile(f)) {
            send(ex, 404, new LinkedHashMap<>());
            return;
        }
        byte[] all = Files.readAllBytes(f);
        int from = 0;
        int to = all.length - 1;
        int code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            try {
                String[] r = range.substring(6).split(",")[0].trim().split("-", 2);
                if (r[0].isEmpty()) {
                    from = Math.max(0, all.length - Integer.parseInt(r[1]));
                } else {
                    from = Integer.parseInt(r[0]);
                    to = r[1].isEmpty() ? to : Math.min(to, Integer.parseInt(r[1]));
                }
                code = 206;
            } catch (RuntimeException e) {
                from = 0; // unreadable Range: whole file
            }
            if (code == 206 && from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + all.length);
                ex.sendResponseHeaders(416, -1);
                ex.close();
                return;
            }
        }
        String name = f.getFileName().toString();
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : name.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (code == 206) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
        }
        int length = to - from + 1;
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(length));
        }
        ex.sendResponseHeaders(code, head || length == 0 ? -1 : length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(all, from, head ? 0 : length);
        }
    }

    // ---- HTTP and JSON helpers

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, Map<String, Object> json) throws IOException {
        byte[] bytes = JSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return (List<Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> maps(Object o) {
        return (List<Map<String, Object>>) o;
    }
}
