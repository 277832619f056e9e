/*
 * Mutable domain copy of SportsAppEntity: name, icon, description and url strings with setters.
 * Each value is stored as given, so a missing url or icon stays null and must be checked before
 * use.
 */
package sports.ru.rabona.domain;

public class SportsApp {

    private String name;
    private String icon;
    private String description;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
