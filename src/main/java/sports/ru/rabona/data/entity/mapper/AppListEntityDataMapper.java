/*
 * Builds a SportsAppList from its entity. The main app list and the section list are each mapped
 * element by element. Each section maps its own app list through the same per-app overload. Only
 * the public method's lists are null-checked; the entity passed in and every list element must be
 * non-null, because neither this method nor the private overloads check them.
 */
package sports.ru.rabona.data.entity.mapper;

import java.util.ArrayList;
import java.util.List;

import sports.ru.rabona.data.entity.SportsAppEntity;
import sports.ru.rabona.data.entity.SportsAppListEntity;
import sports.ru.rabona.data.entity.SportsAppSectionEntity;
import sports.ru.rabona.domain.SportsApp;
import sports.ru.rabona.domain.SportsAppList;
import sports.ru.rabona.domain.SportsAppSection;

public class AppListEntityDataMapper {

    /**
     * A null main or sections list leaves that field unset, and an empty list becomes an empty
     * domain list. For example, a main list of 3 entities yields a list presized to 3 holding 3
     * SportsApp objects.
     */
    public SportsAppList transform(SportsAppListEntity appListEntity){
        SportsAppList appList = new SportsAppList();
        if(appListEntity.getMain()!=null){
            List<SportsApp> list = new ArrayList<>(appListEntity.getMain().size());
            for(SportsAppEntity app:appListEntity.getMain()){
                list.add(transform(app));
            }
            appList.setMain(list);
        }

        if(appListEntity.getSections()!=null){
            List<SportsAppSection> list = new ArrayList<>(appListEntity.getSections().size());
            for(SportsAppSectionEntity app:appListEntity.getSections()){
                list.add(transform(app));
            }
            appList.setSections(list);
        }
        return appList;
    }

    /**
     * Copies id and title, then maps the section's apps in order; a null apps list leaves the
     * section's apps unset.
     */
    private SportsAppSection transform(SportsAppSectionEntity appEntity){
        SportsAppSection app = new SportsAppSection();
        app.setId(appEntity.getId());
        app.setTitle(appEntity.getTitle());
        if(appEntity.getApps()!=null){
            ArrayList<SportsApp> apps = new ArrayList<>();
            for(SportsAppEntity sportsApp:appEntity.getApps()){
                apps.add(transform(sportsApp));
            }
            app.setApps(apps);
        }
        return app;
    }

    /**
     * Plain copy of the four display fields with no defaults; the caller must pass a non-null
     * entity.
     */
    private SportsApp transform(SportsAppEntity appEntity){
        SportsApp app = new SportsApp();
        app.setDescription(appEntity.getDescription());
        app.setIcon(appEntity.getIcon());
        app.setName(appEntity.getName());
        app.setUrl(appEntity.getUrl());
        return app;
    }
}
