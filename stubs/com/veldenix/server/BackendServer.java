/*
 * Stand-in for the app's backend server (not part of the app; the real server can't be had here).
 * A small HTTP server on 127.0.0.1 that answers the paths of com.veldenix.request_api and of the
 * app's raw OkHttp calls (/watch/...) with the JSON the app's reply beans read. The app's fixed
 * addresses reach it through the JVM proxy settings (http.proxyHost and https.proxyHost =
 * 127.0.0.1, http.proxyPort and https.proxyPort = its port), and requests are routed by their path
 * alone. Its port is ProxyFront's, which ends the https tunnels to the backend's addresses and to
 * the AGPS vendor's address that AgpsServer answers; the paths that came through a tunnel are kept
 * (cameOverTls).
 *
 * Replies are {"status": ..., "data": ...}. Statuses (HttpStatusParse maps each): 000000 success;
 * 401 no SATOKEN and 100401 unknown SATOKEN (both with HTTP 401); 100001 missing or bad parameter
 * (also password and confirmPassword differ, no file in an upload); 100002 no such account; 100003
 * wrong password; 100004 account already registered; 100005 wrong check code; 100006 no valid check
 * code (never issued, used or expired); 100008 no such data (unknown city or file, and unknown paths
 * with HTTP 404); 500 server fault.
 *
 * Start: java -cp <classes + gson> com.veldenix.server.BackendServer [port [servedFolder
 * [storeFolder]]], defaults: system properties backend.port (else http.proxyPort, else 18080),
 * backend.data (else stubs/backend-data), backend.store (else target/backend-store).
 * Tests and the start setup call start(...) and stop().
 */
package com.veldenix.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** The kinds of watch report the app uploads to /watch/client/<kind>/add. */
    private static final List<String> REPORT_KINDS = Arrays.asList("dataStep", "dataSleep", "dataHeartrate",
            "dataBloodoxygen", "dataPressure", "dataRestingHeartRate", "dataGps", "dataSpeed", "dataFrequency",
            "dataSport", "dataWeight");

    private final HttpServer http;
    private final ProxyFront front;
    private final ExecutorService pool;
    private final BackendStore store;
    private final BackendFolder folder;
    private final Gson gson = new Gson();
    private final Set<String> overTls = ConcurrentHashMap.newKeySet();

    private BackendServer(int port, File served, File storeDir) throws IOException {
        store = new BackendStore(storeDir);
        folder = new BackendFolder(served, store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.createContext(AgpsServer.PATH, new AgpsServer(served)::handle);
        front = new ProxyFront(port, http.getAddress().getPort());
    }

    /** Starts a server on 127.0.0.1:port that serves the given folder and keeps its data in storeDir. */
    public static BackendServer start(int port, File served, File storeDir) throws IOException {
        BackendServer server = new BackendServer(port, served, storeDir);
        server.http.start();
        System.out.println("[backend] listening on 127.0.0.1:" + server.getPort() + ", serving " + served
                + ", storing in " + storeDir);
        return server;
    }

    /** Starts a server from the arguments, else the system properties, else the defaults. */
    public static BackendServer startFromSettings(String... args) throws IOException {
        String port = args.length > 0 ? args[0]
                : System.getProperty("backend.port", System.getProperty("http.proxyPort", "18080"));
        String served = args.length > 1 ? args[1] : System.getProperty("backend.data", "stubs/backend-data");
        String storeDir = args.length > 2 ? args[2] : System.getProperty("backend.store", "target/backend-store");
        return start(Integer.parseInt(port), new File(served), new File(storeDir));
    }

    public static void main(String[] args) throws IOException {
        startFromSettings(args);
    }

    public int getPort() {
        return front.getPort();
    }

    /** Whether a request to this path came through an https tunnel. */
    public boolean cameOverTls(String path) {
        return overTls.contains(path);
    }

    public void stop() {
        front.stop();
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- one exchange ----

    private void handle(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        if (front.tunnelled(exchange.getRemoteAddress().getPort())) {
            overTls.add(path);
        }
        try {
            Request request = new Request(exchange);
            if (path.startsWith(BackendFolder.STATIC)) {
                serveFile(exchange, folder.file(path.substring(BackendFolder.STATIC.length())), path);
            } else if (path.startsWith("/watch/common/file/")) {
                serveFile(exchange, new File(store.folder("files"), new File(path).getName()), null);
            } else {
                reply(exchange, 200, BackendStore.OK, route(path, request));
            }
        } catch (BackendStore.Refusal refusal) {
            replyQuietly(exchange, refusal.httpCode, refusal.status, refusal.getMessage());
        } catch (Exception e) {
            System.out.println("[backend] " + exchange.getRequestMethod() + " " + path + " failed: " + e);
            replyQuietly(exchange, 500, BackendStore.SERVER_ERROR, String.valueOf(e));
        }
    }

    /** The data of the reply to a path; a refusal carries its own status. */
    private Object route(String path, Request request) throws Exception {
        switch (path) {
            case "/watch/client/login/forgotPassword":
                store.issueCode(request.integer("bizType"), request.text("targetNo"));
                return null;
            case "/watch/client/login/register":
            case "/watch/client/login/registerNoCheckCode":
                store.register(request.text("account"), request.text("password"), request.text("confirmPassword"),
                        request.text("countryCode"), request.text("loginType"), request.text("verifyCode"),
                        path.endsWith("/register"));
                return null;
            case "/watch/client/login/login":
                return store.login(request.text("account"), request.text("password"));
            case "/watch/client/login/resetPassword":
                store.resetPassword(request.text("account"), request.text("password"),
                        request.text("confirmPassword"), request.text("verifyCode"));
                return null;
            case "/watch/client/login/logout":
                store.userOf(request.token);
                store.logout(request.token);
                return null;
            case "/watch/client/user/get":
                return store.profile(store.userOf(request.token));
            case "/watch/client/user/edit":
                store.editProfile(store.userOf(request.token), request.fields());
                return null;
            case "/watch/client/user/delete":
                store.deleteAccount(store.userOf(request.token), request.text("password"));
                return null;
            case "/watch/client/userConfig/save":
                store.saveConfig(store.userOf(request.token), request.fields());
                return null;
            case "/watch/client/userConfig/get":
                return store.config(store.userOf(request.token));
            case "/watch/common/upload": {
                String userId = store.userOf(request.token);
                Part part = request.firstFile();
                String name = store.keepFile(userId, part == null ? null : part.fileName, part == null ? null : part.content);
                Map<String, Object> file = new LinkedHashMap<>();
                file.put("file", request.base + "/watch/common/file/" + name);
                return file;
            }
            case "/watch/client/feedback/add":
                store.keepFeedback(store.userOf(request.token), request.text("content"), request.text("images"));
                return null;
            case "/watch/client/ranking/step":
            case "/watch/client/ranking/distance": {
                store.userOf(request.token);
                ZoneId zone = ZoneId.systemDefault();
                LocalDate today = LocalDate.now(zone);
                return store.ranking(path.endsWith("distance"), today.atStartOfDay(zone).toEpochSecond(),
                        today.plusDays(1).atStartOfDay(zone).toEpochSecond());
            }
            case "/watch/client/modelCustomerMapping/list":
                return folder.models(request.base);
            case "/watch/client/dialInnerImageGroup/listInnerImage4CurWatch":
                return folder.innerDials(request.number("modelCustomerMappingId"), request.base);
            case "/watch/client/dialOnline/onlineImage4CurWatchV2":
                return folder.onlineDials(request.number("modelCustomerMappingId"), request.base);
            case "/watch/client/dialOnline/pageOnlineImage4CurWatch":
                store.userOf(request.token);
                return folder.stylePage(request.number("modelCustomerMappingId"), request.number("dialStyleId"),
                        request.integer("pageNum"), request.integer("pageSize"), request.base);
            case "/watch/client/ota/list":
                return folder.firmware(request.number("modelCustomerMappingId"), request.integer("apolloVersionNo"),
                        request.integer("resVersionNo"), request.list("types"), request.base);
            case "/watch/weather/getCityCodeV2": {
                double[] position = request.position("location");
                return cityInfo(folder.nearestCity(position[0], position[1]));
            }
            case "/watch/weather/getCityCodeByLatLon":
                return cityInfo(folder.nearestCity(request.decimal("latitude"), request.decimal("longitude")));
            case "/watch/weather/getCityCode": {
                double[] position = request.position("location");
                return folder.nearestCity(position[1], position[0]).get("code").getAsString();
            }
            case "/watch/weather/10day":
                return forecasts(request, 10);
            case "/watch/weather/nowV2":
                return folder.current(folder.city(request.text("cityCode")));
            case "/watch/weather/getAll": {
                Map<String, Object> weather = forecasts(request, 7);
                weather.put("Current", folder.current(folder.city(request.text("cityCode"))));
                return weather;
            }
            default:
                if (path.startsWith("/watch/client/") && path.endsWith("/add")) {
                    String kind = path.substring("/watch/client/".length(), path.length() - "/add".length());
                    if (REPORT_KINDS.contains(kind)) {
                        return store.keepReports(store.userOf(request.token), kind, request.json);
                    }
                }
                throw new BackendStore.Refusal(BackendStore.NOT_FOUND, 404, "no such path");
        }
    }

    private Map<String, Object> forecasts(Request request, int days) throws BackendStore.Refusal {
        Map<String, Object> weather = new LinkedHashMap<>();
        weather.put("DailyForecasts", folder.forecast(folder.city(request.text("cityCode")), days));
        return weather;
    }

    private static Map<String, Object> cityInfo(JsonObject city) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("cityCode", city.get("code").getAsString());
        info.put("cityName", city.get("name").getAsString());
        return info;
    }

    // ---- replies ----

    private void reply(HttpExchange exchange, int httpCode, String status, Object data) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("message", BackendStore.OK.equals(status) ? "success" : String.valueOf(data));
        if (BackendStore.OK.equals(status) && data != null) {
            body.put("data", data);
        }
        send(exchange, httpCode, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        System.out.println("[backend] " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                + " -> " + status + (BackendStore.OK.equals(status) ? "" : " (" + data + ")"));
    }

    private void replyQuietly(HttpExchange exchange, int httpCode, String status, String message) {
        try {
            reply(exchange, httpCode, status, message);
        } catch (IOException ignored) {
            exchange.close();
        }
    }

    /** Sends a file; a served dial or firmware file (countPath) counts as one download. */
    private void serveFile(HttpExchange exchange, File file, String countPath) throws Exception {
        if (file == null || !file.isFile()) {
            throw new BackendStore.Refusal(BackendStore.NOT_FOUND, 404, "no such file");
        }
        if (countPath != null && file.getName().endsWith(".bin")) {
            store.countDownload(countPath.substring(BackendFolder.STATIC.length()));
        }
        String type = file.getName().endsWith(".png") ? "image/png" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int httpCode, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(httpCode, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- requests ----

    /** A file part of a multipart body. */
    private static class Part {
        String fileName;
        byte[] content;
    }

    /**
     * One request: parameters from the query, a form body, the text parts of a multipart body or the
     * top level of a JSON object body; the JSON body itself; the file parts; SATOKEN; and the address
     * the client used (for the addresses in replies).
     */
    private class Request {
        final Map<String, List<String>> params = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        final String token;
        final String base;
        JsonElement json;

        Request(HttpExchange exchange) throws IOException, BackendStore.Refusal {
            token = exchange.getRequestHeaders().getFirst("SATOKEN");
            String host = exchange.getRequestHeaders().getFirst("Host");
            base = "http://" + (host == null ? "127.0.0.1:" + getPort() : host);
            addPairs(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String type = contentType.toLowerCase();
            if (body.length == 0) {
                return;
            }
            if (type.startsWith("multipart/form-data")) {
                readMultipart(body, contentType.substring(type.indexOf("boundary=") + "boundary=".length()));
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                addPairs(new String(body, StandardCharsets.UTF_8));
            } else {
                try {
                    json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    throw new BackendStore.Refusal(BackendStore.BAD_PARAMETER, "unreadable JSON body");
                }
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                        if (entry.getValue().isJsonPrimitive()) {
                            params.computeIfAbsent(entry.getKey(), k -> new ArrayList<>()).add(entry.getValue().getAsString());
                        } else if (entry.getValue().isJsonArray()) {
                            for (JsonElement item : entry.getValue().getAsJsonArray()) {
                                params.computeIfAbsent(entry.getKey(), k -> new ArrayList<>()).add(item.getAsString());
                            }
                        }
                    }
                }
            }
        }

        String text(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** Every value of a parameter, sent repeated or comma-separated. */
        List<String> list(String name) {
            List<String> values = new ArrayList<>();
            for (String value : params.getOrDefault(name, new ArrayList<>())) {
                for (String item : value.replaceAll("[\\[\\]\"]", "").split(",")) {
                    if (!item.trim().isEmpty()) {
                        values.add(item.trim());
                    }
                }
            }
            return values;
        }

        int integer(String name) throws BackendStore.Refusal {
            return (int) number(name);
        }

        long number(String name) throws BackendStore.Refusal {
            return Math.round(decimal(name));
        }

        double decimal(String name) throws BackendStore.Refusal {
            try {
                return Double.parseDouble(text(name).trim());
            } catch (RuntimeException e) {
                throw new BackendStore.Refusal(BackendStore.BAD_PARAMETER, "missing or bad " + name);
            }
        }

        /** A "first,second" pair of numbers. */
        double[] position(String name) throws BackendStore.Refusal {
            try {
                String[] parts = text(name).split(",");
                return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
            } catch (RuntimeException e) {
                throw new BackendStore.Refusal(BackendStore.BAD_PARAMETER, "missing or bad " + name);
            }
        }

        /** The parameters as a JSON object (a JSON object body as it came). */
        JsonObject fields() {
            if (json != null && json.isJsonObject()) {
                return json.getAsJsonObject();
            }
            JsonObject fields = new JsonObject();
            for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                fields.addProperty(entry.getKey(), entry.getValue().get(0));
            }
            return fields;
        }

        Part firstFile() {
            return files.isEmpty() ? null : files.get(0);
        }

        private void addPairs(String pairs) {
            if (pairs == null || pairs.isEmpty()) {
                return;
            }
            for (String pair : pairs.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }

        private void readMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headersStart = start + delimiter.length + 2;
                int next = indexOf(body, delimiter, headersStart);
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                if (next < 0 || headersEnd < 0 || headersEnd > next) {
                    return;
                }
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    Part part = new Part();
                    part.fileName = fileName;
                    part.content = content;
                    files.add(part);
                } else if (name != null) {
                    params.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
                }
                start = next;
            }
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
