/*
 * Stand-in for the app's HTTP backend, a server that can't be had here. A small HTTP server on
 * 127.0.0.1, at the port of the "backend.url" setting (the same setting points the app at it): it
 * answers each path with the JSON its data holds (stubs/backend/data.json, then what a test puts)
 * and records every request it receives.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class BackendStandIn {
    public static final String DATA_FILE = "stubs/backend/data.json";
    private static BackendStandIn running;

    /** One request as the stand-in received it: path without the leading '/', and its form fields. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> fields;

        Request(String method, String path, Map<String, String> fields) {
            this.method = method;
            this.path = path;
            this.fields = fields;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + fields;
        }
    }

    private static final class Answer {
        final int status;
        final String json;

        Answer(int status, String json) {
            this.status = status;
            this.json = json;
        }
    }

    private final HttpServer server;
    private final Map<String, Answer> answers = new ConcurrentHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    private BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in once, at the port that the setting names, with the answers of the data file. */
    public static synchronized BackendStandIn start() throws IOException {
        if (running == null) {
            String url = System.getProperty("backend.url");
            if (url == null) {
                throw new IllegalStateException("the backend.url setting is not set");
            }
            running = new BackendStandIn(URI.create(url).getPort());
            running.load(Paths.get(DATA_FILE));
        }
        return running;
    }

    /** Adds the answers of a JSON file whose keys are paths and whose values are the JSON to answer. */
    public void load(Path file) throws IOException {
        JsonObject data = new Gson().fromJson(Files.readString(file), JsonObject.class);
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            answer(entry.getKey(), entry.getValue().toString());
        }
    }

    public void answer(String path, String json) {
        answers.put(path, new Answer(200, json));
    }

    /** The backend refuses the path: an HTTP 400 whose body gives the code (a number or text) and message. */
    public void refuse(String path, Object code, String message) {
        JsonObject body = new JsonObject();
        body.add("code", new Gson().toJsonTree(code));
        body.addProperty("message", message);
        answers.put(path, new Answer(400, body.toString()));
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request to the path, or null. */
    public Request last(String path) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).path.equals(path)) {
                    return requests.get(i);
                }
            }
        }
        return null;
    }

    public void clearRequests() {
        requests.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> fields = parseForm(exchange.getRequestURI().getRawQuery());
        fields.putAll(parseForm(body));
        requests.add(new Request(exchange.getRequestMethod(), path, fields));
        Answer answer = answers.get(path);
        if (answer == null && path.equals("server/time")) {
            answer = new Answer(200, "{\"time\":" + System.currentTimeMillis() + "}");
        }
        if (answer == null) {
            answer = new Answer(404, "{\"code\":404,\"message\":\"no answer for " + path + "\"}");
        }
        byte[] bytes = answer.json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return fields;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }
}
