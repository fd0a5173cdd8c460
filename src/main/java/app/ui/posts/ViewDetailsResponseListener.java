/*
 * Parses a details reply into view1's fields and image slider. On status "1", each element of
 * "postdetails" overwrites the text fields, is bound through bindDetails and adds its image paths.
 * Then images is rebuilt and setupImageSlider runs. Any other status, and any JSON error, closes
 * the progress dialog; a non-"1" status also toasts the server message.
 */
package app.ui.posts;

import android.util.Log;
import android.widget.Toast;

import com.galdezo.selling.view1;

import app.model.CategoryItem;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewDetailsResponseListener implements Response.Listener {
    public final view1 view;

    public ViewDetailsResponseListener(view1 view) {
        this.view = view;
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

                // The dialog closes before parsing, so a malformed element cannot leave it
                // showing.
                view.progressDialog.dismiss();

                // With several elements, the last element's text and slider are what remain on
                // screen. An empty array binds nothing.
                for (int j = 0; j < postDetials.length(); j++) {
                    JSONObject ar = postDetials.getJSONObject(j);
                    // A missing key throws JSONException here, and the fields assigned before it
                    // keep their new values.
                    view.price = ar.getString("price");
                    view.title = ar.getString("title");
                    view.date = ar.getString("timestamp");
                    view.location = ar.getString("city");
                    view.description = ar.getString("description");
                    view.category = ar.getString("categoryName");
                    view.subCategory = ar.getString("subCatName");
                    view.phoneNumber = ar.getString("mobileno");


                    view1.bindDetails(view);
                    JSONArray myarray = ar.getJSONArray("imagelist");
                    for (int mAr = 0; mAr < myarray.length(); mAr++) {
                        JSONObject totalimg = myarray.getJSONObject(mAr);
                        view.imagePath = totalimg.getString("path");
                        // imagePaths is never cleared here, so images from earlier responses
                        // accumulate.
                        view.imagePaths.add(view.imagePath);
                        Log.e("arraysize>>>>>>>>>>>>>>", "" + view.imagePaths.size());
                    }
                    // images is rebuilt from all collected paths each time, so its size always
                    // equals imagePaths' size.
                    view.images = getImages(view);
                    view1.setupImageSlider(view);
                }

            } else {
                view.progressDialog.dismiss();
                String msg = jsonObject.getString("message");
                Toast.makeText(view, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.getStackTrace();
            view.progressDialog.dismiss();
        }
    }

    /**
     * Maps each collected path to a CategoryItem url, keeping list order.
     */
    private static ArrayList<CategoryItem> getImages(view1 view) {
        ArrayList<CategoryItem> imgList = new ArrayList<CategoryItem>();

        for (int i = 0; i < view.imagePaths.size(); i++) {
            CategoryItem img = new CategoryItem();
            img.url = view.imagePaths.get(i);
            imgList.add(img);
        }
        return imgList;
    }
}
