/*
 * Sends one HTTP or HTTPS request to the URL given at construction, then hands the connection or
 * an error to a callback of type b. The public a(b) sends a GET and a(Map, b, Boolean, String)
 * sends a POST. Both go through the package method a(f, ...), which picks the timeouts and then
 * dispatches to the plain or the HTTPS sender depending on whether the URL starts with https. The
 * two senders do the same steps: apply the stored headers, set the method, and for POST write
 * either a form-encoded body or, when isEncrypt is set, the output of utils.b.a applied to a JSON
 * body, along with a Data-Key header built from openid. The connection is disconnected in finally,
 * after the callback has returned.
 */
package com.chuanglan.shanyan_sdk.d;

import android.content.Context;

import com.chuanglan.shanyan_sdk.b_2;
import com.chuanglan.shanyan_sdk.utils.r;
import com.chuanglan.shanyan_sdk.utils.u;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * Each instance is bound to one URL; the header map b_3 starts empty and is copied onto every
 * connection before the request method is chosen.
 */
class c {

    private String a = null; // http请求路径

    private Map<String, String> b_3 = null; // http请求头信息

    /**
     * Passed to u.b when the non-encrypted timeouts are computed.
     */
    private Context c;

    /**
     * 构造方法
     *
     * @param url http请求路径
     */
    c(String url, Context context) {
        this.a = url;
        this.c = context;
        this.b_3 = new HashMap<String, String>();
    }

    /**
     * Sender for URLs that do not start with https, where the cast to HttpURLConnection holds;
     * b(...) below repeats these steps for HTTPS, so the two bodies must be kept in step.
     */
    private void a(f method, Map<String, String> parameters, b callback, Boolean isEncrypt, String openid,
                   int connetTimeOut, int readTimeOut) {

        HttpURLConnection conn = null;
        OutputStream out = null;
        OutputStream mOutputStream = null;
        try {
            conn = (HttpURLConnection) new URL(a).openConnection();
            // Both values are milliseconds; HttpURLConnection reads zero as no timeout and rejects
            // a negative value with an exception, which the catch below reports through the
            // callback.
            conn.setConnectTimeout(connetTimeOut);
            conn.setReadTimeout(readTimeOut);
            // 设置请求头
            this.a(conn);
            // GET sends no body, so parameters, isEncrypt and openid are not used on this path.
            if (method == f.GET) {
                conn.setRequestMethod("GET");
            } else {
                if (isEncrypt) {
                    conn.setRequestMethod("POST");

                    // JSON body from b(Map); a null map gives zero bytes, which are still passed
                    // on to utils.b.a.
                    byte[] byteContent = b(parameters);

                    String sk = com.chuanglan.shanyan_sdk.utils.d.a();
                    // sk must hold at least 16 characters: the first 16 become key and the rest
                    // iv, so a 32-character sk gives 16 and 16; a shorter sk throws here and ends
                    // in the error callback.
                    String key = sk.substring(0, 16);
                    String iv = sk.substring(16);
                    // The first character of openid is put in front of the Data-Key header value
                    // and the rest goes through r.a; an empty openid makes both substring calls
                    // throw, and the request is reported as an error.
                    String s = openid.substring(1);
                    String s1 = openid.substring(0, 1);
                    String data = r.a(sk.getBytes(), r.a(s));

                    byte[] enc = com.chuanglan.shanyan_sdk.utils.b.a(byteContent, key, iv);

                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("Content-Encoding", "gzip");
                    conn.setRequestProperty("Data-Key", s1 + data);
                    conn.setRequestProperty("sdkVersion", "2.3.3.0");

                    // When utils.f.a(data) is true, the callback gets an empty byte array instead
                    // of the connection and no body is written; the finally block still
                    // disconnects.
                    if (com.chuanglan.shanyan_sdk.utils.f.a(data)) {
                        callback.a(new byte[]{});
                        return;
                    }

                    // 写入发送数据到请求主体
                    mOutputStream = conn.getOutputStream();
                    out = mOutputStream;
                    out.write(enc);
                } else {
                    conn.setRequestMethod("POST");
                    byte[] byteContent = this.a(parameters);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // Content-Length is the UTF-8 byte count of the form body, e.g. 7 for
                    // "a=1&b=2".
                    conn.setRequestProperty("Content-Length", Integer.toString(byteContent.length));

                    // 写入发送数据到请求主体
                    out = conn.getOutputStream();
                    out.write(byteContent);
                }
            }

            // 回调通知http请求完成
            callback.a(conn);
        } catch (Exception e) {
            // The error callback gets the exception text and its simple class name, e.g.
            // SocketTimeoutException.
            callback.a(e.toString(), e.getClass().getSimpleName());
        } finally {
            // Each cleanup step has its own try so that a failing disconnect does not skip closing
            // the stream.
            try {
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置http头信息
     *
     * @param conn 连接对象
     */
    private void a(HttpURLConnection conn) {
        // set headers
        for (Map.Entry<String, String> header : this.b_3.entrySet()) {
            conn.setRequestProperty(header.getKey(), header.getValue());
        }
    }

    /**
     * Because HttpsURLConnection extends HttpURLConnection, a call with an
     * HttpsURLConnection-typed argument picks this more specific overload.
     */
    private void a(HttpsURLConnection conn) {
        // set headers
        for (Map.Entry<String, String> header : this.b_3.entrySet()) {
            conn.setRequestProperty(header.getKey(), header.getValue());
        }
    }

    /**
     * 转化表单数据
     */
    private byte[] a(Map<String, String> parameters) throws UnsupportedEncodingException {
        // 如果没有表单参数则不需要做转化
        if (parameters == null) {
            return new byte[0];
        }

        // Builds key=value pairs joined by &, each side URL-encoded as UTF-8; for example, {k: "a
        // b"} becomes "k=a+b&" before the last character is cut.
        StringBuilder data = new StringBuilder();
        for (Map.Entry<String, String> element : parameters.entrySet()) {
            data.append(URLEncoder.encode(element.getKey(), "utf-8")).append("=")
                    .append(URLEncoder.encode(element.getValue(), "utf-8")).append("&");
        }

        // Drops the trailing & left by the loop; an empty map leaves an empty string and so a
        // zero-length body.
        if (data.length() > 0) {
            data = new StringBuilder(data.substring(0, data.length() - 1));
        } else {
            data = new StringBuilder(data.toString());
        }

        byte[] result = data.toString().getBytes("utf-8");
        return result;
    }

    /**
     * HTTPS sender; the cast at the next opening is valid because a(f, ...) sends only URLs
     * starting with https here.
     */
    private void b(f method, Map<String, String> parameters, b callback, Boolean isEncrypt, String openid,
                   int connetTimeOut, int readTimeOut) {

        HttpsURLConnection conn = null;
        OutputStream out = null;
        OutputStream mOutputStream = null;
        try {
            conn = (HttpsURLConnection) new URL(a).openConnection();
            conn.setConnectTimeout(connetTimeOut);
            conn.setReadTimeout(readTimeOut);
            // 设置请求头
            this.a(conn);
            if (method == f.GET) {
                conn.setRequestMethod("GET");
            } else {
                if (isEncrypt) {
                    conn.setRequestMethod("POST");

                    byte[] byteContent = b(parameters);

                    String sk = com.chuanglan.shanyan_sdk.utils.d.a();
                    String key = sk.substring(0, 16);
                    String iv = sk.substring(16);
                    String s = openid.substring(1);
                    String s1 = openid.substring(0, 1);
                    String data = r.a(sk.getBytes(), r.a(s));

                    byte[] enc = com.chuanglan.shanyan_sdk.utils.b.a(byteContent, key, iv);

                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("Content-Encoding", "gzip");
                    conn.setRequestProperty("Data-Key", s1 + data);
                    conn.setRequestProperty("sdkVersion", "2.3.3.0");
                    if (com.chuanglan.shanyan_sdk.utils.f.a(data)) {
                        callback.a(new byte[]{});
                        return;
                    }
                    // 写入发送数据到请求主体
                    mOutputStream = conn.getOutputStream();
                    out = mOutputStream;
                    out.write(enc);
                } else {
                    conn.setRequestMethod("POST");
                    byte[] byteContent = this.a(parameters);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setRequestProperty("Content-Length", Integer.toString(byteContent.length));

                    // 写入发送数据到请求主体
                    out = conn.getOutputStream();
                    out.write(byteContent);
                }
            }

            // 回调通知http请求完成
            callback.a(conn);
        } catch (Exception e) {
            callback.a(e.toString(), e.getClass().getSimpleName());
        } finally {
            try {
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Serializes the map as a JSON object and passes the text through utils.b.b; the encrypted
     * POST paths use the result as their body input.
     */
    private byte[] b(Map<String, String> parameters) {
        // 如果没有表单参数则不需要做转化
        if (parameters == null) {
            return new byte[0];
        }
        byte[] bytes = com.chuanglan.shanyan_sdk.utils.b.b(new JSONObject(parameters).toString());
        return bytes;
    }

    /**
     * 处理http GET请求
     *
     * @param callback 请求完成后的回调函数
     */
    public void a(b callback) {
        // A GET needs no body or openid; the empty openid is never split because the GET branch
        // skips it, and isEncrypt false selects the timeouts derived from initTimeOut.
        this.a(f.GET, null, callback, false, "");
    }

    /**
     * 处理http请求
     *
     * @param method     请求方法(GET/POST)
     * @param parameters 请求正文
     * @param callback   回调函数，请求完成后回调
     */
    void a(f method, Map<String, String> parameters, b callback, Boolean isEncrypt, String openid) {

        int connetTimeOut;
        int readTimeOut;

        // initTimeOut is scaled by 1000 below, so it is counted in whole seconds; 4 is passed to
        // u.b along with the key.
        int initTimeOut = u.b(c, "initTimeOut", 4);

        // isEncrypt is unboxed here outside any try, so a null value throws to the caller instead
        // of reaching the callback.
        if (isEncrypt) {
            // Encrypted requests use fixed limits: 5000 ms to connect and 25000 ms to read.
            connetTimeOut = 5000;
            readTimeOut = 25000;
        } else {
            // The time left after subtracting b_2.w is split evenly between connect and read; for
            // example, initTimeOut 4 and b_2.w 1000 give (4000 - 1000) / 2 = 1500 ms each, with
            // integer division before the rounding.
            connetTimeOut = Math.round((initTimeOut * 1000 - b_2.w) / 2);
            readTimeOut = connetTimeOut;
        }

        // The prefix check is case-sensitive, so only a lower-case https URL takes the HTTPS path.
        if (a.startsWith("https")) {
            b(method, parameters, callback, isEncrypt, openid, connetTimeOut, readTimeOut);
        } else {
            a(method, parameters, callback, isEncrypt, openid, connetTimeOut, readTimeOut);
        }
    }

    /**
     * 处理http POST请求
     *
     * @param parameters 请求正文
     * @param callback   回调函数，请求完成后回调
     */
    public void a(Map<String, String> parameters, b callback, Boolean isEncrypt, String openid) {

        // POST entry point; the encrypted or form-encoded body is chosen by isEncrypt in the
        // sender.
        this.a(f.POST, parameters, callback, isEncrypt, openid);
    }
}
