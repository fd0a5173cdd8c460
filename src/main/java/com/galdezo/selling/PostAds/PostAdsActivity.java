/*
 * Collects the fields of a new ad (title, description, price, photos and a place), checks them and
 * hands them as intent extras to PostMobileVerificationActivity. onCreate binds the views, asks
 * for permissions, clears the shared photo list ApiConstants.itemList and the stored post
 * coordinates, then wires the listeners: the picker result appends bitmaps to itemList, the price
 * watcher sets priceTooLow, and the address field looks up suggestions on a background
 * HandlerThread after a 500 ms pause. Device fixes from LocationManager go through
 * onLocationChanged into the PrefsHelper keys "latitude" and "longitude", and may seed "add".
 * Picking a suggestion geocodes it into "PostLatitude" and "PostLongitude". The Next button runs
 * readInputs and then validateInputs, whose readyToPost flag decides whether the next screen
 * opens.
 */
package com.galdezo.selling.PostAds;

import app.locale.LocaleHelper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdezo.selling.R;
import com.karumi.dexter.Dexter;

import app.ads.adapters.ImageAdapter;
import app.core.ApiConstants;
import app.core.AutocompleteAdapter;
import app.model.AdPhoto;
import app.model.AppSession;
import app.postad.MultiplePermissionsCallback;
import app.postad.PermissionErrorListener;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PostAdsActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Used both as the log tag and as the name of the suggestion HandlerThread.
     */
    public static String TAG = PostAdsActivity.class.getSimpleName();
    public EditText titleInput, descriptionInput, priceInput;
    public Button uploadButton, nextButton;
    public RecyclerView imagesRecycler;
    public String categoryId, subCategoryId;
    public Bitmap selectedBitmap;
    public Context context;
    public Resources resources;
    public String imagePath, title, description, price, latitude, longitude;
    public List<String> imagePaths;
    /**
     * Threshold for the price watcher: any whole-number price below 50 shows priceWarning and
     * blocks posting.
     */
    public int minPrice = 50;
    /**
     * Written only by the price TextWatcher and read by validateInputs; it keeps its last value
     * when the field is cleared or does not parse.
     */
    public Boolean priceTooLow = false;
    public TextView priceWarning, headingView;
    public AutoCompleteTextView locationInput;
    /**
     * Raw coordinates of the latest device fix; onLocationChanged also stores them as strings in
     * prefs and reverse-geocodes from these fields.
     */
    public double latitudeValue, longitudeValue;
    public LocationManager locationManager;


    public AutoCompleteTextView addressInput;
    /**
     * Output of validateInputs, read by the Next click handler straight after the call.
     */
    public boolean readyToPost = false;
    public AutocompleteAdapter suggestionAdapter;
    public Handler handler;
    public HandlerThread handlerThread;
    /**
     * Text of the last accepted place. It starts as the saved "add" pref, so restored text counts
     * as selected until the user edits it.
     */
    public String selectedLocation;
    /**
     * Start empty so the Next extras are never null even when no place was resolved.
     */
    public String city = "", state = "", locality = "";
    /**
     * Cleared by the address TextWatcher whenever the text no longer equals selectedLocation;
     * validateInputs requires it before posting.
     */
    public boolean locationSelected = true;


    /**
     * Reads a device fix and registers this activity for network-provider updates. Either fine or
     * coarse permission is enough; without both it returns silently, and it never asks for
     * location permission itself.
     */
    public final void requestLocation() {

        int locationPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            locationPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (!(locationPermission == PackageManager.PERMISSION_GRANTED)) {
            return;
        }

        // Kept in a field so onDestroy can remove the updates registered below.
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        // Passing false lets a provider that is switched off still be chosen, so a non-null name
        // is not proof that locating will work.
        String bestProvider = locationManager.getBestProvider(criteria, false);

        if (bestProvider == null || bestProvider.equals("")) {
            Toast.makeText(getBaseContext(), "Please check and enable location permission", Toast.LENGTH_SHORT).show();
        } else {

            // Runs only when the chosen provider's name does not contain "gps"; it sends a
            // broadcast aimed at a component of the settings app.
            if (!bestProvider.contains("gps")) { //if gps is disabled
                Intent poke = new Intent();
                poke.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
                poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
                poke.setData(Uri.parse("3"));
                sendBroadcast(poke);
            }

            // Permission is checked again right before the location calls, which require it.
            locationPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (locationPermission != PackageManager.PERMISSION_GRANTED) {
                locationPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (!(locationPermission == PackageManager.PERMISSION_GRANTED)) {
                return;
            }
            // Tries the network provider's cached fix first and falls back to the best provider's
            // cached fix below.
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // Updates arrive at onLocationChanged on this thread every 500 ms with no minimum
            // distance, until onDestroy removes them.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 500, 0, this);

            if (location != null) {
                onLocationChanged(location);
            } else {

                location = locationManager.getLastKnownLocation(bestProvider);
            }

            if (location != null) {
                onLocationChanged(location);
            } else {
                // Shown only when neither provider has a cached fix; a later update can still fill
                // the coordinates.
                Toast.makeText(getBaseContext(), "Location can't be retrieved", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Checks ten permissions and, if any one is missing, asks for all ten in one request with
     * request code 1; when all are granted it does nothing.
     */
    public final void requestStoragePermissions() {
        boolean hasPermission = (ContextCompat.checkSelfPermission(getBaseContext(), android.Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED);
        boolean hasPermission2 = (ContextCompat.checkSelfPermission(getBaseContext(), android.Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED);
        boolean hasPermission3 = (ContextCompat.checkSelfPermission(getBaseContext(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
        boolean hasPermission4 = (ContextCompat.checkSelfPermission(getBaseContext(), android.Manifest.permission.CHANGE_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED);
        boolean hasPermission5 = (ContextCompat.checkSelfPermission(getBaseContext(), android.Manifest.permission.MODIFY_AUDIO_SETTINGS) == PackageManager.PERMISSION_GRANTED);
        boolean hasPermission6 = (ContextCompat.checkSelfPermission(getBaseContext(), android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
        boolean hasPermission7 = (ContextCompat.checkSelfPermission(getBaseContext(), android.Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED);
        boolean hasPermission8 = (ContextCompat.checkSelfPermission(getBaseContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        boolean hasPermission9 = (ContextCompat.checkSelfPermission(getBaseContext(), android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
        boolean hasPermission10 = (ContextCompat.checkSelfPermission(getBaseContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

        if ((!hasPermission) || (!hasPermission2) || (!hasPermission3) || (!hasPermission4) || (!hasPermission5) || (!hasPermission6) || (!hasPermission7) || (!hasPermission8) || (!hasPermission9) || (!hasPermission10)) {
            String[] str = {
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.CHANGE_NETWORK_STATE,
                    android.Manifest.permission.MODIFY_AUDIO_SETTINGS,
                    android.Manifest.permission.RECORD_AUDIO,
                    android.Manifest.permission.BLUETOOTH,
                    android.Manifest.permission.INTERNET,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.ACCESS_NETWORK_STATE,
                    android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
            };
            ActivityCompat.requestPermissions(this, str,
                    1);
        }
    }


    /**
     * Handles the image picker started by the upload button with request code 200. Each picked
     * image is decoded into a bitmap, wrapped in an AdPhoto and appended to ApiConstants.itemList,
     * which is then shown in imagesRecycler.
     */
    @Override
    public void onActivityResult(
            int requestCode, int resultCode, @Nullable Intent data) {


        try {
            // Any other request code, a cancelled pick or missing data all end in the "You haven't
            // picked Image" toast.
            if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // The path list is rebuilt per pick, while itemList keeps growing across picks, so
                // a second pick adds to the first.
                imagePaths = new ArrayList<String>();
                // A single choice arrives as getData(); several choices arrive as ClipData
                // instead, handled in the else branch.
                if (data.getData() != null) {
                    Uri mImageUri = data.getData();
                    Log.e("if", "if");

                    Cursor cursor = getContentResolver().query(mImageUri, filePathColumn, null, null, null);
                    // If query returns null, a NullPointerException is thrown, caught below and
                    // shown as "Something went wrong". A row without the DATA column gives no path.
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    // getColumnIndex gives -1 when the provider has no DATA column, so the path
                    // becomes null instead of throwing.
                    imagePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
                    cursor.close();
                    // The bitmap is decoded from the URI, not from the path, so a null path does
                    // not stop the image being added.
                    selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mImageUri);

                    Log.e("bitmap", selectedBitmap + "");

                    AdPhoto item = new AdPhoto();
                    item.bitmap = selectedBitmap;
                    // validateInputs refuses to post while this static list is empty.
                    ApiConstants.itemList.add(item);

                } else {
                    Log.e("else", "else");

                    if (data.getClipData() != null) {
                        ClipData mClipData = data.getClipData();
                        ArrayList<Uri> mArrayUri = new ArrayList<>();
                        // Each URI is handled in turn; if one query returns null the
                        // NullPointerException ends the loop, and the images already added stay in
                        // itemList.
                        for (int i = 0; i < mClipData.getItemCount(); i++) {

                            ClipData.Item item = mClipData.getItemAt(i);
                            Uri uri = item.getUri();
                            mArrayUri.add(uri);

                            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                            cursor.moveToFirst();

                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            imagePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
                            imagePaths.add(imagePath);
                            cursor.close();

                            Log.e("uri.filePathColumn()", filePathColumn + "");

                            selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                            Log.e("bitmap", selectedBitmap + "");

                            AdPhoto item2 = new AdPhoto();
                            item2.bitmap = selectedBitmap;
                            ApiConstants.itemList.add(item2);

                        }
                        Log.v("MainActivity", "URLCollection.imgList Images" + ApiConstants.itemList.size());
                        Log.e("MainActivity", "Selected Images" + mArrayUri.size());
                    }
                }
                // Rebuilt over the whole itemList each time so photos from earlier picks stay
                // visible.
                ImageAdapter imageAdapter = new ImageAdapter(ApiConstants.itemList, "edit");
                imagesRecycler.setAdapter(imageAdapter);
            } else {
                Toast.makeText(this, "You haven't picked Image",
                        Toast.LENGTH_LONG).show();
            }
        } catch (
                NullPointerException e) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Called after the image handling, whatever branch or catch ran.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the screen. Steps run in order: the layout must be set before bindViews, and
     * bindViews before applyLanguage, which writes into those views. A NullPointerException in the
     * first block returns early and skips all address wiring.
     */
    @SuppressLint("HardwareIds")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_post_ads);
            bindViews();
            applyLanguage();
            setSupportActionBar(null);
            // Dexter checks the two storage permissions with its own callbacks;
            // requestStoragePermissions then asks for the broader set.
            Dexter.withActivity(this)
                    .withPermissions(
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    ).withListener(new MultiplePermissionsCallback(this))
                    .withErrorListener(new PermissionErrorListener(this))
                    .onSameThread()
                    .check();
            requestStoragePermissions();

            // A fresh list per screen, so photos from an earlier ad are not posted again.
            ApiConstants.itemList = new ArrayList<>();
            // So is a place picked for an earlier ad, which the verification screen would post.
            app.common.PrefsHelper.putString("PostLatitude", "");
            app.common.PrefsHelper.putString("PostLongitude", "");
            Intent intent = getIntent();
            // Both ids come from the launching intent and are passed on unchanged as "catId" and
            // "subcatId".
            categoryId = intent.getStringExtra("CategoryId");
            subCategoryId = intent.getStringExtra("SubCategoryId");

            // A horizontal strip, so several photos sit side by side.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            imagesRecycler.setLayoutManager(layoutManager);
            AppSession.getInstance();

            // Re-parses the whole price field on every change. For example "49" shows the warning
            // and sets priceTooLow, and "50" hides it. Text that is not a whole int, such as
            // "12.5", throws NumberFormatException, which is logged and leaves the flag as it was.
            priceInput.addTextChangedListener(new TextWatcher() {

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing the field skips the check; validateInputs then stops on the empty
                    // price before it reads priceTooLow.
                    if (s.length() >= 1) {
                        try {
                            if (Integer.parseInt(priceInput.getText().toString()) < minPrice) {
                                priceWarning.setVisibility(View.VISIBLE);
                                priceTooLow = true;
                            } else {
                                priceWarning.setVisibility(View.GONE);
                                priceTooLow = false;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                public void afterTextChanged(Editable s) {
                }

            });

            uploadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Runs the broad permission check on every tap, before the picker check below.
                    requestStoragePermissions();
                    // On API 23 and up without read access, only the permission dialog appears
                    // (request code 100); the user has to tap again to open the picker.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                            checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
                                    PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                    } else {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        // Allows several images, which then come back as ClipData.
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        // Code 200 is the only code onActivityResult handles.
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 200);
                    }
                }
            });

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // readInputs must run first: validateInputs reads the strings and
                        // coordinates it fills.
                        readInputs();
                        validateInputs();

                        if (readyToPost) {
                            // Offline, the screen stays open and shows the connection error; the
                            // inputs remain as typed.
                            if (LocaleHelper.isNetworkAvailable(PostAdsActivity.this)) {
                                Intent intent = new Intent(getApplicationContext(), PostMobileVerificationActivity.class);

                                intent.putExtra("catId", categoryId);
                                intent.putExtra("subcatId", subCategoryId);
                                intent.putExtra("title", title);
                                intent.putExtra("desc", description);
                                intent.putExtra("price", price);
                                intent.putExtra("state", state);
                                intent.putExtra("city", city);
                                intent.putExtra("locality", locality);
                                // The address is sent as raw field text, not the parsed city,
                                // state and locality sent above.
                                intent.putExtra("add", addressInput.getText().toString());
                                // These come from readInputs, so they are the device fix saved
                                // under "latitude" and "longitude".
                                intent.putExtra("lat", latitude);
                                intent.putExtra("long", longitude);
                                startActivity(intent);
                                Log.e("aa", city + "" + state + "" + locality + "" + title);
                                Log.e("data>>", latitude + "" + longitude + "" + addressInput.getText().toString() + "");

                            } else
                                Toast.makeText(PostAdsActivity.this, getString(R.string.internet_connection_error), Toast.LENGTH_LONG).show();
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });


            Settings.Secure.getString(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q ? getContentResolver() : getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            // Lets the restored address count as a chosen place until it is edited.
            selectedLocation = app.common.PrefsHelper.getString("add", "");

            // Bound only here, after the view binding above, so the code before this line must not
            // use addressInput.
            addressInput = (AutoCompleteTextView) findViewById(R.id.autocomplete);
        } catch (NullPointerException e) {
            return;
        }

        try {
            // Restores the last saved place text, then splits it into the three place fields.
            addressInput.setText(app.common.PrefsHelper.getString("add", ""));

            latitude = app.common.PrefsHelper.getString("latitude", "");
            longitude = app.common.PrefsHelper.getString("longitude", "");
            if (addressInput.getText().toString() != null || addressInput.getText().toString().equalsIgnoreCase("")) {
                String s = addressInput.getText().toString();
                // "Pune, Maharashtra, India" gives city "Pune", state "Maharashtra", locality
                // "India". Text with fewer than three parts, including empty text, throws
                // ArrayIndexOutOfBoundsException; the catch below logs it and the fields keep
                // their earlier values.
                String[] s1 = s.split(",");

                String cityPart = s1[0];
                String statePart = s1[1];
                String localityPart = s1[2];
                city = cityPart.trim();

                state = statePart.trim();
                locality = localityPart.trim();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The adapter's list is replaced by the background lookup below; the adapter itself is
            // created once.
            suggestionAdapter = new AutocompleteAdapter(this, R.layout.autocomplete_list_item);
            addressInput.setAdapter(suggestionAdapter);


            // Runs after addressInput is set. Because the field was filled above, a first fix that
            // writes "add" changes only the pref, not the visible text.
            requestLocation();
            // Accepts a picked suggestion, splits it into city, state and locality, and geocodes
            // "city,state" to coordinates.
            addressInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The footer row is no place: a suggestion is "city, state, country".
                    if (((String) adapterView.getItemAtPosition(i)).split(",").length < 3) return;
                    locationSelected = true;
                    selectedLocation = (String) adapterView.getItemAtPosition(i);

                    String s = (String) adapterView.getItemAtPosition(i);

                    // The substring values set here are always replaced by the split results
                    // below.
                    int p = s.indexOf(",");
                    city = s.substring(0, p);
                    state = s.substring(0, 1);
                    locality = s.substring(0, 2);

                    // This needs at least three comma-separated parts, as checked above.
                    String[] s1 = s.split(",");
                    String cityPart = s1[0];
                    String statePart = s1[1];
                    String localityPart = s1[2];
                    Log.e("ss", cityPart);
                    Log.e("sss", statePart);
                    city = cityPart.trim();

                    state = statePart.trim();
                    locality = localityPart.trim();

                    // Uses the first of up to five matches; no match or an IOException leaves the
                    // coordinates as they were.
                    Geocoder geocoder1 = new Geocoder(getApplicationContext());
                    try {
                        List<Address> location = geocoder1.getFromLocationName(city + "," + state, 5);
                        if (location != null && !location.isEmpty()) {
                            Address list = location.get(0);
                            double lat = list.getLatitude();
                            double lng = list.getLongitude();

                            // coordinate range checks; their results are not used
                            if (-180.0 <= lng) {
                                int comparison = lng < 180.0 ? -1 : lng == 180.0 ? 0 : 1;
                            }
                            Math.max(-90.0, Math.min(90.0, lat));
                            // These fields hold the suggestion's coordinates, but the Next handler
                            // first calls readInputs, which reloads latitude and longitude from
                            // the device-fix prefs.
                            latitude = String.valueOf(list.getLatitude());
                            longitude = String.valueOf(list.getLongitude());

                            Log.e("lat>>>>", String.valueOf(list.getLatitude()));
                            Log.e("long>>>>", String.valueOf(list.getLongitude()));
                            // Saved under separate keys so the device fix in "latitude" and
                            // "longitude" is kept apart from the chosen place.
                            app.common.PrefsHelper.putString("PostLatitude", String.valueOf(list.getLatitude()));

                            app.common.PrefsHelper.putString("PostLongitude", String.valueOf(list.getLongitude()));


                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Created once; every lookup shares this one background looper, and onDestroy quits
            // it.
            if (handler == null) {
                handlerThread = new HandlerThread(TAG, Process.THREAD_PRIORITY_BACKGROUND);
                handlerThread.start();
                handler = new Handler(handlerThread.getLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Only what 1 refreshes the adapter, on the UI thread, with the list the
                        // runnable below sends.
                        final ArrayList<String> found = (ArrayList<String>) msg.obj;
                        if (msg.what == 1) runOnUiThread(() -> {
                            suggestionAdapter.suggestions = found;
                            // An empty result invalidates the list so the dropdown clears instead
                            // of showing old rows.
                            if (suggestionAdapter.suggestions != null && suggestionAdapter.suggestions.size() > 0) {
                                suggestionAdapter.notifyDataSetChanged();
                            } else {
                                suggestionAdapter.notifyDataSetInvalidated();
                            }


                        });
                    }
                };
            }

            // Every edit reschedules the suggestion lookup and re-checks whether the text still
            // matches the chosen place.
            addressInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    // Text equal to the selected location counts as selected again.
                    if (selectedLocation.equals(charSequence.toString())) locationSelected = true;
                    else locationSelected = false;
                    Log.d(TAG, "onTextChanged: ----------------------------- " + charSequence + "----" + selectedLocation + "----" + locationSelected);
                    final String query = charSequence.toString();
                    // debounce: look up suggestions 500 ms after the last keystroke
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The lookup runs on the background thread into a list of its own,
                            // which the adapter takes on the UI thread.
                            ArrayList<String> found = suggestionAdapter.suggestionSource.fetchSuggestions(query);
                            if (found.size() > 0) {
                                // The "footer" row is added only after real results; the item
                                // click ignores it because it has fewer than three parts.
                                found.add("footer");
                            }

                            // Hands the list back to the handler, which passes it to the UI thread
                            // with what 1.
                            handler.obtainMessage(1, found).sendToTarget();
                        }
                    }, 500);

                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        } catch (NullPointerException e) {

        }
    }

    /**
     * Copies the three text fields into the String fields and reloads the coordinates from the
     * device-fix prefs, replacing any value set by a suggestion pick.
     */
    public void readInputs() {
        try {
            title = titleInput.getText().toString();
            description = descriptionInput.getText().toString();
            price = priceInput.getText().toString();

            latitude = app.common.PrefsHelper.getString("latitude", "");
            longitude = app.common.PrefsHelper.getString("longitude", "");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }
    /**
     * Binds every view except addressInput, which onCreate binds separately. The rest of the
     * screen expects these fields to be set.
     */
    public final void bindViews() {
        try {
            uploadButton = findViewById(R.id.profile_image);
            nextButton = findViewById(R.id.btnNext);
            imagesRecycler = findViewById(R.id.rv_newimages);
            titleInput = findViewById(R.id.edtTitle);
            descriptionInput = findViewById(R.id.edtDiscription);
            priceInput = findViewById(R.id.edtPrice);
            priceWarning = findViewById(R.id.toolPrice);
            locationInput = findViewById(R.id.edtLocation);
            headingView = findViewById(R.id.tvPostAddTool);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets heading, hints and button labels from the locale picked by the "lang" pref: "0" gives
     * "en", "1" gives "hi", "2" gives "mr". For any other value context and resources stay unset
     * and the layout's own texts remain.
     */
    public void applyLanguage() {
        if (app.common.PrefsHelper.getString("lang", "").equalsIgnoreCase("0")) {
            context = LocaleHelper.setLocale(this.getApplicationContext(), "en");
            resources = context.getResources();
            headingView.setText(resources.getString(R.string.strIncludeDetails));
            titleInput.setHint(resources.getString(R.string.strAdTitle));
            descriptionInput.setHint(resources.getString(R.string.strAdDescribe));
            nextButton.setText(resources.getString(R.string.strNext));
            priceInput.setHint(resources.getString(R.string.strPrice));
            uploadButton.setText(resources.getString(R.string.strUpload));
            locationInput.setHint(resources.getString(R.string.strlocationPost));

        }
        if (app.common.PrefsHelper.getString("lang", "").equalsIgnoreCase("1")) {
            context = LocaleHelper.setLocale(this.getApplicationContext(), "hi");
            resources = context.getResources();
            headingView.setText(resources.getString(R.string.strIncludeDetails));
            titleInput.setHint(resources.getString(R.string.strAdTitle));
            descriptionInput.setHint(resources.getString(R.string.strAdDescribe));
            nextButton.setText(resources.getString(R.string.strNext));
            priceInput.setHint(resources.getString(R.string.strPrice));
            uploadButton.setText(resources.getString(R.string.strUpload));
            locationInput.setHint(resources.getString(R.string.strlocationPost));

        }
        if (app.common.PrefsHelper.getString("lang", "").equalsIgnoreCase("2")) {

            context = LocaleHelper.setLocale(this.getApplicationContext(), "mr");
            resources = context.getResources();
            headingView.setText(resources.getString(R.string.strIncludeDetails));
            titleInput.setHint(resources.getString(R.string.strAdTitle));
            descriptionInput.setHint(resources.getString(R.string.strAdDescribe));
            nextButton.setText(resources.getString(R.string.strNext));
            priceInput.setHint(resources.getString(R.string.strPrice));
            uploadButton.setText(resources.getString(R.string.strUpload));
            locationInput.setHint(resources.getString(R.string.strlocationPost));


        }

    }

    /**
     * Checks the inputs in a fixed order and stops at the first failure, setting readyToPost false
     * and focusing or toasting once. For example, title "Car" (3 chars) fails with "Title should
     * be minimum 5 character" before the description is looked at. Only a non-empty address with
     * locationSelected sets readyToPost true.
     */
    public void validateInputs() {
        try {
            Toast toast = null;
            if (title.equalsIgnoreCase("")) {
                readyToPost = false;
                titleInput.requestFocus();
                toast = Toast.makeText(getApplicationContext(), "Please enter title", Toast.LENGTH_SHORT);
            } else if (title.length() < 5) {
                readyToPost = false;
                titleInput.requestFocus();
                toast = Toast.makeText(getApplicationContext(), "Title should be minimum 5 character", Toast.LENGTH_SHORT);
            } else if (description.equalsIgnoreCase("")) {
                readyToPost = false;
                descriptionInput.requestFocus();
                toast = Toast.makeText(getApplicationContext(), "Please enter description", Toast.LENGTH_SHORT);
            } else if (description.length() < 10) {
                readyToPost = false;
                descriptionInput.requestFocus();
                toast = Toast.makeText(getApplicationContext(), "Description should be minimum 10 character", Toast.LENGTH_SHORT);
            } else if (price.equalsIgnoreCase("")) {
                readyToPost = false;
                priceInput.requestFocus();
                toast = Toast.makeText(getApplicationContext(), "Please enter price.", Toast.LENGTH_SHORT);
            } else if (priceTooLow) {
                readyToPost = false;
                priceInput.requestFocus();
                return;
            } else if (ApiConstants.itemList.isEmpty()) {
                Toast.makeText(getApplicationContext(), "Please select image.", Toast.LENGTH_SHORT).show();
                readyToPost = false;
                return;
            } else if (addressInput.getText() == null) {
                Toast.makeText(getApplicationContext(), "Please select location.", Toast.LENGTH_SHORT).show();
                readyToPost = false;
                return;
            } else if (latitude.equals("") && longitude.equals("")) {
                readyToPost = false;
                toast = Toast.makeText(context, "Unable to get location properly, please provide location permission and try again", Toast.LENGTH_SHORT);
            } else if (addressInput.getText() == null) {
                readyToPost = true;
                return;
            } else if (addressInput.getText().length() <= 0) {
                Toast.makeText(getApplicationContext(), "Please select location.", Toast.LENGTH_SHORT).show();
                readyToPost = false;
                return;
            } else if (locationSelected) {
                readyToPost = true;
                return;
            } else {
                readyToPost = false;
                toast = Toast.makeText(getApplicationContext(), "Please select correct location from list", Toast.LENGTH_LONG);
            }
            // Reached only from branches that assigned a toast; the other branches return first.
            toast.show();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The GoogleApiClient callbacks do nothing here.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The location updates and the suggestion thread end with the screen.
        if (locationManager != null) locationManager.removeUpdates(this);
        if (handlerThread != null) handlerThread.quit();
        super.onDestroy();
    }

    /**
     * The up arrow behaves like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Stores a device fix in prefs and the coordinate fields, then reverse-geocodes it into city,
     * state and locality, and saves a place string as "add" when none exists yet. Called both by
     * requestLocation and by the update stream.
     */
    @Override
    public void onLocationChanged(@NonNull Location location) {
        try {
            latitudeValue = location.getLatitude();
            longitudeValue = location.getLongitude();
            // Written to prefs so readInputs, which reads these keys, sees the newest fix.
            app.common.PrefsHelper.putString("latitude", String.valueOf(latitudeValue));
            app.common.PrefsHelper.putString("longitude", String.valueOf(longitudeValue));

            Log.e("Longitude:", "" + longitudeValue);
            Log.e("Longitude>>>Latitude:", "" + latitudeValue);
            latitude = app.common.PrefsHelper.getString("latitude", "");
            longitude = app.common.PrefsHelper.getString("longitude", "");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            List<Address> addresses = null;
            Geocoder geocoder = null;
            try {
                geocoder = new Geocoder(this.getApplicationContext(), Locale.getDefault());
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            try {
                // Asks for one address; an IOException leaves addresses null and the place fields
                // unchanged.
                addresses = geocoder.getFromLocation(latitudeValue, longitudeValue, 1);

            } catch (IOException e) {
                e.printStackTrace();
            }

            if (addresses != null && addresses.size() > 0) {
                addresses.get(0).getAddressLine(0);
                // City comes from the locality, state from the admin area, and "locality" holds
                // the country name.
                city = addresses.get(0).getLocality();
                state = addresses.get(0).getAdminArea();

                addresses.get(0).getPostalCode();
                locality = addresses.get(0).getCountryName();

                Log.e("city>>>", city);
                Log.e("city>>>", state);

                Log.e("a1", locality);
                try {
                    // Only fills "add" when it is empty, so a place saved before is never
                    // overwritten. For example, locality "Pune", admin area "Maharashtra" and
                    // country "India" give "Pune,Maharashtra,India"; an empty country gives
                    // "Pune,Maharashtra".
                    if (app.common.PrefsHelper.getString("add", "").equalsIgnoreCase("")) {
                        app.common.PrefsHelper.putString("add", (!locality.equalsIgnoreCase("") && locality != null) ? city + "," + state + "," + locality : city + "," + state);
                    }


                } catch (NullPointerException e) {
                    e.printStackTrace();

                }


            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
