/*
 * Holds a main list of AppModel entries and a list of AppSectionModel sections; each stays null
 * until its setter is called.
 */
package sports.ru.rabona.presentation;

import java.util.List;

public class AppListModel {

  private List<AppModel> main;
  private List<AppSectionModel> sections;

  public List<AppModel> getMain() {return main;}

  public List<AppSectionModel> getSections() {return sections;}

  public void setMain(List<AppModel> main) {
    this.main = main;
  }

  public void setSections(List<AppSectionModel> sections) {
    this.sections = sections;
  }
}
