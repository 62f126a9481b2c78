/*
 * In this stub every account, token, sent code, order, consume session and uploaded file lives
 * only in this object's in-memory maps, so all of it is gone when the Backend is rebuilt, where a
 * live server would keep it in storage; each request's fields are read from the decrypted "vs"
 * header, then the body's decrypted "vs", then its plain fields, and answered under the
 * synchronized answer method.
 */
package backend;

import com.elnorio.luyinji.common.constant.ConstData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's own backend (under /luyinji/, the endpoints of net.RequestService): accounts and
 * login, profile, feedback, app data, orders and time consumption. Replies are {returnCode,
 * returnMsg, result}; a token it does not know gets 9991, an account id it does not know 9990.
 * It stands for the SMS gateway too: each code is printed on this server's output. It is a billing
 * stand-in: an order stays unpaid unless a test calls markPaid.
 */
public class AppApi implements HttpHandler {

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    private final Backend mBackend;
    private final Map<String, JsonObject> mAccounts = new ConcurrentHashMap<>();
    private final Map<String, String> mTokens = new ConcurrentHashMap<>();
    private final Map<String, String> mCodes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> mOrders = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> mConsumes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> mFiles = new ConcurrentHashMap<>();
    private final AtomicLong mIds = new AtomicLong(1000);
    private final Random mRandom = new Random();

    /** The feedback received, in order. */
    public final List<JsonObject> feedback = new CopyOnWriteArrayList<>();

    AppApi(Backend backend) {
        mBackend = backend;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
        if (mFiles.containsKey(name)) {
            Backend.reply(exchange, "image/png", mFiles.get(name));
            return;
        }
        byte[] body = Backend.body(exchange);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String header = exchange.getRequestHeaders().getFirst("vs");
        JsonObject reply;
        try {
            // The fields of the encrypted header, then of the body's encrypted "vs", then its plain ones.
            JsonObject in = header == null ? new JsonObject() : parse(Backend.decrypt(header, ConstData.Net.HEADER_KEY));
            byte[] upload = null;
            if (type != null && type.startsWith("multipart/")) {
                upload = parts(body, type.substring(type.indexOf("boundary=") + 9), in);
            } else if (body.length > 0) {
                JsonObject plain = parse(new String(body, StandardCharsets.UTF_8));
                if (plain.has("vs")) {
                    merge(in, parse(Backend.decrypt(plain.remove("vs").getAsString(), ConstData.Net.BODY_KEY)));
                }
                merge(in, plain);
            }
            reply = answer(name, in, upload);
        } catch (GeneralSecurityException | RuntimeException e) {
            reply = envelope("FAIL", "请求无法解析: " + e, null);
        }
        mBackend.reply(exchange, reply);
    }

    synchronized JsonObject answer(String name, JsonObject in, byte[] upload) {
        if (name.equals("quickLogin")) {
            return envelope("FAIL", "一键登录不可用，请使用手机号登录", null);
        }
        String token = text(in, "token");
        if (!token.isEmpty() && !mTokens.containsKey(token)) {
            return envelope("9991", "登录已失效，请重新登录", null);
        }
        if (name.equals("getNewAccount")) {
            return ok(text(newAccount(), "dataId"));
        }
        JsonObject account = mAccounts.get(text(in, "accountId"));
        if (account == null) {
            return envelope("9990", "账户不存在", null);
        }
        String mobile = text(in, "mobile");
        JsonObject order = mOrders.get(text(in, "orderId"));
        switch (name) {
            case "getVerifyCode": {
                if (!mobile.matches("1\\d{10}")) {
                    return envelope("FAIL", "手机号格式不正确", null);
                }
                String code = String.format("%06d", mRandom.nextInt(1000000));
                mCodes.put(mobile, code);
                System.out.println("SMS to " + mobile + ": " + code);
                return ok(true);
            }
            case "phoneLogin":
                return phoneLogin(account, mobile, text(in, "verifyCode"));
            case "getAccountInfo":
                if (account.has("vipExpireTime")) {
                    account.addProperty("vipExpireDays", ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(text(account, "vipExpireTime"))));
                }
                return ok(account);
            case "editAccountInfo":
                for (String key : new String[]{"nickname", "sexual", "headImg"}) {
                    account.add(key, in.get(key));
                }
                return ok(true);
            case "updateFile": {
                String file = "files/" + mIds.incrementAndGet() + ".png";
                mFiles.put(file, upload);
                return ok(mBackend.url("luyinji/" + file));
            }
            case "logout":
                mTokens.remove(token);
                return ok(null);
            case "applyAccountCancel":
                account.addProperty("applyCancelTime", now());
                return ok(cancelInfo(account));
            case "getCancelApplyInfo":
                return ok(cancelInfo(account));
            case "addFeedback":
                feedback.add(in);
                return ok(true);
            case "getAppBaseInfo":
                return ok(mBackend.data.get("appBaseInfo"));
            case "getPersonCenterBaseInfo": {
                JsonObject info = mBackend.data.getAsJsonObject("personCenterBaseInfo").deepCopy();
                for (String key : new String[]{"mobile", "nickname", "headImg"}) {
                    info.add(key, account.get(key));
                }
                info.add("accountMainId", account.get("dataId"));
                return ok(info);
            }
            case "getPayChannel":
                return ok(mBackend.data.get("payChannels"));
            case "getProductList":
                return ok(mBackend.data.get("products"));
            case "createOrder":
                return createOrder(account, text(in, "productId"));
            case "submitOrder":
                return order == null ? envelope("FAIL", "订单不存在", null) : submitOrder(order, text(in, "payChannel"));
            case "queryPayOrder": {
                if (order == null) {
                    return envelope("FAIL", "订单不存在", null);
                }
                boolean paid = order.get("paid").getAsBoolean();
                return ok(result(paid ? "SUCCESS" : "NOTPAY", paid ? "" : "订单未支付"));
            }
            case "consumeInit":
                if (account.get("length").getAsInt() <= 0) {
                    return envelope("FAIL", "转写时长不足，请购买转写卡", null);
                }
                String consumeId = "C" + mIds.incrementAndGet();
                JsonObject consume = new JsonObject();
                consume.addProperty("booked", 0);
                mConsumes.put(consumeId, consume);
                return ok(consumeId);
            case "consumeNotify":
                return consumeNotify(account, in);
            default:
                return envelope("404", "没有这个接口: " + name, null);
        }
    }

    /** The billing stand-in's only way to pay: marks the order paid and gives its product to the account. */
    public synchronized void markPaid(String orderId) {
        JsonObject order = mOrders.get(orderId);
        order.addProperty("paid", true);
        JsonObject product = product(text(order, "productId"));
        JsonObject account = mAccounts.get(text(order, "accountId"));
        if ("LENGTH".equals(text(product, "type"))) {
            account.addProperty("length", account.get("length").getAsInt() + product.get("seconds").getAsInt());
        } else {
            LocalDate from = account.has("vipExpireTime") ? LocalDate.parse(text(account, "vipExpireTime")) : LocalDate.now();
            from = from.isBefore(LocalDate.now()) ? LocalDate.now() : from;
            account.addProperty("vipExpireTime", from.plusDays(product.get("days").getAsInt()).toString());
            account.addProperty("type", "VIP");
        }
    }

    /** The last code sent to the number, as its owner reads it off the phone. */
    public String sentCode(String mobile) {
        return mCodes.get(mobile);
    }

    private JsonObject phoneLogin(JsonObject visitor, String mobile, String code) {
        if (code.isEmpty() || !code.equals(mCodes.get(mobile))) {
            return envelope("FAIL", "验证码错误", null);
        }
        mCodes.remove(mobile);
        JsonObject account = null;
        for (JsonObject each : mAccounts.values()) {
            if (mobile.equals(text(each, "mobile"))) {
                account = each;
            }
        }
        boolean isNew = account == null;
        if (isNew) {
            // The visitor's account becomes the new user's, unless it already belongs to another number.
            account = text(visitor, "mobile").isEmpty() ? visitor : newAccount();
            account.addProperty("mobile", mobile);
        }
        String token = UUID.randomUUID().toString();
        mTokens.put(token, text(account, "dataId"));
        JsonObject out = new JsonObject();
        out.addProperty("syncStatus", "false");
        out.addProperty("accountId", text(account, "dataId"));
        out.addProperty("isNew", isNew ? "YES" : "NO");
        out.addProperty("token", token);
        return ok(out);
    }

    private JsonObject createOrder(JsonObject account, String productId) {
        if (product(productId) == null) {
            return envelope("FAIL", "商品不存在", null);
        }
        String orderId = "O" + mIds.incrementAndGet();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.add("accountId", account.get("dataId"));
        order.addProperty("productId", productId);
        order.addProperty("paid", false);
        mOrders.put(orderId, order);
        return ok(orderId);
    }

    /** The payment parameters for the channel's SDK; they name the order but pay nothing. */
    private JsonObject submitOrder(JsonObject order, String channel) {
        JsonObject product = product(text(order, "productId"));
        String orderId = text(order, "orderId");
        JsonObject out;
        if ("WECHAT_PAY".equals(channel)) {
            JsonObject pay = new JsonObject();
            pay.addProperty("appid", "wx-stand-in");
            pay.addProperty("partnerid", "stand-in");
            pay.addProperty("prepayid", orderId);
            pay.addProperty("package", "Sign=WXPay");
            pay.addProperty("noncestr", UUID.randomUUID().toString());
            pay.addProperty("timestamp", "" + System.currentTimeMillis() / 1000);
            // The sign field is left empty in this stub, unlike a real WeChat Pay app request,
            // whose parameters the merchant server signs before the client hands them to the
            // payment SDK.
            pay.addProperty("sign", "");
            out = result("SUCCESS", "");
            out.addProperty("payInfo", pay.toString());
        } else if ("ALIPAY".equals(channel)) {
            out = result("SUCCESS", "");
            // This order string carries no app id or signature in this stub, unlike the signed
            // order string that a real server returns for the Alipay SDK; it only names the order,
            // amount and product.
            out.addProperty("payInfo", "out_trade_no=" + orderId + "&total_amount=" + product.get("discountPrice")
                    + "&subject=" + text(product, "productName"));
        } else {
            out = result("FAIL", "不支持的支付方式");
        }
        return ok(out);
    }

    /** Books the seconds used since the session's last report against the account's card time. */
    private JsonObject consumeNotify(JsonObject account, JsonObject in) {
        JsonObject consume = mConsumes.get(text(in, "consumeId"));
        if (consume == null) {
            // A screen left without an open session still sends its close: there is nothing to book.
            return "SUCCESS".equals(text(in, "status")) ? ok(null) : envelope("FAIL", "转写会话不存在", null);
        }
        int total = Integer.parseInt(text(in, "timeLength"));
        int used = total - consume.get("booked").getAsInt();
        if (used > 0) {
            account.addProperty("length", Math.max(0, account.get("length").getAsInt() - used));
            consume.addProperty("booked", total);
        }
        if ("SUCCESS".equals(text(in, "status"))) {
            mConsumes.remove(text(in, "consumeId"));
        }
        return account.get("length").getAsInt() > 0 ? ok(null) : envelope("FAIL", "转写时长已用完，请购买转写卡", null);
    }

    private JsonObject cancelInfo(JsonObject account) {
        JsonObject out = new JsonObject();
        String applied = text(account, "applyCancelTime");
        out.addProperty("status", applied.isEmpty() ? "INIT" : "AUDITING");
        if (!applied.isEmpty()) {
            out.addProperty("applyTime", applied);
            out.addProperty("canncelTime", LocalDate.parse(applied.substring(0, 10)).plusDays(7).toString());
        }
        out.add("consumeDays", account.get("vipExpireDays"));
        out.add("mobile", account.get("mobile"));
        return out;
    }

    private JsonObject newAccount() {
        JsonObject account = new JsonObject();
        String id = "A" + mIds.incrementAndGet();
        account.addProperty("dataId", id);
        account.addProperty("registerTime", now());
        account.addProperty("type", "NORMAL");
        account.addProperty("length", 0);
        account.addProperty("times", 0);
        mAccounts.put(id, account);
        return account;
    }

    private JsonObject product(String productId) {
        for (JsonElement each : mBackend.data.getAsJsonArray("products")) {
            if (productId.equals(text(each.getAsJsonObject(), "productId"))) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    /** Reads a multipart body: returns the part "file"; the others are JSON, "input" merged into in. */
    private static byte[] parts(byte[] body, String boundary, JsonObject in) {
        byte[] file = null;
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(part);
            if (start < 0 || !name.find()) {
                continue;
            }
            byte[] content = part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            JsonElement value = name.group(1).equals("file") ? null : JsonParser.parseString(new String(content, StandardCharsets.UTF_8));
            if (value == null) {
                file = content;
            } else if (name.group(1).equals("input")) {
                merge(in, value.getAsJsonObject());
            } else {
                in.add(name.group(1), value);
            }
        }
        return file;
    }

    private JsonObject ok(Object result) {
        return envelope("SUCCESS", "", mBackend.gson.toJsonTree(result));
    }

    private static JsonObject envelope(String code, String message, JsonElement result) {
        JsonObject out = new JsonObject();
        out.addProperty("returnCode", code);
        out.addProperty("returnMsg", message);
        out.add("result", result);
        return out;
    }

    private static JsonObject result(String code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("resultCode", code);
        out.addProperty("resultMsg", message);
        return out;
    }

    private static JsonObject parse(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            into.add(entry.getKey(), entry.getValue());
        }
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
