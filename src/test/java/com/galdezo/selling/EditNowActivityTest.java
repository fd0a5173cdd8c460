package com.galdezo.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdezo.selling.PoastedAds.EditNowActivity;
import com.galdezo.selling.PoastedAds.PostedAdsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** EditNowActivity (launched with extra postId) deletes its post; PostedAdsActivity opens. */
public class EditNowActivityTest extends BackendTestBase {

    @Before
    public void signedInWithAnAd() {
        seedPost("1", signIn("asha@example.com", "0"));
    }

    @Test
    public void deleteRemovesTheGivenPostAndCloses() {
        EditNowActivity screen = open("1");
        screen.findViewById(R.id.btn_DeleteAd).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(screen::isFinishing);
        assertEquals("Post deleted successfully", ShadowToast.getTextOfLatestToast());
        synchronized (backend) {
            assertTrue(backend.posts.isEmpty());
        }
    }

    @Test
    public void cancelledOrRefusedDeleteKeepsThePostAndTheScreen() {
        // Owner "99" is not the signed-in user, so the server refuses this delete.
        seedPost("2", "99");
        EditNowActivity screen = open("2");
        screen.findViewById(R.id.btn_DeleteAd).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You Click Cancel", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.btn_DeleteAd).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The refusal arrives through Volley, so the toast is polled for rather than read at once.
        waitFor(() -> "This is not your post".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        synchronized (backend) {
            // Post "1" from the @Before must also remain, since only "2" was targeted.
            assertEquals(java.util.Set.of("1", "2"), backend.posts.keySet());
        }
    }

    @Test
    public void postedAdsScreenOpensOnItsLayout() {
        PostedAdsActivity screen = Robolectric.buildActivity(PostedAdsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        // One child under the content frame shows that the layout was set.
        assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
    }

    /** The screen for a post, once the seller's name has come. */
    private EditNowActivity open(String postId) {
        EditNowActivity screen = Robolectric.buildActivity(EditNowActivity.class,
                new Intent().putExtra("postId", postId)).setup().get();
        // "AshaPatil" is the first and last name joined with no space; waiting for it ensures the
        // seller lookup has been answered before delete is tapped.
        waitFor(() -> ((TextView) screen.findViewById(R.id.tv_UserName)).getText().toString().equals("AshaPatil"));
        return screen;
    }

    private void seedPost(String id, String usersId) {
        storePost(id, "usersId", usersId, "categoryId", "1", "subcatId", "1", "title", "Gir+cow",
                "description", "Milks+12+litres", "price", "40000", "status", "Approved");
    }
}
