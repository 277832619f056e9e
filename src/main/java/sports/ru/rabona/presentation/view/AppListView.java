/*
 * Callbacks that deliver a loaded AppListModel to a view or report a connection failure.
 */
package sports.ru.rabona.presentation.view;

import sports.ru.rabona.presentation.AppListModel;
import sports.ru.rabona.presentation.view.base.BaseView;

public interface AppListView extends BaseView {
    void onConnectionError();
    void onAppList(AppListModel list);
}
