/*
 * Groups a list of SportsApp entries under a string id and a title. setApps keeps the list by
 * reference without copying, so later changes to the passed list show through getApps().
 */
package sports.ru.rabona.domain;

import java.util.List;

public class SportsAppSection {

    private String id;
    private String title;
    private List<SportsApp> apps;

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

    public List<SportsApp> getApps() {
        return apps;
    }

    public void setApps(List<SportsApp> apps) {
        this.apps = apps;
    }
}
