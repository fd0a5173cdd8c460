/*
 * Builds a multipart/form-data body for Volley from two sources: string fields from getParams()
 * and file parts from getByteData(). getByteData() returns null here, so a subclass has to
 * override it to send files. getBodyContentType() announces the same boundary that getBody()
 * writes between parts, so both read the one final boundary field. The reply is passed through
 * whole with its cache headers parsed, then handed to the listener on delivery.
 */
package app.core;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

/**
 * A Volley request that sends getParams() and the files of getByteData() as multipart/form-data and
 * hands the raw reply to its listener.
 */
public class MultipartRequest extends Request<NetworkResponse> {

    /**
     * Set once per instance from the clock when the request is built; the header and every part
     * delimiter must use this exact string, so it is final.
     */
    public final String boundary = "apiclient-" + System.currentTimeMillis();
    public final Response.Listener<NetworkResponse> listener;

    public MultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * The files to send, by part name; each file of a list is sent as its own part under that name.
     */
    public Map<String, ArrayList<DataPart>> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The body is assembled in memory: each field part, then each file part, then the closing
        // delimiter. For fields {"a":"1"} and boundary B, the first part is "--B", the disposition
        // line with name="a", a blank line, then "1", with each line ended by CRLF.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // A null field value is sent as an empty part rather than as the text "null".
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                            + (entry.getValue() == null ? "" : entry.getValue()) + "\r\n");
                }
            }
            Map<String, ArrayList<DataPart>> files = getByteData();
            if (files != null) {
                for (Map.Entry<String, ArrayList<DataPart>> entry : files.entrySet()) {
                    // A name mapped to a list of three files yields three parts, all carrying that
                    // same name.
                    for (DataPart part : entry.getValue()) {
                        write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                                + "\"; filename=\"" + part.fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                        // File bytes go in as they are; only the text around them passes through
                        // UTF-8.
                        out.write(part.data);
                        write(out, "\r\n");
                    }
                }
            }
            // The closing delimiter adds "--" after the boundary, which ends the body for the
            // server's parser.
            write(out, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // Success is reported for every reply that reaches parsing, and the raw NetworkResponse
        // itself is the result.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    public static class DataPart {
        public final String fileName;
        public final byte[] data;

        public DataPart(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }
}
