package com.melmebex.network;

import android.content.Context;

import com.melmebex.R;
import com.melmebex.app.TBApplication;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends a form to the server and returns its answer. Call it off the main thread.
 */
public class ServerRequest {

    /**
     * Posts the key/value pairs (a null value is left out) to the server path named by the string
     * resource, with the current website id added; returns the answer's body, whatever its status.
     */
    public static String post(Context context, int pathResId, String... keyValues) throws IOException {
        // website_id always comes first in the form, appended as the id stands.
        StringBuilder form = new StringBuilder("website_id=").append(
                ((TBApplication) context.getApplicationContext()).getmWebsiteId());
        // keyValues are read in pairs. An odd last key is ignored: ("a", "1", "b") sends
        // website_id=…&a=1.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A null value drops its whole pair, key included.
            if (keyValues[i + 1] != null) {
                // Keys go in as given; only values are URL-encoded, as UTF-8.
                form.append('&').append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(R.string.server_url)
                + context.getString(pathResId)).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // From status 400 on, the error stream is read, so the caller gets a body either way and
        // must judge it itself.
        return readAll(connection.getResponseCode() < 400
                ? connection.getInputStream() : connection.getErrorStream());
    }

    /**
     * Reads to the end of the stream, closes it and decodes the bytes as UTF-8.
     */
    static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read() returns -1 at the end of the stream; with a non-empty buffer it never returns 0.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    /**
     * Posts the key/value pairs as multipart to the server path named by the string resource,
     * with the file at filePath, when there is one, as the part fileField; returns the answer's
     * body, whatever its status.
     */
    public static String postMultipart(Context context, int pathResId, String fileField, String filePath,
                                       String... keyValues) throws IOException {
        PostMethod post = new PostMethod(context.getString(R.string.server_url) + context.getString(pathResId));
        try {
            List<Part> parts = new ArrayList<>();
            // Pairs are read as in post(), but no website_id is added here.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                parts.add(new StringPart(keyValues[i], keyValues[i + 1], "UTF-8"));
            }
            // Without a filePath, the request carries no file part.
            if (filePath != null) {
                parts.add(new FilePart(fileField, new File(filePath)));
            }
            post.setRequestEntity(new MultipartRequestEntity(parts.toArray(new Part[0]), post.getParams()));
            new HttpClient().executeMethod(post);
            return post.getResponseBodyAsString();
        } finally {
            // The connection is released whether the request succeeded or threw.
            post.releaseConnection();
        }
    }
}
