/*
 * Runs the edit form for one post. On create it localizes hints and labels, asks Dexter for
 * storage permissions, clears the shared ApiConstants.itemList, reads "postId" and queues
 * EditPostDetailsRequest. Each listener and request receives this activity, so the public fields
 * are the state they share with it. Picked photos are decoded to bitmaps, appended to
 * ApiConstants.itemList and shown in newImagesList. Next combines the typed inputs with the loaded
 * ids and location parts and starts EditMobileNumberActivity with them as extras.
 */
package com.galdezo.selling.EditPost;

import app.locale.LocaleHelper;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.galdezo.selling.Helper.MyController;
import com.galdezo.selling.R;
import com.karumi.dexter.Dexter;

import app.ads.adapters.ImageAdapter;
import app.common.PrefsHelper;
import app.core.ApiConstants;
import app.editpost.network.EditPostDetailsRequest;
import app.editpost.network.EditPostErrorListener;
import app.editpost.network.PermissionErrorListener;
import app.editpost.network.PermissionsListener;
import app.editpost.network.PostDetailsResponseListener;
import app.model.AdPhoto;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Edit form of one of the user's posts (extra "postId"). PostDetailsResponseListener fills the fields
 * and the server images; new photos go to ApiConstants.itemList; Next hands the values on to
 * EditMobileNumberActivity.
 */
public class EditPostActivity extends AppCompatActivity {

    /**
     * Static, so it is shared across instances; unlike ApiConstants.itemList, onCreate does not
     * reset it.
     */
    public static List<String> imagePaths = new ArrayList<>();
    /**
     * Filled outside onCreate by the listeners that receive this activity; Next forwards
     * categoryId, subCatId, mobileNo and the location parts as they stand at the tap.
     */
    public String postId, categoryId, subCatId, title, price, description, stateName, city, locality, mobileNo;
    public HashMap<String, String> params;
    public ArrayList<HashMap<String, String>> imageMaps = new ArrayList<>();
    public EditText titleInput, descriptionInput, priceInput, locationInput;
    public RecyclerView imagesList, newImagesList;
    public Button uploadButton, nextButton;
    public Resources resources;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_post);

        titleInput = findViewById(R.id.edtTitle);
        descriptionInput = findViewById(R.id.edtDiscription);
        priceInput = findViewById(R.id.edtPrice);
        locationInput = findViewById(R.id.edtLocation);
        imagesList = findViewById(R.id.rv_images);
        newImagesList = findViewById(R.id.rv_newimages);
        uploadButton = findViewById(R.id.btnUpload);
        nextButton = findViewById(R.id.btnNext);

        // Resources come from the localized context, so the hints follow the saved "lang" choice
        // rather than the device language.
        resources = LocaleHelper.getLocalizedContext(this).getResources();
        titleInput.setHint(resources.getString(R.string.strAdTitle));
        descriptionInput.setHint(resources.getString(R.string.strAdDescribe));
        priceInput.setHint(resources.getString(R.string.strPrice));
        locationInput.setHint(resources.getString(R.string.strlocationPost));
        uploadButton.setText(resources.getString(R.string.strUpload));
        nextButton.setText(resources.getString(R.string.strNext));

        // onSameThread delivers the permission results on the calling thread; PermissionsListener
        // and PermissionErrorListener handle the outcome.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).withListener(new PermissionsListener(this))
                .withErrorListener(new PermissionErrorListener(this))
                .onSameThread()
                .check();

        // Photos picked for an earlier post are dropped; only the ones picked here are uploaded.
        ApiConstants.itemList = new ArrayList<>();
        // The value is null when the extra is absent, and is then forwarded as null under
        // "postIdet".
        postId = getIntent().getStringExtra("postId");

        imagesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        newImagesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Queued once per create; its reply arrives later through PostDetailsResponseListener.
        EditPostDetailsRequest detailsRequest = new EditPostDetailsRequest(this, Request.Method.POST, ApiConstants.POST_DETAILS, new PostDetailsResponseListener(this), new EditPostErrorListener(this));
        MyController.getInstance().addToRequestQueue(detailsRequest);

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                // With EXTRA_ALLOW_MULTIPLE the picker may return several images, which arrive in
                // ClipData instead of getData().
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // The request code 200 has to match the check in onActivityResult.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 200);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The location reads "city,state,locality" as PostDetailsResponseListener shows it;
                // with fewer parts the loaded values are kept.
                String[] s1 = locationInput.getText().toString().split(",");
                try {
                    // For example, "A, B, C" splits into three parts, giving city "A", state "B"
                    // and locality "C"; any parts after the third are ignored.
                    if (s1.length > 2) {
                        city = s1[0].trim();
                        stateName = s1[1].trim();
                        locality = s1[2].trim();
                    } else {
                        // With two or fewer parts the loaded values are URL-decoded instead, so
                        // "New+Delhi" becomes "New Delhi".
                        city = URLDecoder.decode(city, "utf-8");
                        stateName = URLDecoder.decode(stateName, "utf-8");
                        locality = URLDecoder.decode(locality, "utf-8");
                    }
                } catch (Exception e) {
                    // Any failure is printed, and the intent is still built from the values as
                    // they stand.
                    e.printStackTrace();
                }

                Intent intent = new Intent(EditPostActivity.this, EditMobileNumberActivity.class);
                // The extra keys must match what EditMobileNumberActivity reads. "add" carries the
                // raw location text, while city, strState and locality carry its parts.
                intent.putExtra("postIdet", postId);
                intent.putExtra("catId", categoryId);
                intent.putExtra("subCatId", subCatId);
                intent.putExtra("title", titleInput.getText().toString());
                intent.putExtra("description", descriptionInput.getText().toString());
                intent.putExtra("price", priceInput.getText().toString());
                intent.putExtra("city", city);
                intent.putExtra("strState", stateName);
                intent.putExtra("mobileno", mobileNo);
                // The coordinates come from preferences and are "" when none were stored.
                intent.putExtra("lat", PrefsHelper.getString("latitude", ""));
                intent.putExtra("long", PrefsHelper.getString("longitude", ""));
                intent.putExtra("add", locationInput.getText().toString());
                intent.putExtra("locality", locality);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            // Request code 200 is the picker started from uploadButton; one photo arrives as
            // getData(), several as ClipData.
            if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
                // Both pick styles collect into one list, so one decoding loop serves single and
                // multiple picks.
                List<Uri> uris = new ArrayList<>();
                if (data.getData() != null) {
                    uris.add(data.getData());
                } else if (data.getClipData() != null) {
                    ClipData clipData = data.getClipData();
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        uris.add(clipData.getItemAt(i).getUri());
                    }
                }
                for (Uri uri : uris) {
                    AdPhoto item = new AdPhoto();
                    // Each image is decoded at full size into memory.
                    item.bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    ApiConstants.itemList.add(item);
                }
                Log.e("itemList", "" + ApiConstants.itemList.size());
                // A new adapter is set over the whole list each time, so earlier picks stay
                // visible next to the new ones.
                newImagesList.setAdapter(new ImageAdapter(ApiConstants.itemList, "edit"));
            } else {
                // A cancelled picker or any other request code also shows this toast.
                Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
            }
        } catch (IOException e) {
            // A failed decode stops the loop; bitmaps added before it stay in itemList.
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
