/*
 * Holds the title and icon resource id that ToolsAdapter binds to one tool row.
 */
package app.obreza.servers;

public class ToolItem {
    public String title;
    public Integer iconRes;

    public ToolItem (String title, Integer iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
