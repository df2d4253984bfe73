/*
 * Builds the multipart body by hand on one HttpURLConnection: the text fields first, then each
 * file streamed in, then the closing boundary. Reading the status code sends the request. The
 * reply or error body is then read whole as UTF-8 and either returned or thrown as the message of
 * an IOException.
 */
package com.ralritor.dd.ralritor.utils;

import org.apache.http.Header;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * A blocking multipart/form-data POST, run on Http's upload thread. It sends Http's shared headers
 * (the login token) and returns the reply body; a status of 300 or more throws with that body.
 */
public class HttpPostEmulator {
    private static final String BOUNDARY = "----RalriTorFormBoundary7MA4YWxkTrZu0gW";

    public String sendHttpPostRequest(String serverUrl, ArrayList<FormFieldKeyValuePair> generalFormFields,
                                      ArrayList<UploadFileItem> filesToBeUploaded) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        // Request properties must all be set before getOutputStream opens the connection below.
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        // Iterates a copy of the shared header list; these are set after Content-Type, so a header
        // of that name would replace it.
        for (Header header : new ArrayList<>(Http.headers)) {
            connection.setRequestProperty(header.getName(), header.getValue());
        }
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        for (FormFieldKeyValuePair field : generalFormFields) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                    + "\"\r\n\r\n" + field.getValue() + "\r\n").getBytes("UTF-8"));
        }
        for (UploadFileItem item : filesToBeUploaded) {
            // The item's file name is a path; only its last part is sent as filename, and a
            // missing file throws out of the method.
            File file = new File(item.getFileName());
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + item.getFormFieldName()
                    + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                    .getBytes("UTF-8"));
            try (InputStream in = new FileInputStream(file)) {
                copy(in, out);
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        // The closing boundary carries two extra dashes.
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        out.flush();
        int status = connection.getResponseCode();
        // getErrorStream may be null, which leaves the body empty.
        InputStream in = status < 300 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            copy(in, body);
            in.close();
        }
        connection.disconnect();
        String result = body.toString("UTF-8");
        // E.g. a 422 reply throws an IOException whose message is the server's body text.
        if (status >= 300) {
            throw new IOException(result);
        }
        return result;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
