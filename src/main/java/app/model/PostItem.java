package app.model;

/**
 * One posted ad of the user's own, with its photo, date and status, all values kept as strings.
 */
public class PostItem {
    public String postId;
    public String imageUrl;
    public String description;
    public String price;
    public String timestamp;
    public String status;

    public PostItem(
            String postId,
            String imageUrl,
            String description,
            String price,
            String timestamp,
            String status
    ) {
        this.postId = postId;
        this.imageUrl = imageUrl;
        this.description = description;
        this.price = price;
        this.timestamp = timestamp;
        this.status = status;
    }
}
