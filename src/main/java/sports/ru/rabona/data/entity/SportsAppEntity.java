/*
 * Gson target for one app entry with name, icon, description and url strings, each read from the
 * JSON key of the same name. A key absent from the JSON leaves its field null.
 */
package sports.ru.rabona.data.entity;

import com.google.gson.annotations.SerializedName;

public class SportsAppEntity {

    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    @SerializedName("description")
    private String description;
    @SerializedName("url")
    private String url;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
