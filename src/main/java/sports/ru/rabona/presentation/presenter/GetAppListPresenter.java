/*
 * Fetches the sports application list through GetAppList and delivers it to an AppListView.
 * getSportsAppList executes the interactor without setting any parameters, with a new
 * AppListSubscriber for each call. The subscriber maps each SportsAppList to an AppListModel and
 * separates host-resolution failures from other errors. setView must come first, and destroy
 * cancels the subscription.
 */
package sports.ru.rabona.presentation.presenter;

import android.support.annotation.NonNull;
import android.util.Log;

import java.net.UnknownHostException;

import sports.ru.rabona.domain.SportsAppList;
import sports.ru.rabona.domain.interactor.DefaultSubscriber;
import sports.ru.rabona.domain.interactor.GetAppList;
import sports.ru.rabona.presentation.AppListModel;
import sports.ru.rabona.presentation.mapper.AppListModelDataMapper;
import sports.ru.rabona.presentation.view.AppListView;

import timber.log.Timber;

public class GetAppListPresenter implements Presenter{
    private AppListView view;

    /**
     * Both collaborators are final, so they are fixed for the presenter's lifetime; only the view
     * can be swapped.
     */
    private final GetAppList getAppList;
    private final AppListModelDataMapper mapper;

    public GetAppListPresenter(GetAppList getAppList, AppListModelDataMapper mapper) {
        this.getAppList = getAppList;
        this.mapper = mapper;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        getAppList.unsubscribe();
    }

    public void setView(@NonNull AppListView view) {
        this.view = view;
    }

    public void getSportsAppList() {
        // No setParams step exists here, so every call makes the same request.
        getAppList.execute(new AppListSubscriber());
    }

    private final class AppListSubscriber extends DefaultSubscriber<SportsAppList> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Timber.tag("Error").e(Log.getStackTraceString(e));
            // An unresolvable host is treated as a connection problem; every other throwable
            // counts as a general error.
            if (e instanceof UnknownHostException) {
                view.onConnectionError();
            } else {
                view.onError();
            }
        }

        @Override
        public void onNext(SportsAppList result) {
            // Mapping happens on every emission before the view sees it.
            final AppListModel res = mapper.transform(result);
            view.onAppList(res);
        }

    }
}
