/*
 * Callbacks that deliver a MoPubIdModel or report a connection failure; MoPubInterstitalActivity
 * implements them anonymously.
 */
package sports.ru.rabona.presentation.view;

import sports.ru.rabona.presentation.MoPubIdModel;
import sports.ru.rabona.presentation.view.base.BaseView;

public interface MoPubIdView extends BaseView {
    void onConnectionError();
    void onMoPubId(MoPubIdModel moPubId);
}
