/*
 * Value holder for one favourited post, filled by FavouritesFragment from each reply row's details
 * object: id, title, description, price and image, all kept as strings.
 */
package app.model;

public class FavouriteItem {
    public String postId;
    public String title;
    public String description;
    public String price;
    public String image;

    public FavouriteItem(
            String postId,
            String title,
            String description,
            String price,
            String image
    ) {
        this.postId = postId;
        this.title = title;
        this.description = description;
        this.price = price;
        this.image = image;
    }
}
