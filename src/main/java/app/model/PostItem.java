package app.model;

/**
 * One posted ad; like FavouriteItem but with a location, all values kept as strings.
 */
public class PostItem {
    public String postId;
    public String title;
    public String description;
    public String price;
    public String image;
    public String location;

    public PostItem(
            String postId,
            String title,
            String description,
            String price,
            String image,
            String location
    ) {
        this.postId = postId;
        this.title = title;
        this.description = description;
        this.price = price;
        this.image = image;
        this.location = location;
    }
}
