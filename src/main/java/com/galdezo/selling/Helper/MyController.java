/*
 * The Application subclass publishes itself through the static instance and, in onCreate, points
 * PrefsHelper at the default shared preferences before any activity runs. The Volley queue is
 * created lazily on first use from the application context, so requests from every screen go
 * through one queue.
 */
package com.galdezo.selling.Helper;

import android.app.Application;
import android.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.common.PrefsHelper;

/**
 * The Application: opens the preferences every screen reads and holds the one Volley queue.
 */
public class MyController extends Application {

    public static MyController instance;
    public RequestQueue requestQueue;

    public static synchronized MyController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PrefsHelper.preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }
}
