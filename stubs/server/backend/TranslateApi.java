package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the general translation API (under /fanyi/; no translation service can be had
 * here): a form with q, from, to, appid, salt and sign gets the API's reply shape, {from, to,
 * trans_result: [{src, dst}]} with one entry per line of q, each dst being its src unchanged. A
 * missing or empty field gets {error_code: "54000", error_msg}.
 */
public class TranslateApi implements HttpHandler {

    private final Backend mBackend;

    TranslateApi(Backend backend) {
        mBackend = backend;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String form = new String(Backend.body(exchange), StandardCharsets.UTF_8);
        Map<String, String> in = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                in.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JsonObject reply = new JsonObject();
        for (String field : new String[]{"q", "from", "to", "appid", "salt", "sign"}) {
            if (in.getOrDefault(field, "").trim().isEmpty()) {
                reply.addProperty("error_code", "54000");
                reply.addProperty("error_msg", "PARAM_FROM_TO_OR_Q_EMPTY");
                mBackend.reply(exchange, reply);
                return;
            }
        }
        reply.addProperty("from", in.get("from"));
        reply.addProperty("to", in.get("to"));
        JsonArray results = new JsonArray();
        for (String line : in.get("q").split("\n")) {
            JsonObject result = new JsonObject();
            result.addProperty("src", line);
            result.addProperty("dst", line);
            results.add(result);
        }
        reply.add("trans_result", results);
        mBackend.reply(exchange, reply);
    }
}
