package stubs;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the outside services the app calls, for tests and the README start command: one
 * JDK HTTP server on 127.0.0.1 for the IPTV panel ({@link Panel}), the app's backend and the
 * purchase verification ({@link Backend}), the movie database ({@link MovieDb}), the subtitle
 * service ({@link Subtitles}), the update server and the QR image service ({@link Media}).
 * Every fixed service address in the code reaches it through app.api.ServiceHost (system
 * property "services.host", set by {@link #start}), so it routes by path only.
 * Data: services.json in the directory named by the system property "stubs.data" (default
 * "stubs/data", relative to the working directory, /work/main).
 */
public final class StandIns {

    static JsonObject data;

    private StandIns() {
    }

    /** Starts the server on 127.0.0.1 (port 0: a free one), sets "services.host" and returns the base URL. */
    public static String start(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataDir().resolve("services.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StandIns::route);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-ins");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("services.host", base);
        return base;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    static Path dataDir() {
        return Paths.get(System.getProperty("stubs.data", "stubs/data"));
    }

    private static void route(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            String p = r.path;
            if (p.equals("/player_api.php")) Panel.api(r);
            else if (p.equals("/get.php") || p.equals("/playlist.m3u")) Panel.m3u(r);
            else if (p.startsWith("/live/") || p.startsWith("/movie/") || p.startsWith("/series/")
                    || p.startsWith("/timeshift/") || p.equals("/streaming/timeshift.php")) Panel.stream(r);
            else if (p.startsWith("/3/")) MovieDb.handle(r);
            else if (p.startsWith("/api/v1/") || p.startsWith("/subtitles/files/")) Subtitles.handle(r);
            else if (p.equals(Backend.REGISTER) || p.equals(Backend.VERIFY) || p.equals("/playlists")) Backend.handle(r);
            else if (p.equals("/app-latest.apk")) Media.apk(r);
            else if (p.equals("/v1/create-qr-code/") || p.startsWith("/images/") || p.startsWith("/t/p/")) Media.image(r);
            else r.text(404, "not found");
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] b = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, b.length);
            ex.getResponseBody().write(b);
        } finally {
            ex.close();
        }
    }

    /** One request: path, query and form parameters, body, the server's own base URL, and replies. */
    static final class Req {
        final HttpExchange ex;
        final String path;
        final String body;
        final String base;
        final Map<String, String> params = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.path = ex.getRequestURI().getPath();
            this.base = "http://" + ex.getRequestHeaders().getFirst("Host");
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            this.body = out.toString(StandardCharsets.UTF_8);
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || !type.contains("json")) parse(body);
        }

        private void parse(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        JsonObject jsonBody() {
            try {
                return JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        void json(int status, JsonElement value) throws IOException {
            send(status, "application/json; charset=utf-8", new GsonBuilder().disableHtmlEscaping().create().toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        void text(int status, String text) throws IOException {
            send(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        void send(int status, String contentType, byte[] bytes) throws IOException {
            ex.getResponseHeaders().set("Content-Type", contentType);
            boolean head = ex.getRequestMethod().equals("HEAD");
            ex.sendResponseHeaders(status, head ? -1 : bytes.length == 0 ? -1 : bytes.length);
            if (!head) {
                OutputStream os = ex.getResponseBody();
                os.write(bytes);
            }
        }
    }
}
