package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for the speech service's REST calls (under /baidu/; no recogniser can be had here):
 * oauth/2.0/token gives any client-credentials key pair a token; server_api takes a short-speech
 * request {format, rate, channel, cuid, token, dev_pid, speech (base64), len} and answers in the
 * API's shape {err_no, err_msg, corpus_no, sn, result}. It recognises nothing: a valid request gets
 * the next text a test handed to queueResult, or err 3301 (no speech found) when none is queued.
 */
public class BaiduApi implements HttpHandler {

    private final Backend mBackend;
    private final Set<String> mTokens = ConcurrentHashMap.newKeySet();
    private final Queue<String> mResults = new ConcurrentLinkedQueue<>();

    BaiduApi(Backend backend) {
        mBackend = backend;
    }

    /** The text the next recognition returns. */
    public void queueResult(String text) {
        mResults.add(text);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
        JsonObject reply = new JsonObject();
        if (name.equals("oauth/2.0/token")) {
            String query = "&" + exchange.getRequestURI().getQuery() + "&";
            if (!query.contains("&grant_type=client_credentials&") || !query.matches(".*&client_id=[^&]+&.*")
                    || !query.matches(".*&client_secret=[^&]+&.*")) {
                reply.addProperty("error", "invalid_client");
                reply.addProperty("error_description", "unknown client id");
            } else {
                String token = "24." + UUID.randomUUID().toString().replace("-", "");
                mTokens.add(token);
                reply.addProperty("access_token", token);
                reply.addProperty("expires_in", 2592000);
            }
        } else {
            recognise(JsonParser.parseString(new String(Backend.body(exchange), StandardCharsets.UTF_8)).getAsJsonObject(), reply);
        }
        mBackend.reply(exchange, reply);
    }

    private void recognise(JsonObject in, JsonObject reply) {
        int errNo = 0;
        String message = "success.";
        if (!in.has("token") || !mTokens.contains(in.get("token").getAsString())) {
            errNo = 3302;
            message = "authentication failed.";
        } else if (!in.has("speech") || !in.has("len") || !in.has("rate") || !in.has("cuid")
                || Base64.getDecoder().decode(in.get("speech").getAsString()).length != in.get("len").getAsInt()) {
            errNo = 3300;
            message = "speech param error.";
        } else if (in.get("len").getAsLong() > 60L * in.get("rate").getAsInt() * 2 + 44) {
            errNo = 3308;
            message = "speech too long.";
        } else if (mResults.isEmpty()) {
            errNo = 3301;
            message = "speech quality error.";
        }
        reply.addProperty("err_no", errNo);
        reply.addProperty("err_msg", message);
        reply.addProperty("sn", UUID.randomUUID().toString());
        if (errNo == 0) {
            reply.addProperty("corpus_no", "" + System.nanoTime());
            JsonArray result = new JsonArray();
            result.add(mResults.poll());
            reply.add("result", result);
        }
    }
}
