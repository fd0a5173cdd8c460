package com.galdezo.selling;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.account.HomeFragment;
import app.common.PrefsHelper;
import app.core.ApiConstants;
import backend.Backend;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the backend stand-in on a free loopback port for each test and points the app's http:// URLs at it
 * through the JVM's proxy settings, as the README's start does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {

    protected Backend backend;

    @Before
    public void startBackend() {
        // Each test is a fresh start of the app's process, so its static state starts as a new process has it.
        HomeFragment.category_id = "";
        HomeFragment.subcategory_id = "";
        HomeFragment.selectedCatagory = "";
        ApiConstants.itemList.clear();
        backend = Backend.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper, where Volley delivers its answers, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A user the stand-in knows, signed in on the device in the given language ("0", "1", "2"). */
    protected String signIn(String email, String lang) {
        String usersId = String.valueOf(backend.users.size() + 1);
        Map<String, String> user = new HashMap<>();
        user.put("email", email);
        user.put("firstname", "Asha");
        user.put("lastname", "Patil");
        user.put("authtoken", "token-" + usersId);
        user.put("mobilenumber", "");
        user.put("aboutyou", "");
        user.put("profile", "");
        synchronized (backend) {
            backend.users.put(usersId, user);
        }
        PrefsHelper.putString("usersId", usersId);
        PrefsHelper.putString("authtoken", "token-" + usersId);
        PrefsHelper.putBoolean("isLogin", true);
        PrefsHelper.putString("lang", lang);
        return usersId;
    }
}
