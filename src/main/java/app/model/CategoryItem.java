package app.model;

/**
 * Holds one image URL.
 */
public class CategoryItem {

    public String url;
}
