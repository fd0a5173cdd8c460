/*
 * Fills the ad view screen from the ad details reply. It first swaps the shimmer placeholder for
 * the content layout. On status "1" it copies each "postdetails" entry into the screen's fields,
 * picks category labels by the ad's language, renders the details, appends the image paths to the
 * screen's URL list, and rebuilds the shared static image list before setting up the slider. Any
 * other status shows the server message in a toast.
 */
package app.postad;

import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.galdezo.selling.PostAds.ViewAds;

import app.model.CategoryItem;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostDetailsResponseListener implements Response.Listener<String> {

    public final ViewAds ads;

    public PostDetailsResponseListener(ViewAds ads) {
        this.ads = ads;
    }

    @Override
    public void onResponse(String response) {
        ads.shimmerLayout.setVisibility(View.GONE);
        ads.coordinatorLayout.setVisibility(View.VISIBLE);
        Log.e("Response", response);
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.getString("status").equals("1")) {
                JSONArray details = obj.getJSONArray("postdetails");
                ads.progressDialog.dismiss();
                // Each entry overwrites the same screen fields, so when there are several entries
                // the last one wins. An empty array sets nothing, and the layout is still shown.
                for (int i = 0; i < details.length(); i++) {
                    JSONObject post_details = details.getJSONObject(i);
                    ads.price = post_details.getString("price");
                    ads.title = post_details.getString("title");
                    ads.date = post_details.getString("timestamp");
                    ads.location = post_details.getString("city");
                    ads.description = post_details.getString("description");
                    ads.category = post_details.getString("categoryName");
                    ads.subCategory = post_details.getString("subCatName");
                    ads.phoneNumber = post_details.getString("mobileno");
                    Log.d("ViewDetailsScreen", "onResponse:MobileNo : "+ads.phoneNumber);
                    String name = post_details.getString("name");
                    String langType = post_details.getString("languagetype");
                    ads.likeStatus = post_details.getString("fevstatus");
                    String categoryMarathi = post_details.getString("categoryMarathi");
                    String categoryHindi = post_details.getString("categoryHindi");
                    String subcategoryMarathi = post_details.getString("subcatMarathi");
                    String subcategoryHindi = post_details.getString("subcatHindi");

                    // Language matching ignores case. "Marathi" and "Hindi" use their translated
                    // labels, while "English" and any other value use the default names stored
                    // just above.
                    if (langType.equalsIgnoreCase("Marathi")) {
                        ads.categoryText.setText(Html.fromHtml(categoryMarathi));
                        ads.subCategoryText.setText(Html.fromHtml(subcategoryMarathi));
                    } else if (langType.equalsIgnoreCase("Hindi")) {
                        ads.categoryText.setText(Html.fromHtml(categoryHindi));
                        ads.subCategoryText.setText(Html.fromHtml(subcategoryHindi));
                    } else if (langType.equalsIgnoreCase("English")) {
                        ads.categoryText.setText(Html.fromHtml(ads.category));
                        ads.subCategoryText.setText(Html.fromHtml(ads.subCategory));
                    } else {
                        ads.categoryText.setText(Html.fromHtml(ads.category));
                        ads.subCategoryText.setText(Html.fromHtml(ads.subCategory));
                    }

                    ViewAds.showAdDetails(ads);
                    ads.sellerNameText.setText(name);
                    JSONArray image_list = post_details.getJSONArray("imagelist");
                    for (int j = 0; j < image_list.length(); j++) {
                        JSONObject image_details = image_list.getJSONObject(j);
                        ads.imagePath = image_details.getString("path");
                        // Paths are appended to the screen's existing list, which is not cleared
                        // here.
                        ads.imageUrls.add(ads.imagePath);
                        Log.e("arraysize>>>>>>>>>>>>>>", "" + ads.imageUrls.size());
                    }
                    ArrayList<CategoryItem> items = new ArrayList<>();
                    // Builds one item for each URL in the whole list, including any URLs added
                    // before this reply.
                    for (int j = 0; j < ads.imageUrls.size(); j++) {
                        CategoryItem item = new CategoryItem();
                        item.url = ads.imageUrls.get(j);
                        items.add(item);
                    }
                    // The static list is replaced as a whole before the slider setup runs.
                    ViewAds.imageList = items;
                    ViewAds.setupImageSlider(ads);
                }
            } else {
                ads.progressDialog.dismiss();
                Toast.makeText(ads, "" + obj.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A parse error, including a missing key in any entry, ends the loop early. Fields set
            // before the failure keep their values, and only the dialog is closed.
            e.getStackTrace();
            ads.progressDialog.dismiss();
        }
    }
}
