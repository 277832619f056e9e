/*
 * Callbacks that deliver a single loaded PostModel to a view or report a connection failure.
 */
package sports.ru.rabona.presentation.view;

import sports.ru.rabona.presentation.PostModel;
import sports.ru.rabona.presentation.view.base.BaseView;

public interface PostView extends BaseView {
    void onConnErrorPost();

    void onGetPost(PostModel postModel);
}
