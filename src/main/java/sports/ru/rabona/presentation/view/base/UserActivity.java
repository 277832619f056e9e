/*
 * Activity base that, in onCreate, builds a GetRandomUserPresenter over a chain of
 * BlogPostDataStoreFactory and RandomUserEntityDataMapper, then RandomUserDataRepository, then the
 * GetRandomUser interactor, together with a RandomUserModelDataMapper. getRandomUser attaches the
 * given view and starts the request, so it may be called only after onCreate has created the
 * presenter. isLogin reads the App singleton.
 */
package sports.ru.rabona.presentation.view.base;

import android.os.Bundle;

import sports.ru.rabona.App;
import sports.ru.rabona.data.entity.mapper.RandomUserEntityDataMapper;
import sports.ru.rabona.data.repository.RandomUserDataRepository;
import sports.ru.rabona.data.repository.datasource.BlogPostDataStoreFactory;
import sports.ru.rabona.domain.interactor.GetRandomUser;
import sports.ru.rabona.presentation.mapper.RandomUserModelDataMapper;
import sports.ru.rabona.presentation.presenter.GetRandomUserPresenter;
import sports.ru.rabona.presentation.view.RandomUserView;

public abstract class UserActivity extends BaseActivity {

    private GetRandomUserPresenter getRandomUserPresenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every onCreate builds a new chain, so a recreated activity gets a new presenter.
        getRandomUserPresenter = new GetRandomUserPresenter(
                new GetRandomUser(new RandomUserDataRepository(new BlogPostDataStoreFactory(),
                        new RandomUserEntityDataMapper())), new RandomUserModelDataMapper());
    }

    /**
     * Logged in means App.getInstance().getCurrentUser() is non-null.
     */
    public boolean isLogin() {
        return App.getInstance().getCurrentUser() != null;
    }


    public void getRandomUser(RandomUserView view) {
        // The view is set before the request starts so the result reaches it; each call replaces
        // the view from the previous call.
        getRandomUserPresenter.setView(view);
        getRandomUserPresenter.getRandomUser();
    }
}
