package com.dralebex.eweexplorer.app.ui;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls the backend over HTTP. The system property "eweexplorer.backend" points the backend
 * address the code names at another server, such as one on this machine.
 */
public class ApiClient {

    static final String BACKEND = "https://backend.example";

    public static String fetch(String url) {
        return request(url, HttpMethod.GET, null);
    }

    /**
     * Returns the response body, or null when the call fails or the server answers with an error.
     */
    public static String request(String url, HttpMethod method, String body) {
        HttpURLConnection connection = null;
        try {
            // Only the BACKEND prefix is swapped, and other urls pass unchanged. Without the
            // property, the url stays as it is.
            String target = url.replace(BACKEND, System.getProperty("eweexplorer.backend", BACKEND));
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setRequestMethod(method.name());
            // Ten seconds each for connecting and reading. A timeout is an IOException, so the
            // call returns null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            // Any status outside 200 to 299 returns null, with no body read. For example, 404 /
            // 100 is 4.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Reads until read reports the end of the stream.
                for (int length; (length = in.read(buffer)) > 0; ) {
                    response.write(buffer, 0, length);
                }
            }
            // Decoded as UTF-8, whatever charset the response names.
            return response.toString("UTF-8");
        } catch (IOException e) {
            // Logs the url as passed in, not the swapped target.
            Log.e("ApiClient", url + ": " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
