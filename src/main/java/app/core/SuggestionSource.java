/*
 * Turns typed place text into up to five labels built from each address's locality, admin area and
 * country, by asking the platform Geocoder with the application from MyController as its context.
 * The lookup runs synchronously on the calling thread. A failed lookup is printed and yields what
 * was collected so far, an empty list if nothing was.
 */
package app.core;

import android.location.Address;
import android.location.Geocoder;

import com.galdezo.selling.Helper.MyController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Place suggestions for typed text, as "City, State, Country", from the device's geocoder.
 */
public class SuggestionSource {

    public ArrayList<String> fetchSuggestions(String text) {
        ArrayList<String> suggestions = new ArrayList<>();
        try {
            List<Address> addresses = new Geocoder(MyController.getInstance()).getFromLocationName(text, 5);
            if (addresses != null) {
                for (Address address : addresses) {
                    suggestions.add(address.getLocality() + ", " + address.getAdminArea() + ", " + address.getCountryName());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return suggestions;
    }
}
