/*
 * Stand-in for the device's geocoding service (android.location.Geocoder), which can't be had here. A Robolectric
 * shadow registered for every run in src/test/resources/robolectric.properties; it answers place names and points
 * from the small table of towns below.
 */
import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class GeocoderStandIn {

    /** Town, state, country, latitude, longitude. */
    private static final Object[][] TOWNS = {
            {"Pune", "Maharashtra", "India", 18.5204, 73.8567},
            {"Mumbai", "Maharashtra", "India", 19.0760, 72.8777},
            {"Nashik", "Maharashtra", "India", 19.9975, 73.7898},
            {"Nagpur", "Maharashtra", "India", 21.1458, 79.0882},
            {"Kolhapur", "Maharashtra", "India", 16.7050, 74.2433},
            {"Nanded", "Maharashtra", "India", 19.1383, 77.3210},
            {"Aurangabad", "Maharashtra", "India", 19.8762, 75.3433},
            {"Solapur", "Maharashtra", "India", 17.6599, 75.9064},
            {"Satara", "Maharashtra", "India", 17.6805, 74.0183},
            {"Amravati", "Maharashtra", "India", 20.9374, 77.7796},
            {"Delhi", "Delhi", "India", 28.7041, 77.1025},
            {"Jaipur", "Rajasthan", "India", 26.9124, 75.7873},
            {"Bengaluru", "Karnataka", "India", 12.9716, 77.5946},
    };

    /**
     * A null name throws NullPointerException here, while Android's Geocoder throws
     * IllegalArgumentException for it.
     */
    @Implementation
    protected List<Address> getFromLocationName(String name, int max) {
        String start = name.split(",", 2)[0].trim().toLowerCase(Locale.ROOT);
        List<Address> found = new ArrayList<>();
        for (Object[] town : TOWNS) {
            if (found.size() < max && ((String) town[0]).toLowerCase(Locale.ROOT).startsWith(start)) {
                found.add(address(town));
            }
        }
        return found;
    }

    /**
     * There is no range check here, while Android's Geocoder throws IllegalArgumentException for a
     * latitude outside -90 to 90 or a longitude outside -180 to 180.
     */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int max) {
        List<Address> found = new ArrayList<>();
        for (Object[] town : TOWNS) {
            found.add(address(town));
        }
        found.sort(Comparator.comparingDouble(a -> Math.hypot(a.getLatitude() - latitude, a.getLongitude() - longitude)));
        return new ArrayList<>(found.subList(0, Math.min(max, found.size())));
    }

    private static Address address(Object[] town) {
        Address address = new Address(Locale.getDefault());
        address.setLocality((String) town[0]);
        address.setAdminArea((String) town[1]);
        address.setCountryName((String) town[2]);
        address.setLatitude((Double) town[3]);
        address.setLongitude((Double) town[4]);
        address.setAddressLine(0, town[0] + ", " + town[1] + ", " + town[2]);
        return address;
    }
}
