/*
 * Each request is answered from the "backend" part of StandIns.data. Trial expiries are kept only
 * in a static map keyed by MAC address, so each device's trial starts again whenever the process
 * restarts.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

/**
 * Stand-in for the app's backend, for tests and the start command: the device registration
 * (POST form field "data", the app's salted base64 JSON) answers that device's app info, always
 * unpaid (is_paid false, so the activation check stays in force), with a trial expiry counted
 * from its first registration; the purchase verification always refuses; /playlists is the web
 * page the QR code points at. Serves the "backend" part of services.json.
 */
final class Backend {

    static final String REGISTER = "/api/device_info";
    static final String VERIFY = "/api/verify_purchase";
    private static final String ALPHABET = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
    private static final Map<String, String> expiries = new ConcurrentHashMap<>();

    private Backend() {
    }

    static void handle(StandIns.Req r) throws IOException {
        if (r.path.equals("/playlists")) {
            portal(r);
            return;
        }
        JsonObject request = decode(r.param("data"));
        JsonObject reply = new JsonObject();
        if (r.path.equals(VERIFY)) {
            reply.addProperty("status", false);
            reply.addProperty("message", request == null ? "Bad request" : "Purchase could not be verified");
            r.json(request == null ? 400 : 403, reply);
            return;
        }
        String mac = request == null || !request.has("device_id") ? ""
                : new String(Base64.getMimeDecoder().decode(request.get("device_id").getAsString().trim()), StandardCharsets.UTF_8).trim();
        if (!r.ex.getRequestMethod().equals("POST") || mac.isEmpty()) {
            reply.addProperty("status", false);
            reply.addProperty("message", "Bad request");
            r.json(400, reply);
            return;
        }
        JsonObject backend = StandIns.data.getAsJsonObject("backend");
        reply.addProperty("mac_address", mac);
        reply.addProperty("device_key", deviceKey(mac));
        reply.addProperty("is_paid", false);
        reply.addProperty("expire_date", expiries.computeIfAbsent(mac,
                m -> LocalDate.now().plusDays(backend.get("trial_days").getAsLong()).toString()));
        for (String key : new String[]{"version_code", "version", "update_description", "user_agent"}) reply.add(key, backend.get(key));
        // the words go only to an app whose language_version is older than the backend's
        if (!backend.get("language_version").equals(request.get("language_version"))) {
            reply.add("language_version", backend.get("language_version"));
            reply.add("languages", backend.get("languages"));
        }
        JsonArray urls = new JsonArray();
        for (JsonElement e : backend.getAsJsonArray("playlists")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            u.addProperty("url", u.get("url").getAsString().replace("{base}", r.base));
            urls.add(u);
        }
        reply.add("urls", urls);
        JsonObject contacts = backend.getAsJsonObject("contacts");
        for (String key : contacts.keySet()) reply.add(key, contacts.get(key));
        r.json(200, reply);
    }

    /** The app's encoding: [alphabet char of the salt offset][alphabet char of the salt length] base64 with the salt spliced in. */
    static JsonObject decode(String data) {
        try {
            int offset = ALPHABET.indexOf(data.charAt(0));
            int length = ALPHABET.indexOf(data.charAt(1));
            String payload = data.substring(2, 2 + offset) + data.substring(2 + offset + length);
            return JsonParser.parseString(new String(Base64.getMimeDecoder().decode(payload), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String deviceKey(String mac) {
        CRC32 crc = new CRC32();
        crc.update(mac.getBytes(StandardCharsets.UTF_8));
        return String.format("%06d", crc.getValue() % 1000000);
    }

    /** The playlists page of a registered device, reached with its MAC address and device key. */
    private static void portal(StandIns.Req r) throws IOException {
        String mac = r.param("mac_address");
        if (!expiries.containsKey(mac) || !deviceKey(mac).equals(r.param("device_key"))) {
            r.text(403, "unknown device");
            return;
        }
        StringBuilder html = new StringBuilder("<html><body><h1>Playlists of ").append(mac).append("</h1><ul>");
        for (JsonElement e : StandIns.data.getAsJsonObject("backend").getAsJsonArray("playlists")) {
            html.append("<li>").append(e.getAsJsonObject().get("name").getAsString()).append("</li>");
        }
        r.send(200, "text/html; charset=utf-8", html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }
}
