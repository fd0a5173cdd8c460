/*
 * Multipart upload for the profile editor. It sends the stored bitmap as a PNG file part together
 * with the user's id and the text fields from the activity's inputs. The headers carry only the
 * stored auth token. The raw NetworkResponse goes to the listener the caller supplies, such as
 * ProfileSaveListener.
 */
package app.profile;

import android.graphics.Bitmap;
import android.util.Log;

import app.core.MultipartRequest;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.galdezo.selling.Profile.EditProfileActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ProfileImageRequest extends MultipartRequest {
    public final EditProfileActivity activity;
    public final Bitmap bitmap;

    @Override
    public Map<String, ArrayList<DataPart>> getByteData() {
        // The single file part is keyed "file". It is named from the current time in milliseconds
        // followed by ".png", so the name changes between uploads.
        Map<String, ArrayList<DataPart>> files = new HashMap<>();
        String imagename = System.currentTimeMillis() + ".png";
        // Encode the picked bitmap as a lossless PNG for upload
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The quality argument has no effect for PNG. The whole encoded image is held in memory as
        // one byte array before it is attached.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        files.put("file", new ArrayList<>(Collections.singletonList(new DataPart(imagename, byteArrayOutputStream.toByteArray()))));
        return files;
    }

    public ProfileImageRequest(EditProfileActivity activity, int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener, Bitmap bitmap) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The auth token is read from PrefsHelper each time headers are requested, with an
        // empty-string fallback when nothing is stored.
        Map<String, String> headers = new HashMap<>();
        String valueToUse = app.common.PrefsHelper.getString("authtoken", "");
        headers.put("authtoken", valueToUse);
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        // The text values are read from the activity's input fields each time this is called, not
        // captured at construction. The user id comes from stored preferences, like the header
        // token.
        HashMap<String, String> stringData = new HashMap<String, String>();
        stringData.put("usersId", app.common.PrefsHelper.getString("usersId", ""));
        stringData.put("aboutyou", activity.aboutField.getText().toString());
        stringData.put("mobilenumber", activity.mobileField.getText().toString());
        stringData.put("firstname", activity.firstNameField.getText().toString());
        stringData.put("lastname", activity.lastNameField.getText().toString());
        Log.e("params", "tag" + stringData);
        return stringData;
    }


}
