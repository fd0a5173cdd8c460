/*
 * Multipart request that uploads a new ad. Its text fields are read from the mobile verification
 * screen inside the overridden methods, not at construction, so that screen must be filled before
 * the request is queued. The auth token goes in a header. Every bitmap in the shared static item
 * list is attached under one "file" part.
 */
package app.postad;

import android.graphics.Bitmap;
import android.util.Log;

import com.galdezo.selling.PostAds.PostMobileVerificationActivity;

import app.core.ApiConstants;
import app.core.MultipartRequest;

import com.android.volley.Response;

import app.common.PrefsHelper;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PostAdRequest extends MultipartRequest {

    public final PostMobileVerificationActivity activity;

    public PostAdRequest(PostMobileVerificationActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("usersId", PrefsHelper.getString("usersId", ""));
        params.put("categoryId", activity.categoryId);
        params.put("subcatId", activity.subCategoryId);

        try {
            // These five fields are percent-encoded, so a title such as "Red bike" is sent as
            // "Red+bike".
            params.put("title", URLEncoder.encode(activity.adTitle, "utf-8"));
            params.put("description", URLEncoder.encode(activity.adDescription, "utf-8"));
            params.put("state", URLEncoder.encode(activity.stateName, "utf-8"));
            params.put("city", URLEncoder.encode(activity.cityName, "utf-8"));
            // Locality is the state name and the locality joined by a comma: state "Goa" and
            // locality "Panaji" give "Goa,Panaji", which is encoded as "Goa%2CPanaji".
            params.put("locality", URLEncoder.encode(activity.stateName + "," + activity.localityName, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on Java platforms, so this branch is not expected to run.
            // If it did, the encoded fields not yet added would be missing from the map.
            e.printStackTrace();
        }

        params.put("price", activity.adPrice);
        // The seller name is the first and last names separated by one space.
        params.put("name", activity.profileName + " " + activity.profileLastName);
        params.put("mobileno", activity.mobileToPost);
        params.put("latitude", activity.postLatitude);
        params.put("longitude", activity.postLongitude);
        params.put("languagetype", activity.languageName);

        Log.e("para_post", params.toString());

        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("authtoken", activity.authToken);

        return headers;
    }

    @Override
    public Map<String, ArrayList<DataPart>> getByteData() {
        Map<String, ArrayList<DataPart>> hashMap = new HashMap<>();
        ArrayList<DataPart> m_param = new ArrayList<>();
        // The millisecond time seeds the file names, and the loop index is added to it as a number
        // before the string is built. A seed of 5000 with i = 2 gives "5002.png", which keeps
        // names distinct within one upload.
        long timeSeed = System.currentTimeMillis();
        Log.e("size>>", new StringBuilder().append(ApiConstants.itemList.size()).toString());
        for (int i = 0; i < ApiConstants.itemList.size(); i++) {
            String name = timeSeed + i + ".png";
            // Each image is sent as a JPEG at quality 50
            Bitmap bitmap = ApiConstants.itemList.get(i).bitmap;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            byte[] placeImageByte = stream.toByteArray();
            m_param.add(new DataPart(name, placeImageByte));
        }
        // All images share the single "file" key as one list of parts. An empty item list puts an
        // empty list under that key.
        hashMap.put("file", m_param);
        return hashMap;
    }
}
