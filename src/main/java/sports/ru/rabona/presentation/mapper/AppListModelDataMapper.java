/*
 * Converts the domain list of sports apps into the presentation model. The public transform builds
 * an AppListModel whose main list and each section's app list pass through the private list
 * overload. Sections keep their id and title, and each app keeps its name, icon, description and
 * url. The mapper holds no state, so one instance can be reused.
 */
package sports.ru.rabona.presentation.mapper;

import java.util.ArrayList;
import java.util.List;

import sports.ru.rabona.domain.SportsApp;
import sports.ru.rabona.domain.SportsAppList;
import sports.ru.rabona.domain.SportsAppSection;
import sports.ru.rabona.presentation.AppListModel;
import sports.ru.rabona.presentation.AppModel;
import sports.ru.rabona.presentation.AppSectionModel;

public class AppListModelDataMapper {

    /**
     * Null in, null out. Missing lists become empty ones, since the screen reads them directly.
     */
    public AppListModel transform(SportsAppList appList) {
        AppListModel model = null;
        if (appList != null) {
            model = new AppListModel();
            model.setMain(transform(appList.getMain()));
            List<AppSectionModel> sections = new ArrayList<>();
            if (appList.getSections() != null) {
                // Each section entry must be non-null, since its getters are called directly; the
                // same holds for each app in the private overload.
                for (SportsAppSection section : appList.getSections()) {
                    AppSectionModel sectionModel = new AppSectionModel();
                    sectionModel.setId(section.getId());
                    sectionModel.setTitle(section.getTitle());
                    sectionModel.setApps(transform(section.getApps()));
                    sections.add(sectionModel);
                }
            }
            model.setSections(sections);
        }
        return model;
    }

    /**
     * Chosen over the public overload by the argument's static type, List<SportsApp> versus
     * SportsAppList; a null list gives an empty one.
     */
    private List<AppModel> transform(List<SportsApp> apps) {
        List<AppModel> list = new ArrayList<>();
        if (apps != null) {
            for (SportsApp app : apps) {
                AppModel model = new AppModel();
                model.setName(app.getName());
                model.setIcon(app.getIcon());
                model.setDescription(app.getDescription());
                model.setUrl(app.getUrl());
                list.add(model);
            }
        }
        return list;
    }
}
