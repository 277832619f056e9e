/*
 * Gives presenters one ApiClient, fixed at construction, for subclasses to use.
 */
package sports.ru.rabona.view.base;

import sports.ru.rabona.data.ApiClient;

public class BasePresenter {

    protected final ApiClient client;

    protected BasePresenter(ApiClient client) {
        this.client = client;
    }
}
