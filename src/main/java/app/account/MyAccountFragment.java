/*
 * Builds the account screen. It shows the app version and localizes the labels and the current
 * language name from the stored "lang" value. It attaches click listeners for the profile,
 * settings, language, ads and logout rows, then requests the profile. ProfileResponseListener
 * writes the name, email and photo from the reply into this fragment's public views, and
 * ProfileErrorListener handles a failed request. The fields are public so those listeners and the
 * click listeners can reach them.
 */
package app.account;

import app.locale.LocaleHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.core.ApiConstants;
import com.android.volley.Request;
import com.galdezo.selling.Helper.MyController;
import com.galdezo.selling.R;

public class MyAccountFragment extends Fragment {
    public TextView editProfileText;
    public TextView languageText;
    public LinearLayout settingLayout;
    public TextView settingsText;
    public TextView settingsText1;
    public TextView versionText;
    public LinearLayout myAdsLayout;
    public TextView myAdsText;
    public TextView myAdsText1;
    public LinearLayout logoutLayout;
    public TextView logoutText;
    public TextView logoutText1;
    public TextView nameText;
    public TextView emailText;
    public TextView infoText;
    public View rootView;
    public ImageView profileImage;
    public Resources resources;
    public Context context;
    public AlertDialog alertDialog;
    public Boolean flag = false;
    public LinearLayout languageLayout;


    public MyAccountFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_my_account, container, false);

        editProfileText = (TextView)rootView.findViewById(R.id.tvEditProfile);
        LinearLayout buypackaegLayout = (LinearLayout) rootView.findViewById(R.id.lytBuyPkg);
        settingLayout  = (LinearLayout)rootView.findViewById(R.id.lytSetting);
        myAdsLayout  = (LinearLayout)rootView.findViewById(R.id.lytMyAds);
        languageLayout  = (LinearLayout)rootView.findViewById(R.id.lytLang);
        nameText = (TextView)rootView.findViewById(R.id.tvName);
        emailText = (TextView)rootView.findViewById(R.id.tvEmail);
        logoutLayout  = (LinearLayout)rootView.findViewById(R.id.lytLog);
        infoText = (TextView)rootView.findViewById(R.id.tvInfo);
        settingsText = (TextView)rootView.findViewById(R.id.tvSettings);
        settingsText1 = (TextView)rootView.findViewById(R.id.tvSettings1);
        myAdsText = (TextView)rootView.findViewById(R.id.tvMyAds);
        myAdsText1 = (TextView)rootView.findViewById(R.id.tvMyAds1);
        logoutText = (TextView)rootView.findViewById(R.id.tv_Logout);
        logoutText1 = (TextView)rootView.findViewById(R.id.tv_Logout1);
        profileImage = rootView.findViewById(R.id.profile_image);
        languageText = rootView.findViewById(R.id.tv_selected_language_account);
        versionText = rootView.findViewById(R.id.tv_app_version);

        // Any exception while reading the version is caught below, and the version text keeps its
        // layout value.
        try {
            context = getContext();
            if (context != null) {
                // versionName comes from the installed package's info and is shown with a "v"
                // prefix.
                String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                versionText.setText("v" + versionName);
            }else{
                // Without a context, only the app name is shown in place of the version.
                versionText.setText(getString(R.string.app_name));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stored "lang" selects the resource locale: "0" (or none saved) English, "1" Hindi, "2"
        // Marathi. These branches also replace the context read above.
        if (app.common.PrefsHelper.getString("lang", "0").equalsIgnoreCase("0")) {
            context = LocaleHelper.setLocale(getActivity(), "en");
            resources = context.getResources();
            languageText.setText(resources.getString(R.string.selectlanguage1));
        }

        if (app.common.PrefsHelper.getString("lang", "").equalsIgnoreCase("1")) {
            context = LocaleHelper.setLocale(getActivity(), "hi");
            resources = context.getResources();
            languageText.setText(resources.getString(R.string.hindi_language));
        }
        if (app.common.PrefsHelper.getString("lang", "").equalsIgnoreCase("2")) {
            context = LocaleHelper.setLocale(getActivity(), "mr");
            resources = context.getResources();
            languageText.setText(resources.getString(R.string.marathi_language));
        }


        // These labels read resources, which only the three language branches above set. Whichever
        // branch ran decides their language.
        editProfileText.setText(resources.getString(R.string.strViewEdit));
        infoText.setText(resources.getString(R.string.strMyAccInfo));
        settingsText.setText(resources.getString(R.string.strSetting));
        settingsText1.setText(resources.getString(R.string.strSetting1));
        myAdsText.setText(resources.getString(R.string.strMyAds));
        // Both ads texts use the same string, as do the two logout texts below.
        myAdsText1.setText(resources.getString(R.string.strMyAds));
        logoutText.setText(resources.getString(R.string.strLogout));
        logoutText1.setText(resources.getString(R.string.strLogout));

        // Each listener gets this fragment so it can reach the fragment's views and activity.
        editProfileText.setOnClickListener(new ViewProfileClickListener(this));
        settingLayout.setOnClickListener(new SettingsClickListener(this));
        languageLayout.setOnClickListener(new SelectLanguageClickListener(this));
        myAdsLayout.setOnClickListener(new ProfileDetailClickListener(this));
        logoutLayout.setOnClickListener(new LogoutClickListener(this));



        // The profile is requested each time the view is created. The listeners update nameText,
        // emailText and profileImage when the reply arrives, which may be after this method has
        // returned.
        ProfileRequest profileRequest = new ProfileRequest(MyAccountFragment.this, Request.Method.POST, ApiConstants.USER_PROFILE_DETAILS, new ProfileResponseListener(MyAccountFragment.this), new ProfileErrorListener(MyAccountFragment.this));
        MyController.getInstance().addToRequestQueue(profileRequest);




        return  rootView;
    }


}
