package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend servers (they cannot be had): one HTTP server on a loopback port,
 * state in memory while it runs, fixed data from backend.json beside this file. StartApp and the
 * tests start it through {@link #get()}; {@link #main} runs it alone.
 *
 * Each endpoint family is a handler class in this folder under its own path prefix. To add one:
 * write a class implementing HttpHandler (the helpers below read bodies and write JSON), add a
 * createContext line for it in the constructor, and point the app's setting for that server at
 * url("<prefix>").
 */
public class Backend {

    private static Backend sRunning;

    public final Gson gson = new Gson();

    /** The contents of backend.json. */
    public final JsonObject data;

    /** The app's own backend (account, orders, consumption). */
    public final AppApi app;

    /** The speech service's REST calls. */
    public final BaiduApi baidu;

    private final HttpServer mServer;

    private Backend(int port) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("backend.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        app = new AppApi(this);
        mServer.createContext("/luyinji/", app);
        mServer.createContext("/fanyi/", new TranslateApi(this));
        baidu = new BaiduApi(this);
        mServer.createContext("/baidu/", baidu);
        // The other version's calls, on the same address.
        mServer.createContext("/luyinji/x/", new XApi(this));
        mServer.start();
    }

    /** The running server, started on a free loopback port at the first call. */
    public static synchronized Backend get() throws IOException {
        if (sRunning == null) {
            sRunning = new Backend(0);
        }
        return sRunning;
    }

    /** The address of a family, e.g. url("luyinji/"). */
    public String url(String prefix) {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/" + prefix;
    }

    public static byte[] body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        InputStream in = exchange.getRequestBody();
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void reply(HttpExchange exchange, String type, byte[] content) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }

    public void reply(HttpExchange exchange, JsonElement json) throws IOException {
        reply(exchange, "application/json; charset=UTF-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** Reverses the app's AESUtil.encrypt. */
    public static String decrypt(String text, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8290);
        System.out.println("backend at " + backend.url("luyinji/"));
    }
}
