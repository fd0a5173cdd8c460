/*
 * Fills the account screen from the profile reply. On status "1" it sets the name and email texts
 * and loads the photo; any other status toasts the server's "message".
 */
package app.account;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileResponseListener implements Response.Listener<String> {
public final MyAccountFragment accountFragment;
    public ProfileResponseListener(MyAccountFragment accountFragment) {
        this.accountFragment = accountFragment;
    }
    @Override
    public void onResponse(String response) {
        Log.e("Response", response);
        try {
            String status,fname,lname,email,profileimage;
            JSONObject jsonObject = new JSONObject(response);
            status = jsonObject.getString("status");
            if(status.equals("1")) {

                JSONObject jsonObject1 = jsonObject.getJSONObject("details");
                fname = jsonObject1.getString("firstname");
                lname = jsonObject1.getString("lastname");
                email = jsonObject1.getString("email");
                // The name is shown as "first last"; for example, firstname "X" and lastname "Y"
                // give "X Y".
                accountFragment.nameText.setText(fname +" "+lname);
                accountFragment.emailText.setText(email);
                // "profile" is optional. When it is absent or empty, no image is loaded and the
                // view keeps its current image.
                if(jsonObject1.has("profile")) {
                    profileimage = jsonObject1.getString("profile");
                }else{
                    profileimage = "";
                }
                try {
                    if (profileimage != null && !profileimage.equalsIgnoreCase("")) {
                        // Picasso loads the URL asynchronously into profileImage. Any exception is
                        // caught here, so the name and email already set stay in place.
                        Picasso.with(accountFragment.getActivity()).load(profileimage).into(accountFragment.profileImage, null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }



            }
            else {
                // A reply with a status other than "1" must carry "message"; without it, the
                // JSONException is caught and nothing is shown.
                Toast.makeText(accountFragment.getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.getStackTrace();

        }
    }
}
