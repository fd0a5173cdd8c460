package app.model;

import java.util.ArrayList;

/**
 * Lazy singleton; the check is not synchronized, so calls from two threads at once may build two
 * instances.
 */
public class AppSession {

    public static AppSession instance = null;

    public AppSession() {
        new ArrayList<>();
    }

    public static AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }
}
