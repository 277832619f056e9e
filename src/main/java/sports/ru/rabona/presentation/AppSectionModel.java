/*
 * Presentation counterpart of SportsAppSection: an id, a title and a list of AppModel. setApps
 * keeps the caller's list by reference, so later changes to that list show through getApps().
 */
package sports.ru.rabona.presentation;

import java.util.List;

public class AppSectionModel {

    private String id;
    private String title;
    private List<AppModel> apps;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AppModel> getApps() {
        return apps;
    }

    public void setApps(List<AppModel> apps) {
        this.apps = apps;
    }
}
