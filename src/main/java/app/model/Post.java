package app.model;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * One ad of the home feed, all values kept as strings as the feed sends them.
 */
public class Post {
    public String postId;
    public String imageUrl;
    public String title;
    public String description;
    public String price;
    public String location;
    public String favourite;
    public String cityName;
    public String localityName;

    /**
     * Takes eleven values, in this order.
     */
    public Post(String postId, String imageUrl, String description, String price, String cityName, String localityName,
                String favourite, String title, String categoryName, String subCategoryName, String languageType) {
        this.postId = postId;
        this.imageUrl = imageUrl;
        this.description = description;
        this.price = price;
        this.cityName = cityName;
        this.localityName = localityName;
        // location starts out as the locality.
        this.location = localityName;
        this.favourite = favourite;
        this.title = title;
    }

    public String getTitle() {
        return decoded(title);
    }

    public String getDescription() {
        return decoded(description);
    }

    public String getCityName() {
        return decoded(cityName);
    }

    public String getLocalityName() {
        return decoded(localityName);
    }

    /** The text as the feed's row shows it; the feed sends it URL-encoded. */
    private static String decoded(String text) {
        try {
            // Fields keep the feed's encoded text and only the getters decode it. For example,
            // "Gir+cow" becomes "Gir cow".
            return URLDecoder.decode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this fallback is not expected to run.
            return text;
        }
    }
}
