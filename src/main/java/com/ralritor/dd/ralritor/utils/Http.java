/*
 * Each request takes the current callback and a copy of the shared headers on the calling thread,
 * then runs on a thread pool. There route picks the server, the body is written, the status is
 * read and the reply is parsed as a JSON object. deliver then posts either the reply or a
 * WebException to the main thread. getInstance shares one client whose callback any caller may
 * replace, while getNewInstance gives a client with its own callback; the headers are static and
 * go with every request from every instance.
 */
package com.ralritor.dd.ralritor.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's HTTP client. Requests run off the main thread; each reply goes, on the main thread, to
 * the callback that was set when its request was sent. A failed request, an error status or a reply
 * that is not JSON reaches setWebException.
 */
public class Http {

    /** Where set (for example http://127.0.0.1:8080), every URL's scheme and host go to it. */
    public static final String SERVER_PROPERTY = "ralritor.server";

    public interface Callback {
        void onResponse(JSONObject response);

        void setWebException(WebException e);
    }

    /**
     * Shared by all instances and guarded by the Http.class lock. send copies the map, so headers
     * changed later do not affect requests already queued.
     */
    private static final Map<String, String> HEADERS = new LinkedHashMap<>();
    /**
     * A cached pool adds a thread for each request in flight, so requests run side by side and
     * their replies may arrive in any order.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Http instance;

    /**
     * Read once per request in send, so replacing it later does not redirect replies to requests
     * already sent.
     */
    private Callback callback;

    public static synchronized Http getInstance() {
        if (instance == null) {
            instance = new Http();
        }
        return instance;
    }

    /**
     * A separate instance has its own callback, so its replies never reach the shared client's
     * callback.
     */
    public static Http getNewInstance() {
        return new Http();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public static synchronized void putHeader(String name, String value) {
        HEADERS.put(name, value);
    }

    public void clearToken() {
        // Takes the same lock as putHeader, so removing the token cannot interleave with a header
        // being added or with send copying the map.
        synchronized (Http.class) {
            HEADERS.remove("Authorization");
        }
    }

    public void get(Context context, String url, Map<String, ?> params) {
        String query = encode(params);
        // Joins with & when the URL already has a query: url a?x=1 with params {y: 2} becomes
        // a?x=1&y=2. With no params, or only null values, the URL is sent unchanged.
        send("GET", query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, null, null);
    }

    public void post(Context context, String url, Map<String, ?> params) {
        // The params become a URL-encoded form body in UTF-8, with the same rules for nulls and
        // lists as GET.
        send("POST", url, "application/x-www-form-urlencoded; charset=UTF-8",
                encode(params).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A multipart post: the params as fields (null ones left out), the files (local paths) as parts
     * named by the keys.
     */
    public void post(String url, Map<String, Object> params, Map<String, String> files) {
        // A random boundary is very unlikely to appear inside a field value or a file's bytes,
        // which would otherwise split a part early.
        String boundary = "----" + UUID.randomUUID();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            // Field values are written as their toString text, not URL-encoded, and all fields
            // come before all files.
            for (Map.Entry<String, Object> field : params.entrySet()) {
                if (field.getValue() == null) {
                    continue;
                }
                write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                        + field.getKey() + "\"\r\n\r\n" + field.getValue() + "\r\n");
            }
            for (Map.Entry<String, String> file : files.entrySet()) {
                File local = new File(file.getValue());
                write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                        + file.getKey() + "\"; filename=\"" + local.getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                // Each file is read whole into memory, so the body holds every file at once before
                // anything is sent.
                body.write(Files.readAllBytes(local.toPath()));
                write(body, "\r\n");
            }
            // A boundary followed by two dashes marks the end of the multipart body.
            write(body, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            // A file that cannot be read fails the whole post through the callback, and no request
            // is made.
            deliver(callback, null, new WebException("文件读取失败", e));
            return;
        }
        send("POST", url, "multipart/form-data; boundary=" + boundary, body.toByteArray());
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The params as form text: a list as a JSON array, and a param whose value is null left out. */
    private static String encode(Map<String, ?> params) {
        StringBuilder query = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Map.Entry<String, ?> param : params.entrySet()) {
                if (param.getValue() == null) {
                    continue;
                }
                if (query.length() > 0) {
                    query.append('&');
                }
                // A collection is sent as its JSON array text: a list ["a","b"] under tags goes
                // out as tags=%5B%22a%22%2C%22b%22%5D.
                Object value = param.getValue() instanceof Collection
                        ? new JSONArray((Collection<?>) param.getValue()) : param.getValue();
                query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
            }
        } catch (IOException e) {
            // Every Java platform supports UTF-8, so this encoding exception does not arise in
            // practice.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }

    static String route(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        return server + (path < 0 ? "/" : url.substring(path));
    }

    private void send(final String method, final String url, final String type, final byte[] body) {
        // Taken now, on the caller's thread, so the reply goes to the callback set at send time
        // even if setCallback runs again before it arrives.
        final Callback target = callback;
        final Map<String, String> headers;
        synchronized (Http.class) {
            headers = new LinkedHashMap<>(HEADERS);
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // route runs on the worker, so the server property is read when the request
                    // starts rather than when it was queued.
                    deliver(target, request(method, route(url), type, body, headers), null);
                } catch (WebException e) {
                    deliver(target, null, e);
                }
            }
        });
    }

    private static JSONObject request(String method, String url, String type, byte[] body,
                                      Map<String, String> headers) throws WebException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // 15 s to connect and 30 s to read. A timeout is an IOException and so ends as the
            // connection-failure WebException.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                connection.setDoOutput(true);
                // Set after the shared headers, so it replaces any Content-Type among them.
                connection.setRequestProperty("Content-Type", type);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            // From status 400 up the body comes from the error stream, which may be null; the text
            // is then empty.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? "" : read(in);
            if (status >= 400) {
                // The server's own message wins. A 401 whose body is JSON with a message field
                // shows that message, while a 500 returning an HTML page shows the fallback text
                // with 500 appended.
                throw new WebException(message(text, "请求失败：" + status));
            }
            // Any reply below 400 must be a JSON object. An array, empty text or HTML throws
            // JSONException and becomes the bad-data WebException.
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new WebException("服务器返回的数据有误", e);
        } catch (IOException e) {
            throw new WebException("网络连接失败", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** An error reply's own message, where it is JSON with one. */
    private static String message(String text, String otherwise) {
        try {
            // optString gives an empty string when the key is absent, and an empty message also
            // falls back.
            String message = new JSONObject(text).optString("message");
            return message.isEmpty() ? otherwise : message;
        } catch (JSONException e) {
            return otherwise;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Stops at the end of the stream, where read returns -1.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void deliver(final Callback target, final JSONObject reply, final WebException error) {
        // With no callback set, the result, a failure included, is dropped without notice.
        if (target == null) {
            return;
        }
        // Posting to the main looper lets callbacks update views directly.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    target.setWebException(error);
                } else {
                    target.onResponse(reply);
                }
            }
        });
    }
}
