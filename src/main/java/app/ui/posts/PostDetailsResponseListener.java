/*
 * Parses a post-details reply into MActivity2's fields and image slider. On status "1", each
 * element of "postdetails" overwrites the text fields and is shown through bindDetails. Its image
 * paths are then appended to imagePaths, and images is rebuilt before setupImageSlider runs. Any
 * other status, and any JSON error, closes the progress dialog; a non-"1" status also toasts the
 * server message.
 */
package app.ui.posts;

import android.util.Log;
import android.widget.Toast;

import com.galdezo.selling.MActivity2;

import app.model.CategoryItem;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostDetailsResponseListener implements Response.Listener {
    public final MActivity2 activity;

    public PostDetailsResponseListener(MActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        Log.e("Response", response);
        try {

            JSONObject jsonObject = new JSONObject(response);
            String msgStatus = jsonObject.getString("status");
            // Only the exact string "1" counts as success.
            if (msgStatus.equals("1")) {
                JSONArray postDetials = jsonObject.getJSONArray("postdetails");

                // The dialog closes before parsing, so it is already gone if an element later
                // turns out to be malformed.
                activity.progressDialog.dismiss();

                // With several elements, each one rebinds in turn and the last element's values
                // stay on screen. An empty array binds nothing.
                for (int j = 0; j < postDetials.length(); j++) {
                    JSONObject ar = postDetials.getJSONObject(j);
                    // A missing key throws JSONException here, and the fields assigned before it
                    // keep their new values.
                    activity.price = ar.getString("price");
                    activity.title = ar.getString("title");
                    activity.date = ar.getString("timestamp");
                    activity.location = ar.getString("city");
                    activity.description = ar.getString("description");
                    activity.category = ar.getString("categoryName");
                    activity.subCategory = ar.getString("subCatName");
                    activity.phoneNumber = ar.getString("mobileno");


                    MActivity2.bindDetails(activity);
                    JSONArray myarray = ar.getJSONArray("imagelist");
                    for (int mAr = 0; mAr < myarray.length(); mAr++) {
                        JSONObject totalimg = myarray.getJSONObject(mAr);
                        activity.imagePath = totalimg.getString("path");
                        // imagePaths is only appended to, so paths from earlier responses or
                        // elements stay in the slider.
                        activity.imagePaths.add(activity.imagePath);
                        Log.e("arraysize>>>>>>>>>>>>>>", "" + activity.imagePaths.size());
                    }
                    // images is rebuilt from every collected path. An element with two paths
                    // followed by one with a single path gives 2 items and then 3.
                    activity.images = getImages(activity);
                    MActivity2.setupImageSlider(activity);
                }

            } else {
                activity.progressDialog.dismiss();
                String msg = jsonObject.getString("message");
                // The server's message is shown as sent.
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.getStackTrace();
            activity.progressDialog.dismiss();
        }
    }

    /**
     * Wraps each collected path as a CategoryItem url, keeping list order; an empty list gives an
     * empty result.
     */
    private static ArrayList<CategoryItem> getImages(MActivity2 activity) {
        ArrayList<CategoryItem> imgList = new ArrayList<CategoryItem>();

        for (int i = 0; i < activity.imagePaths.size(); i++) {
            CategoryItem img = new CategoryItem();
            img.url = activity.imagePaths.get(i);
            imgList.add(img);
        }
        return imgList;
    }
}
