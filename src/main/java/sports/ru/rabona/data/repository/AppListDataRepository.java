/*
 * Supplies the domain SportsAppList by fetching the list entity from a newly built app-list data
 * store and converting it with AppListEntityDataMapper. The factory is asked for a store on every
 * call, so no store or client is kept between requests.
 */
package sports.ru.rabona.data.repository;

import rx.Observable;
import rx.functions.Func1;

import sports.ru.rabona.data.entity.SportsAppListEntity;
import sports.ru.rabona.data.entity.mapper.AppListEntityDataMapper;
import sports.ru.rabona.data.repository.datasource.AppListDataStoreFactory;
import sports.ru.rabona.domain.SportsAppList;
import sports.ru.rabona.domain.repository.SportsAppListRepository;

public class AppListDataRepository implements SportsAppListRepository {

    private final AppListDataStoreFactory factory;
    private final AppListEntityDataMapper mapper;

    public AppListDataRepository(AppListDataStoreFactory factory, AppListEntityDataMapper mapper) {
        this.factory = factory;
        this.mapper = mapper;
    }

    @Override public Observable<SportsAppList> getSportsAppList() {
        // The store is created and asked for its Observable as soon as this method runs, not when
        // someone subscribes.
        Observable<SportsAppListEntity> sportsAppListEntityObservable = factory.create().getSportsAppList();
        return sportsAppListEntityObservable.map(new Func1<SportsAppListEntity, SportsAppList>() {
            @Override
            public SportsAppList call(SportsAppListEntity sportsAppListEntity) {
                return mapper.transform(sportsAppListEntity);
            }
        });
    }
}
