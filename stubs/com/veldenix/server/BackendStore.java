/*
 * Stand-in for the app's backend server (not part of the app): what BackendServer keeps about its
 * users. Accounts, tokens, goals and download counts live in memory and in state.json; check codes
 * only in memory (and in checkcodes.log); uploaded reports in uploads/<user>/<kind>.jsonl; files
 * and feedback in files/ and feedback/. All under the store folder given at start.
 */
package com.veldenix.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

class BackendStore {

    /** The reply statuses; HttpStatusParse maps each of them to a message. */
    static final String OK = "000000";
    static final String NO_TOKEN = "401";
    static final String BAD_TOKEN = "100401";
    static final String BAD_PARAMETER = "100001";
    static final String NO_ACCOUNT = "100002";
    static final String WRONG_PASSWORD = "100003";
    static final String ACCOUNT_EXISTS = "100004";
    static final String WRONG_CODE = "100005";
    static final String NO_CODE = "100006";
    static final String NOT_FOUND = "100008";
    static final String SERVER_ERROR = "500";

    /** A check code lives this long after it is issued. */
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;

    /** A request the server turns down: the status of the reply and its HTTP code. */
    static class Refusal extends Exception {
        final String status;
        final int httpCode;

        Refusal(String status, int httpCode, String message) {
            super(message);
            this.status = status;
            this.httpCode = httpCode;
        }

        Refusal(String status, String message) {
            this(status, 200, message);
        }
    }

    static class User {
        String id;
        String account;
        String password;
        String loginType;
        String countryCode;
        String nickName;
        String birthday;
        String avatar;
        int gender;
        int unit;
        double height;
        double weight;
        long createTime;
    }

    static class Config {
        int rankingFlag;
        int targetStep;
        int targetCalorie;
        int targetSleepDuration;
        int targetSportDuration;
        double targetDistance;
        double targetWeight;
        long modifyTime;
    }

    /** What state.json holds. */
    static class State {
        long nextId = 10001;
        Map<String, User> users = new LinkedHashMap<>();
        Map<String, String> tokens = new HashMap<>();
        Map<String, Config> configs = new HashMap<>();
        Map<String, Integer> downloads = new HashMap<>();
    }

    private static class Code {
        final String value;
        final long expires;

        Code(String value, long expires) {
            this.value = value;
            this.expires = expires;
        }
    }

    private final File dir;
    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Code> codes = new HashMap<>();
    /** user id -> "snNo@second" -> {steps, distance} of the uploaded daily activity. */
    private final Map<String, Map<String, long[]>> activity = new HashMap<>();
    private State state;

    BackendStore(File dir) throws IOException {
        this.dir = dir;
        Files.createDirectories(dir.toPath());
        File file = new File(dir, "state.json");
        state = file.exists() ? gson.fromJson(Files.readString(file.toPath()), State.class) : new State();
        for (String userId : state.users.keySet()) {
            File steps = new File(dir, "uploads/" + userId + "/dataStep.jsonl");
            if (steps.exists()) {
                for (String line : Files.readAllLines(steps.toPath(), StandardCharsets.UTF_8)) {
                    try {
                        indexActivity(userId, parseActivity(JsonParser.parseString(line).getAsJsonObject()));
                    } catch (Refusal | RuntimeException e) {
                        throw new IOException("unreadable line in " + steps, e);
                    }
                }
            }
        }
    }

    File folder(String name) throws IOException {
        File folder = new File(dir, name);
        Files.createDirectories(folder.toPath());
        return folder;
    }

    // ---- accounts ----

    /** Issues a check code for registering (bizType 1) or resetting the password (bizType 2) and logs it. */
    synchronized void issueCode(int bizType, String account) throws Refusal, IOException {
        require(account, "targetNo");
        boolean exists = findAccount(account) != null;
        if (bizType == 1 && exists) {
            throw new Refusal(ACCOUNT_EXISTS, "account " + account + " is already registered");
        }
        if (bizType == 2 && !exists) {
            throw new Refusal(NO_ACCOUNT, "no account " + account);
        }
        if (bizType != 1 && bizType != 2) {
            throw new Refusal(BAD_PARAMETER, "bizType " + bizType);
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(bizType + ":" + account.toLowerCase(Locale.ROOT), new Code(code, System.currentTimeMillis() + CODE_LIFETIME_MS));
        String line = "check code for " + account + " (bizType " + bizType + "): " + code;
        System.out.println("[backend] " + line);
        Files.writeString(new File(dir, "checkcodes.log").toPath(), line + "\n", StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    /** Creates an account; verifyCode is null for the variant without a check code. */
    synchronized void register(String account, String password, String confirmPassword, String countryCode,
                               String loginType, String verifyCode, boolean needsCode) throws Refusal, IOException {
        require(account, "account");
        require(password, "password");
        if (!password.equals(confirmPassword)) {
            throw new Refusal(BAD_PARAMETER, "password and confirmPassword differ");
        }
        if (findAccount(account) != null) {
            throw new Refusal(ACCOUNT_EXISTS, "account " + account + " is already registered");
        }
        if (needsCode) {
            useCode(1, account, verifyCode);
        }
        User user = new User();
        user.id = String.valueOf(state.nextId++);
        user.account = account;
        user.password = password;
        user.loginType = loginType;
        user.countryCode = countryCode;
        user.createTime = System.currentTimeMillis();
        state.users.put(user.id, user);
        save();
    }

    /** Checks the password and returns a new token for the account. */
    synchronized String login(String account, String password) throws Refusal, IOException {
        require(account, "account");
        User user = findAccount(account);
        if (user == null) {
            throw new Refusal(NO_ACCOUNT, "no account " + account);
        }
        if (!user.password.equals(password)) {
            throw new Refusal(WRONG_PASSWORD, "wrong password for " + account);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        state.tokens.put(token, user.id);
        save();
        return token;
    }

    /** Sets a new password with a check code of bizType 2; every token of the user stops working. */
    synchronized void resetPassword(String account, String password, String confirmPassword, String verifyCode)
            throws Refusal, IOException {
        require(account, "account");
        require(password, "password");
        User user = findAccount(account);
        if (user == null) {
            throw new Refusal(NO_ACCOUNT, "no account " + account);
        }
        if (!password.equals(confirmPassword)) {
            throw new Refusal(BAD_PARAMETER, "password and confirmPassword differ");
        }
        useCode(2, account, verifyCode);
        user.password = password;
        state.tokens.values().removeIf(user.id::equals);
        save();
    }

    /** The user id of a token: HTTP 401 with status 401 without one, 100401 for an unknown one. */
    synchronized String userOf(String token) throws Refusal {
        if (token == null || token.isEmpty()) {
            throw new Refusal(NO_TOKEN, 401, "no SATOKEN");
        }
        String userId = state.tokens.get(token);
        if (userId == null) {
            throw new Refusal(BAD_TOKEN, 401, "unknown SATOKEN");
        }
        return userId;
    }

    synchronized void logout(String token) throws IOException {
        state.tokens.remove(token);
        save();
    }

    synchronized Map<String, Object> profile(String userId) {
        User user = state.users.get(userId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.id);
        data.put("account", user.account);
        data.put("countryCode", user.countryCode);
        data.put("nickName", user.nickName);
        data.put("avatar", user.avatar);
        data.put("gender", user.gender);
        data.put("birthday", user.birthday);
        data.put("height", number(user.height));
        data.put("weight", number(user.weight));
        data.put("unit", user.unit);
        return data;
    }

    /** Takes every profile field the request carries and keeps the others. */
    synchronized void editProfile(String userId, JsonObject fields) throws Refusal, IOException {
        User user = state.users.get(userId);
        try {
            user.nickName = text(fields, "nickName", user.nickName);
            user.birthday = text(fields, "birthday", user.birthday);
            user.avatar = text(fields, "avatar", user.avatar);
            user.countryCode = text(fields, "countryCode", user.countryCode);
            user.gender = fields.has("gender") ? fields.get("gender").getAsInt() : user.gender;
            user.unit = fields.has("unit") ? fields.get("unit").getAsInt() : user.unit;
            user.height = fields.has("height") ? fields.get("height").getAsDouble() : user.height;
            user.weight = fields.has("weight") ? fields.get("weight").getAsDouble() : user.weight;
        } catch (RuntimeException e) {
            throw new Refusal(BAD_PARAMETER, "bad profile field: " + e.getMessage());
        }
        save();
    }

    /** Deletes the account after checking its password, with its tokens, goals, uploads and files. */
    synchronized void deleteAccount(String userId, String password) throws Refusal, IOException {
        User user = state.users.get(userId);
        if (password == null || !password.equals(user.password)) {
            throw new Refusal(WRONG_PASSWORD, "wrong password for " + user.account);
        }
        state.users.remove(userId);
        state.tokens.values().removeIf(userId::equals);
        state.configs.remove(userId);
        activity.remove(userId);
        deleteTree(new File(dir, "uploads/" + userId));
        File[] files = new File(dir, "files").listFiles((d, name) -> name.startsWith(userId + "_"));
        for (File file : files == null ? new File[0] : files) {
            Files.deleteIfExists(file.toPath());
        }
        save();
    }

    // ---- goals ----

    synchronized void saveConfig(String userId, JsonObject fields) throws Refusal, IOException {
        Config config = new Config();
        try {
            config.rankingFlag = whole(fields, "rankingFlag");
            config.targetStep = whole(fields, "targetStep");
            config.targetCalorie = whole(fields, "targetCalorie");
            config.targetSleepDuration = whole(fields, "targetSleepDuration");
            config.targetSportDuration = whole(fields, "targetSportDuration");
            config.targetDistance = fields.has("targetDistance") ? fields.get("targetDistance").getAsDouble() : 0;
            config.targetWeight = fields.has("targetWeight") ? fields.get("targetWeight").getAsDouble() : 0;
        } catch (RuntimeException e) {
            throw new Refusal(BAD_PARAMETER, "bad goal: " + e.getMessage());
        }
        config.modifyTime = System.currentTimeMillis();
        state.configs.put(userId, config);
        save();
    }

    /** The saved goals, or null when the user saved none. */
    synchronized Map<String, Object> config(String userId) {
        Config config = state.configs.get(userId);
        if (config == null) {
            return null;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", Long.parseLong(userId));
        data.put("modifyTime", String.valueOf(config.modifyTime));
        data.put("rankingFlag", config.rankingFlag);
        data.put("rankingFlagDesc", config.rankingFlag == 1 ? "joined" : "not joined");
        data.put("targetStep", config.targetStep);
        data.put("targetCalorie", config.targetCalorie);
        data.put("targetDistance", number(config.targetDistance));
        data.put("targetSleepDuration", config.targetSleepDuration);
        data.put("targetSportDuration", config.targetSportDuration);
        data.put("targetWeight", number(config.targetWeight));
        return data;
    }

    // ---- files, feedback, uploads ----

    /** Keeps an uploaded file and returns its stored name. */
    synchronized String keepFile(String userId, String fileName, byte[] content) throws Refusal, IOException {
        if (content == null || content.length == 0) {
            throw new Refusal(BAD_PARAMETER, "no file in the upload");
        }
        String safe = fileName == null ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = userId + "_" + System.currentTimeMillis() + "_" + safe;
        Files.write(new File(folder("files"), name).toPath(), content);
        return name;
    }

    synchronized void keepFeedback(String userId, String content, String images) throws Refusal, IOException {
        if (content == null || content.trim().isEmpty()) {
            throw new Refusal(BAD_PARAMETER, "empty feedback");
        }
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("userId", userId);
        entry.put("account", state.users.get(userId).account);
        entry.put("time", System.currentTimeMillis());
        entry.put("content", content);
        entry.put("images", images);
        File file = new File(folder("feedback"), System.currentTimeMillis() + "-" + userId + ".json");
        Files.writeString(file.toPath(), gson.toJson(entry), StandardCharsets.UTF_8);
    }

    /**
     * Stores an upload of reports of one kind (dataStep, dataSleep, ...): the body must be a JSON array
     * of objects. Daily activity also feeds the rankings. Returns how many reports were stored.
     */
    synchronized int keepReports(String userId, String kind, JsonElement body) throws Refusal, IOException {
        if (body == null || !body.isJsonArray()) {
            throw new Refusal(BAD_PARAMETER, kind + " needs a JSON array");
        }
        JsonArray reports = body.getAsJsonArray();
        List<Map<String, long[]>> parsed = new ArrayList<>();
        StringBuilder lines = new StringBuilder();
        for (JsonElement report : reports) {
            if (!report.isJsonObject()) {
                throw new Refusal(BAD_PARAMETER, kind + " holds a report that is no object");
            }
            if ("dataStep".equals(kind)) {
                parsed.add(parseActivity(report.getAsJsonObject()));
            }
            lines.append(report).append('\n');
        }
        Files.writeString(new File(folder("uploads/" + userId), kind + ".jsonl").toPath(), lines,
                StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        for (Map<String, long[]> samples : parsed) {
            indexActivity(userId, samples);
        }
        return reports.size();
    }

    /** The samples of one daily activity report; an unreadable report refuses the whole upload. */
    private static Map<String, long[]> parseActivity(JsonObject report) throws Refusal {
        Map<String, long[]> samples = new LinkedHashMap<>();
        try {
            String snNo = report.has("snNo") ? report.get("snNo").getAsString() : "";
            String[] times = split(report, "timestampArr");
            String[] steps = split(report, "stepArr");
            String[] distances = split(report, "distanceArr");
            for (int i = 0; i < times.length; i++) {
                long step = i < steps.length ? Long.parseLong(steps[i].trim()) : 0;
                long distance = i < distances.length ? Math.round(Double.parseDouble(distances[i].trim())) : 0;
                samples.put(snNo + "@" + Long.parseLong(times[i].trim()), new long[]{step, distance});
            }
        } catch (RuntimeException e) {
            throw new Refusal(BAD_PARAMETER, "unreadable daily activity: " + e.getMessage());
        }
        return samples;
    }

    /** A sample sent again (same watch, same second) replaces the one before. */
    private void indexActivity(String userId, Map<String, long[]> samples) {
        activity.computeIfAbsent(userId, k -> new HashMap<>()).putAll(samples);
    }

    /**
     * Every user's steps (or distance) in [fromSecond, toSecond), highest first. Equal values share a
     * rank and the next rank skips, so 500, 300, 300, 100 rank 1, 2, 2, 4.
     */
    synchronized List<Map<String, Object>> ranking(boolean distance, long fromSecond, long toSecond) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User user : state.users.values()) {
            long total = 0;
            for (Map.Entry<String, long[]> sample : activity.getOrDefault(user.id, new HashMap<>()).entrySet()) {
                String key = sample.getKey();
                long second = Long.parseLong(key.substring(key.lastIndexOf('@') + 1));
                if (second >= fromSecond && second < toSecond) {
                    total += sample.getValue()[distance ? 1 : 0];
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", user.id);
            row.put("nickName", user.nickName);
            row.put("avatar", user.avatar);
            row.put("value", (int) Math.min(total, Integer.MAX_VALUE));
            rows.add(row);
        }
        rows.sort((a, b) -> Integer.compare((int) b.get("value"), (int) a.get("value")));
        for (int i = 0; i < rows.size(); i++) {
            boolean tie = i > 0 && rows.get(i).get("value").equals(rows.get(i - 1).get("value"));
            rows.get(i).put("rank", tie ? rows.get(i - 1).get("rank") : i + 1);
        }
        return rows;
    }

    /** Counts one download of a served file and returns the new count. */
    synchronized int countDownload(String path) throws IOException {
        int count = state.downloads.getOrDefault(path, 0) + 1;
        state.downloads.put(path, count);
        save();
        return count;
    }

    synchronized int downloads(String path) {
        return state.downloads.getOrDefault(path, 0);
    }

    // ---- helpers ----

    private User findAccount(String account) {
        for (User user : state.users.values()) {
            if (user.account.equalsIgnoreCase(account)) {
                return user;
            }
        }
        return null;
    }

    /** A code is good once: a wrong one stays valid, a used or expired one is gone. */
    private void useCode(int bizType, String account, String verifyCode) throws Refusal {
        String key = bizType + ":" + account.toLowerCase(Locale.ROOT);
        Code code = codes.get(key);
        if (code == null || code.expires < System.currentTimeMillis()) {
            codes.remove(key);
            throw new Refusal(NO_CODE, "no valid check code for " + account);
        }
        if (!code.value.equals(verifyCode)) {
            throw new Refusal(WRONG_CODE, "wrong check code for " + account);
        }
        codes.remove(key);
    }

    private void save() throws IOException {
        File tmp = new File(dir, "state.json.tmp");
        Files.writeString(tmp.toPath(), gson.toJson(state), StandardCharsets.UTF_8);
        Files.move(tmp.toPath(), new File(dir, "state.json").toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    private static void require(String value, String name) throws Refusal {
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal(BAD_PARAMETER, "missing " + name);
        }
    }

    private static String text(JsonObject fields, String name, String old) {
        return fields.has(name) && !fields.get(name).isJsonNull() ? fields.get(name).getAsString() : old;
    }

    private static int whole(JsonObject fields, String name) {
        return fields.has(name) ? (int) Math.round(fields.get(name).getAsDouble()) : 0;
    }

    private static String[] split(JsonObject report, String name) {
        if (!report.has(name) || report.get(name).isJsonNull() || report.get(name).getAsString().isEmpty()) {
            return new String[0];
        }
        return report.get(name).getAsString().split(",");
    }

    /** A whole number goes out without ".0". */
    static Object number(double value) {
        return value == Math.rint(value) ? (Object) (long) value : (Object) value;
    }

    private static void deleteTree(File file) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        Files.deleteIfExists(file.toPath());
    }
}
