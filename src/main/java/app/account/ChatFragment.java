/*
 * Shows a placeholder chat screen: it inflates the layout and fills its one text view with the
 * "coming soon" string.
 */
package app.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galdezo.selling.R;

import app.locale.LocaleHelper;

public class ChatFragment extends Fragment {

    public TextView comingSoonText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        comingSoonText = view.findViewById(R.id.tv_chat_coming_soon);
        // The helper shows the string resource in the chosen language.
        LocaleHelper.setNoDataText(getContext(), comingSoonText, R.string.coming_soon);
        return view;
    }
}
