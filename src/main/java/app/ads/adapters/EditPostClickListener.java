/*
 * Opens EditPostActivity for one of the user's ads listed in MyAdsAdapter, passing only its postId
 * as an extra.
 */
package app.ads.adapters;

import android.content.Intent;
import android.view.View;

import com.galdezo.selling.EditPost.EditPostActivity;

import app.model.PostItem;

public class EditPostClickListener implements View.OnClickListener {
    public final MyAdsAdapter adapter;
    public final PostItem ad;

    public EditPostClickListener(MyAdsAdapter adapter, PostItem ads) {
        this.adapter = adapter;
        this.ad = ads;
    }

    @Override
    public void onClick(View v) {


        Intent intent = new Intent(adapter.context, EditPostActivity.class);
        intent.putExtra("postId", ad.postId);
        // NEW_TASK allows the start from a context that may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);

    }
}
