/*
 * Posts URL-encoded forms to the account server and brings the JSON reply back to the main thread.
 * post queues request on the shared HandlerThreadUtils thread, where the pairs are encoded, sent
 * to ZwBaseInfo.gServerUrl plus the path and parsed with Gson into the given class. The parsed
 * data, or the exception's text, then goes to the callback through a Handler on the main looper.
 */
package com.fenledor.mobile.net;

import android.os.Handler;
import android.os.Looper;

import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.utils.HandlerThreadUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class ZwHttp {

    /**
     * Posts the form (names and values in turn, null values left out) to the account server on the
     * background thread; its JSON reply reaches the callback on the main thread.
     */
    public static <T> void post(String path, Class<T> type, ZwHttpCallback<T> callback, String... params) {
        HandlerThreadUtils.getInstance().post(() -> {
            Runnable result;
            try {
                T data = request(path, type, params);
                result = () -> callback.onSuccess(data);
            } catch (Exception e) {
                // Every exception ends here and reaches onFailed on the main thread. This includes
                // an HTTP error status, which makes getInputStream throw, and an odd number of
                // params.
                result = () -> callback.onFailed(e.toString());
            }
            new Handler(Looper.getMainLooper()).post(result);
        });
    }

    private static <T> T request(String path, Class<T> type, String... params) throws IOException {
        StringBuilder form = new StringBuilder();
        // params is read as name, value pairs. For example "uid","7","name",null,"token","a b"
        // gives "uid=7&token=a+b&", with the trailing ampersand kept.
        for (int i = 0; i < params.length; i += 2) {
            if (params[i + 1] != null) {
                form.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8")).append('&');
            }
        }
        // gServerUrl is read on each request, so a change to it affects the next request.
        HttpURLConnection connection = (HttpURLConnection) new URL(ZwBaseInfo.gServerUrl + path).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // Enabling output turns HttpURLConnection's default GET into a POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        T data;
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, type);
        }
        // Gson yields null for an empty reply body, which is turned into a failure here.
        if (data == null) {
            throw new IOException("empty reply");
        }
        return data;
    }
}
