/*
 * Gson target for one app section: an id and a title as strings, and its SportsAppEntity items
 * under apps. Nothing in the class orders or filters the list.
 */
package sports.ru.rabona.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SportsAppSectionEntity {

    @SerializedName("apps")
    private List<SportsAppEntity> apps;

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    public List<SportsAppEntity> getApps() {
        return apps;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
