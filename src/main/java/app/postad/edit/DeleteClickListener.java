/*
 * Asks the user to confirm before deleting the post open in EditNowActivity. Confirming builds a
 * DeletePostRequest for the activity's postId and queues it, and DeletePostResponseListener or
 * DeletePostErrorListener then handles the reply. Cancelling closes the dialog and shows a toast,
 * sending nothing.
 */
package app.postad.edit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import app.core.ApiConstants;

import com.android.volley.Request;
import com.galdezo.selling.Helper.MyController;
import com.galdezo.selling.PoastedAds.EditNowActivity;

//on clickDeletePostListener
public class DeleteClickListener implements View.OnClickListener {
    public final EditNowActivity activity;

    public DeleteClickListener(EditNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View w) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
        builder1.setMessage("Are you sure want to Delete?");

        builder1.setPositiveButton(
                "DELETE",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Read when DELETE is tapped, so the id is the activity's value at that
                        // moment.
                        String postID = activity.postId;
                        DeletePostRequest deletePost = new DeletePostRequest(activity,
                                Request.Method.POST,
                                ApiConstants.DELETE_POST,
                                new DeletePostResponseListener(activity),
                                new DeletePostErrorListener(activity),
                                postID
                        );
                        // The request goes on the queue from MyController.getInstance(); nothing
                        // here waits for the reply.
                        MyController.getInstance().addToRequestQueue(deletePost);
                    }
                });
        builder1.setNegativeButton(
                "CANCEL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel closes the dialog; no request is built on this path.
                        dialog.cancel();
                        Toast.makeText(activity, "You Click Cancel", Toast.LENGTH_SHORT).show();

                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }
}
