/*
 * Multipart request that uploads every bitmap in the shared ApiConstants.itemList for the
 * activity's post. The postId goes as a text part and the auth token as the only header. Each
 * bitmap is recompressed and added under a single "file" key. All file names come from one
 * timestamp taken when Volley builds the body.
 */
package app.editpost.network;

import android.graphics.Bitmap;
import android.util.Log;

import com.galdezo.selling.EditPost.EditMobileNumberActivity;

import app.core.ApiConstants;
import app.core.MultipartRequest;

import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//Image Upload Request
public class PostImageUploadRequest extends MultipartRequest {

    public final EditMobileNumberActivity activity;

    public PostImageUploadRequest(EditMobileNumberActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("authtoken", activity.authToken);
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("postId", activity.postId);
        Log.e("para_post", params.toString());
        return params;
    }


    @Override
    public Map<String, ArrayList<DataPart>> getByteData() {
        Map<String, ArrayList<DataPart>> params = new HashMap<>();
        ArrayList<DataPart> data1 = new ArrayList<>();

        long imagename = System.currentTimeMillis();

        // With a timestamp of 1000, items 0, 1 and 2 are named 1000.png, 1001.png and 1002.png.
        for (int i = 0; i < ApiConstants.itemList.size(); i++) {

            // numeric sum of index and timestamp, then the extension
            final String filename = i + imagename + ".png";
            Bitmap bitmap = ApiConstants.itemList.get(i).bitmap;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Each bitmap is compressed in memory to JPEG at quality 50; an item whose bitmap is
            // null throws here.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            final byte[] data = stream.toByteArray();
            data1.add(new DataPart(filename, data));
        }

        // Every image goes under one "file" key as a list of parts; an empty itemList gives an
        // empty list.
        params.put("file", data1);
        return params;
    }
}
