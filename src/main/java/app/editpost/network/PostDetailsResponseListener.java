/*
 * Parses the post-details reply into the edit-post activity. Scalar fields from each "postdetails"
 * entry are written onto activity fields. Each image becomes a new map of "image" and "imageId"
 * appended to activity.imageMaps, and its path is also added to the static
 * EditPostActivity.imagePaths. After the loop, the encoded text fields are decoded into the
 * inputs, and a new ImageGridAdapter over imageMaps is set on the grid. Any status other than "1"
 * changes nothing.
 */
package app.editpost.network;

import android.util.Log;

import com.galdezo.selling.EditPost.EditPostActivity;

import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostDetailsResponseListener implements Response.Listener {

    public final EditPostActivity activity;

    public PostDetailsResponseListener(EditPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String resp = (String) response;
        Log.e("Response", resp);
        try {
            JSONObject rsponce = new JSONObject(resp);
            if (rsponce.getString("status").equals("1")) {
                JSONArray jsonArray = rsponce.getJSONArray("postdetails");
                // With several entries, each one overwrites the scalar fields, so the last entry
                // wins, while images from all entries accumulate.
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // read but not stored; a missing key still raises JSONException
                    jsonObject.getString("postId");
                    activity.categoryId = jsonObject.getString("categoryId");
                    activity.subCatId = jsonObject.getString("subcatId");
                    activity.title = jsonObject.getString("title");
                    activity.price = jsonObject.getString("price");
                    jsonObject.getString("timestamp");
                    activity.description = jsonObject.getString("description");
                    activity.stateName = jsonObject.getString("state");
                    activity.city = jsonObject.getString("city");
                    activity.locality = jsonObject.getString("locality");
                    jsonObject.getString("name");
                    activity.mobileNo = jsonObject.getString("mobileno");

                    // A missing "imagelist" throws, which skips the rest of the method, including
                    // the UI update, and leaves earlier fields already set.
                    JSONArray jsonArray1 = jsonObject.getJSONArray("imagelist");
                    Log.e("<<<<<<<<<<<>>>>>>>>>", "" + jsonArray1.length());
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        // A fresh map for each image is needed because the list holds references.
                        // Reusing one map would make every row show the last image.
                        activity.params = new HashMap<>();
                        JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                        activity.params.put("image", jsonObject1.getString("path"));
                        // This list is static, so paths are added to whatever it already holds
                        // from earlier loads.
                        EditPostActivity.imagePaths.add(jsonObject1.getString("path"));
                        String imgId = jsonObject1.getString("imgId");
                        activity.params.put("imageId", imgId);
                        activity.imageMaps.add(activity.params);
                    }
                    Log.e("arraysize>>>>>>>>>>>>>>", "" + activity.imageMaps.size());
                    Log.e("bitmap.......", "" + activity.imageMaps);
                }

                try {
                    // Values arrive percent-encoded, and each is decoded once; "Main+Street"
                    // becomes "Main Street". Only city and locality are shown in the location
                    // field.
                    String city = URLDecoder.decode(activity.city, "utf-8");
                    String state = URLDecoder.decode(activity.stateName, "utf-8");
                    String locality = URLDecoder.decode(activity.locality, "utf-8");
                    activity.locationInput.setText(city + "," + locality);
                    activity.titleInput.setText(URLDecoder.decode(activity.title, "utf-8"));
                    activity.descriptionInput.setText(URLDecoder.decode(activity.description, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }


                // Price is set as received, without decoding.
                activity.priceInput.setText(activity.price);

                // The adapter gets the activity's own list, so deletions made through the grid
                // change imageMaps directly.
                ImageGridAdapter adapter = new ImageGridAdapter(activity.getApplicationContext(), activity.imageMaps);
                activity.imagesList.setAdapter(adapter);
            }
        } catch (JSONException e) {
            e.getStackTrace();
        }
    }
}
