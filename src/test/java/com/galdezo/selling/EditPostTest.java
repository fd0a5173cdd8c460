package com.galdezo.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;

import com.galdezo.selling.EditPost.EditMobileNumberActivity;
import com.galdezo.selling.EditPost.EditPostActivity;
import com.galdezo.selling.Helper.MyController;
import com.galdezo.selling.PostAds.AdGoLiveActivity;

import app.common.PrefsHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Edit an ad (EditPostActivity -> EditMobileNumberActivity -> AdGoLiveActivity) against the stand-in. */
public class EditPostTest extends BackendTestBase {

    private String me;

    @Before
    public void signedInWithAnAd() {
        me = signIn("asha@example.com", "0");
        PrefsHelper.putString("latitude", "18.52");
        PrefsHelper.putString("longitude", "73.85");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        synchronized (backend) {
            // The update later sends this number as mobileno.
            backend.users.get(me).put("mobilenumber", "9876543210");
            backend.users.get(me).put("profile", "");
        }
        seedPost("1", me);
    }

    @Test
    public void editChangesTitleAndPriceAndAddsAPhoto() throws Exception {
        EditPostActivity edit = openEdit("1");
        // The store keeps text URL-encoded ("Gir+cow"), so the field matches only once the app has
        // loaded and decoded it.
        waitFor(() -> text(edit, R.id.edtTitle).equals("Gir cow"));
        assertEquals("40000", text(edit, R.id.edtPrice));
        // Expected as the city followed by the locality field decoded to "Maharashtra,Kothrud".
        assertEquals("Pune,Maharashtra,Kothrud", text(edit, R.id.edtLocation));
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.rv_images)).getAdapter().getItemCount());

        ((EditText) edit.findViewById(R.id.edtTitle)).setText("Gir cow with calf");
        ((EditText) edit.findViewById(R.id.edtPrice)).setText("45000");
        edit.findViewById(R.id.btnUpload).performClick();
        Intent picker = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // The chooser is answered through the shadow with a file: URI to a real temporary PNG.
        File photo = File.createTempFile("calf", ".png");
        photo.deleteOnExit();
        Files.write(photo.toPath(), PNG);
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.rv_newimages)).getAdapter().getItemCount());

        edit.findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditMobileNumberActivity review = Robolectric.buildActivity(EditMobileNumberActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();
        waitFor(() -> text(review, R.id.edtName1).equals("Asha Patil"));
        review.findViewById(R.id.btn_Update).performClick();
        // Peeking waits for the reply without consuming the intent that the next line reads.
        waitFor(() -> shadowOf(review).peekNextStartedActivity() != null);
        assertEquals(AdGoLiveActivity.class.getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Post updated successfully", ShadowToast.getTextOfLatestToast());
        synchronized (backend) {
            Map<String, String> post = backend.posts.get("1");
            assertEquals("Gir+cow+with+calf", post.get("title"));
            assertEquals("45000", post.get("price"));
            assertEquals("Maharashtra", post.get("state"));
            assertEquals("Maharashtra%2CKothrud", post.get("locality"));
            assertEquals("9876543210", post.get("mobileno"));
        }

        // The photo upload completes apart from the update, so the store is polled until it holds
        // the old image and the new one before the edit screen is reopened.
        waitFor(() -> {
            synchronized (backend) {
                return backend.images.size() == 2;
            }
        });
        EditPostActivity again = openEdit("1");
        waitFor(() -> text(again, R.id.edtTitle).equals("Gir cow with calf"));
        assertEquals("45000", text(again, R.id.edtPrice));
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.rv_images)).getAdapter().getItemCount());
    }

    @Test
    public void closeOnTwoServerImagesInARowDeletesThem() throws Exception {
        // Together with the seed's image "1", the post now has three server photos with ids 1 to
        // 3.
        storePhoto("2", "1", "cow1b.png");
        storePhoto("3", "1", "cow1c.png");
        EditPostActivity edit = openEdit("1");
        RecyclerView images = edit.findViewById(R.id.rv_images);
        waitFor(() -> images.getAdapter() != null);
        assertEquals(3, images.getAdapter().getItemCount());
        CountDownLatch firstAnswered = new CountDownLatch(1);
        // The listener runs on Volley's network thread. The latch tells the test that the first
        // delete has its reply while delivery to the main looper, which nothing has idled yet, is
        // still pending.
        MyController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (request.getUrl().endsWith("deletepostimage") && event == RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_FINISHED) {
                firstAnswered.countDown();
            }
        });
        // The second row's button is taken before any removal, so the later tap still hits the row
        // that showed image "2" after the list shifts.
        View second = row(images, 1, 300).findViewById(R.id.closeButton);
        row(images, 0, 300).findViewById(R.id.closeButton).performClick();
        assertTrue(firstAnswered.await(30, TimeUnit.SECONDS));
        second.performClick();                              // while the first reply waits to be shown
        // Both images must be gone, leaving only "3" on the server, in the adapter and as the
        // activity's first image map.
        waitFor(() -> images.getAdapter().getItemCount() == 1);
        synchronized (backend) {
            assertEquals(java.util.Set.of("3"), backend.images.keySet());
        }
        assertEquals("3", edit.imageMaps.get(0).get("imageId"));
    }

    @Test
    public void refusedUpdateStaysWithTheMessage() {
        seedPost("2", "99");
        EditMobileNumberActivity review = review("2");
        review.findViewById(R.id.btn_Update).performClick();
        // Two toasts show that both replies were handled before anything is checked.
        waitFor(() -> ShadowToast.shownToastCount() == 2);     // the update's reply and the photo upload's
        assertEquals("This is not your post", ShadowToast.getTextOfLatestToast());
        // A refusal must still dismiss the progress dialog and start no activity.
        assertFalse(review.progressDialog.isShowing());
        assertNull(shadowOf(review).getNextStartedActivity());
        assertFalse(review.isFinishing());
        synchronized (backend) {
            assertEquals("Gir+cow", backend.posts.get("2").get("title"));
        }
    }

    @Test
    public void updateWithTheServerDownShowsErrorAndClosesTheDialog() {
        EditMobileNumberActivity review = review("1");
        // Stopped after the profile has loaded, so only the update meets the dead server.
        backend.stop();
        review.findViewById(R.id.btn_Update).performClick();
        // Read right after the click, while the update's dialog is the latest one.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing() && ShadowToast.showedToast("Error") && ShadowToast.showedToast("Time Out"));
        assertFalse(review.isFinishing());
    }

    /** The review screen as EditPostActivity's Next opens it, with the post's values and its profile loaded. */
    private EditMobileNumberActivity review(String postId) {
        // Passes the post's values as already-decoded text, with the location split into city,
        // state and locality.
        EditMobileNumberActivity review = Robolectric.buildActivity(EditMobileNumberActivity.class, new Intent()
                .putExtra("postIdet", postId).putExtra("catId", "1").putExtra("subCatId", "1")
                .putExtra("title", "Gir cow with calf").putExtra("description", "Milks 12 litres")
                .putExtra("price", "45000").putExtra("city", "Pune").putExtra("strState", "Maharashtra")
                .putExtra("locality", "Kothrud").putExtra("lat", "18.52").putExtra("long", "73.85")).setup().get();
        waitFor(() -> text(review, R.id.edtName1).equals("Asha Patil"));
        return review;
    }

    private EditPostActivity openEdit(String postId) {
        // Builds the screen only; its post loads through Volley, so callers wait on its views.
        return Robolectric.buildActivity(EditPostActivity.class, new Intent().putExtra("postId", postId)).setup().get();
    }

    /** A post as insertpost stores it (text URL-encoded, locality "state,locality"), with one photo. */
    private void seedPost(String id, String usersId) {
        storePost(id, "usersId", usersId, "categoryId", "1", "subcatId", "1", "title", "Gir+cow", "description", "Milks+12+litres",
                "city", "Pune", "state", "Maharashtra", "locality", "Maharashtra%2CKothrud", "price", "40000",
                "mobileno", "9876543210", "status", "Approved", "timestamp", "2024-05-01 10:00:00");
        // The photo's image id equals the post id, and it is stored in the file cow<id>.png.
        storePhoto(id, id, "cow" + id + ".png");
    }
}
