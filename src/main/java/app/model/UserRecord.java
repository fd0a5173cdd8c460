package app.model;

/**
 * One category or sub-category row: its id, its shown name and, for a sub-category, its own id.
 */
public class UserRecord {
    public String categoryId;
    public String title;
    public String subCategoryId;

    /**
     * This form leaves subCategoryId null.
     */
    public UserRecord(String categoryId, String title) {
        this.categoryId = categoryId;
        this.title = title;
    }

    /**
     * The argument order is subCategoryId, title, categoryId, unlike the two-argument form.
     */
    public UserRecord(String subCategoryId, String title, String categoryId) {
        this.categoryId = categoryId;
        this.title = title;
        this.subCategoryId = subCategoryId;
    }
}
