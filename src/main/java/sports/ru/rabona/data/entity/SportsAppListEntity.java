/*
 * Gson target for an app list: a main list of SportsAppEntity items and a list of sections. Each
 * is null when its key is absent and is returned without copying.
 */
package sports.ru.rabona.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SportsAppListEntity {

    @SerializedName("main")
    private List<SportsAppEntity> main;

    @SerializedName("sections")
    private List<SportsAppSectionEntity> sections;

    public List<SportsAppEntity> getMain() {
        return main;
    }

    public List<SportsAppSectionEntity> getSections() {
        return sections;
    }
}
