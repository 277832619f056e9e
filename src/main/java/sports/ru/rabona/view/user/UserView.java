/*
 * Single callback that receives a user model loaded by a presenter.
 */
package sports.ru.rabona.view.user;

import sports.ru.rabona.business.model.UserModel;

public interface UserView {
    void onUser(final UserModel userModel);
}
