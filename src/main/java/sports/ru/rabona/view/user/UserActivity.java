/*
 * Base activity that treats a user as signed in whenever App holds a current user, and stores each
 * user delivered to onUser there.
 */
package sports.ru.rabona.view.user;

import sports.ru.rabona.App;
import sports.ru.rabona.business.model.UserModel;
import sports.ru.rabona.view.download.DownloadActivity;

public abstract class UserActivity extends DownloadActivity implements UserView {
    protected boolean isAuth() {
        return (App.getInstance().getCurrentUser() != null);
    }

    @Override public void onUser(UserModel userModel) {
        App.getInstance().setUser(userModel);
    }
}
