/*
 * Handles a choice from a photo source dialog on the profile editor by matching the chosen label.
 * It then launches the camera, opens the gallery picker, or dismisses the dialog. The activity
 * receives results with request code 0 for the camera and 1 for the gallery.
 */
package app.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.galdezo.selling.Profile.EditProfileActivity;

public class PhotoSourceListener implements DialogInterface.OnClickListener {
    public final EditProfileActivity activity;
    public final CharSequence[] options;

    public PhotoSourceListener(EditProfileActivity activity, CharSequence[] options) {

        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // A label matches only when it equals one of these String values exactly. Any other label
        // does nothing and leaves the dialog open.
        if (options[item].equals("Take Photo")) {
            Intent takePicture = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            activity.startActivityForResult(takePicture, 0);
        } else if (options[item].equals("Choose from Gallery")) {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pickPhoto, 1);
        } else if (options[item].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
