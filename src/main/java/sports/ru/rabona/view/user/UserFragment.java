/*
 * Fragment counterpart of the user base activity. It builds a UserPresenter once its view exists
 * and lets subclasses request a user. Each user it receives is stored in App, and isAuth then
 * reads it from there.
 */
package sports.ru.rabona.view.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import sports.ru.rabona.App;
import sports.ru.rabona.business.model.UserModel;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.view.base.BaseFragment;

public abstract class UserFragment extends BaseFragment implements UserView {
    private UserPresenter presenter;

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new UserPresenter(new ApiClient(), this);
    }

    /**
     * Call only after onViewCreated; until then presenter is null.
     */
    public void getUser() {
        presenter.getUser();
    }

    protected boolean isAuth() {
        return (App.getInstance().getCurrentUser() != null);
    }

    @Override public void onUser(UserModel userModel) {
        App.getInstance().setUser(userModel);
    }
}
