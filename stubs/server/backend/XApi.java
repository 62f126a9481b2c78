package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The other version's endpoints (under /luyinji/x/, the methods of
 * recorder.shared.core.network.ApiService): AppApi's operations and state, answered in that
 * version's envelope {success, returnCode, errorCode, errorMsg, result}, where result is text (the
 * JSON of the value, or the value itself when it is plain, such as an order id). Its app-info call
 * needs no account.
 */
class XApi implements HttpHandler {

    private final Backend mBackend;

    XApi(Backend backend) {
        mBackend = backend;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
        String body = new String(Backend.body(exchange), StandardCharsets.UTF_8);
        JsonObject out = new JsonObject();
        try {
            JsonObject reply;
            if (name.equals("getAppBaseInfo")) {
                reply = new JsonObject();
                reply.addProperty("returnCode", "SUCCESS");
                reply.add("result", mBackend.data.get("appBaseInfo"));
            } else {
                reply = mBackend.app.answer(name, body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject(), null);
            }
            String code = reply.get("returnCode").getAsString();
            out.addProperty("success", code.equals("SUCCESS"));
            out.addProperty("returnCode", code);
            out.addProperty("errorCode", code.equals("SUCCESS") ? "" : code);
            out.add("errorMsg", reply.get("returnMsg"));
            JsonElement result = reply.get("result");
            if (result != null && !result.isJsonNull()) {
                out.addProperty("result", result.isJsonPrimitive() ? result.getAsString() : result.toString());
            }
        } catch (RuntimeException e) {
            out.addProperty("success", false);
            out.addProperty("errorMsg", "请求无法解析: " + e);
        }
        mBackend.reply(exchange, out);
    }
}
