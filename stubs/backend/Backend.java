/*
 * Stand-in for the app's REST backend (http://backend.example/OLXAnimalAPI/<name> and
 * http://api.example/OLXAnimalAPI/allcategorylist), which cannot be reached here. A small HTTP server on 127.0.0.1
 * from the JDK alone. The app's URLs stay as written: the JVM's http.proxyHost/http.proxyPort send them here, so
 * requests arrive with absolute URIs and are routed by the last path segment. Everything is kept in memory in the
 * public fields below (tests may seed and read them; lock the Backend while the app may be calling) and every reply
 * is computed from them and the request. A few categories and sub-categories are seeded in English, Hindi and
 * Marathi. There is no moderation here: a new post is "Approved" at once. Uploaded images are stored and served
 * back by GET at http://backend.example/OLXAnimalAPI/uploads/<name>.
 * Run: java stubs/backend/Backend.java [port]   (no port or 0: a free one; serves until killed)
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {
    static final String BASE = "http://backend.example/OLXAnimalAPI/";

    /** usersId -> email, firstname, lastname, authtoken, mobilenumber, aboutyou, profile, latitude, longitude */
    public final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    /** categoryId -> categoryName, categoryHindi, categoryMarathi */
    public final Map<String, Map<String, String>> categories = new LinkedHashMap<>();
    /** subcatId -> categoryId, subcatName, subcatHindi, subcatMarathi */
    public final Map<String, Map<String, String>> subcategories = new LinkedHashMap<>();
    /** postId -> the fields insertpost got (text fields as the app URL-encoded them), usersId, status, timestamp */
    public final Map<String, Map<String, String>> posts = new LinkedHashMap<>();
    /** imgId -> postId, path (the URL the image is served at) */
    public final Map<String, Map<String, String>> images = new LinkedHashMap<>();
    /** uploaded file name -> bytes, served at BASE + "uploads/" + name */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** usersId -> postIds of the user's favourites */
    public final Map<String, Set<String>> favourites = new LinkedHashMap<>();
    /** mobile number -> the OTP last sent to it */
    public final Map<String, String> otps = new LinkedHashMap<>();
    /** Server settings: the Dashboard's ad count, and posts per page of allpostlist. */
    public String adCount = "3";
    public int pageSize = 10;

    private HttpServer server;
    private final Random random = new SecureRandom();

    public static Backend start(int port) {
        Backend backend = new Backend();
        String[][] cats = {{"Cattle", "मवेशी", "गुरेढोरे"}, {"Goats and Sheep", "बकरी और भेड़", "शेळ्या आणि मेंढ्या"},
                {"Dogs", "कुत्ते", "कुत्रे"}, {"Birds", "पक्षी", "पक्षी"}, {"Horses", "घोड़े", "घोडे"}};
        String[][] subs = {{"1", "Cow", "गाय", "गाय"}, {"1", "Buffalo", "भैंस", "म्हैस"}, {"1", "Bull", "बैल", "बैल"},
                {"2", "Goat", "बकरी", "शेळी"}, {"2", "Sheep", "भेड़", "मेंढी"},
                {"3", "Labrador", "लैब्राडोर", "लॅब्राडोर"}, {"3", "German Shepherd", "जर्मन शेफर्ड", "जर्मन शेफर्ड"},
                {"4", "Parrot", "तोता", "पोपट"}, {"4", "Hen", "मुर्गी", "कोंबडी"}};
        // Horses (5) has no sub-categories, as a category may.
        for (String[] c : cats) {
            backend.categories.put(newId(backend.categories), map("categoryName", c[0], "categoryHindi", c[1], "categoryMarathi", c[2]));
        }
        for (String[] s : subs) {
            backend.subcategories.put(newId(backend.subcategories), map("categoryId", s[0], "subcatName", s[1], "subcatHindi", s[2], "subcatMarathi", s[3]));
        }
        try {
            backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend listening on 127.0.0.1:" + backend.port());
    }

    synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.contains("/uploads/")) {
                byte[] data = files.get(name);
                send(ex, data == null ? 404 : 200, data == null ? new byte[0] : data, data != null && data.length > 0 && data[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> p = new HashMap<>();
            List<Object[]> uploads = new ArrayList<>();
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.startsWith("multipart/") && boundary.find()) {
                multipart(body, boundary.group(1), p, uploads);
            } else {
                for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
                    int eq = kv.indexOf('=');
                    if (!kv.isEmpty()) p.put(decode(eq < 0 ? kv : kv.substring(0, eq)), eq < 0 ? "" : decode(kv.substring(eq + 1)));
                }
            }
            Map<String, Object> reply = route(name, p, uploads, ex.getRequestHeaders().getFirst("authtoken"));
            send(ex, reply == null ? 404 : 200, json(reply == null ? fail("No such endpoint: " + name) : reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, json(fail(e.toString())).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    Map<String, Object> route(String name, Map<String, String> p, List<Object[]> uploads, String token) {
        String uid = p.getOrDefault("usersId", ""), pid = p.getOrDefault("postId", "");
        // A request that sends an authtoken must send the one of its user; without usersId the token names the user.
        if (token != null) {
            String owner = null;
            for (Map.Entry<String, Map<String, String>> u : users.entrySet()) {
                if (token.equals(u.getValue().get("authtoken"))) owner = u.getKey();
            }
            if (owner == null || !uid.isEmpty() && !uid.equals(owner)) return fail("Invalid authtoken, please login again");
            uid = owner;
        }
        Map<String, String> user = users.get(uid);
        List<Object> list = new ArrayList<>();
        switch (name) {
            case "usergmaillogin": {
                String email = p.getOrDefault("email", "").trim();
                if (!email.contains("@")) return fail("Please sign in with a valid email");
                String id = null;
                for (Map.Entry<String, Map<String, String>> u : users.entrySet()) {
                    if (email.equalsIgnoreCase(u.getValue().get("email"))) id = u.getKey();
                }
                if (id == null) {
                    id = newId(users);
                    users.put(id, map("email", email, "firstname", p.get("firstname"), "lastname", p.get("lastname"),
                            "authtoken", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()),
                            "mobilenumber", "", "aboutyou", "", "profile", ""));
                }
                users.get(id).put("latitude", p.getOrDefault("latitude", ""));
                users.get(id).put("longitude", p.getOrDefault("longitude", ""));
                return ok("Login successful", "usersId", id, "authtoken", users.get(id).get("authtoken"));
            }
            case "categorylist":
                for (String id : categories.keySet()) list.add(with("categoryId", id, categories.get(id)));
                return list.isEmpty() ? fail("No category found") : ok("Category list", "categorylist", list);
            case "subcategorylist":
            case "allcategorylist":
                for (String id : subcategories.keySet()) {
                    Map<String, String> s = subcategories.get(id);
                    if (name.equals("subcategorylist") && !String.valueOf(p.get("categoryId")).equals(s.get("categoryId"))) continue;
                    Map<String, Object> o = with("subcatId", id, s);
                    if (name.equals("allcategorylist")) o.put("categoryName", categories.getOrDefault(s.get("categoryId"), Map.of()).getOrDefault("categoryName", ""));
                    list.add(o);
                }
                return list.isEmpty() ? fail("No sub category found") : ok("Sub category list", "subcategorylist", list);
            case "allpostlist": {
                List<String> ids = new ArrayList<>();
                for (String id : newestFirst()) {
                    Map<String, String> q = posts.get(id);
                    double price = num(q.get("price"));
                    if ("Approved".equals(q.get("status")) && matches(p.get("categoryId"), q.get("categoryId")) && matches(p.get("subcatId"), q.get("subcatId"))
                            && (empty(p.get("min")) || price >= num(p.get("min"))) && (empty(p.get("max")) || price <= num(p.get("max")))) ids.add(id);
                }
                String sort = p.getOrDefault("type", "");
                double lat = num(p.get("userlat")), lng = num(p.get("userlong"));
                if (sort.equals("Pricelowtohigh") || sort.equals("Pricehightolow")) {
                    ids.sort(Comparator.comparingDouble(id -> num(posts.get(id).get("price")) * (sort.equals("Pricelowtohigh") ? 1 : -1)));
                } else if (!empty(p.get("userlat")) && !empty(p.get("userlong"))) {
                    // Nearest to the user's place first (a stable sort keeps newest first among equals).
                    ids.sort(Comparator.comparingDouble(id -> Math.hypot(num(posts.get(id).get("latitude")) - lat, num(posts.get(id).get("longitude")) - lng)));
                }
                if (ids.isEmpty()) return fail("No post found");
                int page = Math.max(1, (int) num(p.get("pnum")));
                for (String id : ids.subList(Math.min(ids.size(), (page - 1) * pageSize), Math.min(ids.size(), page * pageSize))) list.add(post(id, uid, false));
                return ok("Post list", "totalpage", String.valueOf((ids.size() + pageSize - 1) / pageSize), "postdetails", list);
            }
            case "postdetails":
                return posts.containsKey(pid) ? ok("Post details", "postdetails", List.of(post(pid, uid, true))) : fail("Post not found");
            case "insertpost": {
                if (user == null) return fail("User not found, please login again");
                Map<String, String> q = new LinkedHashMap<>(p);
                q.putAll(map("usersId", uid, "status", "Approved", "timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
                String id = newId(posts);
                posts.put(id, q);
                for (Object[] upload : uploads) images.put(newId(images), map("postId", id, "path", save(upload)));
                return ok("Your ad is posted");
            }
            case "updatepostdetails":
            case "postimages":
            case "deletepost":
            case "deletepostimage": {
                Map<String, String> img = images.get(p.getOrDefault("imgId", ""));
                if (name.equals("deletepostimage")) pid = img == null ? "" : img.get("postId");
                if (!posts.containsKey(pid)) return fail(name.equals("deletepostimage") ? "Image not found" : "Post not found");
                if (!uid.equals(posts.get(pid).get("usersId"))) return fail("This is not your post");
                if (name.equals("updatepostdetails")) {
                    p.remove("usersId");
                    p.remove("postId");
                    posts.get(pid).putAll(p);
                    return ok("Post updated successfully");
                } else if (name.equals("postimages")) {
                    for (Object[] upload : uploads) images.put(newId(images), map("postId", pid, "path", save(upload)));
                    return ok(uploads.size() + " images uploaded");
                } else if (name.equals("deletepost")) {
                    final String gone = pid;
                    posts.remove(gone);
                    images.values().removeIf(i -> gone.equals(i.get("postId")));
                    for (Set<String> f : favourites.values()) f.remove(gone);
                    return ok("Post deleted successfully");
                }
                images.remove(p.get("imgId"));
                return ok("Image deleted successfully");
            }
            case "mypostlist":
                for (String id : newestFirst()) {
                    Map<String, String> q = posts.get(id);
                    if (uid.equals(q.get("usersId")) && (empty(p.get("status")) || p.get("status").equalsIgnoreCase(q.get("status")))) list.add(post(id, uid, false));
                }
                return list.isEmpty() ? fail("No post found") : ok("My posts", "postdetails", list);
            case "addfavoritepost": {
                if (user == null || !posts.containsKey(pid)) return fail("User or post not found");
                Set<String> f = favourites.computeIfAbsent(uid, k -> new LinkedHashSet<>());
                boolean on = f.add(pid);
                if (!on) f.remove(pid);
                return ok(on ? "Added to favourites" : "Removed from favourites", "fevstatus", on ? "yes" : "no");
            }
            case "favoritedetails":
                for (String id : favourites.getOrDefault(uid, Set.of())) {
                    if (posts.containsKey(id)) list.add(Map.of("details", post(id, uid, false)));
                }
                return list.isEmpty() ? fail("No favourite ads yet") : ok("Favourite list", "fevaritedetails", list);
            case "removedfavoritepost":
                return favourites.getOrDefault(uid, new LinkedHashSet<>()).remove(pid) ? ok("Removed from favourites") : fail("This ad is not in your favourites");
            case "usersprofiledetails": {
                if (user == null) return fail("User not found");
                Map<String, Object> details = with("usersId", uid, user);
                details.remove("authtoken");
                return ok("Profile details", "details", details);
            }
            case "updateprofiledetails":
                if (user == null) return fail("User not found");
                for (String k : new String[]{"firstname", "lastname", "aboutyou", "mobilenumber"}) {
                    if (p.containsKey(k)) user.put(k, p.get(k));
                }
                if (!uploads.isEmpty()) user.put("profile", save(uploads.get(0)));
                return ok("Profile updated successfully");
            case "sendotp": {
                String mobile = p.getOrDefault("mobile", "");
                if (!mobile.matches("\\d{10}")) return with("otp", "", fail("Please enter a valid 10 digit mobile number"));
                otps.put(mobile, String.valueOf(1000 + random.nextInt(9000)));
                return ok("OTP sent", "otp", otps.get(mobile));
            }
            case "updatemobilenumber":
                if (user == null) return fail("User not found");
                if (!p.getOrDefault("mobile", "").matches("\\d{10}")) return fail("Please enter a valid 10 digit mobile number");
                user.put("mobilenumber", p.get("mobile"));
                return ok("Mobile number updated successfully");
            case "adcount":
                return ok("Ad count", "count", adCount);
            default:
                return null;
        }
    }

    /** One post as the lists read it, or (full) as postdetails does. */
    Map<String, Object> post(String id, String uid, boolean full) {
        Map<String, String> q = posts.get(id);
        Map<String, String> c = categories.getOrDefault(q.get("categoryId"), Map.of()), s = subcategories.getOrDefault(q.get("subcatId"), Map.of());
        List<Object> imagelist = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> i : images.entrySet()) {
            if (id.equals(i.getValue().get("postId"))) imagelist.add(map("imgId", i.getKey(), "path", i.getValue().get("path")));
        }
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("postId", id);
        String keys = "title description price city locality timestamp status languagetype" + (full ? " usersId categoryId subcatId state name mobileno latitude longitude" : "");
        for (String k : keys.split(" ")) o.put(k, q.getOrDefault(k, ""));
        o.put("image", imagelist.isEmpty() ? "" : ((Map<?, ?>) imagelist.get(0)).get("path"));
        o.put("fevstatus", favourites.getOrDefault(uid, Set.of()).contains(id) ? "yes" : "no");
        o.put("categoryName", c.getOrDefault("categoryName", ""));
        o.put("subCatName", s.getOrDefault("subcatName", ""));
        if (full) {
            o.put("categoryHindi", c.getOrDefault("categoryHindi", ""));
            o.put("categoryMarathi", c.getOrDefault("categoryMarathi", ""));
            o.put("subcatHindi", s.getOrDefault("subcatHindi", ""));
            o.put("subcatMarathi", s.getOrDefault("subcatMarathi", ""));
            o.put("imagelist", imagelist);
        }
        return o;
    }

    List<String> newestFirst() {
        List<String> ids = new ArrayList<>(posts.keySet());
        ids.sort(Comparator.comparingDouble(id -> -num(id)));
        return ids;
    }

    /** Stores an uploaded {fileName, bytes} and gives the URL it is served at. */
    String save(Object[] upload) {
        String name = (files.size() + 1) + "_" + String.valueOf(upload[0]).replaceAll("[^A-Za-z0-9._-]", "");
        files.put(name, (byte[]) upload[1]);
        return BASE + "uploads/" + name;
    }

    static void multipart(byte[] body, String boundary, Map<String, String> p, List<Object[]> uploads) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length, next = indexOf(body, delimiter, start), headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) uploads.add(new Object[]{file.group(1), data});
            else if (name.find()) p.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            at = next;
        }
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static void send(HttpExchange ex, int code, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        ex.getResponseBody().write(data);
        ex.close();
    }

    static String json(Object o) {
        StringBuilder b = new StringBuilder();
        if (o instanceof Map || o instanceof List) {
            boolean map = o instanceof Map;
            for (Object e : map ? ((Map<?, ?>) o).entrySet() : (List<?>) o) {
                b.append(b.length() == 0 ? "" : ",").append(map ? json(((Map.Entry<?, ?>) e).getKey()) + ":" + json(((Map.Entry<?, ?>) e).getValue()) : json(e));
            }
            return map ? "{" + b + "}" : "[" + b + "]";
        }
        for (char c : String.valueOf(o).toCharArray()) {
            b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return "\"" + b + "\"";
    }

    static Map<String, Object> ok(String message, Object... keyValues) {
        Map<String, Object> o = fail(message);
        o.put("status", "1");
        for (int i = 0; i < keyValues.length; i += 2) o.put((String) keyValues[i], keyValues[i + 1]);
        return o;
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("status", "0");
        o.put("message", message);
        return o;
    }

    static Map<String, Object> with(String key, String value, Map<String, ?> rest) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put(key, value);
        o.putAll(rest);
        return o;
    }

    static Map<String, String> map(String... keyValues) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        return m;
    }

    static String newId(Map<String, ?> m) {
        int max = 0;
        for (String k : m.keySet()) max = Math.max(max, (int) num(k));
        return String.valueOf(max + 1);
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static boolean matches(String filter, String value) {
        return empty(filter) || filter.equals(value);
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
