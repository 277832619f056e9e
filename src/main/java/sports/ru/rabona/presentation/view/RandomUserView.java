/*
 * Callbacks that deliver a fetched RandomUserModel to a view or report a connection failure.
 */
package sports.ru.rabona.presentation.view;

import sports.ru.rabona.presentation.RandomUserModel;
import sports.ru.rabona.presentation.view.base.BaseView;

public interface RandomUserView extends BaseView {
    void onConnectionError();
    void onRandomUser(RandomUserModel randomUserModel);
}
