/*
 * Exercises profile viewing, profile editing and mobile-number verification through Robolectric
 * activities against BackendTestBase's backend. Native graphics mode gives bitmaps real pixels, so
 * photos can be decoded, sized and checked by colour. Tests either start at the dashboard and go
 * through the Account tab, or sign in with user() and build the edit or verify screen directly.
 * Camera and gallery answers are injected with receiveResult, and checks against the backend's
 * maps mostly hold its monitor.
 */
package com.galdezo.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.galdezo.selling.Profile.EditProfileActivity;
import com.galdezo.selling.Profile.MobileVerificationActivity;
import com.galdezo.selling.Profile.ViewProfileActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** View profile, edit it (name, about, photo) and verify a mobile number by OTP. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends BackendTestBase {

    @Test
    public void editedNameAboutAndPhotoAreSavedAndShownAgain() {
        // The user this dashboard signs in is later shown as "g42 tok", with "g42" as the editable
        // first name.
        DashboardActivity dashboard = dashboardFromStart("asha@example.com", "g42", "tok", 0).get();

        // Account tab -> View/Edit profile shows the stand-in's user.
        ViewProfileActivity view = openProfile(dashboard);
        waitFor(() -> text(view, R.id.tvName).equals("g42 tok"));

        view.findViewById(R.id.btnEditProf).performClick();
        EditProfileActivity edit = next(view);
        waitFor(() -> text(edit, R.id.edtFnm).equals("g42"));
        ((EditText) edit.findViewById(R.id.edtFnm)).setText("Asha");
        ((EditText) edit.findViewById(R.id.edtAbout)).setText("Breeds Gir cows");
        // The edit control opens a dialog of options. Item 0 leads to the camera.
        edit.findViewById(R.id.edit).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries the bitmap in the "data" extra, as with ACTION_IMAGE_CAPTURE.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", redBitmap()));
        edit.findViewById(R.id.btnSave).performClick();
        // Saving finishes asynchronously, so the test waits for the screen to finish before
        // reading the toast.
        waitFor(edit::isFinishing);
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());

        // Back on the Account tab, the profile screen shows the saved name, about and photo.
        ViewProfileActivity again = openProfile(dashboard);
        // Only the first name was edited, so the last name "tok" is kept.
        waitFor(() -> text(again, R.id.tvName).equals("Asha tok"));
        assertEquals("Breeds Gir cows", text(again, R.id.tvAbout));
        ImageView photo = again.findViewById(R.id.profile_image);
        // isRedPhoto tells the captured 8×6 red bitmap apart from any placeholder, so this waits
        // for the saved photo to load.
        waitFor(() -> isRedPhoto(photo.getDrawable()));
    }

    @Test
    public void verifiedNumberIsSavedWithTheDefaultPhotoAndAWrongOtpIsRefused() {
        String usersId = user();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        waitFor(() -> text(edit, R.id.edtFnm).equals("Asha"));
        // The verification row is visible because the user's mobilenumber is empty.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.lytVerification).getVisibility());
        edit.findViewById(R.id.lytMobileNoVarification).performClick();
        MobileVerificationActivity verify = next(edit);
        // The verify screen shows the user's full name, not just the first name used on the edit
        // screen.
        assertEquals("Asha Patil", text(verify, R.id.edtFnm));

        ((EditText) verify.findViewById(R.id.edtMobNo)).setText("9876543210");
        verify.findViewById(R.id.btnSendOTP1).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("OTP will sent on your mobile no", ShadowToast.getTextOfLatestToast());
        String otp;
        synchronized (backend) {
            otp = backend.otps.get("9876543210");
        }
        EditText otpField = verify.findViewById(R.id.edtOTP);
        // Clearing the activities started so far means the null check below sees only launches
        // caused by the wrong-code save.
        shadowOf(verify).clearNextStartedActivities();
        // Picks a code that differs from the sent one: "4321" if the sent code is "1234",
        // otherwise "1234".
        otpField.setText(otp.equals("1234") ? "4321" : "1234");
        verify.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter valid OTP", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(verify).getNextStartedActivity());
        // The right code, but the number was changed after it was sent.
        EditText mobile = verify.findViewById(R.id.edtMobNo);
        otpField.setText(otp);
        mobile.setText("9123456789");
        // The right code for a changed number starts nothing.
        verify.findViewById(R.id.btnSave).performClick();
        assertNull(shadowOf(verify).getNextStartedActivity());
        // The sent number is restored, so the next save pairs the right code with the right
        // number.
        mobile.setText("9876543210");

        otpField.setText(otp);
        verify.findViewById(R.id.btnSave).performClick();
        assertTrue(verify.isFinishing());
        // Verifying opens a new edit screen carrying the verified number.
        EditProfileActivity withNumber = next(verify);
        waitFor(() -> text(withNumber, R.id.edtFnm).equals("Asha"));
        assertEquals("9876543210", text(withNumber, R.id.edtMobNo));
        withNumber.findViewById(R.id.btnSave).performClick();
        waitFor(withNumber::isFinishing);
        synchronized (backend) {
            Map<String, String> user = backend.users.get(usersId);
            assertEquals("9876543210", user.get("mobilenumber"));
            // The profile field holds a URL. The text after its last '/' is the key of the stored
            // bytes in backend.files.
            String file = user.get("profile").substring(user.get("profile").lastIndexOf('/') + 1);
            Bitmap saved = BitmapFactory.decodeByteArray(backend.files.get(file), 0, backend.files.get(file).length);
            // No photo was chosen in this test, so the stored image is the default, which is
            // expected to decode 32 pixels wide.
            assertEquals(32, saved.getWidth());
        }
    }

    @Test
    public void mobileNumberAndOtpAreCheckedBeforeAnythingIsSent() {
        user();
        MobileVerificationActivity verify = Robolectric.buildActivity(MobileVerificationActivity.class,
                new Intent().putExtra("name", "Asha Patil")).setup().get();
        EditText mobile = verify.findViewById(R.id.edtMobNo);
        // With an empty number, send is refused before any request is made.
        verify.findViewById(R.id.btnSendOTP1).performClick();
        assertEquals("Please enter mobile number.", ShadowToast.getTextOfLatestToast());
        // Nine digits fail the length check.
        mobile.setText("987654321");
        verify.findViewById(R.id.btnSendOTP1).performClick();
        assertEquals("Please enter 10 digit mobile no.", ShadowToast.getTextOfLatestToast());
        // Save checks the number too, but its message wording differs from the one the send button
        // shows.
        verify.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter 10 digit mobile number", ShadowToast.getTextOfLatestToast());
        mobile.setText("9876543210");
        verify.findViewById(R.id.btnSave).performClick();
        // With a valid number and an empty OTP, save stops at the OTP check.
        assertEquals("Please enter OTP", ShadowToast.getTextOfLatestToast());
        // An OTP typed before any was sent matches nothing.
        ((EditText) verify.findViewById(R.id.edtOTP)).setText("1234");
        verify.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter valid OTP", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // No OTP was ever requested, so the backend's OTP map is still empty.
        assertTrue(backend.otps.isEmpty());
        assertFalse(verify.isFinishing());
    }

    @Test
    public void galleryPhotoIsShownAndAStoredNumberNeedsNoVerification() {
        String usersId = user();
        synchronized (backend) {
            backend.users.get(usersId).put("mobilenumber", "9123456780");
        }
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // The stored number loads into the field, and because a number exists, the verification
        // row stays hidden.
        waitFor(() -> text(edit, R.id.edtMobNo).equals("9123456780"));
        assertEquals(View.GONE, edit.findViewById(R.id.lytVerification).getVisibility());

        ImageView photo = edit.findViewById(R.id.profile_image_edit);
        // The drawable shown before picking is kept so the test can tell that it was replaced.
        Drawable placeholder = photo.getDrawable();
        edit.findViewById(R.id.edit).performClick();
        // Item 1 of the options dialog is the gallery, which launches ACTION_PICK.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Robolectric's MediaStore hands back a stand-in bitmap for the picked uri.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertNotSame(placeholder, photo.getDrawable());
        // A successful pick shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        edit.findViewById(R.id.edit).performClick();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(edit).clearNextStartedActivities();
        // Item 2 only closes the dialog and launches nothing.
        shadowOf(options).clickOnItem(2);
        assertFalse(options.isShowing());
        assertNull(shadowOf(edit).getNextStartedActivityForResult());
    }

    @Test
    public void refusedTokenShowsTheMessageAndSaveStaysOnTheScreen() {
        user();
        // A token the backend refuses makes every profile request fail with the invalid-token
        // message.
        app.common.PrefsHelper.putString("authtoken", "stale");
        ViewProfileActivity view = Robolectric.buildActivity(ViewProfileActivity.class).setup().get();
        waitFor(() -> "Invalid authtoken, please login again".equals(ShadowToast.getTextOfLatestToast()));
        // The refused load leaves the name field empty.
        assertEquals("", text(view, R.id.tvName));

        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // The edit screen's own load is refused too, which accounts for the second toast.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        edit.findViewById(R.id.btnSave).performClick();
        // Saving sends another request and is refused again, which gives the third toast.
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("Invalid authtoken, please login again", ShadowToast.getTextOfLatestToast());
        // The progress dialog is dismissed after the refusal, and the screen does not finish.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());
    }

    /** A signed-in user with every profile field a login-made user has (the app reads them all). */
    private String user() {
        String usersId = signIn("ravi@example.com", "0");
        synchronized (backend) {
            // Adds the empty profile fields the app reads, holding the backend's monitor.
            backend.users.get(usersId).putAll(Map.of("aboutyou", "", "mobilenumber", "", "profile", ""));
        }
        return usersId;
    }

    private ViewProfileActivity openProfile(DashboardActivity dashboard) {
        dashboard.findViewById(R.id.nav_account).performClick();
        // Runs the work queued by the tab click so the profile entry is in place before it is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.tvEditProfile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(dashboard);
    }

    /**
     * The odd 8×6 size lets isRedPhoto recognise this bitmap after it has been saved and loaded
     * again.
     */
    private static Bitmap redBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    private static boolean isRedPhoto(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) return false;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Checks the size, and the colour of one inner pixel at (3, 3), which needs the real
        // pixels that native graphics mode provides.
        return bitmap.getWidth() == 8 && bitmap.getHeight() == 6 && bitmap.getPixel(3, 3) == Color.RED;
    }
}
