/*
 * Mutable record for one searchable entry; name is the field that is matched and displayed.
 */
package app.filter;

public class FilterItem {
    public String id;

    public String name;
    public String categoryId;
    public String categoryName;
}
