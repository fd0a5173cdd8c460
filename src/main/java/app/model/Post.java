package app.model;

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

    public Post(String postId, String imageUrl, String description, String price, String cityName, String localityName,
                String favourite, String title, String categoryName, String subCategoryName, String languageType) {
        this.postId = postId;
        this.imageUrl = imageUrl;
        this.description = description;
        this.price = price;
        this.cityName = cityName;
        this.localityName = localityName;
        this.location = localityName;
        this.favourite = favourite;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCityName() {
        return cityName;
    }

    public String getLocalityName() {
        return localityName;
    }
}
