package app.model;

/**
 * Holds one category name.
 */
public class CategoryItem {

    public String name;
}
