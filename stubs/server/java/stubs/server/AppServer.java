// Stand-in for the app's backend (api.AppApi), for the geocoding service it proxies (GET geocode) and for the Google
// sign-in check behind POST sessions/google. It checks no ID-token signature: it reads the e-mail from the token's
// base64url JSON payload ("header.payload.signature"). State lives in memory; seed data comes from
// stubs/server/data/seed.json. Login codes are "e-mailed" into an outbox (outbox(), lastCode()) and printed to stdout.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class AppServer {

    /** One e-mail the server "sent". */
    public static final class Mail {
        public final String to, subject, body, code;

        Mail(String to, String subject, String body, String code) {
            this.to = to;
            this.subject = subject;
            this.body = body;
            this.code = code;
        }
    }

    private static final class User {
        final long id;
        final String email, securityCode, walletToken;
        String name, cpf, phone, photoUrl;
        final Map<String, JsonObject> places = new LinkedHashMap<>();
        final Map<String, Payment> byIdempotencyKey = new HashMap<>();

        User(long id, String email, String securityCode, String walletToken) {
            this.id = id;
            this.email = email;
            this.securityCode = securityCode;
            this.walletToken = walletToken;
        }
    }

    private static final class Payment {
        final String id, qrcodeToken, method;
        final User user;
        final JsonObject company, offer;
        final double quantity, price;
        final Instant createdAt;
        String state;
        double remaining;
        final JsonArray events = new JsonArray();

        Payment(String id, User user, JsonObject company, JsonObject offer, double quantity, String method,
                double price, String qrcodeToken, Instant createdAt) {
            this.id = id;
            this.user = user;
            this.company = company;
            this.offer = offer;
            this.quantity = quantity;
            this.remaining = quantity;
            this.method = method;
            this.price = price;
            this.qrcodeToken = qrcodeToken;
            this.createdAt = createdAt;
        }
    }

    private static final class Request {
        final String method, path;
        final Map<String, String> query;
        final Headers headers;
        final byte[] body;

        Request(String method, String path, Map<String, String> query, Headers headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Locale PT_BR = new Locale("pt", "BR");
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final HttpServer http;
    private final ExecutorService executor;

    private long nextId = 1;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final List<Mail> outbox = new ArrayList<>();
    private final Map<Long, JsonObject> companies = new LinkedHashMap<>();
    private final Map<Long, JsonObject> offerCompanies = new HashMap<>();
    private final Map<Long, JsonObject> offers = new HashMap<>();
    private final Map<Long, Set<Long>> favorites = new HashMap<>();
    private final List<Payment> payments = new ArrayList<>();
    private final Map<String, String[]> devices = new LinkedHashMap<>();
    private final Map<String, Reply> files = new HashMap<>();

    /** Starts on 127.0.0.1:port (0 = any free port) with stubs/server/data/seed.json, found in or above the working dir. */
    public AppServer(int port) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement element : seed.getAsJsonArray("companies")) {
            JsonObject company = element.getAsJsonObject();
            companies.put(company.get("id").getAsLong(), company);
            for (JsonElement offer : company.getAsJsonArray("offers")) {
                long offerId = offer.getAsJsonObject().get("id").getAsLong();
                offers.put(offerId, offer.getAsJsonObject());
                offerCompanies.put(offerId, company);
            }
        }
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "app-server");
            thread.setDaemon(true);
            return thread;
        });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    private static Path seedFile() {
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/server/data/seed.json");
            if (Files.exists(candidate)) {
                return candidate;
            }
        }
        throw new IllegalStateException("stubs/server/data/seed.json not found");
    }

    /** Base URL ending in /api/, e.g. http://127.0.0.1:8080/api/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        AppServer server = new AppServer(port);
        System.out.println("App server stand-in listening on " + server.url());
    }

    // ---- accessors for tests ----

    public synchronized List<Mail> outbox() {
        return new ArrayList<>(outbox);
    }

    /** The last login code e-mailed to this address, or null. */
    public synchronized String lastCode(String email) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).to.equalsIgnoreCase(email.trim())) {
                return outbox.get(i).code;
            }
        }
        return null;
    }

    /** Signs in (creating the user on first use) and returns the user JSON, as POST sessions answers under "user". */
    public synchronized String signIn(String email) {
        return GSON.toJson(session(userFor(email)).get("user"));
    }

    /** Sets the profile fields as a profile update would, without validation; completed follows from the values. */
    public synchronized void setProfile(String email, String name, String cpf, String phone) {
        User user = userFor(email);
        user.name = name;
        user.cpf = cpf;
        user.phone = phone;
    }

    /** Moves a payment to another state of seed payment_states, adding that state's event. */
    public synchronized void setPaymentState(String paymentId, String state) {
        Payment payment = payments.stream().filter(p -> p.id.equals(paymentId)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("unknown payment " + paymentId));
        changeState(payment, state);
    }

    /** Makes every auth token of this user unknown, so the next request gets 401. */
    public synchronized void revokeTokens(String email) {
        tokens.values().removeIf(user -> user.email.equalsIgnoreCase(email.trim()));
    }

    /** Registered push devices of this user: token -> platform. */
    public synchronized Map<String, String> devices(String email) {
        Map<String, String> result = new LinkedHashMap<>();
        devices.forEach((token, device) -> {
            if (device[0].equalsIgnoreCase(email.trim())) {
                result.put(token, device[1]);
            }
        });
        return result;
    }

    /** Performs a request as this user (signing in if needed) and returns the response body; e.g. call(e, "GET", "locations", null). */
    public synchronized String call(String email, String method, String relativePath, String jsonBody) {
        String token = session(userFor(email)).getAsJsonObject("user").get("authentication_token").getAsString();
        Headers headers = new Headers();
        headers.add("Authorization", "Token token=" + token);
        String[] pathAndQuery = relativePath.split("\\?", 2);
        Reply reply = route(new Request(method, "/api/" + pathAndQuery[0], query(pathAndQuery.length > 1 ? pathAndQuery[1] : null),
                headers, jsonBody == null ? new byte[0] : jsonBody.getBytes(StandardCharsets.UTF_8)));
        return reply.body == null ? "" : new String(reply.body, StandardCharsets.UTF_8);
    }

    /** An unsigned JWT-shaped ID token carrying this e-mail, as the sign-in provider stand-in reads it. */
    public static String googleIdToken(String email) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        JsonObject payload = new JsonObject();
        payload.addProperty("email", email);
        return encoder.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    query(exchange.getRequestURI().getRawQuery()), exchange.getRequestHeaders(), body);
            synchronized (this) {
                reply = route(request);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = json(500, new JsonObject());
        }
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body.length);
            exchange.getResponseBody().write(reply.body);
        }
        exchange.close();
    }

    private Reply route(Request r) {
        if (!r.path.startsWith("/api/")) {
            return json(404, new JsonObject());
        }
        String[] p = r.path.substring("/api/".length()).split("/");
        try {
            if (is(r, p, "POST", "sessions", "code")) return requestCode(body(r));
            if (is(r, p, "POST", "sessions")) return createSession(body(r));
            if (is(r, p, "POST", "sessions", "google")) return googleSession(body(r));
            if (is(r, p, "GET", "geocode")) return geocode(r.query);
            if (is(r, p, "GET", "photos", "*") || is(r, p, "GET", "images", "companies", "*")) return file(p);

            User user = authenticate(r.headers);
            if (user == null) return json(401, new JsonObject());
            if (is(r, p, "GET", "user")) return json(200, wrap("user", userJson(user, token(r.headers))));
            if (is(r, p, "PUT", "user")) return updateProfile(user, r);
            if (is(r, p, "GET", "locations")) return json(200, wrap("locations", toArray(user.places.values())));
            if (is(r, p, "POST", "locations")) return savePlace(user, null, body(r));
            if (is(r, p, "PUT", "locations", "*")) return savePlace(user, p[1], body(r));
            if (is(r, p, "DELETE", "locations", "*")) return user.places.remove(p[1]) == null ? json(404, new JsonObject()) : empty();
            if (is(r, p, "GET", "companies")) return companies(user, r.query);
            if (is(r, p, "GET", "companies", "*")) return company(user, p[1], null);
            if (is(r, p, "PUT", "companies", "*", "favorite")) return company(user, p[1], body(r));
            if (is(r, p, "POST", "payments")) return createPayment(user, r.headers.getFirst("Idempotency-Key"), body(r));
            if (is(r, p, "GET", "payments")) return listPayments(user, r.query);
            if (is(r, p, "GET", "payments", "*")) return payments.stream().filter(x -> x.user == user && x.id.equals(p[1])).findFirst()
                    .map(x -> json(200, wrap("payment", paymentJson(x)))).orElse(json(404, new JsonObject()));
            if (is(r, p, "GET", "wallet")) return wallet(user);
            if (is(r, p, "POST", "devices")) return registerDevice(user, body(r));
            if (is(r, p, "DELETE", "devices", "*")) return unregisterDevice(user, p[1]);
            return json(404, new JsonObject());
        } catch (JsonParseException | IllegalStateException | IllegalArgumentException | NullPointerException | ClassCastException
                | UnsupportedOperationException e) {
            // unreadable body or parameter
            return json(400, new JsonObject());
        }
    }

    private static boolean is(Request r, String[] p, String method, String... parts) {
        if (!r.method.equalsIgnoreCase(method) || p.length != parts.length) return false;
        for (int i = 0; i < parts.length; i++) {
            if (!parts[i].equals("*") && !parts[i].equals(p[i])) return false;
        }
        return true;
    }

    private static JsonObject body(Request r) {
        return JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                result.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return result;
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply empty() {
        return new Reply(204, null, null);
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static JsonArray toArray(Iterable<? extends JsonElement> elements) {
        JsonArray array = new JsonArray();
        elements.forEach(array::add);
        return array;
    }

    /** 422 body: {"field": ["message"]} */
    private static Reply fieldError(String field, String message) {
        return json(422, wrap(field, toArray(Collections.singletonList(GSON.toJsonTree(message)))));
    }

    private static void addError(JsonObject errors, String field, String message) {
        if (!errors.has(field)) errors.add(field, new JsonArray());
        errors.getAsJsonArray(field).add(message);
    }

    private static String str(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private String message(String key) {
        return seed.getAsJsonObject("messages").get(key).getAsString();
    }

    private static String iso(Instant instant) {
        return instant.truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private String randomDigits(int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) builder.append(random.nextInt(10));
        return builder.toString();
    }

    private String randomToken() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) builder.append(String.format("%02x", b));
        return builder.toString();
    }

    // ---- sessions and users ----

    private Reply requestCode(JsonObject body) {
        String email = str(body.getAsJsonObject("user"), "email");
        if (email == null || !EMAIL.matcher(email.trim()).matches()) return fieldError("email", message("email_invalid"));
        email = email.trim().toLowerCase(Locale.ROOT);
        String code = randomDigits(seed.get("code_length").getAsInt());
        pendingCodes.put(email, code);
        JsonObject template = seed.getAsJsonObject("code_mail");
        Mail mail = new Mail(email, template.get("subject").getAsString(), String.format(template.get("body").getAsString(), code), code);
        outbox.add(mail);
        System.out.println("[app-server mail] to=" + mail.to + " subject=" + mail.subject + " body=" + mail.body);
        return json(200, new JsonObject());
    }

    private Reply createSession(JsonObject body) {
        JsonObject user = body.getAsJsonObject("user");
        String email = str(user, "email");
        if (email == null || !EMAIL.matcher(email.trim()).matches()) return fieldError("email", message("email_invalid"));
        email = email.trim().toLowerCase(Locale.ROOT);
        String code = str(user, "token");
        if (code == null || !code.trim().equals(pendingCodes.get(email))) return fieldError("code", message("code_invalid"));
        pendingCodes.remove(email);
        return json(201, session(userFor(email)));
    }

    private Reply googleSession(JsonObject body) {
        String email = null;
        try {
            String[] parts = str(body, "token").split("\\.");
            JsonObject payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            email = str(payload, "email");
        } catch (RuntimeException ignored) {
            // not a JWT-shaped token
        }
        if (email == null || !EMAIL.matcher(email.trim()).matches()) return fieldError("token", message("token_invalid"));
        return json(201, session(userFor(email)));
    }

    private User userFor(String email) {
        String key = email.trim().toLowerCase(Locale.ROOT);
        return users.computeIfAbsent(key, k -> new User(nextId++, k, randomDigits(seed.get("security_code_length").getAsInt()), randomToken()));
    }

    private JsonObject session(User user) {
        String token = randomToken();
        tokens.put(token, user);
        return wrap("user", userJson(user, token));
    }

    private static String token(Headers headers) {
        List<String> values = headers.get("Authorization");
        if (values == null) return null;
        for (String value : values) {
            Matcher matcher = Pattern.compile("token=\"?([^\",\\s]+)").matcher(value);
            if (matcher.find()) return matcher.group(1);
        }
        return null;
    }

    private User authenticate(Headers headers) {
        String token = token(headers);
        return token == null ? null : tokens.get(token);
    }

    private JsonObject userJson(User user, String token) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("email", user.email);
        json.addProperty("security_code", user.securityCode);
        json.addProperty("authentication_token", token);
        json.add("profile", profileJson(user));
        return json;
    }

    private JsonObject profileJson(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("name", user.name);
        json.addProperty("cpf", user.cpf);
        json.addProperty("phone", user.phone);
        json.addProperty("photo_url", user.photoUrl);
        json.addProperty("completed", validName(user.name) && validCpf(user.cpf) && validPhone(user.phone));
        String domain = user.email.substring(user.email.indexOf('@') + 1);
        json.addProperty("corporate", seed.getAsJsonArray("corporate_domains").contains(new JsonPrimitive(domain)));
        return json;
    }

    private static boolean validName(String name) {
        return name != null && name.trim().length() >= 3;
    }

    private static boolean validPhone(String phone) {
        if (phone == null) return false;
        int digits = phone.replaceAll("\\D", "").length();
        return digits >= 10 && digits <= 11;
    }

    private static boolean validCpf(String cpf) {
        if (cpf == null) return false;
        String d = cpf.replaceAll("\\D", "");
        if (d.length() != 11 || d.chars().distinct().count() == 1) return false;
        for (int check = 9; check <= 10; check++) {
            int sum = 0;
            for (int i = 0; i < check; i++) sum += (d.charAt(i) - '0') * (check + 1 - i);
            if ((sum * 10 % 11) % 10 != d.charAt(check) - '0') return false;
        }
        return true;
    }

    /** Multipart profile[name|cpf|phone|photo]: a blank text field clears it, an absent one keeps it. */
    private Reply updateProfile(User user, Request r) {
        Map<String, Object[]> parts = multipart(r.headers.getFirst("Content-Type"), r.body);
        String name = text(parts, "profile[name]"), cpf = text(parts, "profile[cpf]"), phone = text(parts, "profile[phone]");
        JsonObject errors = new JsonObject();
        if (name != null && !name.isBlank() && !validName(name)) addError(errors, "name", message("name_invalid"));
        if (cpf != null && !cpf.isBlank() && !validCpf(cpf)) addError(errors, "cpf", message("cpf_invalid"));
        if (phone != null && !phone.isBlank() && !validPhone(phone)) addError(errors, "phone", message("phone_invalid"));
        if (errors.size() > 0) return json(422, errors);
        if (name != null) user.name = name.isBlank() ? null : name.trim();
        if (cpf != null) user.cpf = cpf.isBlank() ? null : cpf.trim();
        if (phone != null) user.phone = phone.isBlank() ? null : phone.trim();
        Object[] photo = parts.get("profile[photo]");
        if (photo != null && ((byte[]) photo[2]).length > 0) {
            String fileName = (String) photo[0];
            String extension = fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
            String stored = user.id + "-" + randomToken().substring(0, 8) + extension;
            files.put("photos/" + stored, new Reply(200, photo[1] == null ? "application/octet-stream" : (String) photo[1], (byte[]) photo[2]));
            user.photoUrl = url() + "photos/" + stored;
        }
        return json(200, wrap("profile", profileJson(user)));
    }

    private static String text(Map<String, Object[]> parts, String name) {
        Object[] part = parts.get(name);
        return part == null ? null : new String((byte[]) part[2], StandardCharsets.UTF_8);
    }

    /** name -> {filename, content type, bytes} */
    private static Map<String, Object[]> multipart(String contentType, byte[] body) {
        Map<String, Object[]> parts = new HashMap<>();
        Matcher boundaryMatcher = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!boundaryMatcher.find()) throw new IllegalArgumentException("not multipart");
        String delimiter = "--" + boundaryMatcher.group(1);
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte, so file bytes survive
        int position = all.indexOf(delimiter);
        while (position >= 0 && !all.startsWith("--", position + delimiter.length())) {
            int start = position + delimiter.length() + 2;
            int end = all.indexOf("\r\n" + delimiter, start);
            if (end < 0) break;
            String part = all.substring(start, end);
            int headerEnd = part.indexOf("\r\n\r\n");
            String headers = part.substring(0, headerEnd);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
            if (name.find()) {
                parts.put(name.group(1), new Object[]{fileName.find() ? fileName.group(1) : null, type.find() ? type.group(1) : null,
                        part.substring(headerEnd + 4).getBytes(StandardCharsets.ISO_8859_1)});
            }
            position = end + 2;
        }
        return parts;
    }

    private Reply file(String[] p) {
        String key = String.join("/", p);
        if (!files.containsKey(key) && p[0].equals("images")) {
            // company pictures: a plain square in the company's seed colour
            JsonObject company = companies.get(parseLong(p[2].replace(".png", "")));
            if (company == null) return json(404, new JsonObject());
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.decode(str(company, "image_color")).getRGB();
            for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) image.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            files.put(key, new Reply(200, "image/png", out.toByteArray()));
        }
        return files.getOrDefault(key, json(404, new JsonObject()));
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---- places, devices ----

    private Reply savePlace(User user, String id, JsonObject body) {
        if (id != null && !user.places.containsKey(id)) return json(404, new JsonObject());
        JsonObject place = body.getAsJsonObject("location").deepCopy();
        place.addProperty("id", id != null ? id : String.valueOf(nextId++));
        user.places.put(str(place, "id"), place);
        return json(id == null ? 201 : 200, wrap("location", place));
    }

    private Reply registerDevice(User user, JsonObject body) {
        String token = str(body, "token");
        if (token == null || token.isBlank()) return fieldError("token", message("device_token_invalid"));
        devices.put(token, new String[]{user.email, str(body, "platform")});
        return empty();
    }

    private Reply unregisterDevice(User user, String token) {
        String[] device = devices.get(token);
        if (device == null || !device[0].equals(user.email)) return json(404, new JsonObject());
        devices.remove(token);
        return empty();
    }

    // ---- geocoding ----

    private Reply geocode(Map<String, String> query) {
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> addresses = new ArrayList<>();
        seed.getAsJsonArray("addresses").forEach(element -> addresses.add(element.getAsJsonObject()));
        if (query.containsKey("address")) {
            List<String> words = new ArrayList<>();
            for (String word : normalize(query.get("address")).split("[^\\p{L}\\p{N}]+")) if (!word.isEmpty()) words.add(word);
            for (JsonObject address : addresses) {
                String text = normalize(formattedAddress(address));
                if (!words.isEmpty() && words.stream().allMatch(text::contains)) found.add(address);
            }
        } else if (query.containsKey("latlng")) {
            String[] latLng = query.get("latlng").split(",");
            double lat = Double.parseDouble(latLng[0].trim()), lng = Double.parseDouble(latLng[1].trim());
            double radius = seed.get("reverse_geocode_radius_km").getAsDouble() * 1000;
            addresses.stream()
                    .filter(a -> distance(lat, lng, a.get("lat").getAsDouble(), a.get("lng").getAsDouble()) <= radius)
                    .sorted(Comparator.comparingDouble(a -> distance(lat, lng, a.get("lat").getAsDouble(), a.get("lng").getAsDouble())))
                    .limit(seed.get("reverse_geocode_limit").getAsInt())
                    .forEach(found::add);
        } else {
            return json(400, wrap("results", new JsonArray()));
        }
        return json(200, wrap("results", toArray(found.stream().map(this::geocodeResult).collect(Collectors.toList()))));
    }

    private static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private String formattedAddress(JsonObject a) {
        return str(a, "route") + ", " + str(a, "street_number") + " - " + str(a, "sublocality") + ", " + str(a, "city") + " - "
                + str(a, "state_short") + ", " + str(a, "postal_code") + ", " + str(seed.getAsJsonObject("country"), "long_name");
    }

    private JsonObject geocodeResult(JsonObject a) {
        JsonObject country = seed.getAsJsonObject("country");
        JsonArray components = new JsonArray();
        components.add(component(str(a, "street_number"), str(a, "street_number"), "street_number"));
        components.add(component(str(a, "route"), str(a, "route"), "route"));
        components.add(component(str(a, "sublocality"), str(a, "sublocality"), "sublocality", "sublocality_level_1", "political"));
        components.add(component(str(a, "city"), str(a, "city"), "administrative_area_level_2", "political"));
        components.add(component(str(a, "state"), str(a, "state_short"), "administrative_area_level_1", "political"));
        components.add(component(str(country, "long_name"), str(country, "short_name"), "country", "political"));
        components.add(component(str(a, "postal_code"), str(a, "postal_code"), "postal_code"));
        JsonObject location = new JsonObject();
        location.add("lat", a.get("lat"));
        location.add("lng", a.get("lng"));
        JsonObject result = wrap("address_components", components);
        result.addProperty("formatted_address", formattedAddress(a));
        result.add("geometry", wrap("location", location));
        return result;
    }

    private static JsonObject component(String longName, String shortName, String... types) {
        JsonObject json = new JsonObject();
        json.addProperty("long_name", longName);
        json.addProperty("short_name", shortName);
        JsonArray array = new JsonArray();
        for (String type : types) array.add(type);
        json.add("types", array);
        return json;
    }

    /** Metres between two points (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ---- companies ----

    private double distanceTo(JsonObject company, double lat, double lng) {
        return distance(lat, lng, company.get("latitude").getAsDouble(), company.get("longitude").getAsDouble());
    }

    private boolean isFavorite(JsonObject company, User user) {
        return favorites.getOrDefault(company.get("id").getAsLong(), Collections.emptySet()).contains(user.id);
    }

    private long favoritesCount(JsonObject company) {
        return company.get("favorites_count").getAsLong() + favorites.getOrDefault(company.get("id").getAsLong(), Collections.emptySet()).size();
    }

    /** Companies within search_radius_km; flag famous/white filters; order new/favorite puts those first; then nearest first. */
    private Reply companies(User user, Map<String, String> query) {
        double lat = Double.parseDouble(query.get("latitude")), lng = Double.parseDouble(query.get("longitude"));
        String flag = query.get("flag"), order = query.get("order");
        double radius = seed.get("search_radius_km").getAsDouble() * 1000;
        Comparator<JsonObject> nearest = Comparator.comparingDouble(c -> distanceTo(c, lat, lng));
        Comparator<JsonObject> comparator = nearest;
        if ("new".equals(order)) {
            comparator = Comparator.<JsonObject, Boolean>comparing(c -> !c.get("is_new").getAsBoolean()).thenComparing(nearest);
        } else if ("favorite".equals(order)) {
            comparator = Comparator.<JsonObject, Boolean>comparing(c -> !isFavorite(c, user))
                    .thenComparing(Comparator.comparingLong(this::favoritesCount).reversed()).thenComparing(nearest);
        }
        List<JsonElement> list = companies.values().stream()
                .filter(c -> flag == null || flag.isEmpty() || flag.equals("all") || flag.equals(str(c, "flag")))
                .filter(c -> distanceTo(c, lat, lng) <= radius)
                .sorted(comparator)
                .map(c -> companyJson(c, user, lat, lng))
                .collect(Collectors.toList());
        return json(200, wrap("companies", toArray(list)));
    }

    /** GET companies/{id}, or PUT companies/{id}/favorite when favoriteBody is given. */
    private Reply company(User user, String id, JsonObject favoriteBody) {
        JsonObject company = companies.get(parseLong(id));
        if (company == null) return json(404, new JsonObject());
        if (favoriteBody != null) {
            Set<Long> fans = favorites.computeIfAbsent(company.get("id").getAsLong(), k -> new LinkedHashSet<>());
            if (favoriteBody.get("favorite").getAsBoolean()) fans.add(user.id);
            else fans.remove(user.id);
        }
        return json(200, wrap("company", companyJson(company, user, Double.NaN, Double.NaN)));
    }

    private JsonObject companyJson(JsonObject company, User user, double lat, double lng) {
        JsonObject json = company.deepCopy();
        json.remove("image_color");
        json.addProperty("image_url", url() + "images/companies/" + company.get("id").getAsLong() + ".png");
        json.addProperty("is_favorite", isFavorite(company, user));
        json.addProperty("favorites_count", favoritesCount(company));
        String formatted = null;
        if (!Double.isNaN(lat)) {
            double metres = distanceTo(company, lat, lng);
            formatted = metres < 1000 ? Math.round(metres) + " m" : String.format(PT_BR, "%.1f km", metres / 1000);
        }
        json.addProperty("formatted_distance", formatted);
        return json;
    }

    // ---- payments, wallet ----

    private Reply createPayment(User user, String idempotencyKey, JsonObject body) {
        if (idempotencyKey != null && user.byIdempotencyKey.containsKey(idempotencyKey)) {
            return json(201, wrap("payment", paymentJson(user.byIdempotencyKey.get(idempotencyKey))));
        }
        JsonObject request = body.getAsJsonObject("payment");
        JsonObject offer = offers.get(request.get("offer_id").getAsLong());
        if (offer == null) return json(404, new JsonObject());
        double quantity = request.get("quantity").getAsDouble();
        String method = str(request, "payment_method");
        JsonObject errors = new JsonObject();
        if (!"debit".equals(method) && !"credit".equals(method)) addError(errors, "payment_method", message("payment_method_invalid"));
        double min = offer.get("quantity_min").getAsDouble(), max = offer.get("quantity_max").getAsDouble();
        if (quantity < min) addError(errors, "quantity", String.format(message("quantity_min"), quantityLabel(min, offer)));
        if (quantity > max) addError(errors, "quantity", String.format(message("quantity_max"), quantityLabel(max, offer)));
        if (errors.size() > 0) return json(422, errors);
        JsonElement creditPrice = offer.get("price_credit");
        double price = "credit".equals(method) && creditPrice != null && !creditPrice.isJsonNull()
                ? creditPrice.getAsDouble() : offer.get("price").getAsDouble();
        Payment payment = new Payment(String.valueOf(nextId++), user, offerCompanies.get(offer.get("id").getAsLong()), offer,
                quantity, method, price, randomToken(), Instant.now());
        changeState(payment, "awaiting_payment");
        payments.add(payment);
        if (idempotencyKey != null) user.byIdempotencyKey.put(idempotencyKey, payment);
        return json(201, wrap("payment", paymentJson(payment)));
    }

    private void changeState(Payment payment, String state) {
        JsonObject stateInfo = seed.getAsJsonObject("payment_states").getAsJsonObject(state);
        if (stateInfo == null) throw new IllegalArgumentException("unknown payment state " + state);
        payment.state = state;
        if (state.equals("spent")) payment.remaining = 0;
        JsonObject event = stateInfo.getAsJsonObject("event").deepCopy();
        event.addProperty("occurred_at", iso(payment.events.size() == 0 ? payment.createdAt : Instant.now()));
        payment.events.add(event);
    }

    private static String quantityLabel(double quantity, JsonObject offer) {
        NumberFormat format = NumberFormat.getNumberInstance(PT_BR);
        format.setMaximumFractionDigits(2);
        return format.format(quantity) + " " + str(offer, "unit");
    }

    private JsonObject paymentJson(Payment payment) {
        JsonObject stateInfo = seed.getAsJsonObject("payment_states").getAsJsonObject(payment.state);
        Instant time = payment.state.equals("awaiting_payment")
                ? payment.createdAt.plus(seed.get("payment_expiry_minutes").getAsLong(), ChronoUnit.MINUTES)
                : Instant.parse(str(payment.events.get(payment.events.size() - 1).getAsJsonObject(), "occurred_at"));
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(seed.get("time_format").getAsString())
                .withZone(ZoneId.of(seed.get("time_zone").getAsString()));
        JsonObject json = new JsonObject();
        json.addProperty("id", payment.id);
        json.addProperty("product_name", str(payment.offer, "product_name"));
        json.addProperty("quantity", payment.quantity);
        json.addProperty("quantity_label", quantityLabel(payment.quantity, payment.offer));
        json.addProperty("remaining_quantity", payment.remaining);
        json.addProperty("state", payment.state);
        json.addProperty("state_name", str(stateInfo, "name"));
        json.addProperty("time_status", str(stateInfo, "time_status"));
        json.addProperty("time", formatter.format(time));
        json.addProperty("have_transactions", stateInfo.get("has_transactions").getAsBoolean());
        json.add("company", companyJson(payment.company, payment.user, Double.NaN, Double.NaN));
        json.addProperty("qrcode_token", payment.qrcodeToken);
        json.add("events", payment.events.deepCopy());
        json.addProperty("payment_method", payment.method);
        json.addProperty("price", payment.price);
        return json;
    }

    /** The user's payments, newest first, as a bare array. */
    private Reply listPayments(User user, Map<String, String> query) {
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        int perPage = Math.max(1, Integer.parseInt(query.getOrDefault("per_page", "20")));
        List<Payment> mine = payments.stream().filter(p -> p.user == user).collect(Collectors.toList());
        Collections.reverse(mine);
        return json(200, toArray(mine.stream().skip((long) (page - 1) * perPage).limit(perPage)
                .map(this::paymentJson).collect(Collectors.toList())));
    }

    private Reply wallet(User user) {
        JsonArray reviewStates = seed.getAsJsonArray("request_review_states");
        JsonObject wallet = new JsonObject();
        wallet.addProperty("security_code", user.securityCode);
        wallet.addProperty("qrcode_token", user.walletToken);
        wallet.addProperty("request_review", payments.stream().anyMatch(p -> p.user == user && reviewStates.contains(new JsonPrimitive(p.state))));
        return json(200, wrap("wallet", wallet));
    }
}
