package app.filter;

public class FilterItem {
    public String id;

    public String name;
    public String hindiName;
    public String marathiName;

    /**
     * Each assignment copies a field onto itself, so all fields stay null.
     */
    public FilterItem() {
        this.id = id;
        this.name = name;
        this.hindiName = hindiName;
        this.marathiName = marathiName;
    }
}
