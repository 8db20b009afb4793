// Part of the backend stand-in (see StandInServer): uploads, in place of Qiniu's storage. The app
// asks common/upload/token for a signed upload token and the domain its files are served from;
// Qiniu's form upload (a multipart POST of token, key and file to the upload host's root, here this
// server) checks the token's signature and deadline, keeps the file under its key and replies with
// the key; GET files/<key> serves it back. The update's download address (common/config type 1)
// is that of the newest Android version's file.
package com.belsavel.server;

import com.belsavel.server.StandInServer.Fail;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for Qiniu's form upload and file serving, but more loosely than Qiniu. The token check
 * looks only at the access key, the signature and the deadline. The upload reply carries only the
 * key.
 */
class UploadRoutes {
    static final String ACCESS_KEY = "stand-in", BUCKET = "belsavel", FILES = "files/";
    static final long TOKEN_LIFE_SECONDS = 3600;

    private final State state;

    UploadRoutes(State state) {
        this.state = state;
    }

    void register(StandInServer server) {
        server.route("common/upload/token", r -> {
            state.userOf(r);
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", BUCKET);
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + TOKEN_LIFE_SECONDS);
            String encoded = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
            JsonObject token = new JsonObject();
            token.addProperty("token", ACCESS_KEY + ":" + sign(encoded) + ":" + encoded);
            token.addProperty("domain", server.url() + FILES.substring(0, FILES.length() - 1));
            return token;
        });
        server.route("common/config", r -> {
            if (r.getInt("type") != 1) throw new Fail(400, "没有该配置");
            for (JsonElement v : state.seed.getAsJsonArray("versions")) {
                JsonObject version = v.getAsJsonObject();
                if (version.get("platform").getAsInt() == 1) {
                    String file = version.has("file") ? version.get("file").getAsString() : "";
                    if (!state.uploads.containsKey(file)) throw new Fail(400, "暂无可下载的安装包");
                    return server.url() + FILES + file;
                }
            }
            throw new Fail(400, "暂无可下载的安装包");
        });
    }

    /** Whether url is the address of a file that the uploads keep. */
    static boolean kept(State state, String url) {
        int at = url.indexOf("/" + FILES);
        return at >= 0 && state.uploads.containsKey(url.substring(at + 1 + FILES.length()));
    }

    /** Takes what is Qiniu's: a form upload to the root, or a kept file; false for the app's routes. */
    boolean serve(HttpExchange exchange, String path) throws IOException {
        if (path.startsWith(FILES) && "GET".equals(exchange.getRequestMethod())) {
            byte[] file;
            synchronized (state) {
                file = state.uploads.get(path.substring(FILES.length()));
            }
            if (file == null) {
                reply(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            } else {
                reply(exchange, 200, URLConnection.guessContentTypeFromName(path), file);
            }
            return true;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (!path.isEmpty() || type == null || !type.startsWith("multipart/form-data")) {
            return false;
        }
        JsonObject answer = new JsonObject();
        int status = 200;
        try {
            Map<String, byte[]> form = multipart(readAll(exchange.getRequestBody()), type);
            String key = text(form.get("key"));
            // The policy's scope is never read, so no bucket or key limits are applied here.
            checkToken(text(form.get("token")));
            if (key.isEmpty() || form.get("file") == null) throw new Fail(400, "key and file are required");
            synchronized (state) {
                // This replaces whatever is kept under the same key. Qiniu, given a scope of only
                // the bucket, refuses a key that already holds other content.
                state.uploads.put(key, form.get("file"));
            }
            // Qiniu's default reply to a form upload also gives the stored file's hash. This one
            // gives the key alone.
            answer.addProperty("key", key);
        } catch (Fail fail) {
            status = fail.code;
            answer.addProperty("error", fail.getMessage());
        }
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        reply(exchange, status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        return true;
    }

    /** A token that this state signed (access key, signature, encoded policy), before its deadline. */
    private void checkToken(String token) {
        String[] parts = token.split(":");
        if (parts.length != 3 || !ACCESS_KEY.equals(parts[0]) || !sign(parts[2]).equals(parts[1])) {
            throw new Fail(401, "bad token");
        }
        JsonObject policy = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(parts[2]),
                StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            throw new Fail(401, "expired token");
        }
    }

    private String sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(state.uploadSecret, "HmacSHA1"));
            return base64(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    private static String text(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8).trim();
    }

    /** The parts of a multipart/form-data body by their field name. */
    private static Map<String, byte[]> multipart(byte[] body, String type) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!boundary.find()) throw new Fail(400, "no boundary");
        byte[] first = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] delimiter = ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blankLine = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("\\bname=\"([^\"]*)\"");
        Map<String, byte[]> parts = new HashMap<>();
        int at = indexOf(body, first, 0);
        // each part: its headers, a blank line, its content up to the next delimiter
        for (int headersStart = at < 0 ? -1 : at + first.length; headersStart >= 0; ) {
            int next = indexOf(body, delimiter, headersStart);
            int headersEnd = indexOf(body, blankLine, headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            Matcher field = name.matcher(new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8));
            if (field.find()) parts.put(field.group(1), Arrays.copyOfRange(body, headersEnd + 4, next));
            headersStart = next + delimiter.length;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
