/*
 * Stand-in for the app's backend server (not part of the app): the folder it serves. models.json
 * lists the watch models; dials/<model>/inner/<sort>_<name>.png are the built-in dials;
 * dials/<model>/online/<styleId>_<style>/<id>_<name>.png (+ .bin) the online dials, and in the
 * Custom style folder the empty <id>_<name> entries of dials the app makes itself (as Zodiac);
 * firmware/<model>/<type>_<version>[_force].bin the firmware; weather.json the cities with their
 * weather. Every list is built from what the folder holds when it is asked for.
 */
package com.veldenix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class BackendFolder {

    /** Where the served files are fetched from, under the server's address. */
    static final String STATIC = "/watch/static/";

    private final File dir;
    private final BackendStore store;
    private final JsonArray cities;

    BackendFolder(File dir, BackendStore store) throws IOException {
        this.dir = dir;
        this.store = store;
        this.cities = JsonParser.parseString(Files.readString(new File(dir, "weather.json").toPath()))
                .getAsJsonObject().getAsJsonArray("cities");
    }

    File file(String relative) {
        File file = new File(dir, relative);
        return file.toPath().normalize().startsWith(dir.toPath().normalize()) ? file : null;
    }

    // ---- watch models ----

    List<Map<String, Object>> models(String base) throws IOException {
        List<Map<String, Object>> models = new ArrayList<>();
        for (JsonElement element : JsonParser.parseString(Files.readString(new File(dir, "models.json").toPath())).getAsJsonArray()) {
            JsonObject model = element.getAsJsonObject();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", model.get("id").getAsLong());
            row.put("code", model.get("code").getAsString());
            row.put("name", model.get("name").getAsString());
            File image = new File(dir, "models/" + model.get("id").getAsLong() + ".png");
            row.put("image", image.exists() ? base + STATIC + "models/" + image.getName() : null);
            row.put("dialFileSizeLimit", model.get("dialFileSizeLimit").getAsInt());
            models.add(row);
        }
        return models;
    }

    private String modelName(long modelId, String base) throws IOException {
        for (Map<String, Object> model : models(base)) {
            if (((Long) model.get("id")) == modelId) {
                return (String) model.get("name");
            }
        }
        return null;
    }

    // ---- dials ----

    List<Map<String, Object>> innerDials(long modelId, String base) {
        List<Map<String, Object>> dials = new ArrayList<>();
        for (File png : list(new File(dir, "dials/" + modelId + "/inner"), ".png")) {
            String[] parts = split(png.getName());
            Map<String, Object> dial = new LinkedHashMap<>();
            dial.put("sort", Integer.parseInt(parts[0]));
            dial.put("name", parts[1]);
            dial.put("image", base + STATIC + "dials/" + modelId + "/inner/" + png.getName());
            dials.add(dial);
        }
        return dials;
    }

    /** The online dials of a model, one group a style folder, in the folders' order. */
    List<Map<String, Object>> onlineDials(long modelId, String base) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (File style : styles(modelId)) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("dialStyleId", Long.parseLong(split(style.getName())[0]));
            group.put("dialOnlineList", dialsOf(modelId, style, base));
            groups.add(group);
        }
        return groups;
    }

    /**
     * Page pageNum (from 1) of pageSize dials of one style, with the page count; an empty style has
     * no pages.
     */
    Map<String, Object> stylePage(long modelId, long styleId, int pageNum, int pageSize, String base)
            throws BackendStore.Refusal {
        if (pageNum < 1 || pageSize < 1) {
            throw new BackendStore.Refusal(BackendStore.BAD_PARAMETER, "pageNum and pageSize start at 1");
        }
        List<Map<String, Object>> dials = new ArrayList<>();
        for (File style : styles(modelId)) {
            if (Long.parseLong(split(style.getName())[0]) == styleId) {
                dials = dialsOf(modelId, style, base);
            }
        }
        int from = Math.min((pageNum - 1) * pageSize, dials.size());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("curPage", pageNum);
        page.put("totalPages", (dials.size() + pageSize - 1) / pageSize);
        page.put("data", dials.subList(from, Math.min(from + pageSize, dials.size())));
        return page;
    }

    private List<File> styles(long modelId) {
        List<File> styles = new ArrayList<>();
        File[] folders = new File(dir, "dials/" + modelId + "/online").listFiles(File::isDirectory);
        if (folders != null) {
            Arrays.sort(folders);
            styles.addAll(Arrays.asList(folders));
        }
        return styles;
    }

    private List<Map<String, Object>> dialsOf(long modelId, File style, String base) {
        String[] styleParts = split(style.getName());
        String folder = "dials/" + modelId + "/online/" + style.getName() + "/";
        boolean custom = "Custom".equals(styleParts[1]);
        List<Map<String, Object>> dials = new ArrayList<>();
        for (File png : list(style, custom ? "" : ".png")) {
            String[] parts = split(png.getName());
            String bin = png.getName().replace(".png", ".bin");
            Map<String, Object> dial = new LinkedHashMap<>();
            dial.put("id", Integer.parseInt(parts[0]));
            dial.put("name", parts[1]);
            // A Custom dial has no files here: the app takes its image as one of its own drawable
            // ids, and 0 names none.
            dial.put("image", custom ? "0" : base + STATIC + folder + png.getName());
            dial.put("file", custom ? null : base + STATIC + folder + bin);
            dial.put("downloadNum", store.downloads(folder + bin));
            dial.put("dialStyleId", Long.parseLong(styleParts[0]));
            dial.put("dialStyleName", styleParts[1]);
            dial.put("dialStyleEnName", styleParts[1]);
            dials.add(dial);
        }
        return dials;
    }

    // ---- firmware ----

    /**
     * The firmware files of a model that the watch should take: of the asked types (all when none
     * are asked), apollo and res only when newer than the watch's versions.
     */
    List<Map<String, Object>> firmware(long modelId, int apolloVersionNo, int resVersionNo, List<String> types,
                                       String base) throws IOException {
        List<Map<String, Object>> files = new ArrayList<>();
        String name = modelName(modelId, base);
        for (File bin : list(new File(dir, "firmware/" + modelId), ".bin")) {
            String[] parts = bin.getName().substring(0, bin.getName().length() - 4).split("_");
            String type = parts[0];
            float version = Float.parseFloat(parts[1]);
            if (!types.isEmpty() && !types.contains(type)
                    || "apollo".equals(type) && version <= apolloVersionNo
                    || "res".equals(type) && version <= resVersionNo) {
                continue;
            }
            Map<String, Object> ota = new LinkedHashMap<>();
            ota.put("type", type);
            ota.put("versionNo", BackendStore.number(version));
            ota.put("file", base + STATIC + "firmware/" + modelId + "/" + bin.getName());
            ota.put("verifyCode", md5(bin));
            ota.put("forceUpgradeFlag", parts.length > 2 && "force".equals(parts[2]) ? 1 : 0);
            ota.put("modelCustomerMappingName", name);
            files.add(ota);
        }
        return files;
    }

    // ---- weather ----

    /** The city nearest to the position. */
    JsonObject nearestCity(double latitude, double longitude) {
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement element : cities) {
            JsonObject city = element.getAsJsonObject();
            double dLat = city.get("lat").getAsDouble() - latitude;
            double dLon = (city.get("lon").getAsDouble() - longitude) * Math.cos(Math.toRadians(latitude));
            double distance = dLat * dLat + dLon * dLon;
            if (distance < best) {
                best = distance;
                nearest = city;
            }
        }
        return nearest;
    }

    JsonObject city(String code) throws BackendStore.Refusal {
        for (JsonElement element : cities) {
            if (element.getAsJsonObject().get("code").getAsString().equals(code)) {
                return element.getAsJsonObject();
            }
        }
        throw new BackendStore.Refusal(BackendStore.NOT_FOUND, "no city " + code);
    }

    /** The next days' forecasts from today, taking the city's day entries in turn. */
    List<Map<String, Object>> forecast(JsonObject city, int days) {
        JsonArray entries = city.getAsJsonArray("days");
        ZoneId zone = ZoneId.systemDefault();
        List<Map<String, Object>> forecasts = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            JsonObject entry = entries.get(i % entries.size()).getAsJsonObject();
            LocalDate date = LocalDate.now(zone).plusDays(i);
            Map<String, Object> temperature = new LinkedHashMap<>();
            temperature.put("Minimum", measure(entry.get("min").getAsDouble(), "C", 17));
            temperature.put("Maximum", measure(entry.get("max").getAsDouble(), "C", 17));
            Map<String, Object> sun = new LinkedHashMap<>();
            sun.put("EpochRise", date.atTime(LocalTime.parse(city.get("sunrise").getAsString())).atZone(zone).toEpochSecond());
            sun.put("EpochSet", date.atTime(LocalTime.parse(city.get("sunset").getAsString())).atZone(zone).toEpochSecond());
            Map<String, Object> forecast = new LinkedHashMap<>();
            forecast.put("Date", date.toString());
            forecast.put("EpochDate", date.atStartOfDay(zone).toEpochSecond());
            forecast.put("Temperature", temperature);
            forecast.put("Day", halfDay(entry.get("icon").getAsInt(), entry));
            forecast.put("Night", halfDay(entry.get("nightIcon").getAsInt(), entry));
            forecast.put("Sun", sun);
            forecasts.add(forecast);
        }
        return forecasts;
    }

    /** The city's conditions now. */
    Map<String, Object> current(JsonObject city) {
        JsonObject now = city.getAsJsonObject("now");
        Map<String, Object> temperature = new LinkedHashMap<>();
        temperature.put("Metric", measure(now.get("temp").getAsDouble(), "C", 17));
        Map<String, Object> current = new LinkedHashMap<>();
        current.put("EpochTime", System.currentTimeMillis() / 1000);
        current.put("Temperature", temperature);
        current.put("RelativeHumidity", now.get("humidity").getAsDouble());
        current.put("UVIndex", now.get("uv").getAsInt());
        current.put("WeatherIcon", now.get("icon").getAsInt());
        return current;
    }

    private static Map<String, Object> halfDay(int icon, JsonObject entry) {
        Map<String, Object> wind = new LinkedHashMap<>();
        wind.put("Speed", measure(entry.get("wind").getAsDouble(), "km/h", 7));
        Map<String, Object> half = new LinkedHashMap<>();
        half.put("Icon", icon);
        half.put("CloudCover", entry.get("cloud").getAsDouble());
        half.put("Wind", wind);
        return half;
    }

    private static Map<String, Object> measure(double value, String unit, int unitType) {
        Map<String, Object> measure = new LinkedHashMap<>();
        measure.put("Value", value);
        measure.put("Unit", unit);
        measure.put("UnitType", unitType);
        return measure;
    }

    // ---- helpers ----

    private static List<File> list(File folder, String suffix) {
        File[] files = folder.listFiles((d, name) -> name.endsWith(suffix));
        if (files == null) {
            return new ArrayList<>();
        }
        Arrays.sort(files);
        return Arrays.asList(files);
    }

    /** "12_Blue sky.png" -> {"12", "Blue sky"}. */
    private static String[] split(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String stem = dot > 0 ? fileName.substring(0, dot) : fileName;
        int cut = stem.indexOf('_');
        return new String[]{stem.substring(0, cut), stem.substring(cut + 1)};
    }

    private static String md5(File file) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
