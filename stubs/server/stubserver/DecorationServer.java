/*
 * Stand-in for the app's backend (the decoration company's server, which can't be had here).
 * Plain Java on the JDK's com.sun.net.httpserver and Gson, on loopback only:
 *   /GetHandler.ashx     every action the app sends (param "action"; params from the query string, and from a
 *                        form body for POST), answered by Backend from the data file and in-memory state;
 *   /UploadHandler.ashx  POST of a picture (raw body or multipart): stores it, replies with its URL as text;
 *   /pics/               the stored pictures and the seeded ones (plain solid-colour PNGs drawn on request);
 *   /about.html          the page the "About" action points at;
 *   /chat/               ChatRelay, the relay of the chat SDK stand-in.
 * Seed data: stubs/server/data.json (relative to the working directory) or -Dstubserver.data=PATH.
 * Run (port argument optional, default 8080):
 *   mvn -q -B test-compile org.codehaus.mojo:exec-maven-plugin:3.6.4:java -Dexec.mainClass=stubserver.DecorationServer
 *       -Dexec.classpathScope=test -Dexec.args=8080
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

public final class DecorationServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Backend backend;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger uploads = new AtomicInteger();
    private final JsonObject pictures;
    private final JsonObject aboutPage;

    private DecorationServer(HttpServer http, String json) {
        this.http = http;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.backend = new Backend(json, baseUrl);
        this.pictures = backend.data().getAsJsonObject("Pictures");
        this.aboutPage = backend.data().getAsJsonObject("About");
        this.pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/GetHandler.ashx", this::getHandler);
        http.createContext("/UploadHandler.ashx", this::uploadHandler);
        http.createContext("/pics/", this::pics);
        http.createContext("/about.html", this::about);
        // the chat SDK stand-in's relay (stubs/sdk/com/hyphenate)
        http.createContext("/chat/", new ChatRelay(this));
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static DecorationServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        String path = System.getProperty("stubserver.data", "stubs/server/data.json");
        try {
            String json = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            DecorationServer server = new DecorationServer(http, json);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The SMS code last "sent" to this mobile (also printed on the console). */
    public String sentCode(String mobile) {
        return backend.sentCode(mobile);
    }

    /** Chat login as the app derives it: "febsim2" + PassID of a customer or staff member, password md5(PassID). */
    public boolean checkChatLogin(String name, String password) {
        return backend.checkChatLogin(name, password);
    }

    /** Stores a file and returns the URL it is served at. */
    public String storeFile(byte[] content, String fileName) {
        String ext = extension(fileName, content);
        String name = "up/" + uploads.incrementAndGet() + ext;
        files.put(name, content);
        return baseUrl + "pics/" + name;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        DecorationServer server = start(port);
        System.out.println("DecorationServer at " + server.baseUrl() + " (Ctrl-C stops it)");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- handlers

    private void getHandler(HttpExchange ex) throws IOException {
        try {
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type == null || type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
                }
            }
            Backend.Params p = new Backend.Params(params);
            JsonObject reply;
            try {
                reply = backend.handle(String.valueOf(params.get("action")), p);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Backend.fail("服务器错误: " + e);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void uploadHandler(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 405, "text/plain; charset=utf-8", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String fileName = "";
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                String[] part = firstFilePart(body, type);
                if (part == null) {
                    body = new byte[0];
                } else {
                    fileName = part[0];
                    body = part[1].getBytes(StandardCharsets.ISO_8859_1);
                }
            }
            if (body.length == 0) {
                send(ex, 400, "text/plain; charset=utf-8", "上传失败：文件为空".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String url = storeFile(body, fileName);
            send(ex, 200, "text/plain; charset=utf-8", url.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void pics(HttpExchange ex) throws IOException {
        try {
            String name = URLDecoder.decode(ex.getRequestURI().getRawPath().substring("/pics/".length()), "UTF-8");
            byte[] content = files.get(name);
            if (content == null) {
                content = seededPicture(name);
            }
            if (content == null) {
                send(ex, 404, "text/plain; charset=utf-8", "no such picture".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, contentType(name), content);
        } finally {
            ex.close();
        }
    }

    private void about(HttpExchange ex) throws IOException {
        try {
            String title = aboutPage.get("Title").getAsString();
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h2>" + title + "</h2><p>"
                    + aboutPage.get("Content").getAsString() + "</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- pictures

    /** A seeded picture named in the data file's "Pictures" ({"name.png": {"Color": "#RRGGBB", "Size": "WxH"}}). */
    private byte[] seededPicture(String name) throws IOException {
        if (pictures == null || !pictures.has(name)) {
            return null;
        }
        JsonObject spec = pictures.getAsJsonObject(name);
        String[] size = spec.get("Size").getAsString().split("x");
        BufferedImage img = new BufferedImage(Integer.parseInt(size[0]), Integer.parseInt(size[1]),
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(spec.get("Color").getAsString()));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        byte[] png = out.toByteArray();
        files.put(name, png);
        return png;
    }

    private static String extension(String fileName, byte[] c) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot >= 0 && dot < fileName.length() - 1) {
            return fileName.substring(dot).toLowerCase(Locale.ROOT);
        }
        if (c.length > 3 && (c[0] & 0xff) == 0x89 && c[1] == 'P' && c[2] == 'N' && c[3] == 'G') {
            return ".png";
        }
        if (c.length > 2 && (c[0] & 0xff) == 0xff && (c[1] & 0xff) == 0xd8) {
            return ".jpg";
        }
        if (c.length > 3 && c[0] == 'G' && c[1] == 'I' && c[2] == 'F') {
            return ".gif";
        }
        if (c.length > 4 && c[0] == '#' && c[1] == '!' && c[2] == 'A' && c[3] == 'M' && c[4] == 'R') {
            return ".amr";
        }
        return ".bin";
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".gif")) {
            return "image/gif";
        }
        if (n.endsWith(".amr")) {
            return "audio/amr";
        }
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------- HTTP helpers

    static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!into.containsKey(k)) {
                into.put(k, v);
            }
        }
    }

    /** {file name, content as ISO-8859-1 text} of the first part of a multipart body, preferring one with a file name. */
    private static String[] firstFilePart(byte[] body, String contentType) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = contentType.substring(b + "boundary=".length()).split(";")[0].trim().replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String[] found = null;
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (m.find()) {
                return new String[]{m.group(1), content};
            }
            if (found == null) {
                found = new String[]{"", content};
            }
        }
        return found;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
