/*
 * Fetches the app list with no parameters. buildUseCaseObservable returns
 * SportsAppListRepository.getSportsAppList directly as an Observable of SportsAppList, so no
 * setParams call is needed before use.
 */
package sports.ru.rabona.domain.interactor;

import rx.Observable;

import sports.ru.rabona.domain.SportsAppList;
import sports.ru.rabona.domain.repository.SportsAppListRepository;

public class GetAppList extends UseCase {
    private final SportsAppListRepository repository;

    public GetAppList(SportsAppListRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<SportsAppList> buildUseCaseObservable() {
        return repository.getSportsAppList();
    }

}
