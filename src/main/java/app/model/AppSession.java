/*
 * Lazily built shared instance, created on the first getInstance call; it carries no data yet.
 */
package app.model;

public class AppSession {

    public static AppSession instance = null;

    public AppSession() {
    }

    public static AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }
}
