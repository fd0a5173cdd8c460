package app.model;

/**
 * Simple holder for user data.
 */
public class UserRecord {
    public String token;
    public String userId;
    public String name;

    /**
     * This form leaves name null.
     */
    public UserRecord(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    /**
     * The argument order is name, userId, token, unlike the two-argument form.
     */
    public UserRecord(String name, String userId, String token) {
        this.token = token;
        this.userId = userId;
        this.name = name;
    }
}
