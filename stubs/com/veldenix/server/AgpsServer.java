/*
 * Stand-in for the AGPS vendor's server (not part of the app; the vendor's server can't be had
 * here). Answers the request of AGPSUpdateActivity and AGPSUpdate, POST /rxn-api/locationApi/rtcm,
 * reached through the backend stand-in's proxy port (ProxyFront ends the https tunnel). The
 * Authorization header must carry the RXN-BASIC scheme with cId, mId, dId and pw; the JSON body is
 * a list of {"rtAssistance":{"format":"rtcm","msgs":["GPS:1NAF",...]}}. The answer is the RTCM data
 * of each system asked for, in the order asked, from agps/<system>.rtcm of the served folder:
 * 401 without those credentials, 400 for another format, an unknown system or an unreadable body,
 * 404 for another path.
 */
package com.veldenix.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class AgpsServer {
    static final String PATH = "/rxn-api/locationApi/rtcm";

    private final File folder;

    AgpsServer(File served) {
        folder = new File(served, "agps");
    }

    void handle(HttpExchange exchange) throws IOException {
        int code;
        byte[] answer;
        try {
            answer = answer(exchange);
            code = 200;
        } catch (Refusal refusal) {
            code = refusal.code;
            answer = refusal.getMessage().getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("[agps] " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                + " -> " + code + (code == 200 ? " (" + answer.length + " bytes)" : " (" + new String(answer, StandardCharsets.UTF_8) + ")"));
        exchange.getResponseHeaders().set("Content-Type", code == 200 ? "application/octet-stream" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private byte[] answer(HttpExchange exchange) throws IOException, Refusal {
        if (!"POST".equals(exchange.getRequestMethod()) || !PATH.equals(exchange.getRequestURI().getPath())) {
            throw new Refusal(404, "no such path");
        }
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        if (!authorization.startsWith("RXN-BASIC ")) throw new Refusal(401, "RXN-BASIC credentials wanted");
        for (String key : new String[]{"cId=", "mId=", "dId=", "pw="}) {
            if (!authorization.contains(key)) throw new Refusal(401, "credentials without " + key);
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (JsonElement item : JsonParser.parseString(body).getAsJsonArray()) {
                JsonObject assistance = item.getAsJsonObject().getAsJsonObject("rtAssistance");
                if (!"rtcm".equals(assistance.get("format").getAsString())) throw new Refusal(400, "format not served");
                for (JsonElement message : assistance.getAsJsonArray("msgs")) {
                    String system = message.getAsString().split(":")[0];
                    File file = new File(folder, system + ".rtcm");
                    if (!system.matches("[A-Z]+") || !file.isFile()) throw new Refusal(400, "no data of " + system);
                    data.write(Files.readAllBytes(file.toPath()));
                }
            }
        } catch (RuntimeException e) {
            throw new Refusal(400, "unreadable request: " + e);
        }
        return data.toByteArray();
    }

    private static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
