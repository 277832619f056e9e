/*
 * Groups a main list of SportsApp entries with a list of SportsAppSection entries; GetAppList's
 * observable is typed to emit this class. Both lists are null until set, and the setters store the
 * list references they are given.
 */
package sports.ru.rabona.domain;

import java.util.List;

public class SportsAppList {

    private List<SportsApp> main;
    private List<SportsAppSection> sections;

    public SportsAppList() {
    }

    public List<SportsApp> getMain() {
        return main;
    }

    public List<SportsAppSection> getSections() {
        return sections;
    }

    public void setMain(List<SportsApp> main) {
        this.main = main;
    }

    public void setSections(List<SportsAppSection> sections) {
        this.sections = sections;
    }
}
